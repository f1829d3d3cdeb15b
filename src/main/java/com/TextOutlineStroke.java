/*
 * Stroke that lays the glyphs of a fixed text along a shape's outline instead of drawing the
 * outline. createStrokedShape flattens the shape into straight segments and walks them, placing
 * each glyph with its centre at the current target distance, rotated to the segment's direction.
 * measurePathLength walks the same flattened path only to sum its length, which stretching uses to
 * spread the text over the whole path. With wrapping on, the text repeats until the path runs out.
 */
package com;

import java.awt.Font;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

public class TextOutlineStroke implements Stroke {
	private String text;
	private Font font;
	/**
	 * When true, the gap between glyph centres is multiplied by path length divided by text width.
	 */
	private boolean scaleToShape = false;
	/**
	 * When true, the glyph index wraps back to 0, so the text repeats until the path ends.
	 */
	private boolean wrapGlyphs = false;
	/**
	 * Reused for every glyph; setToTranslation resets it each time.
	 */
	private AffineTransform transform = new AffineTransform();

	public TextOutlineStroke(String s, Font f) {
		// Defaults to stretching the text along the whole path, without wrapping.
		this(s, f, true, false);
	}

	public TextOutlineStroke(String s, Font f, boolean stretch, boolean wrap) {
		text = s;
		font = f;
		scaleToShape = stretch;
		wrapGlyphs = wrap;
	}

	@Override
	public Shape createStrokedShape(Shape shape) {
		// A null transform means identity; antialiasing and fractional metrics are both on.
		FontRenderContext frc = new FontRenderContext(null, true, true);
		GlyphVector gv = font.createGlyphVector(frc, text);
		int textLen = gv.getNumGlyphs();
		GeneralPath path = new GeneralPath();
		// Empty text yields an empty path, not the shape's own outline.
		if (textLen == 0)
			return path;

		// With flatness 1.0, curves come back as straight segments, so only move, line and close
		// segments need handling.
		FlatteningPathIterator fpi = new FlatteningPathIterator(
				shape.getPathIterator(null), 1.0D);
		int type = 0;
		float[] coords = new float[6];
		float mx = 0.0F;
		float my = 0.0F;
		float lx = 0.0F;
		float ly = 0.0F;
		// next is the distance still to cover along the path before the next glyph centre is
		// placed.
		float next = 0.0F;
		int currentChar = 0;
		float factor = 1.0F;
		float advance = 0.0F;

		if (this.scaleToShape) {
			float gvlen = (float) gv.getLogicalBounds().getWidth();
			float pathlen = measurePathLength(shape);
			// For example, a 300-unit path and text 100 units wide give a factor of 3, which
			// triples the centre spacing; the glyphs themselves keep their size.
			factor = pathlen / gvlen;
		}
		while ((currentChar < textLen) && (!fpi.isDone())) {
			type = fpi.currentSegment(coords);
			switch (type) {
			// SEG_MOVETO starts a subpath and puts the current glyph's centre half its advance
			// from the start.
			case 0:
				mx = lx = coords[0];
				my = ly = coords[1];
				path.moveTo(mx, my);
				advance = (float) gv.getGlyphMetrics(currentChar).getAdvance() * 0.5F;
				next = advance;
				break;
			case 1:
			// SEG_LINETO and SEG_CLOSE; a close is handled as a line back to the subpath's start
			// point.
			case 4:
				if (type == 4) {
					coords[0] = mx;
					coords[1] = my;
				}
				float xx = coords[0];
				float yy = coords[1];
				float dx = xx - lx;
				float dy = yy - ly;
				float distance = (float) Math.sqrt(dx * dx + dy * dy);
				// Glyphs are placed only if this segment reaches the target; otherwise the whole
				// segment length is subtracted from next.
				if (distance >= next) {
					float r = 1.0F / distance;
					float angle = (float) Math.atan2(dy, dx);
					while ((currentChar < textLen) && (distance >= next)) {
						Shape glyph = gv.getGlyphOutline(currentChar);
						Point2D p = gv.getGlyphPosition(currentChar);
						float px = (float) p.getX();
						float py = (float) p.getY();
						// Point next units along the segment; for example, dx=10, dy=0 and next=4
						// give a shift of (4, 0).
						float shiftX = dx * next * r;
						float shiftY = dy * next * r;
						float shiftX2 = advance;
						advance = currentChar < textLen - 1 ? (float) gv
								.getGlyphMetrics(currentChar + 1).getAdvance() * 0.5F
								: 0.0F;
						// Moves to the target point, rotates to the segment's angle, then shifts
						// the glyph back by its own position and half its advance, so its centre
						// sits on the point.
						this.transform.setToTranslation(lx + shiftX, ly + shiftY);
						this.transform.rotate(angle);
						this.transform.translate(-px - shiftX2, -py);

						Shape newGlyph = this.transform.createTransformedShape(glyph);
						path.append(newGlyph, false);

						// The next centre lies half this glyph's advance plus half the following
						// glyph's advance further on, scaled by factor; after the last glyph the
						// second half is 0.
						next += (shiftX2 + advance) * factor;
						currentChar++;
						if (this.wrapGlyphs) {
							currentChar %= textLen;
						}
					}
				}
				// Carries the leftover distance into the next segment; for example, a target of 15
				// on a 10-unit segment leaves 5.
				next -= distance;

				lx = xx;
				ly = yy;
			// No break above, so the line case falls into these empty labels and then reaches
			// fpi.next().
			case 2:
			case 3:
			}

			fpi.next();
		}

		return path;
	}

	/**
	 * Sums the straight-segment lengths of the flattened outline, counting a close as a segment
	 * back to the start; for example, a 3-by-4 rectangle gives 14.
	 */
	public float measurePathLength(Shape shape) {
		FlatteningPathIterator fpi = new FlatteningPathIterator(
				shape.getPathIterator(null), 1.0D);
		float[] coords = new float[6];
		float mx = 0.0F;
		float my = 0.0F;
		float lx = 0.0F;
		float ly = 0.0F;
		float distance = 0.0F;
		while (!fpi.isDone()) {
			int type = fpi.currentSegment(coords);
			switch (type) {
			case 0:
				mx = lx = coords[0];
				my = ly = coords[1];
				break;
			case 1:
			case 4:
				if (type == 4) {
					coords[0] = mx;
					coords[1] = my;
				}
				float xx = coords[0];
				float yy = coords[1];
				float dx = xx - lx;
				float dy = yy - ly;
				distance += (float) Math.sqrt(dx * dx + dy * dy);
				lx = xx;
				ly = yy;
			}

			fpi.next();
		}

		return distance;
	}
}
