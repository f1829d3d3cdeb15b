package com;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComboBox;

/**
 * Edits a cell value by choosing it in a combo box; a typed value of an editable box is taken in when editing stops.
 */
class ComboBoxBinding2 extends CellEditorBase
{
  final JComboBox comboBox;
  final CellEditor editor;

  ComboBoxBinding2(CellEditor cellEditor, JComboBox box)
  {
    super(cellEditor);
    editor = cellEditor;
    comboBox = box;
  }

  public void setValue(Object value)
  {
    comboBox.setSelectedItem(value);
  }

  public Object getValue()
  {
    return comboBox.getSelectedItem();
  }

  // dragging in the cell does not start editing, so the popup does not open on a drag
  public boolean shouldStartEdit(EventObject event)
  {
    return !(event instanceof MouseEvent) || ((MouseEvent)event).getID() != MouseEvent.MOUSE_DRAGGED;
  }

  public boolean commitEdit()
  {
    if (comboBox.isEditable()) {
      // take in the text typed in the box's editor
      comboBox.actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, ""));
    }
    return super.commitEdit();
  }
}
