/*
 * Converts Insets to and from one text value for XStream: toString joins top, left, bottom and
 * right with commas, and fromString splits them back in that same order.
 */
package com;

import java.awt.Insets;

import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

/**
 * Writes insets as comma separated top, left, bottom and right values and reads them back.
 */
public class InsetsConverter extends AbstractSingleValueConverter {

	@Override
	public boolean canConvert(Class type) {
		return Insets.class.equals(type);
	}

	@Override
	public String toString(Object obj) {
		Insets insets = (Insets) obj;
		return insets.top + "," + insets.left + "," + insets.bottom + "," + insets.right;
	}

	@Override
	public Object fromString(String str) {
		String[] parts = str.split(",");
		// Any part count other than four is rejected, for example "1,2,3".
		if (parts.length != 4) {
			throw new IllegalArgumentException(str);
		}
		return new Insets(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
				Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
	}
}
