/*
 * Edits a file's name in a cell. setValue shows the file's icon and name in the owner's
 * components, and commitEdit renames the file on disk when the typed name differs.
 */
package com;

import java.io.File;

import javax.swing.text.JTextComponent;

public class FileEditor extends CellEditorBase<File>
{
  final CheckBoxCellEditor owner;

  protected FileEditor(CheckBoxCellEditor owner)
  {
    super(owner);
    this.owner = owner;
  }

  public void setValue(File file)
  {
    ((CheckBoxComponent) CheckBoxCellEditor.toComponent(owner)).setIconLabel(new IconLabel(FileUtils2.iconFor(file)));
    FileUtils2.setFileName(((JTextComponent) CheckBoxCellEditor.toComponentForTable(owner)), file);
    super.setValue(file);
  }

  public boolean commitEdit()
  {
    String name = ((CheckBoxComponent) CheckBoxCellEditor.toComponentForTree(owner)).getText();
    if (!name.equals(value.getName()))
    {
      File newFile = new File(value.getParent(), name);
      // If renameTo fails, value keeps the old file, but editing is still stopped as a commit.
      if (value.renameTo(newFile))
      {
        value = newFile;
      }
      return super.commitEdit();
    }
    else
    {
      // An unchanged name cancels editing instead of stopping it, yet still reports success.
      super.cancelEdit();
      return true;
    }
  }
}
