package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

public class CellEditorBase<T> implements ActionListener, ItemListener, Serializable
{
  protected T value;
  final CellEditor cellEditor;

  protected CellEditorBase(CellEditor cellEditor)
  {
    this.cellEditor = cellEditor;
  }

  public T getValue()
  {
    return value;
  }

  public void setValue(T value)
  {
    this.value = value;
  }

  public boolean acceptsEvent(EventObject event) {
    if (event == null || event instanceof ActionEvent) {
      return true;
    } else if (event instanceof KeyEvent) {
      KeyEvent keyevent = (KeyEvent)event;
      return BubbleStyles.startEditKey.matches(keyevent);
    } else if (event instanceof MouseEvent) {
      return cellEditor.clickCount >= 0 && ((MouseEvent)event).getClickCount() >= cellEditor.clickCount;
    } else {
      return false;
    }
  }

  /**
   * Always returns {@code true}.
   *
   * @param anEvent {@code java.util.EventObject}
   * @return boolean {@code true}
   */
  public boolean shouldStartEdit(EventObject anEvent)
  {
    return true;
  }

  /**
   * Stops editing and keeps the edited value.
   * @return {@code true}
   */
  public boolean commitEdit()
  {
    CellEditor.stopEditing(cellEditor);
    return true;
  }

  /**
   * Tells the editor to cancel editing and not accept any partially edited value.
   */
  public void cancelEdit()
  {
    CellEditor.cancelEditing(cellEditor);
  }

  public void actionPerformed(final ActionEvent e)
  {
    cellEditor.stopCellEditing();
  }

  public void itemStateChanged(final ItemEvent e)
  {
    cellEditor.stopCellEditing();
  }
}
