/*
 * Combines two images additively over one rectangle. Both regions are grabbed into int arrays,
 * each pair of ARGB pixels is merged by blendPixel, and the merged array is returned as a
 * MemoryImageSource. Alpha comes from the first image only. Red, green and blue are summed per
 * channel and passed through ColorMath.clamp. If the grab is interrupted or either grabber reports
 * an abort, a message is printed and null is returned.
 */
package com;

import java.awt.Image;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

public class ImageCompositor {
    /**
     * Shifts of 24, 16 and 8 pull alpha, red and green out of a packed ARGB int, and x and y do
     * not affect the result. For example, red 200 plus red 100 gives 300 before ColorMath.clamp.
     */
    public int blendPixel(int x, int y, int p1, int p2) {
        int alpha1 = p1 >> 8 * (4 - 1) & 0xFF;
        int red1 = p1 >> 8 * (4 - 2) & 0xFF;
        int green1 = p1 >> 8 * (4 - 3) & 0xFF;
        int blue1 = p1 & 0xFF;
        int alpha2 = p2 >> 8 * (4 - 1) & 0xFF;
        int red2 = p2 >> 8 * (4 - 2) & 0xFF;
        int green2 = p2 >> 8 * (4 - 3) & 0xFF;
        int blue2 = p2 & 0xFF;
        return alpha1 << 8 * (4 - 1) | ColorMath.clamp(red1 + red2) << 8 * (4 - 2) | ColorMath.clamp(green1 + green2) << 8 * (4 - 3) | ColorMath.clamp(blue1 + blue2);
    }

    public ImageProducer blendImages(Image image, Image image2, int x, int y, int imageWidth, int imageHeight) {
        // All three arrays hold width times height entries in row order, so pixel (wx, hy) sits at
        // hy * width + wx; in a 4 by 3 region, (1, 2) is at index 9.
        int[] pixels1 = new int[imageWidth * imageHeight];
        int[] pixels2 = new int[imageWidth * imageHeight];
        int[] pixelsMerge = new int[imageWidth * imageHeight];
        PixelGrabber pixelGrabber = new PixelGrabber(image, x, y, imageWidth, imageHeight, pixels1, 0, imageWidth);
        PixelGrabber pixelGrabber2 = new PixelGrabber(image2, x, y, imageWidth, imageHeight, pixels2, 0, imageWidth);
        String label = LabelProvider.label();
        try {
            pixelGrabber.grabPixels();
            pixelGrabber2.grabPixels();
        }
        catch (InterruptedException interruptedException) {
            System.err.println(messages[1]);
            return null;
        }
        // Bit 0x80 of the grabber status is ImageObserver.ABORT, which is set when the grab was
        // aborted.
        if ((pixelGrabber.status() & 0x80) != 0) {
            System.err.println(messages[0]);
            return null;
        }
        if ((pixelGrabber2.status() & 0x80) != 0) {
            System.err.println(messages[2]);
            return null;
        }
        int hy = 0;
        for (; hy < imageHeight; ++hy) {
            for (int wx = 0; wx < imageWidth; ++wx) {
                int pixelCount = hy * imageWidth + wx;
                pixelsMerge[pixelCount] = this.blendPixel(x + wx, y + hy, pixels1[pixelCount], pixels2[pixelCount]);
                if (label != null) break;
            }
            if (label != null) break;
        }
        // The merged array backs the returned producer, with offset zero and a scanline width
        // equal to the region width.
        return new MemoryImageSource(imageWidth, imageHeight, pixelsMerge, 0, imageWidth);
    }

    private static final String[] messages;
    static {
        String combined = "";
        String[] pieces = new String[3];
        int pieceIndex = 0;
        int threshold = combined.length();
        char step = '\u001e';
        int position = -1;
        if (combined.isEmpty()) java.util.Arrays.fill(pieces, ""); else
        while (true) {
            char nextStep;
            ++position;
            char[] chars = combined.substring(position, position + step).toCharArray();
            int charLength = chars.length;
            char[] chars2 = chars;
            int key = 96;
            int index = 0;
            while (true) {
                char decodedChar;
                char[] chars3;
                int length;
                int limit = length = charLength;
                chars3 = chars2;
                int key2 = key;
                if (limit <= index) break;
                char scrambledChar = chars2[index];
                decodedChar = (char)(scrambledChar ^ (key2 ^ (index % 7 == 0 ? 112 : (index % 7 == 1 ? 121 : (index % 7 == 2 ? 61 : (index % 7 == 3 ? 108 : (index % 7 == 4 ? 81 : (index % 7 == 5 ? 81 : 64))))))));
                chars3[index] = decodedChar;
                ++index;
            }
            String piece = new String(chars2).intern();
            pieces[pieceIndex++] = piece;
            position += step;
            if (position >= threshold) break;
            nextStep = combined.charAt(position);
            step = nextStep;
        }
        messages = pieces;
    }
}
