package com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class ElementConverter implements Converter
{
	@Override
	public boolean canConvert(Class type)
	{
		return ElementValue.class.getCanonicalName().equals(type.getCanonicalName());
	}

	@Override
	public void marshal(
		Object source,
		HierarchicalStreamWriter writer,
		MarshallingContext context)
	{
		ElementValue value;
		value = (ElementValue)source;
		if(hasNumber(value))
		{
			writer.addAttribute(
				attributeNames[4],
				value.getNumber().toString());
		}
		if(hasCallback(value))
		{
			writer.addAttribute(
				attributeNames[2],
				value.getCallback().toString());
		}
		if(hasCustomKind(value))
		{
			writer.addAttribute(
				attributeNames[3],
				value.getKind().toString());
		}
		writer.setValue(value.getText());
	}

	public static boolean hasNumber(ElementValue value)
	{
		return value.getNumber() != null;
	}

	public static boolean hasCallback(ElementValue value)
	{
		return value.getCallback() != null;
	}

	public static boolean hasCustomKind(ElementValue value)
	{
		return value.getKind() != null &&
				value.getKind() !=
				ColumnTitles.getDefaultKind();
	}

	@Override
	public Object unmarshal(
		HierarchicalStreamReader reader,
		UnmarshallingContext context)
	{
		ElementKind kind;
		BubbleCallback callback;
		Integer number;
		String content;
		kind = parseKind(reader.getAttribute(attributeNames[1]));
		callback = parseCallback(reader.getAttribute(attributeNames[5]));
		number = parseNumber(reader.getAttribute(attributeNames[0]));
		content = reader.getValue();
		return new ElementValue(
			kind,
			callback,
			number,
			content);
	}

	public static ElementKind parseKind(String attribute) {
		return attribute != null ? ElementKind.valueOf(attribute) :
				ColumnTitles.getDefaultKind();
	}

	public static BubbleCallback parseCallback(String attribute)
	{
		return attribute != null ?
			BubbleCallback.valueOf(attribute) : null;
	}

	public static Integer parseNumber(String attribute)
	{
		return attribute != null ?
			Integer.parseInt(attribute) : null;
	}

	private static final String[] attributeNames;

	static
	{
		// Decodes the packed attribute names: a first block with key 54, then a second one with key 104.
		String[] decoded = new String[6];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char partLength = '\u0005';
		int offset = -1;
		int key = 54;
		boolean lastBlock = false;
		if(packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
		while(true)
		{
			offset++;
			char[] chars = packed.substring(offset, offset + partLength).toCharArray();
			for(int index = 0; index < chars.length; index++)
			{
				int mask;
				switch(index % 7)
				{
					case 0:
						mask = 117;
						break;
					case 1:
						mask = 65;
						break;
					case 2:
						mask = 91;
						break;
					case 3:
						mask = 6;
						break;
					case 4:
						mask = 106;
						break;
					case 5:
						mask = 58;
						break;
					default:
						mask = 42;
						break;
				}
				chars[index] = (char)(chars[index] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if((offset += partLength) < packedLength)
			{
				partLength = packed.charAt(offset);
				continue;
			}
			if(lastBlock)
			{
				break;
			}
			packed = "";
			packedLength = packed.length();
			partLength = '\u0005';
			offset = -1;
			key = 104;
			lastBlock = true;
		}
		attributeNames = decoded;
	}
}
