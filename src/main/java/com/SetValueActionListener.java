/*
 * Responds to every action event by setting the stored slider model's value to 1, whatever the
 * event holds.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetValueActionListener implements ActionListener {
	final SliderModel model;
	final ImageEditorPanel owner;

	SetValueActionListener(ImageEditorPanel foo, SliderModel goo) {
		owner = foo;
		model = goo;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		model.setValue(1);
	}
}
