/*
 * Presses the mouse on a ColorPanel at two spots and checks that one spot swaps its two colours
 * and the other restores the colours the panel started with. All of it runs inside one
 * invokeAndWait on the event dispatch thread.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ColorPanelTest {

	/**
	 * Builds a left-button press at panel coordinates and dispatches it synchronously, so its
	 * effects can be checked on the next line.
	 */
	private static void press(ColorPanel panel, int x, int y) {
		MouseEvent e = new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1);
		panel.dispatchEvent(e);
	}

	@Test
	void switchArrowSwapsTheColoursAndDefaultSwatchesRestoreThem() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ColorPanel panel = new ColorPanel();
			// Sizing the panel to its preferred size lays out the regions the presses hit.
			panel.setSize(panel.getPreferredSize());
			List<Object> changes = new ArrayList<Object>();
			panel.addPropertyChangeListener("color1", e -> changes.add(e.getNewValue()));

			Color first = ColorPanel.getColor1(panel);
			Color second = ColorPanel.getColor2(panel);
			press(panel, 40, 6);
			assertEquals(second, ColorPanel.getColor1(panel));
			assertEquals(first, ColorPanel.getColor2(panel));
			// Only one color1 change is reported, carrying the old second colour.
			assertEquals(List.of(second), changes);

			// Colour 1 is changed first, so restoring the defaults must actually undo a change.
			ColorPanel.setColor1(panel, Color.RED);
			press(panel, 6, 40);
			assertEquals(first, ColorPanel.getColor1(panel));
			assertEquals(second, ColorPanel.getColor2(panel));
		});
	}
}
