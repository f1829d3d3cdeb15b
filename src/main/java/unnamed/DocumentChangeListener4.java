package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener4 implements DocumentListener {
	final FieldValidator validator;

	DocumentChangeListener4(FieldValidator validator) {
		this.validator = validator;
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
		validator.validate();
	}

	@Override
	public void removeUpdate(DocumentEvent dEvent) {
		validator.validate();
	}

	@Override
	public void insertUpdate(DocumentEvent event) {
		validator.validate();
	}
}
