/*
 * Lets any ComponentRenderer stand where a PopupPainter is expected: install, uninstall, opacity,
 * size, insets, painting and listeners go to the wrapped renderer. The inherited paintBackground
 * calls paint, which goes to the renderer's paintBackground, while locate and computeShape stay
 * those of PopupPainter.
 */
package com;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Lets any component renderer paint a popup menu in place of a popup painter.
 */
public class PopupPainterAdapter extends PopupPainter {
	private final ComponentRenderer<JComponent> renderer;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public PopupPainterAdapter(ComponentRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void install(JPopupMenu comp) {
		renderer.install(comp);
	}

	@Override
	public void uninstall(JPopupMenu comp) {
		renderer.uninstall(comp);
	}

	@Override
	public Boolean getPreferredOpacity(JPopupMenu comp) {
		return renderer.getPreferredOpacity(comp);
	}

	@Override
	public Dimension getPreferredSize(JPopupMenu comp) {
		return renderer.getPreferredSize(comp);
	}

	@Override
	public Insets getBorderInsets(JPopupMenu comp) {
		return renderer.getBorderInsets(comp);
	}

	@Override
	public void paint(Graphics2D g, Rectangle bounds, JComponent c) {
		renderer.paintBackground(g, bounds, c);
	}

	@Override
	public void addListener(ComponentEvent2 listener) {
		renderer.addListener(listener);
	}

	@Override
	public void removeListener(ComponentEvent2 listener) {
		renderer.removeListener(listener);
	}
}
