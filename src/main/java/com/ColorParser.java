package com;

import java.awt.Color;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

/**
 * Writes colors as hexadecimal ARGB text and reads them back; also parses the colors given in style tags
 * (hexadecimal with an optional leading '#', or comma separated red, green, blue and optional alpha).
 */
public class ColorParser extends AbstractSingleValueConverter {

	@Override
	public boolean canConvert(Class type) {
		return Color.class.equals(type);
	}

	@Override
	public String toString(Object obj) {
		Color color = (Color) obj;
		return '#' + String.format("%08x", color.getRGB());
	}

	@Override
	public Object fromString(String str) {
		return parse(str);
	}

	public static Color parse(String text) {
		String s = text.trim();
		if (s.indexOf(',') >= 0) {
			String[] parts = s.split(",");
			int r = Integer.parseInt(parts[0].trim());
			int g = Integer.parseInt(parts[1].trim());
			int b = Integer.parseInt(parts[2].trim());
			int a = parts.length > 3 ? Integer.parseInt(parts[3].trim()) : 255;
			return new Color(r, g, b, a);
		}
		if (s.startsWith("#")) {
			s = s.substring(1);
		} else if (s.startsWith("0x") || s.startsWith("0X")) {
			s = s.substring(2);
		}
		long value = Long.parseLong(s, 16);
		if (s.length() <= 6) {
			return new Color((int) value);
		}
		return new Color((int) value, true);
	}
}
