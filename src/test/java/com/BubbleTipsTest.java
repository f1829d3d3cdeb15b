/*
 * Shows a Bubble at a point on a button inside a visible frame, then checks where it lands and
 * that Ticker.hideAll removes it again. Every Swing call runs on the event dispatch thread, and
 * the frame is disposed in finally even when an assertion fails.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BubbleTipsTest {

	@Test
	void bubbleShownAtAPointSitsInTheWindowLayerBelowItAndGoesAwayWhenAllAreHidden() throws Exception {
		JFrame frame = new JFrame();
		JButton button = new JButton();
		Bubble[] bubble = new Bubble[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(button);
			frame.setSize(300, 200);
			frame.setVisible(true);
		});
		try {
			SwingUtilities.invokeAndWait(() -> {
				// Validating first gives the button its bounds, so the point can be mapped into
				// window coordinates.
				frame.validate();
				bubble[0] = Ticker.showBubbleAt(button, new Point(20, 30), "");
			});
			SwingUtilities.invokeAndWait(() -> {
				assertTrue(bubble[0].getParent() instanceof BubbleLayer);
				assertTrue(Ticker.globalBubbles.contains(bubble[0]));
				// Maps the requested point from button coordinates into the bubble's parent layer,
				// where the bubble's own position is measured.
				Rectangle point = SwingUtilities.convertRectangle(button, new Rectangle(20, 30, 0, 0), bubble[0].getParent());
				// The bubble's top may not sit above the point, so it is placed at or below it.
				assertTrue(bubble[0].getY() >= point.y);

				// Hiding all bubbles must detach this one from its layer, drop it from the global
				// list and clear its component.
				Ticker.hideAll();
				assertNull(bubble[0].getParent());
				assertFalse(Ticker.globalBubbles.contains(bubble[0]));
				assertNull(bubble[0].getComponent());
			});
		} finally {
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}
}
