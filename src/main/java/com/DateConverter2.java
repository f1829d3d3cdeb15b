/*
 * Serializes a java.util.Date as a JSON object of its separate fields rather than as one value,
 * with the field names taken from a table decoded once in the static initializer. For a null
 * value, write emits JSON null; otherwise it fills a JsonObject from the Date's getters and epoch
 * milliseconds and hands the object to the serializer. The json, type and depth arguments are not
 * consulted.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class DateConverter2 implements ValueWriter {

  private static final String[] fieldNames;
  // decodes the field names, stored in two encoded blocks
  static {
    final String[] names = new String[9];
    int i = 0;
    String s = "";
    int l = "".length();
    int c = 7;
    int j = -1;
    int r = 98;
    boolean last = false;
    // The table is built from two encoded blocks. Within a block, the first chunk length is
    // preset, and each later length is read from the character just after the previous chunk,
    // which the j++ then skips. When a block ends, the loop switches to the second block with its
    // own first length and XOR constant, and it stops after that block.
    for (;;) {
      j++;
      final char[] cs = s.substring(j, j + c).toCharArray();
      for (int k = 0; k < cs.length; k++) {
        int rk;
        switch (k%7) {
          case 0: rk=48;break;
          case 1: rk=57;break;
          case 2: rk=72;break;
          case 3: rk=87;break;
          case 4: rk=32;break;
          case 5: rk=8;break;
          default: rk=85;break;
        }
        cs[k] = (char)(cs[k] ^ r ^ rk);
      }
      names[i++] = new String(cs).intern();
      if ((j+=c)<l) {
        c = s.charAt(j);
        continue;
      }
      if (last) {
        break;
      }
      last = true;
      s = "";
      l = "".length();
      c = 5;
      j = -1;
      r = 25;
    }
    fieldNames = names;
  }
  
  
  @Override
  public void write(JsonSerializer serializer, Object value, Object json, Type type, int depth) throws IOException {
    if (value == null) {
      serializer.out.writeNull();
      return;
    }

    Date date = (Date)value;
    JsonObject map = new JsonObject();
    // These are the local-time getters, so every value except the epoch milliseconds depends on
    // the default time zone. Month is zero-based, day is the day of the week, and year counts from
    // 1900.
    map.put(DateConverter2.fieldNames[6], Integer.valueOf(date.getDate()));
    map.put(DateConverter2.fieldNames[5], Integer.valueOf(date.getDay()));
    map.put(DateConverter2.fieldNames[4], Integer.valueOf(date.getHours()));
    map.put(DateConverter2.fieldNames[2], Integer.valueOf(date.getMinutes()));
    map.put(DateConverter2.fieldNames[7], Integer.valueOf(date.getMonth()));
    map.put(DateConverter2.fieldNames[0], Integer.valueOf(date.getSeconds()));
    map.put(DateConverter2.fieldNames[3], Long.valueOf(date.getTime()));
    map.put(DateConverter2.fieldNames[8], Integer.valueOf(date.getTimezoneOffset()));
    map.put(DateConverter2.fieldNames[1], Integer.valueOf(date.getYear()));
    serializer.writeObject(map);
  }

}
