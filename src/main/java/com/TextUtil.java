package com;

/**
 * Text helpers for the user interface.
 */
public final class TextUtil {

	private TextUtil() {
	}

	/**
	 * Returns a tooltip for a text: null for an empty text, the text itself for a single line,
	 * and an HTML text with line breaks for several lines.
	 */
	public static String toTooltip(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		if (text.indexOf('\n') < 0) {
			return text;
		}
		StringBuilder html = new StringBuilder("<html>");
		for (char c : text.toCharArray()) {
			switch (c) {
				case '<':
					html.append("&lt;");
					break;
				case '>':
					html.append("&gt;");
					break;
				case '&':
					html.append("&amp;");
					break;
				case '\n':
					html.append("<br>");
					break;
				default:
					html.append(c);
					break;
			}
		}
		return html.append("</html>").toString();
	}
}
