/*
 * Paints the color picker's preview from the owner's snapshot. The snapshot is drawn five times
 * enlarged, with nearest-neighbour scaling so each screen pixel becomes a sharp block, and a
 * two-tone frame goes around the middle block. Size and painting read the snapshot again on each
 * call, so a new snapshot shows at the next layout and paint.
 */
package com;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Paints the color picker's magnified screen snapshot with a frame around the picked pixel.
 */
class PreviewPainter implements ComponentRenderer<BasePanel> {
	final WindowDragger owner;
	private final List<ComponentEvent2> listeners = new ArrayList<ComponentEvent2>(1);

	PreviewPainter(WindowDragger owner) {
		this.owner = owner;
	}

	@Override
	public void install(BasePanel comp) {
		comp.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	}

	@Override
	public void uninstall(BasePanel comp) {
		comp.setCursor(null);
	}

	@Override
	public Boolean getPreferredOpacity(BasePanel comp) {
		return Boolean.TRUE;
	}

	@Override
	public Dimension getPreferredSize(BasePanel comp) {
		BufferedImage snapshot = WindowDragger.getSnapshot(owner);
		// Five screen pixels per side for each snapshot pixel; without a snapshot the null size
		// leaves the size to the panel.
		return snapshot == null ? null : new Dimension(snapshot.getWidth() * 5, snapshot.getHeight() * 5);
	}

	@Override
	public Insets getBorderInsets(BasePanel comp) {
		return null;
	}

	@Override
	public void paintBackground(Graphics2D g, Rectangle bounds, BasePanel comp) {
		g.setColor(Color.BLACK);
		g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
		BufferedImage snapshot = WindowDragger.getSnapshot(owner);
		if (snapshot == null) {
			return;
		}
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.drawImage(snapshot, bounds.x, bounds.y, bounds.width, bounds.height, null);
		// frame the middle pixel, the one whose color is picked
		int cellW = bounds.width / snapshot.getWidth();
		int cellH = bounds.height / snapshot.getHeight();
		int x = bounds.x + bounds.width * (snapshot.getWidth() / 2) / snapshot.getWidth();
		int y = bounds.y + bounds.height * (snapshot.getHeight() / 2) / snapshot.getHeight();
		// A black frame right outside the cell, then a white one around it.
		g.setColor(Color.BLACK);
		g.drawRect(x - 1, y - 1, cellW + 1, cellH + 1);
		g.setColor(Color.WHITE);
		g.drawRect(x - 2, y - 2, cellW + 3, cellH + 3);
	}

	@Override
	public void addListener(ComponentEvent2 listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(ComponentEvent2 listener) {
		listeners.remove(listener);
	}
}
