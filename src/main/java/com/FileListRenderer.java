/*
 * Renders File list items with the file's icon and a display name passed through
 * FileUtils2.formatName, using the owning explorer's display option read anew on every call so a
 * changed option shows on the next repaint.
 */
package com;

import java.awt.Component;
import java.io.File;

import javax.swing.JList;

class FileListRenderer extends ListItemRenderer {
   final ExplorerFrame explorer;


   FileListRenderer(ExplorerFrame explorer) {
      this.explorer = explorer;
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // The cast works because the base renderer returns itself, and this renderer is a
      // TransparentPanel2.
      TransparentPanel2 label = (TransparentPanel2)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      File file = (File)value;
      label.setIcon(FileUtils2.getIcon(file));
      label.setText(FileUtils2.formatName(FileUtils2.getDisplayName(file), ExplorerFrame.getDisplayOption(this.explorer)));
      return label;
   }
}
