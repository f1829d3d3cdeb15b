/*
 * Edits the name of the file held by a FileTreeNode. setValue shows the file's icon and name, and
 * commitEdit renames the file on disk, storing the new File back into the same node when the
 * rename succeeds.
 */
package com;

import java.io.File;

import javax.swing.text.JTextComponent;

public class ResourceEditor extends CellEditorBase<FileTreeNode>
{
  final TableCellEditor2 owner;

  protected ResourceEditor(TableCellEditor2 owner)
  {
    super(owner);
    this.owner = owner;
  }

  public void setValue(FileTreeNode value)
  {
    File file = value.getFile();
    ((CheckBoxComponent) TableCellEditor2.componentOf(owner)).setIconLabel(new IconLabel(FileUtils2.iconFor(file)));
    FileUtils2.setFileName(((JTextComponent) TableCellEditor2.ownComponent(owner)), file);
    super.setValue(value);
  }

  public boolean commitEdit()
  {
    File file = value.getFile();
    String name = ((CheckBoxComponent) TableCellEditor2.editorComponent(owner)).getText();
    if (!name.equals(file.getName()))
    {
      File newFile = new File(file.getParent(), name);
      if (file.renameTo(newFile))
      {
        // The node object stays the same and only its file is swapped; a failed rename still ends
        // editing, with the old file kept.
        this.value.setFile(newFile);
      }

      return super.commitEdit();
    }

    // An unchanged name cancels editing but still reports success.
    super.cancelEdit();
    return true;
  }
}
