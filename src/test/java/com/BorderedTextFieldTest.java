/*
 * Checks that BorderedTextUI keeps the field's insets equal to its own border insets, both after
 * it is installed and after the field's border is set to null.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Insets;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class BorderedTextFieldTest {

	@Test
	void borderedFieldKeepsRoomForItsPaintedBorderWhenTheBorderIsCleared() throws Exception {
		JTextField[] field = new JTextField[1];
		// The field is built and its UI installed on the event dispatch thread.
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			field[0] = new JTextField(10);
			field[0].setUI(new BorderedTextUI());
		});
		BorderedTextUI ui = (BorderedTextUI) field[0].getUI();
		// The insets the UI reports become the reference for both checks.
		Insets expected = ui.getBorderInsets();
		assertEquals(expected, field[0].getInsets());

		// clearing the border fires a property change; the UI puts its border back
		javax.swing.SwingUtilities.invokeAndWait(() -> field[0].setBorder(null));
		assertEquals(expected, field[0].getInsets());
	}
}
