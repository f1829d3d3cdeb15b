/*
 * Opens an ImageFrame on a transparent 20 by 20 image and checks what it holds, how its panel
 * paints and where the frame sits on screen.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ImageFrameTest {

	@Test
	void imageFrameShowsTheImageOnACheckerboardCentredOnScreen() throws Exception {
		ImageFrame[] frame = new ImageFrame[1];
		// The frame is built on the event dispatch thread; the later reads happen on the test
		// thread.
		javax.swing.SwingUtilities.invokeAndWait(() -> frame[0] = new ImageFrame(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB)));
		try {
			BasePanel panel = (BasePanel) frame[0].getContentPane().getComponent(0);
			// The image is shown through an IconLabel, the panel's first child.
			assertTrue(panel.getComponent(0) instanceof IconLabel);

			// An RGB target has no alpha, so the transparent image leaves the checkerboard visible
			// in the sampled pixels.
			BufferedImage shot = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = shot.createGraphics();
			panel.paint(g);
			g.dispose();
			// dark and light cells of the background alternate every 8 pixels
			assertEquals(0xCCCCCC, shot.getRGB(2, 2) & 0xFFFFFF);
			// (10, 2) lies one cell to the right of (2, 2) and (2, 10) one cell below it, so both
			// are light.
			assertEquals(0xFFFFFF, shot.getRGB(10, 2) & 0xFFFFFF);
			assertEquals(0xFFFFFF, shot.getRGB(2, 10) & 0xFFFFFF);

			Rectangle screen = frame[0].getGraphicsConfiguration().getBounds();
			Rectangle bounds = frame[0].getBounds();
			// Only horizontal centring is checked, allowing one pixel of rounding.
			assertTrue(Math.abs(bounds.getCenterX() - screen.getCenterX()) <= 1);
		} finally {
			frame[0].dispose();
		}
	}
}
