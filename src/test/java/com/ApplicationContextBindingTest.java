/*
 * Checks that a button bound to an ApplicationContext takes the context's text and enabled state
 * at once and follows later changes to both.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ApplicationContextBindingTest {

	@Test
	void boundButtonFollowsContext() {
		ApplicationContext context = new ApplicationContext("a");
		ActionButton button = new ActionButton();
		context.bind(button);
		assertEquals("a", button.getText());
		assertTrue(button.isEnabled());

		// Changes made after bind must reach the button without binding again.
		context.setText("b");
		context.setEnabled(false);
		assertEquals("b", button.getText());
		assertFalse(button.isEnabled());
	}
}
