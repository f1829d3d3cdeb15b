/*
 * Tracks and paints a text editor's caret: position, shape style, enabled flag and blink timing.
 * Setting a row or column restarts the blink so the caret shows at once. updateBlink, called
 * repeatedly, flips the blink phase when the interval passes and the editor has focus. drawCaret
 * derives a visibility state from enabled, focus and phase, converts the caret cell to pixels, and
 * paints according to the style.
 */
package com;

import java.awt.Color;
import java.awt.Graphics2D;

public class TextCaret {

  private boolean caretVisible;

  protected IntPoint position;
  private CaretStyle style;
  private boolean enabled;
  private boolean blinkEnabled;
  private long lastBlinkTime;
  /**
   * Set by restartBlink and cleared by the next toggle; while set, the caret counts as showing
   * whatever the phase.
   */
  private boolean pendingRedraw;
  final TextEditor owner;

  public TextCaret(TextEditor textEditor) {
    this.owner = textEditor;
    this.position = new IntPoint();
    this.style = CaretStyle.BLINK_BLOCK;
    this.enabled = true;
    this.blinkEnabled = true;
  }

  public void setColumn(int caretX) {
    this.position.x = caretX;
    this.restartBlink();
  }

  public void setRow(int caretY) {
    this.position.y = caretY;
    this.restartBlink();
  }

  public int getColumn() {
    // An editor caret override takes precedence over the stored position, and its column is
    // shifted down by one.
    return TextEditor.getCaretOverride(this.owner) != null? TextEditor.getCaretOverride(this.owner).getColumn() - 1: this.position.x;
  }

  public int getRow() {
    // With y 10 and scrollOffset 4, this gives row 5. Rows outside the screen make drawCaret draw
    // nothing.
    return this.position.y - 1 - this.owner.scrollOffset;
  }

  public void setEnabled(boolean selected) {
    this.enabled = selected;
  }

  public void setBlinkEnabled(boolean enabled) {
    this.blinkEnabled = enabled;
  }

  public boolean isBlinkActive() {
    return this.blinkEnabled && TextEditor.getBlinkRate(this.owner) > 0;
  }

  public void restartBlink() {
    this.pendingRedraw = true;
    this.lastBlinkTime = System.currentTimeMillis();
    this.owner.repaint();
  }

  private boolean isBlinkDue(long time) {
    // Uses a strict comparison: at a 500 ms rate, the toggle comes on the first check more than
    // 500 ms after the last.
    return time - this.lastBlinkTime > TextEditor.getBlinkRate(this.owner);
  }

  public void updateBlink() {
    if (this.owner.isFocusOwner()) {
      long now = System.currentTimeMillis();
      if (this.isBlinkDue(now)) {
        this.caretVisible = !this.caretVisible;
        this.lastBlinkTime = now;
        this.pendingRedraw = false;
        this.owner.repaint();
      }
    }
  }

  private CaretVisibility getBlinkState() {
    // Hidden only in the off phase of an active blink with no restart pending; a blink rate of
    // zero or less keeps it showing.
    return this.isBlinkActive() && !this.pendingRedraw && !this.caretVisible ? CaretVisibility.HIDDEN : CaretVisibility.SHOWING;
  }

  private CaretVisibility getCaretState() {
    // Disabled takes precedence over missing focus, which takes precedence over blink phase.
    return !this.enabled ? CaretVisibility.HIDDEN : (!this.owner.isFocusOwner() ? CaretVisibility.NO_FOCUS : this.getBlinkState());
  }

  void drawCaret(String text, Graphics2D graphics, Options2 options) {
    String[] cache = TextEditor.getCache();
    CaretVisibility state = this.getCaretState();
    if (state != CaretVisibility.HIDDEN) {
      int column = this.getColumn();
      int row = this.getRow();
      if (row < 0 || row >= this.owner.screen.getRowCount()) {
        return;
      }

      CharSlice slice = new CharSlice(text);
      int x = column * this.owner.charSize.width + this.owner.getTextOffsetX();
      int y = row * this.owner.charSize.height;
      // Counts the cells the text spans under the editor's width mode, so two-cell text gives a
      // two-cell caret.
      int length = CharChecks.columnCount(slice.getChars(), slice.getOffset(), slice.length(), TextEditor.getSettings(this.owner).getWidthMode());
      int height = Math.min(this.owner.charSize.height, this.owner.getHeight() - y);
      // Clipped to the editor's right and bottom edges. With 8-pixel cells, column 3 and two
      // cells, x is 24 past the text offset and width is 16.
      int width = Math.min(length * this.owner.charSize.width, this.owner.getWidth() - x);
      int thickness = 2;
      Color color = TextEditor.withAlpha(this.owner.palette.getCursorColor(), 255);

      switch (CursorStyleMapping.cursorStyleIndexes[this.style.ordinal()]) {
        case 1:
        case 2:
          // A showing block fills the cell and redraws its content on top; without focus, only an
          // outline is drawn.
          if (state == CaretVisibility.SHOWING) {
            Options2 options1 = TextEditor.caretOptions(this.owner, options);
            TextEditor.setRenderer(this.owner, TextEditor.getRenderers(this.owner).forStyle(options1.getStyle()));
            graphics.setColor(TextEditor.withAlpha(this.owner.palette.getCursorColor(), 255));
            graphics.setColor(color);
            graphics.fillRect(x, y, width, height);
            TextEditor.drawCell(this.owner, column, row, slice, options, graphics, false, false);
            if (cache == null) {
              return;
            }
          }

          graphics.setColor(color);
          graphics.drawRect(x, y, width, height);
          if (cache != null) {
            break;
          }
          return;
        case 3:
        case 4:
          break;
        // Bar style: a 2-pixel vertical strip along the cell's left edge.
        case 5:
        case 6:
          graphics.setColor(color);
          graphics.fillRect(x, y, thickness, height);
          return;
        default:
          return;
      }

      graphics.setColor(color);
      graphics.fillRect(x, y + height, width, thickness);
      if (cache == null) {
        return;
      }
      graphics.setColor(color);
      graphics.fillRect(x, y, thickness, height);
    }

  }

  void setStyle(CaretStyle caretMode) {
    this.style = caretMode;
  }

  static boolean setBlinkEnabledOf(TextCaret basicTextCaret, boolean value) {
    return basicTextCaret.blinkEnabled = value;
  }

}
