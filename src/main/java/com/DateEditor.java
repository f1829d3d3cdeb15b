/*
 * Adapts the editor base to a date component by casting the owner's components to DateModel to
 * write and read the date.
 */
package com;

import java.util.Date;

class DateEditor extends CellEditorBase
{

  final TableComponentEditor owner;

  DateEditor(TableComponentEditor editor)
  {
    super(editor);
    owner = editor;
  }

  public void setValue(Object value)
  {
    ((DateModel) TableComponentEditor.componentOf(owner)).setDate((Date) value);
  }

  /**
   * Clears the component's editing flag before the date is read back.
   */
  public Object getValue()
  {
    ((DateModel) TableComponentEditor.editorComponent(owner)).setEditing(false);
    return ((DateModel) TableComponentEditor.ownComponent(owner)).getDate();
  }
}
