package com;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;

/**
 * Base of image filters that work on the whole picture at once: the source pixels go in as one ARGB array
 * and the filtered array is written to the destination image.
 */
public abstract class ImageFilterBase implements BufferedImageOp {

	/** Returns the filtered pixels of the given width × height ARGB array; region is the picture's bounds. */
	protected abstract int[] filterPixels(int width, int height, int[] source, Rectangle region);

	@Override
	public BufferedImage filter(BufferedImage src, BufferedImage dst) {
		int width = src.getWidth();
		int height = src.getHeight();
		if (dst == null) {
			dst = createCompatibleDestImage(src, null);
		}
		int[] pixels = src.getRGB(0, 0, width, height, null, 0, width);
		pixels = filterPixels(width, height, pixels, new Rectangle(0, 0, width, height));
		dst.setRGB(0, 0, width, height, pixels, 0, width);
		return dst;
	}

	@Override
	public BufferedImage createCompatibleDestImage(BufferedImage src, ColorModel destCM) {
		if (destCM == null) {
			destCM = src.getColorModel();
		}
		return new BufferedImage(destCM, destCM.createCompatibleWritableRaster(src.getWidth(), src.getHeight()),
				destCM.isAlphaPremultiplied(), null);
	}

	@Override
	public Rectangle2D getBounds2D(BufferedImage src) {
		return new Rectangle(0, 0, src.getWidth(), src.getHeight());
	}

	@Override
	public Point2D getPoint2D(Point2D srcPt, Point2D dstPt) {
		if (dstPt == null) {
			dstPt = new Point2D.Double();
		}
		dstPt.setLocation(srcPt.getX(), srcPt.getY());
		return dstPt;
	}

	@Override
	public RenderingHints getRenderingHints() {
		return null;
	}
}
