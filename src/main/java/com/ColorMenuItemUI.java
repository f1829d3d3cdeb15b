/*
 * Swing menu item UI delegate that fills selected, unarmed items with a configurable color and
 * centers a two-state check image in items that have no icon of their own. The static initializer
 * must build its three-entry string table before the two images are loaded from it, and those
 * images are shared by every instance. createUI gives each item its own delegate, whose color
 * starts as the theme's selection color and can be replaced or set to null.
 */
package com;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;

/**
 * Menu item UI delegate that paints selected items with a color and draws a
 * check icon when the item has no icon of its own.
 * @see ColorMenuItemUI#setColor(Color)
 */
public class ColorMenuItemUI extends BaseMenuItemUI {
    
    protected static final ImageIcon normalIcon;
    protected static final ImageIcon selectedIcon;

    /**
     * Read by both selection-paint methods and by paintBackground; with null, selected items get
     * no color fill.
     */
    protected Color color = ThemeColors.selectionColor;

    public static ComponentUI createUI(JComponent c) {
        return new ColorMenuItemUI();
    }

    protected String getPropertyPrefix() {
        return strings[2];
    }

    public Color getColor() {
	return color;
    }

    /**
     * Sets the color that selected items are painted with.
     * @param color The color to assign, or null to paint no selection color.
     * @see ColorMenuItemUI#color 
     */
    public void setColor(Color color) {
	this.color = color;
    }

    @Override
    public Paint getSelectionBackgroundPaint() {
	boolean armed = menuItem.isEnabled() && menuItem.getModel().isArmed();
	// An item counts as armed only when it is also enabled. Example: enabled, unarmed and selected
	// returns color; enabled, armed and selected falls back to the inherited paint.
	return (!armed && menuItem.isSelected() ? color : super.getSelectionBackgroundPaint());
    }

    @Override
    public Paint getSelectionForegroundPaint() {
	boolean armed = menuItem.isEnabled() && menuItem.getModel().isArmed();
	return (!armed && menuItem.isSelected() ? color : super.getSelectionForegroundPaint());
    }

    @Override
    protected void paintBackground(Graphics2D g, JMenuItem c, int menuWidth, int viewWidth, int menuHeight, int viewHeight, boolean hasFocus, boolean isMouseOver) {
	super.paintBackground(g, c, menuWidth, viewWidth, menuHeight, viewHeight, hasFocus, isMouseOver);
	// paint color background if not armed
	if (backgroundOverride == null && !hasFocus && c.isSelected() && color != null) {
	    // Painted after the inherited background so it covers it; skipped when an override is set,
	    // when the item has focus, or when color is null.
	    g.setPaint(color);
	    g.fillRect(0, 0, c.getWidth(), c.getHeight());
	}
    }

    @Override
    protected void paintCheckIcon(Graphics2D g, JMenuItem c, int menuWidth, int viewWidth, int menuHeight, int viewHeight, boolean hasFocus, boolean isMouseOver) {
	super.paintCheckIcon(g, c, menuWidth, viewWidth, menuHeight, viewHeight, hasFocus, isMouseOver);
	if (c.getIcon() == null) {
	    // Example: menuWidth 20, viewWidth 16 and image width 10 give x = 20 + 8 - 5 = 23; both
	    // images are placed using the unselected image's size.
	    int x = menuWidth + viewWidth / 2 - normalIcon.getIconWidth() / 2;
	    int y = menuHeight + viewHeight / 2 - normalIcon.getIconHeight() / 2;
	    g.drawImage(c.isSelected() ? selectedIcon.getImage() : normalIcon.getImage(), x, y, null);
	}
    }
    
    /**
     * Index 2 is the property prefix; indices 0 and 1 name the unselected and selected image
     * resources.
     */
    private static final String[] strings;

	static {
		// decrypt strings, then load the check icons
		String[] strings_ = new String[3];
		int index_ = 0;
		String key_ = "";
		int length_ = key_.length();
		int keyLength_ = 13;
		int shift_ = -1;
		if (key_.isEmpty()) { java.util.Arrays.fill(strings_, ""); strings = strings_; } else
		while (true) {
			// The first segment is 13 characters long; each later one starts just past the length
			// character read at the end of the previous pass.
			char[] chars_ = key_.substring(++shift_, shift_ + keyLength_).toCharArray();
			int length2_ = chars_.length;
			int keyIndex_ = 0;
			while (length2_ > keyIndex_) {
				// Each character is XORed with 30 and a mask value picked by its position modulo
				// 7.
				chars_[keyIndex_] ^= 30 ^ (keyIndex_ % 7 == 0 ? 89 :
									 keyIndex_ % 7 == 1 ? 65 :
									 keyIndex_ % 7 == 2 ? 10 :
									 keyIndex_ % 7 == 3 ? 91 :
									 keyIndex_ % 7 == 4 ? 81 :
									 keyIndex_ % 7 == 5 ? 42 :
									 				  	  51);
				keyIndex_++;
			}
			strings_[index_++] = new String(chars_).intern();
			shift_ += keyLength_;
			// Ends once the position reaches the end of key_; otherwise the character there gives
			// the next segment's length.
			if (shift_ >= length_) {
			    strings = strings_;
			    break;
			}
			keyLength_ = key_.charAt(shift_);
		}
		normalIcon = new ImageIcon(ColorMenuItemUI.class.getResource(strings[0]));
		selectedIcon = new ImageIcon(ColorMenuItemUI.class.getResource(strings[1]));
	}
}
