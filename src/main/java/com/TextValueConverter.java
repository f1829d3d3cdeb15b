package com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 * An XStream converter that enables conversion of TextValues to XML and the reverse.
 */
public class TextValueConverter implements Converter {
  /** Possible attributes of TextValues. */
  private static final String[] attributeNames;

  static {
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0005';
    int position = -1;
    if (packed.isEmpty()) { java.util.Arrays.fill(decoded, ""); attributeNames = decoded; } else
    outer: while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      while (true) {
        if (chars.length <= index) {
          decoded[count++] = new String(chars).intern();
          if ((position += chunkLength) < packedLength) {
            chunkLength = packed.charAt(position);
            break;
          }
          attributeNames = decoded;
          break outer;
        }
        int key;
        switch (index % 7) {
          case 0:
            key = 121;
            break;
          case 1:
            key = 16;
            break;
          case 2:
            key = 30;
            break;
          case 3:
            key = 98;
            break;
          case 4:
            key = 17;
            break;
          case 5:
            key = 105;
            break;
          default:
            key = 75;
            break;
        }
        chars[index] = (char) (chars[index] ^ (45 ^ key));
        index++;
      }
    }
  }

  /**
   * Indicates if the Object type is valid for this converter.
   *
   * @param type Object type to check.
   * @return Returns true if type is a TextValue.
   */
  @SuppressWarnings("rawtypes")
  @Override
  public boolean canConvert(Class type) {
    return TextValue.class.getCanonicalName().equals(type.getCanonicalName());
  }

  /**
   * Convert a TextValue to XML.
   *
   * @param source Object to convert.  Must be a TextValue.
   * @param writer Writer to use for writing XML.
   * @param context Current context.
   */
  @Override
  public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
    TextValue value = (TextValue)source;
    if(value.getNote() != null) {
      writer.addAttribute(attributeNames[0], value.getNote() + "");
    }
    writer.setValue(value.getText());
  }

  /**
   * Converts XML into a TextValue
   *
   * @param reader Reader for XML document.
   * @param context Current context.
   */
  @Override
  public Object unmarshal( HierarchicalStreamReader reader, UnmarshallingContext context) {
    String note = reader.getAttribute(attributeNames[1]);
    String text = reader.getValue();
    return new TextValue(text, note);
  }
}
