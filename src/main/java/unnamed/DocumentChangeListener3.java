/*
 * Keeps a SuggestionPopup's list and selection in step with edits to its document. Each of the
 * three callbacks runs only while the popup's immediate flag is set, marks it as updating,
 * refreshes the list, scrolls to the end and selects the first entry. The one exception to
 * selecting is a compact popup whose input text is empty. removeUpdate also honours two one-shot
 * flags on the popup, frozen and dirty, and writes a class-wide string to Log, built once when the
 * class loads.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener3 implements DocumentListener {
	private static final String key;

	static {
		java.lang.String value = ((java.lang.String) "");
		char[] chars = value.toCharArray();

		// The string is transformed in place before interning, so key holds the transformed text.
		loadKeywords(chars);
		key = new String(chars).intern();
	}

	// Расшифровывает строку на месте
	private static void loadKeywords(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 96;
				break;
			case 1:
				mask = 26;
				break;
			case 2:
				mask = 117;
				break;
			case 3:
				mask = 20;
				break;
			case 4:
				mask = 102;
				break;
			case 5:
				mask = 9;
				break;
			default:
				mask = 113;
				break;
			}
			chars[i] = (char) (chars[i] ^ (80 ^ mask));
		}
	}

	final SuggestionPopup field;

	DocumentChangeListener3(SuggestionPopup field) {
		this.field = field;
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		if (!field.immediate) {
			return;
		}
		field.updating = true;
		field.refreshList();
		field.showAsync();
		field.scrollToLast();
		if (!field.compact || (field.inputField.getText().length() > 0))
			field.selectFirst();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		// A set frozen flag swallows exactly one removal: it is cleared here and nothing else
		// happens for that event.
		if (field.frozen) {
			field.frozen = false;
			return;
		}
		if (!field.immediate) {
			return;
		}
		field.updating = true;

		Log.write(key);

		field.refreshList();
		// A set dirty flag skips showing the popup for this one removal; it is reset below either
		// way.
		if (!field.dirty)
			field.showAsync();
		field.dirty = false;
		field.scrollToLast();
		if (!field.compact || (field.inputField.getText().length() > 0))
			field.selectFirst();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		if (!field.immediate) {
			return;
		}
		field.updating = true;
		field.refreshList();
		field.showAsync();
		field.scrollToLast();
		if (!field.compact || (field.inputField.getText().length() > 0))
			field.selectFirst();
	}
}
