/*
 * Checks character translation through InputSlots: line drawing through the primary slot, a single
 * shift that lasts for one character, and a designation undone by resetSlots.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TerminalCharsetSlotsTest {

	@Test
	void lineDrawingIsMappedThroughTheInvokedSlotAndSingleShiftLastsOneCharacter() {
		InputSlots slots = new InputSlots();
		// G0 is ASCII, G1 is DEC special graphics after a reset
		assertEquals('q', slots.translate('q'));

		// Making slot 1 primary maps letters through line drawing, while 'A' is left unchanged.
		slots.setPrimary(1);
		assertEquals('\u2500', slots.translate('q'));
		assertEquals('\u250c', slots.translate('l'));
		assertEquals('A', slots.translate('A'));

		slots.setPrimary(0);
		slots.dispatch(2, KeyValue.of('0'));
		// Selects slot 2 for the next character only, after designating '0' into it.
		slots.setPending(2);
		assertEquals(2, slots.pendingValue());
		assertEquals('\u2502', slots.translate('x'));
		// The pending slot is cleared after one character, so the next one passes through
		// unchanged.
		assertEquals(-1, slots.pendingValue());
		assertEquals('x', slots.translate('x'));

		slots.dispatch(0, KeyValue.of('A'));
		assertEquals('\u00a3', slots.translate('#'));
		// Resetting returns '#' to itself.
		slots.resetSlots();
		assertEquals('#', slots.translate('#'));
	}
}
