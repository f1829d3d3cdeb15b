/*
 * Blends two uniformly filled 4 by 3 images over a 2 by 2 region and grabs the resulting pixels.
 * The grab is synchronous, and grabPixels returns true only once all pixels have been delivered.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.awt.image.PixelGrabber;

import org.junit.jupiter.api.Test;

class ImageCompositorTest {

	@Test
	void blendAddsChannelsClampedAndKeepsFirstAlpha() throws InterruptedException {
		BufferedImage first = new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB);
		BufferedImage second = new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 4; x++) {
				first.setRGB(x, y, 0xff402010);
				second.setRGB(x, y, 0x80f01020);
			}
		}
		// Takes the region starting at (1, 1), 2 pixels wide and 2 high.
		ImageProducer producer = new ImageCompositor().blendImages(first, second, 1, 1, 2, 2);
		assertNotNull(producer);
		int[] pixels = new int[4];
		PixelGrabber grabber = new PixelGrabber(producer, 0, 0, 2, 2, pixels, 0, 2);
		assertTrue(grabber.grabPixels());
		for (int p : pixels) {
			// Red is 0x40 + 0xf0 = 0x130, clamped to 0xff; green is 0x20 + 0x10 = 0x30; blue is
			// 0x10 + 0x20 = 0x30; alpha stays 0xff from the first image, though the second has
			// 0x80.
			assertEquals(0xffff3030, p);
		}
	}
}
