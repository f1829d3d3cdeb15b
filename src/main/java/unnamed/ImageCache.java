/*
 * Holds a base and an overlay background, both scaled to the current width and height, plus four
 * image maps and a set of selected ids. render() first calls clearCache, then draws both
 * UiResources sources into new images at the same position and size, so the two layers stay
 * aligned. width and height must be set before render(). This class only clears the four maps and
 * hands them out through getters.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.HashSet;

import com.UiResources;

public class ImageCache {
   BufferedImage baseImage;
   BufferedImage overlayImage;
   HashMap<String, BufferedImage> imageByName = new HashMap();
   HashMap<String, BufferedImage> imageByKey = new HashMap();
   HashMap<Integer, BufferedImage> imageById = new HashMap();
   HashMap<Integer, BufferedImage> imageByIndex = new HashMap();
   /**
    * Changed only by select, deselect and clearSelection; clearCache leaves it as it is.
    */
   HashSet<Integer> selected = new HashSet();
   int width;
   int height;

   public void render() {
      this.clearCache();
      String[] flowKeys = AppUtils.getFlowKeys();
      BufferedImage overlaySource = UiResources.overlayBackground;
      BufferedImage baseSource = UiResources.baseBackground;
      RenderingHints hints = UiResources.renderingHints;
      // Only the overlay source's aspect ratio is measured; the base source is stretched into the
      // same rectangle.
      float imageRatio = (float)overlaySource.getWidth() / overlaySource.getHeight();
      float viewRatio = (float)this.width / this.height;
      int drawWidth;
      int drawHeight;
      int x;
      int y;

      // scales the background to cover the whole area, centred
      fit: {
         // When the image is wider than the view, it fills the height and crops the sides: a 2.0
         // ratio in an 800x600 view gives drawWidth 1200 and x = -200. This result is kept only
         // when getFlowKeys() returned null; otherwise control falls through and the width-fit
         // code overwrites it.
         if(imageRatio > viewRatio) {
            drawHeight = this.height;
            drawWidth = (int)(imageRatio * this.height);
            x = -(drawWidth - this.width) / 2;
            y = 0;
            if(flowKeys == null) {
               break fit;
            }
         }

         // Fills the width and crops top and bottom: a 1.0 ratio in an 800x600 view gives
         // drawHeight 800 and y = -100.
         drawWidth = this.width;
         drawHeight = (int)(this.width / imageRatio);
         y = -(drawHeight - this.height) / 2;
         x = 0;
      }

      this.baseImage = ImageUtil.createImage(this.width, this.height);
      Graphics2D graphics = (Graphics2D)this.baseImage.getGraphics();
      graphics.setRenderingHints(hints);
      // The base and overlay images are drawn with identical x, y, width and height.
      graphics.drawImage(baseSource, x, y, drawWidth, drawHeight, null);
      graphics.dispose();
      this.overlayImage = ImageUtil.createImage(this.width, this.height);
      graphics = (Graphics2D)this.overlayImage.getGraphics();
      graphics.setRenderingHints(hints);
      graphics.drawImage(overlaySource, x, y, drawWidth, drawHeight, null);
      graphics.dispose();
   }

   public void clearCache() {
      this.imageByName.clear();
      this.imageByKey.clear();
      this.imageById.clear();
      this.imageByIndex.clear();
      // Disposes a freshly obtained Graphics; the image itself is released only when the
      // references are set to null below.
      if(this.baseImage != null) {
         this.baseImage.getGraphics().dispose();
      }

      if(this.overlayImage != null) {
         this.overlayImage.getGraphics().dispose();
      }

      this.baseImage = null;
      this.overlayImage = null;
   }

   public void clearSelection() {
      this.selected.clear();
   }

   public void select(int id) {
      this.selected.add(Integer.valueOf(id));
   }

   public void deselect(int id) {
      this.selected.remove(Integer.valueOf(id));
   }

   public int selectionCount() {
      return this.selected.size();
   }

   public BufferedImage getBaseImage() {
      return this.baseImage;
   }

   public void setBaseImage(BufferedImage image) {
      this.baseImage = image;
   }

   public BufferedImage getOverlayImage() {
      return this.overlayImage;
   }

   public void setOverlayImage(BufferedImage image) {
      this.overlayImage = image;
   }

   public HashMap<String, BufferedImage> getImageByName() {
      return this.imageByName;
   }

   public HashMap<String, BufferedImage> getImageByKey() {
      return this.imageByKey;
   }

   public HashMap<Integer, BufferedImage> getImageById() {
      return this.imageById;
   }

   public HashMap<Integer, BufferedImage> getImageByIndex() {
      return this.imageByIndex;
   }
}
