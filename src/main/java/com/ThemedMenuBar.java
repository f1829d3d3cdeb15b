/*
 * A JMenuBar that keeps all of its styling state in a StyledMenuBarUI. Each accessor forwards to
 * that UI under another name: highlighted maps to flat, accent colour to border colour, margin to
 * shadow width and padding to line width. updateUI builds the UI by reflection from
 * Startup.menuBarUi and falls back to a plain StyledMenuBarUI.
 */
package com;

import java.awt.Color;
import java.awt.Shape;

import javax.swing.JMenuBar;

public class ThemedMenuBar extends JMenuBar implements HasOutline {
	
	public ThemedMenuBar() {
		// Intentional no-op constructor.
	}

	public ThemedMenuBar(ThemeSettings settings) {
		setSettings(settings);
	}

	public boolean isHighlighted() {
		return delegate().isFlat();
	}

	public void setHighlighted(boolean value) {
		delegate().setFlat(value);
	}

	public ThemeSettings getSettings() {
		return delegate().getStyle();
	}

	public void setSettings(ThemeSettings settings) {
		delegate().setStyle(settings);
	}

	public Color getAccentColor() {
		return delegate().getBorderColor();
	}

	public void setAccentColor(Color accent) {
		delegate().setBorderColor(accent);
	}

	public int getMargin() {
		return delegate().getShadowWidth();
	}

	public void setMargin(int margin) {
		delegate().setShadowWidth(margin);
	}

	public int getPadding() {
		return delegate().getLineWidth();
	}

	public void setPadding(int padding) {
		delegate().setLineWidth(padding);
	}

	@Override
	public Shape getOutline() {
		return delegate().getOutline();
	}

	@Override
	public void updateUI() {
		boolean reapply = DebugFlags2.isSet();

		if (getUI() == null || !(getUI() instanceof StyledMenuBarUI)) {
			try {
				setUI((StyledMenuBarUI) ReflectUtil.newInstanceQuietly(Startup.menuBarUi, new Object[0]));
				return;
			} catch (Throwable t) {
				ErrorLog.log(this, t);
				setUI(new StyledMenuBarUI());
				if (!reapply) {
					return;
				}
			}
		}

		setUI(getUI());
	}

	/**
	 * Every accessor casts through here. JMenuBar's constructor calls updateUI, so a
	 * StyledMenuBarUI is in place once construction has finished.
	 */
	public StyledMenuBarUI delegate() {
		return (StyledMenuBarUI) getUI();
	}

}
