/*
 * Binds a check box to a cell editor, turning cell values into its selected state and reading that
 * state back as a Boolean.
 */
package com;

import javax.swing.JCheckBox;

/**
 * Edits a boolean cell value with a check box.
 */
class CheckBoxBinding2 extends CellEditorBase
{
  final JCheckBox checkBox;
  final CellEditor editor;

  CheckBoxBinding2(CellEditor cellEditor, JCheckBox box)
  {
    super(cellEditor);
    editor = cellEditor;
    checkBox = box;
  }

  public void setValue(Object value)
  {
    // Non-Boolean values select the box only when their text reads true.
    boolean selected = value instanceof Boolean ? ((Boolean)value).booleanValue() : value != null && Boolean.parseBoolean(value.toString());
    checkBox.setSelected(selected);
  }

  public Object getValue()
  {
    return Boolean.valueOf(checkBox.isSelected());
  }
}
