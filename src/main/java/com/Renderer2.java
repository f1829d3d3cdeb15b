package com;

import java.text.MessageFormat;
import java.util.List;

/**
 * Puts the texts of a {@link Payload} entry on a component of type E.
 */
public abstract class Renderer2<E> {

	private static int state;

	public static int getState() {
		return state;
	}

	/**
	 * Applies the entry to the component.
	 *
	 * @param item the component
	 * @param action the action name the entry belongs to
	 * @param payload the entry
	 * @param computed values put into the texts' placeholders
	 */
	public abstract void render(E item, String action, Payload payload, Object... computed);

	/**
	 * @return the entry's main text (the one without a note), formatted, or <code>null</code>
	 */
	protected String resolveText(Payload payload, Object... computed) {
		return resolveValue(null, payload, computed);
	}

	/**
	 * @param key the note of the wanted text; <code>null</code> for the main text
	 * @return the entry's text with that note, formatted, or <code>null</code>
	 */
	protected String resolveValue(String key, Payload payload, Object... computed) {
		if (payload == null || payload.getTexts() == null) {
			return null;
		}
		List<TextValue> texts = payload.getTexts();
		for (TextValue text : texts) {
			String note = text.getNote();
			if (key == null ? note == null : key.equals(note)) {
				return format(text.getText(), computed);
			}
		}
		return null;
	}

	private static String format(String text, Object... computed) {
		if (text == null || computed == null || computed.length == 0) {
			return text;
		}
		return MessageFormat.format(text, computed);
	}
}
