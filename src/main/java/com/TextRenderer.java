/*
 * Renders a payload onto a label component. The resolved text goes to setText, and the value under
 * a key decoded once at class load goes to setMessage, with null results passed on as well.
 */
package com;

public class TextRenderer extends Renderer2<LabelComponent> {
  private static final String messageKey;

  // decodes the property key
  static {
    char[] chars = "".toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int key;
      switch (pos % 7) {
        case 0: key = 27; break;
        case 1: key = 8; break;
        case 2: key = 59; break;
        case 3: key = 85; break;
        case 4: key = 119; break;
        case 5: key = 100; break;
        default: key = 47; break;
      }
      // Each char is XORed with 80 combined with a key that repeats every 7 positions, and pos % 7
      // picks the step.
      chars[pos] = (char) (chars[pos] ^ (80 ^ key));
    }
    messageKey = new String(chars).intern();
  }

	@Override
	public void render(LabelComponent item, String action, Payload payload, Object... computed) {
		item.setText(resolveText(payload, computed));

		item.setMessage(resolveValue(messageKey, payload, computed));
	}
}
