/*
 * Renders a payload onto a TextControl. The resolved text goes to setText, and the value found
 * under a property key decoded once at class load goes to setLabel.
 */
package com;

public class ComponentTextRenderer extends Renderer2<TextControl> {

  /**
   * Built from a string literal whose chars are XORed with 5 combined with a key that repeats
   * every 7 positions.
   */
  private static final String labelKey;

  // decodes the property key
  static {
    char[] chars = "".toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int key;
      switch (pos % 7) {
        case 0: key = 50; break;
        case 1: key = 39; break;
        case 2: key = 110; break;
        case 3: key = 81; break;
        case 4: key = 13; break;
        case 5: key = 28; break;
        default: key = 71; break;
      }
      chars[pos] = (char) (chars[pos] ^ (5 ^ key));
    }
    labelKey = new String(chars).intern();
  }

  @Override
  public void render(TextControl item, String action, Payload payload, Object... computed) {
    item.setText(resolveText(payload, computed));

    // The resolved value is passed to setLabel even when it is null.
    item.setLabel(resolveValue(labelKey, payload, computed));
  }

}
