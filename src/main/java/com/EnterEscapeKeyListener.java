/*
 * Key handler for an inline text-field edit. Escape finishes the edit with null text, and Enter
 * finishes it with the field's current text. Both go through InlineEditor.finishEdit with the
 * index, component and handler stored at construction. The stored focus listener is removed from
 * the field first, so that listener no longer fires for this field once the edit has been finished
 * by key.
 */
package com;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.m.AppException;

class EnterEscapeKeyListener extends KeyAdapter {
	final InlineEditor editor;
	final JTextField field;
	final FocusAdapter focusAdapter;
	final int index;
	final Component component;
	final ComponentHandler handler;

	EnterEscapeKeyListener(InlineEditor editor, JTextField field, FocusAdapter focusAdapter, int index, Component component, ComponentHandler handler) {
		this.editor = editor;
		this.field = field;
		this.focusAdapter = focusAdapter;
		this.index = index;
		this.component = component;
		this.handler = handler;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		// When the guard array is null, a handled Escape or Enter returns without reaching the
		// default KeyAdapter handling. Otherwise the checks fall through to the next test and then
		// to super.keyPressed.
		AppException[] guards = TerminalTabs.getGuards();

		// Escape cancels the edit
		if (event.getKeyCode() == 27) {
			this.field.removeFocusListener(this.focusAdapter);
			InlineEditor.finishEdit(this.index, this.component, (String) null, this.handler);
			if (guards == null) {
				return;
			}
		}

		// Enter commits the edited text
		if (event.getKeyCode() == 10) {
			this.field.removeFocusListener(this.focusAdapter);
			InlineEditor.finishEdit(this.index, this.component, this.field.getText(), this.handler);
			if (guards == null) {
				return;
			}
		}

		super.keyPressed(event);
	}
}
