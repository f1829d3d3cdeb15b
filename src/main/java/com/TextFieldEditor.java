/*
 * Editor backed by one text field: a value is shown as its toString text, null as empty text, and
 * read back as the field's String.
 */
package com;

import javax.swing.JTextField;

class TextFieldEditor extends CellEditorBase
{
  final JTextField textField;
  final CellEditor editor;

  TextFieldEditor(CellEditor cellEditor, JTextField field)
  {
    super(cellEditor);
    editor = cellEditor;
    textField = field;
  }

  public void setValue(Object value)
  {
    textField.setText(value != null ? value.toString() : "");
  }

  public Object getValue()
  {
    return textField.getText();
  }
}
