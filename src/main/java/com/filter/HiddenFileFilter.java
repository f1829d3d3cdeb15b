/*
 * Lets through only files that the platform does not mark as hidden, and offers the same check for
 * untyped items, which are cast to File. When the class loads, a static initializer decodes two
 * strings. One is passed to ColumnTitles to get the description, and the other is the resource
 * path for the icon that all instances share.
 */
package com.filter;

import com.ColumnTitles;

import java.io.File;

import javax.swing.ImageIcon;

public class HiddenFileFilter extends Palette
{
  public static final ImageIcon icon;
  private static final String[] strings;

  static {
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char partLength = '\u001c';
    // Starting at -1 lets each pass step over the length char, so the first segment begins at 0.
    // The first segment is 28 chars long, and each later length is read from the char that follows
    // a segment. Each char is XORed with 124 ^ key, where key depends on position mod 7. For
    // example, position 9 gives key 56, so the mask is 68.
    int offset = -1;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + partLength).toCharArray();
      for (int index = 0; index < chars.length; index++) {
        int key;
        switch (index % 7) {
          case 0: key = 84; break;
          case 1: key = 76; break;
          case 2: key = 56; break;
          case 3: key = 38; break;
          case 4: key = 29; break;
          case 5: key = 6; break;
          default: key = 107; break;
        }
        chars[index] = (char) (chars[index] ^ (124 ^ key));
      }
      decoded[count++] = new String(chars).intern();
      if ((offset += partLength) < packedLength) {
        partLength = packed.charAt(offset);
        continue;
      }
      break;
    }
    strings = decoded;
    icon = new ImageIcon(AppPaths.class.getResource(strings[1]));
  }

  @Override
  public ImageIcon getIcon() { return icon; }
  @Override
  public String getDescription() { return ColumnTitles.lookup(strings[0]); }

  @Override
  public boolean accept(File file) {
    return !file.isHidden();
  }

  @Override
  public boolean acceptObject(Object file) {
    // Passing anything other than a File throws ClassCastException.
    return accept((File) file);
  }

}
