/*
 * A TextLabel whose clickable area follows a shape from ShapeFactory. It keeps a highlighted flag
 * and a scale value, and setting either triggers a repaint. Every constructor hands its arguments
 * to TextLabel and then applies one style string, built once at class load.
 */
package com;

import javax.swing.Icon;

public class ShapedButton extends TextLabel implements ScaledToggle {

  /**
   * Backs isHighlighted; setHighlighted changes it and repaints.
   */
  protected boolean selected;
  /**
   * Holds the value given to setScale; no range is enforced here.
   */
  protected float opacity;
  private static final String defaultText;

  static {
    char[] chars = "".toCharArray();

    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 109;
          break;
        case 1:
          mask = 124;
          break;
        case 2:
          mask = 113;
          break;
        case 3:
          mask = 28;
          break;
        case 4:
          mask = 84;
          break;
        case 5:
          mask = 115;
          break;
        default:
          mask = 73;
          break;
      }
      chars[i] = (char) (chars[i] ^ (30 ^ mask));
    }

    defaultText = new String(chars).intern();
  }

  public ShapedButton() {
    this.initialize();
  }

  public ShapedButton(Icon icon) {
    super(icon);
    this.initialize();
  }

  public ShapedButton(Icon icon, int horizontalAlignment) {
    super(icon, horizontalAlignment);
    this.initialize();
  }

  public ShapedButton(String text) {
    super(text);
    this.initialize();
  }

  public ShapedButton(String text, int horizontalAlignment) {
    super(text, horizontalAlignment, new Object[0]);
    this.initialize();
  }

  public ShapedButton(String text, Icon icon) {
    super(text, icon);
    this.initialize();
  }

  public ShapedButton(String text, Icon icon, int horizontalAlignment) {
    super(text, icon, horizontalAlignment, new Object[0]);
    this.initialize();
  }

  /**
   * Called last in each constructor, so the style is applied after the label is fully built.
   */
  private void initialize() {
    this.applyStyle(defaultText);
  }

  @Override
  public void setHighlighted(boolean b) {
    this.selected = b;
    this.repaint();
  }

  @Override
  public boolean isHighlighted() {
    return this.selected;
  }

  @Override
  public void setScale(float scale) {
    this.opacity = scale;
    this.repaint();
  }

  @Override
  public float getScale() {
    return this.opacity;
  }

  @Override
  public boolean contains(int x, int y) {
    return ShapeFactory.contains(this, x, y);
  }
}
