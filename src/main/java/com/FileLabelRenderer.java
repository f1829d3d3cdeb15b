/*
 * Renders File list items: the base renderer sets colours, font and padding, then the icon and
 * text are replaced by the file's icon and display name from FileUtils2.
 */
package com;

import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;

class FileLabelRenderer extends ListItemRenderer {
   final FileListOwner owner;


   FileLabelRenderer(FileListOwner owner) {
      this.owner = owner;
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      // The value is cast to File, so a list holding other objects throws ClassCastException here.
      label.setIcon(FileUtils2.getIcon((File)value));
      label.setText(FileUtils2.getDisplayName((File)value));
      return label;
   }
}
