/*
 * Checks a ColorQuantizer on a picture of three repeated colours and a RuleComposite that outlines
 * a filled square.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ImageProcessingTest {

	@Test
	void quantizerMapsEachColourOfThePictureToACloseEntry() {
		int[][] colours = { { 200, 30, 40 }, { 20, 60, 220 }, { 250, 250, 250 } };
		// Packs 3000 pixels as RGB byte triples, cycling through the three colours.
		byte[] picture = new byte[3 * 3000];
		for (int i = 0; i < picture.length; i += 3) {
			int[] c = colours[(i / 3) % colours.length];
			picture[i] = (byte) c[0];
			picture[i + 1] = (byte) c[1];
			picture[i + 2] = (byte) c[2];
		}
		ColorQuantizer quantizer = new ColorQuantizer(picture, picture.length, 10);
		byte[] map = quantizer.quantize();
		// The map holds 256 entries of three bytes each.
		assertEquals(3 * 256, map.length);
		for (int[] c : colours) {
			int index = quantizer.findNearest(c[0], c[1], c[2]);
			for (int k = 0; k < 3; k++) {
				// Each channel of the nearest entry must be within 8 of the real colour.
				assertTrue(Math.abs((map[3 * index + k] & 0xff) - c[k]) <= 8, "colour " + c[0] + "," + c[1] + "," + c[2]);
			}
		}
	}

	@Test
	void ruleCompositeDrawsAnOutlineOnlyAtAlphaEdges() {
		BufferedImage target = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		BufferedImage shape = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		Graphics2D s = shape.createGraphics();
		s.setColor(Color.BLACK);
		s.fillRect(5, 5, 10, 10);
		s.dispose();
		Graphics2D g = target.createGraphics();
		g.setComposite(new RuleComposite(0));
		g.drawImage(shape, 0, 0, null);
		g.dispose();
		// The square covers x and y 5 to 14, so (10, 10) is inside it, away from its edges.
		assertEquals(0, target.getRGB(10, 10) >>> 24, "inside the shape stays clear");
		assertEquals(0, target.getRGB(1, 1) >>> 24, "outside the shape stays clear");
		// (5, 10) is on the square's first column and (10, 5) on its first row, where alpha
		// changes.
		assertEquals(255, target.getRGB(5, 10) >>> 24, "the left edge is outlined");
		assertEquals(255, target.getRGB(10, 5) >>> 24, "the top edge is outlined");
	}
}
