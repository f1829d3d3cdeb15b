/*
 * Shows an image scaled to a fixed box with rounded corners, or a light dashed placeholder of the
 * same box when there is no image. Setting the image, box size or arc size rebuilds frameImage
 * from the unmodified image. paintComponent centres frameImage and the box outline in the
 * component. The constructor also registers with WindowUtil and installs a DropHandler as transfer
 * handler.
 */
package com;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.m.AppException;

public class RoundedImageView extends JComponent {
   /**
    * Corner radius; the rounded shapes use twice this as arc width and height.
    */
   protected int arcSize;
   protected int boxWidth;
   protected int boxHeight;
   protected BufferedImage image;
   /**
    * Scaled, corner-masked copy of image used for painting; null means the placeholder is drawn.
    */
   protected BufferedImage frameImage;

   public RoundedImageView() {
      this(64, 64);
   }

   public RoundedImageView(int boxWidth, int boxHeight) {
      this(boxWidth, boxHeight, null);
   }

   public RoundedImageView(int boxWidth, int boxHeight, BufferedImage image) {
      this.boxWidth = boxWidth;
      this.boxHeight = boxHeight;
      // Default radius is a tenth of the larger side, at least 3: 64x64 gives 6 and 20x20 gives 3.
      this.arcSize = Math.max(Math.max(boxWidth, boxHeight) / 10, 3);
      this.image = image;
      // Seeding frameImage with the image lets updateFrame's null check tell whether there is
      // anything to build.
      this.frameImage = image;
      this.updateFrame();
      WindowUtil.register(this);
      this.setTransferHandler(new DropHandler(this));
   }

   public BufferedImage getImage() {
      return this.image;
   }

   public BufferedImage getFrameImage() {
      return this.frameImage;
   }

   public int getArcSize() {
      return this.arcSize;
   }

   public void setArcSize(int arcSize) {
      this.arcSize = arcSize;
      this.updateFrame();
   }

   public int getBoxWidth() {
      return this.boxWidth;
   }

   public void setBoxWidth(int boxWidth) {
      this.boxWidth = boxWidth;
      this.updateFrame();
   }

   public int getBoxHeight() {
      return this.boxHeight;
   }

   public void setBoxHeight(int boxHeight) {
      this.boxHeight = boxHeight;
      this.updateFrame();
   }

   public void setImage(BufferedImage image) {
      this.image = image;
      this.frameImage = image;
      this.updateFrame();
      this.repaint();
   }

   protected void updateFrame() {
      if (this.frameImage != null) {
         // Rescales from image, not from the previous frameImage, so repeated size changes do not
         // compound scaling or re-mask an already rounded copy.
         this.frameImage = ImageFactory.scale(this.image, this.boxWidth, this.boxHeight);
         BufferedImage rounded = ImageFactory.createCompatible(this.frameImage, 3);
         Graphics2D g2 = rounded.createGraphics();
         GraphicsState.enableQuality(g2);
         g2.setPaint(Color.WHITE);
         // The white rounded rectangle acts as the mask; its alpha decides which image pixels
         // survive the next draw.
         g2.fillRoundRect(0, 0, this.frameImage.getWidth(), this.frameImage.getHeight(), this.arcSize * 2, this.arcSize * 2);
         // draw the image only where the rounded mask was painted
         g2.setComposite(AlphaComposite.getInstance(5));
         g2.drawImage(this.frameImage, 0, 0, null);
         g2.dispose();
         // The intermediate scaled image is flushed once its pixels are copied into rounded.
         this.frameImage.flush();
         this.frameImage = rounded;
      }
   }

   @Override
   protected void paintComponent(Graphics graphics) {
      boolean flagged = IconLabel.isFlagged();
      super.paintComponent(graphics);
      Graphics2D g2 = (Graphics2D)graphics;
      Object state = GraphicsState.enableQuality(g2);
      if (this.frameImage != null) {
         // Centred with a one-pixel shift, matching the two extra pixels in getPreferredSize.
         g2.drawImage(
            this.frameImage,
            this.getWidth() / 2 - this.frameImage.getWidth() / 2 + 1,
            this.getHeight() / 2 - this.frameImage.getHeight() / 2 + 1,
            null
         );
      }

      // The placeholder shrinks by 3 instead of 1, leaving room for its 2-pixel dashed border.
      RoundRectangle2D.Double frame = new RoundRectangle2D.Double(
         (double)(this.getWidth() / 2 - this.boxWidth / 2 + 1),
         (double)(this.getHeight() / 2 - this.boxHeight / 2 + 1),
         (double)(this.boxWidth - (this.frameImage == null ? 3 : 1)),
         (double)(this.boxHeight - (this.frameImage == null ? 3 : 1)),
         (double)(this.arcSize * 2),
         (double)(this.arcSize * 2)
      );
      if (this.frameImage == null) {
         g2.setPaint(new Color(242, 242, 242));
         g2.fill(frame);
         // Round caps and joins. The dash is a sixth of the larger side clamped to 5..10 with
         // 8-pixel gaps, so 64 gives 10 and 30 gives 5.
         g2.setStroke(
            new BasicStroke(
               2.0F,
               1,
               1,
               1.0F,
               new float[]{Math.max(5.0F, Math.min((float)(Math.max(this.boxWidth, this.boxHeight) / 6), 10.0F)), 8.0F},
               4.0F
            )
         );
         g2.setPaint(Color.LIGHT_GRAY);
         g2.draw(frame);
      }

      // Restores the state returned by enableQuality before the Graphics is used further.
      GraphicsState.restore(g2, state);
      if (AppException.current() == null) {
         return;
      }

      IconLabel.setFlagged(!flagged);
   }

   @Override
   public Dimension getPreferredSize() {
      // Two extra pixels hold the one-pixel painting offset, so a 64x64 box gives 66x66.
      return new Dimension(this.boxWidth + 2, this.boxHeight + 2);
   }
}
