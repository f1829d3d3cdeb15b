/*
 * Renders a payload onto a check box component, setting the text and the tooltip only when they
 * resolve to non-null values. A missing value therefore keeps whatever was shown before. The
 * tooltip is read under a property key decoded once at class load.
 */
package com;

public class TextAndTipRenderer extends Renderer2<CheckBoxComponent> {
	private static final String tooltipKey;

	// decodes the property key
	static {
		char[] chars = "".toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 7) {
			case 0:
				key = 60;
				break;
			case 1:
				key = 5;
				break;
			case 2:
				key = 37;
				break;
			case 3:
				key = 65;
				break;
			case 4:
				key = 16;
				break;
			case 5:
				key = 65;
				break;
			default:
				key = 37;
				break;
			}
			// Each char is XORed with 41 combined with a key that repeats every 7 positions.
			chars[pos] = (char) (chars[pos] ^ (41 ^ key));
		}
		tooltipKey = new String(chars).intern();
	}

	@Override
	public void render(CheckBoxComponent item, String action, Payload payload, Object... computed) {
		String text = resolveText(payload, computed);
		if (text != null) {
			item.setText(text);
		}

		String tooltip = resolveValue(tooltipKey, payload, computed);
		if (tooltip != null) {
			item.setTooltip(tooltip);
		}
	}

}
