/*
 * Renders ImagePreview items of an EnableModel list as a cell built from an icon label and three
 * text labels placed by TileLayout. In tile view the list's cells are 220x65 with a
 * leading-aligned title plus detail and subtitle text; in any other view mode they are 90x90 with
 * a centred title only. The constructor adds two property listeners to the list and sets its fixed
 * cell size for the current mode. While rendering, a thumbnail that is not loaded and has not
 * failed is requested from ThumbnailLoader under the preview's lock, and the row at the list's
 * hidden index is drawn with no text.
 */
package com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import org.control.AppException;

public class TileCellRenderer extends ListItemRenderer {
   public static final Dimension wideCellSize;
   public static final Dimension narrowCellSize;
   public static final Insets wideInsets;
   public static final Insets narrowInsets;
   /**
    * The list being drawn; its view mode picks the layout and updateCellSize writes its fixed cell
    * width and height.
    */
   protected EnableModel list;
   protected TextLabel iconLabel;
   protected TextLabel titleLabel;
   protected TextLabel subtitleLabel;
   protected TextLabel detailLabel;
   private static final String[] strings;


   public TileCellRenderer(EnableModel list) {
      boolean flagged = EnableModel.isFlagged();
      this.list = list;
      this.iconLabel = new TextLabel();
      // 0 is SwingConstants.CENTER, so the icon is centred in a 54x54 box.
      this.iconLabel.setHorizontalAlignment(0);
      this.iconLabel.setPreferredSize(new Dimension(54, 54));
      this.titleLabel = new TextLabel();
      // deriveFont(int) with 0 keeps the size and sets the plain style.
      this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(0));
      this.titleLabel.setForeground(Color.BLACK);
      this.titleLabel.setVerticalAlignment(0);
      this.detailLabel = new TextLabel(10);
      this.detailLabel.setFont(this.detailLabel.getFont().deriveFont(0));
      this.detailLabel.setForeground(Color.GRAY);
      this.subtitleLabel = new TextLabel(10);
      this.subtitleLabel.setFont(this.subtitleLabel.getFont().deriveFont(0));
      this.subtitleLabel.setForeground(new Color(49, 77, 179));
      this.setLayout(new TileLayout(this));
      this.add(this.iconLabel);
      this.add(this.titleLabel);
      this.add(this.detailLabel);
      this.add(this.subtitleLabel);
      // strings[1] and strings[0] are the names of the properties listened for; both handlers get
      // this renderer and the list.
      list.addPropertyChangeListener(strings[1], new EnabledStateListener2(this, list));
      list.addPropertyChangeListener(strings[0], new PropertyHandler(this, list));
      // Applies the cell size for the view mode current at construction.
      this.updateCellSize();
      if(!flagged) {
         AppException.setFlags(new int[1]);
      }
   }

   public Rectangle getCellBounds() {
      return ((TileLayout)this.getLayout()).getContentBounds();
   }

   public void updateCellSize() {
      boolean marked = EnableModel.isMarked();

      if(this.isTileView()) {
         // 10 is SwingConstants.LEADING.
         this.titleLabel.setHorizontalAlignment(10);
         this.list.setFixedCellWidth(wideCellSize.width);
         this.list.setFixedCellHeight(wideCellSize.height);
         if(!marked) {
            return;
         }
      }

      // Every view mode other than tiles uses the centred title and the 90x90 cell.
      this.titleLabel.setHorizontalAlignment(0);
      this.list.setFixedCellWidth(narrowCellSize.width);
      this.list.setFixedCellHeight(narrowCellSize.height);
   }

   public JLabel getIconLabel() {
      return this.iconLabel;
   }

   public JLabel getTitleLabel() {
      return this.titleLabel;
   }

   public JLabel getSubtitleLabel() {
      return this.subtitleLabel;
   }

   public JLabel getDetailLabel() {
      return this.detailLabel;
   }

   @Override
   public Component getListCellRendererComponent(JList listComponent, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // Passing an empty string makes the base renderer set font, colour and padding and clear its
      // own icon and text; the item's data then goes to the child labels.
      super.getListCellRendererComponent(listComponent, "", index, isSelected, cellHasFocus);
      boolean marked = EnableModel.isMarked();
      // The value must be an ImagePreview, or this cast throws ClassCastException.
      ImagePreview preview = (ImagePreview)value;
      File file = preview.getFile();

      Insets insets;
      if(this.isTileView()) {
         insets = wideInsets;
      } else {
         insets = narrowInsets;
      }

      // Replaces the base padding with the insets for the mode: 6, 6, 5, 8 for tiles and 5, 5, 8,
      // 5 otherwise.
      this.applyPadding(insets);
      String description = null;
      if(this.iconLabel.isEnabled()) {
         // The loaded and failed checks and the load request happen while holding the preview's
         // lock, so other code locking it sees them as one step.
         synchronized(preview.getLock()) {
            if(!preview.isLoaded()) {
               // A preview whose load failed is not requested again.
               if(!preview.isFailed()) {
                  ThumbnailLoader.load(this.list, preview, false);
               }
            }
         }

         // The thumbnail may still be null while loading runs; its description, when present, is
         // passed to FileUtils2.describe.
         ImageIcon thumbnail = preview.getThumbnail();
         this.iconLabel.setIcon(thumbnail);
         if(thumbnail != null) {
            description = thumbnail.getDescription();
         }
      } else {
         synchronized(preview.getLock()) {
            // For a disabled icon label the request asks for the preview image, passing true, and
            // checks only the failed flag.
            if(!preview.isFailed()) {
               ThumbnailLoader.load(this.list, preview, true);
            }
         }

         this.iconLabel.setDisabledIcon(preview.getPreview());
      }

      // The row at the list's hidden index keeps its icon but has all three texts cleared.
      if(this.list.getHiddenIndex() != index) {
         ResourceDescriptor descriptor = FileUtils2.describe(file, description);

         texts: {
            // The descriptor's key goes to the title, its code to the detail and its label to the
            // subtitle.
            this.titleLabel.setText(descriptor.getKey());
            if(this.isTileView()) {
               this.detailLabel.setText(descriptor.getCode());
               if(descriptor.getLabel() != null) {
                  this.subtitleLabel.setText(descriptor.getLabel());
                  if(!marked) {
                     break texts;
                  }
               }

               // The subtitle is cleared when the descriptor has no label, so the reused component
               // does not show the previous row's text.
               this.subtitleLabel.setText((String)null);
               if(!marked) {
                  break texts;
               }
            }

            this.detailLabel.setText((String)null);
            this.subtitleLabel.setText((String)null);
         }

         if(!marked) {
            return this;
         }
      }

      this.titleLabel.setText((String)null);
      this.detailLabel.setText((String)null);
      this.subtitleLabel.setText((String)null);
      return this;
   }

   protected boolean isTileView() {
      // Only RenderMode2.tiles counts as tile view.
      return this.list.getViewMode().equals(RenderMode2.tiles);
   }

   // decodes the class's string constants; each part is preceded by its length
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int length = packed.length();
      char partLength = '\u0014';
      int position = -1;

      while(true) {
         ++position;
         char[] chars = packed.substring(position, position + partLength).toCharArray();
         int key = 13;

         for(int index = 0; index < chars.length; ++index) {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 120;
               break;
            case 1:
               mask = 6;
               break;
            case 2:
               mask = 64;
               break;
            case 3:
               mask = 119;
               break;
            case 4:
               mask = 59;
               break;
            case 5:
               mask = 80;
               break;
            default:
               mask = 49;
            }

            // Each character is XORed with key 13 combined with a mask picked by index mod 7; the
            // first part's length is 20.
            chars[index] = (char)(chars[index] ^ (key ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         if((position += partLength) >= length) {
            break;
         }

         partLength = packed.charAt(position);
      }

      strings = decoded;
      // The cell sizes and insets are set after the strings, in the same static block.
      wideCellSize = new Dimension(220, 65);
      narrowCellSize = new Dimension(90, 90);
      wideInsets = new Insets(6, 6, 5, 8);
      narrowInsets = new Insets(5, 5, 8, 5);
   }
}
