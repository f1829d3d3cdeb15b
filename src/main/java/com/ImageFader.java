/*
 * Builds faded ARGB copies of an image. Each pixel keeps its color, and its alpha is replaced by a
 * ramp based either on distance from a point or on the row. Both methods fill an int array in row
 * order and write it to the new image with one setRGB call. If TextEditor.getFlags returns
 * non-null, they return the new image unwritten, which is fully transparent.
 */
package com;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class ImageFader
{
   public static BufferedImage radialFade(final BufferedImage image, final boolean goDown)
   {
      final String[] flags = TextEditor.getFlags();
      final BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), 2);
      final int width = image.getWidth();
      final int height = image.getHeight();
      // Every entry of this array is overwritten in the loop below, because arrayIndex runs across
      // all width*height slots.
      final int[] pixels = image.getRGB(0, 0, width, height, new int[width * height], 0, width);
      int arrayIndex = 0;
      for (int y = 0; y < height; ++y)
      {
         if (flags != null)
         {
            return result;
         }
         for (int x = 0; x < width; ++x)
         {
            final Color color = new Color(image.getRGB(x, y), true);
            final int a = color.getAlpha();
            final int r = color.getRed();
            final int g = color.getGreen();
            final int b = color.getBlue();
            // the alpha falls off with the distance from a corner
            float distance;
            // The distance is measured from the point (width, width), or from (0, width) when
            // goDown is true.
            if (!goDown)
            {
               distance = (float)Math.sqrt(Math.pow(x - width, 2.0) + Math.pow(y - width, 2.0));
            }
            else
            {
               distance = (float)Math.sqrt(Math.pow(x, 2.0) + Math.pow(y - width, 2.0));
            }
            // Scaling maps one image width to 255, clamped at 255. For width 100, a distance of 50
            // gives n 127 and alpha 128; any distance of 100 or more gives alpha 0.
            int n = (int)(255.0f * distance / width);
            if (n > 255)
            {
               n = 255;
            }
            final Color color2 = new Color(r, g, b, 255 - n);
            pixels[arrayIndex] = color2.getRGB();
            ++arrayIndex;
         }
      }
      result.setRGB(0, 0, width, height, pixels, 0, width);
      return result;
   }

   public static BufferedImage verticalFade(final BufferedImage image, final boolean goDown)
   {
      final BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), 2);
      final String[] flags = TextEditor.getFlags();
      result.createGraphics();
      final int width = image.getWidth();
      int height = image.getHeight();
      final int[] pixels = image.getRGB(0, 0, width, height, new int[width * height], 0, width);
      int arrayIndex = 0;
      for (int y = 0; y < height; ++y)
      {
         if (flags != null)
         {
            return result;
         }
         for (int x = 0; x < width; ++x)
         {
            final Color color = new Color(image.getRGB(x, y), true);
            final int a = color.getAlpha();
            final int r = color.getRed();
            final int g = color.getGreen();
            final int b = color.getBlue();
            // n grows by row: for height 100, row 50 gives 127 and row 99 gives 252. Without
            // goDown the top is transparent; with goDown the ramp flips and the top row is opaque.
            int n = (int)(255.0f * y / height);
            if (n > 255)
            {
               n = 255;
            }
            if (goDown)
            {
               n = 255 - n;
            }
            pixels[arrayIndex] = new Color(r, g, b, n).getRGB();
            ++arrayIndex;
         }
      }
      result.setRGB(0, 0, width, height, pixels, 0, width);
      return result;
   }
}
