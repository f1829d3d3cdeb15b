package com.taltetia.ui;

import com.Startable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Default renderer implementation to work in {@link StyledComboBoxUI}. It
 * keeps two cached cell components: one for the value shown in the combo box
 * and one for the cells of the pop-up list.
 */
public class ComboRenderer implements ListCellRenderer
{
  /** listeners */
  protected List<Startable> listeners = new ArrayList<Startable>(1);
  /** cache of renderer for the cells at the value selector */
  protected ListCellComponent comboRenderer =
    new ListCellComponent(CellKind.box);
  /** cache of renderer for values at the pop-up dropdown list */
  protected ListCellComponent listRenderer =
    new ListCellComponent(CellKind.list);

  public ComboRenderer()
  {
    RendererListener listener = new RendererListener(this);
    comboRenderer.addPropertyChangeListener(strings[1], listener);
    listRenderer.addPropertyChangeListener(strings[0], listener);
  }

  public ListCellComponent getComboRenderer()
  {
    return comboRenderer;
  }

  public ListCellComponent getListRenderer()
  {
    return listRenderer;
  }

  /**
   * The index -1 denotes the value shown in the combo box itself; any other
   * index is a cell of the drop-down list. Enabled state, font, colors and
   * orientation are taken from the list.
   */
  @Override
  public Component getListCellRendererComponent(JList list,
      Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // check if box renderer or list renderer must be used
    ListCellComponent renderer =
      (index == -1 ?
        comboRenderer :
        listRenderer);

    // track essential index and selection information
    renderer.setIndex(index);
    renderer.setListSize(list.getModel().getSize());
    renderer.setSelected(isSelected);
    renderer.setEnabled(list.isEnabled());

    renderer.setFont(list.getFont());

    renderer.setForeground(// set color based on selection state
        (isSelected ? list.getSelectionForeground() : list.getForeground()));
    renderer.setComponentOrientation(list.getComponentOrientation());

    // consider value object icon
    if (value instanceof Icon)
    {
      renderer.setIcon((Icon) value);
      renderer.setText("");
    }
    else
    {
      renderer.setIcon(null);

      // consider blank text label
      String text = (value == null ||
          value.toString().equals("") ? " " : value.toString());
      renderer.setText(text);
    }

    return renderer;
  }

  public void addListener(Startable renderer) {
    listeners.add(renderer); }
  public void removeListener(Startable renderer) {
    listeners.remove(renderer); }
  public void fireRepaint() {
    for (Startable w : listeners) {
      w.stop(); } }
  public void fireRevalidate() {
    for (Startable w : listeners) {
      w.start(); } }
  private static final String[] strings;

  static
  {
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char partLength = '\u0007';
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
          case 0: key = 30; break;
          case 1: key = 35; break;
          case 2: key = 12; break;
          case 3: key = 100; break;
          case 4: key = 72; break;
          case 5: key = 32; break;
          default: key = 52; break;
        }
        chars[position] = (char) (chars[position] ^ (121 ^ key));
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
}
