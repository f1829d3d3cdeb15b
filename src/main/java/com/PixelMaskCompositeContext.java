/*
 * Draws a dashed outline along the alpha edges of the source. An output pixel is fully transparent
 * unless bit 7 of its alpha differs from the pixel to its left or the pixel above. Edge pixels
 * become opaque black or pale yellow (255, 255, 127) in diagonal stripes, and ditherOffset shifts
 * the stripes. Rows are handled one at a time, and the previous source row is kept for the
 * comparison with the pixel above.
 */
package com;

import java.awt.CompositeContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class PixelMaskCompositeContext implements CompositeContext {

	private int ditherOffset;

	public PixelMaskCompositeContext(int ditherOffset, ColorModel srcColorModel, ColorModel dstColorModel) {
		super();
		this.ditherOffset = ditherOffset;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
		int x0 = src.getMinX();
		int y0 = src.getMinY();
		int width = src.getWidth();
		int height = src.getHeight();
		int[] srcPix = null;
		int[] dstPix = null;
		int[] prevSrcPix = null;
		// Four ints per pixel, so the rasters are expected to have four bands with alpha last.
		int[] outPix = new int[width * 4];

		for(int y = 0; y < height; y++) {
			srcPix = src.getPixels(x0, y0, width, 1, srcPix);
			dstPix = dstIn.getPixels(x0, y0, width, 1, dstPix);
			int alphaA = 0; // alpha of the pixel to the left
			int offset = 0;
			for(int x = 0; x < width; x++) {
				int alphaB = srcPix[offset + 3]; // alpha of the current pixel
				int alphaC = ((y != 0) ? prevSrcPix[offset + 3] : alphaB); // alpha of the pixel above

				// Only bit 7 of alpha counts: 200 and 100 differ, so they form an edge, while 200
				// and 130 do not. On row 0 the pixel above is taken as the pixel itself, so that
				// row is always transparent; at x == 0 only the pixel above counts.
				if(((y == 0) || (x == 0) || (((alphaB ^ alphaA) & 0x80) == 0)) && (((alphaB ^ alphaC) & 0x80) == 0)) {
					// no alpha edge here: leave the pixel fully transparent
					outPix[offset] = dstPix[offset];
					outPix[offset + 1] = dstPix[offset + 1];
					outPix[offset + 2] = dstPix[offset + 2];

					outPix[offset] = 255;
					outPix[offset + 1] = 0;
					outPix[offset + 2] = 0;
					outPix[offset + 3] = 0;
				} else {
					// alpha edge: draw an opaque dashed outline
					if(((ditherOffset + x + y) % 10) > 4) {
						outPix[offset] = 0;
						outPix[offset + 1] = 0;
						outPix[offset + 2] = 0;
					} else {
						outPix[offset] = 255;
						outPix[offset + 1] = 255;
						outPix[offset + 2] = 127;
					}
					outPix[offset + 3] = 255;
				}
				alphaA = alphaB;
				offset += 4;
			}
			dstOut.setPixels(x0, y0, width, 1, outPix);
			// Swaps the buffers so the current row becomes the row above for the next pass; on the
			// first swap srcPix becomes null and getPixels allocates a new buffer.
			int[] temp = srcPix;
			srcPix = prevSrcPix;
			prevSrcPix = temp;
			y0++;
		}
	}
}
