/*
 * Lays out three boxes in a WrapFlowLayout and checks their bounds and the preferred size of the
 * panel.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class LayoutsTest {

	private static JComponent box(int width, int height) {
		JPanel box = new JPanel();
		box.setPreferredSize(new Dimension(width, height));
		return box;
	}

	@Test
	void wrapFlowLayoutWrapsRowsAndFillsTheLastOfEachRow() {
		JPanel panel = new JPanel(new WrapFlowLayout(true, 5, 3));
		JComponent a = box(40, 10), b = box(40, 20), c = box(40, 10);
		panel.add(a);
		panel.add(b);
		panel.add(c);
		panel.setSize(100, 200);
		panel.doLayout();
		// Row one holds a and b: a is 40 wide, and b starts at 40 + 5 = 45 and fills the remaining
		// 55; both take the row height of 20.
		assertEquals(new Rectangle(0, 0, 40, 20), a.getBounds());
		assertEquals(new Rectangle(45, 0, 55, 20), b.getBounds());
		// c wraps because 45 + 40 + 5 + 40 = 130 exceeds 100; it starts at 20 + 3 = 23 and fills
		// the width.
		assertEquals(new Rectangle(0, 23, 100, 10), c.getBounds());
		// The widest row is 40 + 5 + 40 = 85, and the height is 20 + 3 + 10 = 33.
		assertEquals(new Dimension(85, 33), panel.getLayout().preferredLayoutSize(panel));
	}
}
