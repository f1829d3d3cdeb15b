package com.taltetia.ui;

import com.TextLabel;

/**
 * Represents a cell of the combo box. There are two kinds of cell, those in
 * the drop-down list and the one displayed in the combo box itself. Cell
 * properties are cached so they can be read while painting.
 */
public class ListCellComponent extends TextLabel
{
  /** kind of list cell */
  private final CellKind kind;
  /** list size */
  protected int size;
  /** cell index */
  protected int index;
  /** cell selected state */
  protected boolean selected;
  private static final String[] strings;

  static
  {
    String[] decoded = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char partLength = '\u0011';
    int offset = -1;
    if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
    while (true)
    {
      offset++;
      char[] chars = packed.substring(offset, offset + partLength).toCharArray();
      for (int position = 0; position < chars.length; position++)
      {
        int key;
        switch (position % 7)
        {
          case 0: key = 87; break;
          case 1: key = 68; break;
          case 2: key = 3; break;
          case 3: key = 79; break;
          case 4: key = 113; break;
          case 5: key = 86; break;
          default: key = 48; break;
        }
        chars[position] = (char) (chars[position] ^ (84 ^ key));
      }
      decoded[count++] = new String(chars).intern();
      if ((offset += partLength) < packedLength)
      {
        partLength = packed.charAt(offset);
        continue;
      }
      break;
    }
    strings = decoded;
  }

  public ListCellComponent(CellKind kind)
  {
    this.kind = kind;

    setName(strings[0]);
    setStyleName(kind == CellKind.box ?
        strings[1] : strings[2]);
  }

  public CellKind getKind()
  {
    return kind;
  }

  public int getListSize()
  {
    return size;
  }

  public void setListSize(int size)
  {
    this.size = size;
  }

  public int getIndex()
  {
    return index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public boolean isSelected()
  {
    return selected;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }
}
