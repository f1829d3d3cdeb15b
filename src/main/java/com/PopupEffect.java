package com;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

/**
 * The way a popup menu is shown once: the opacity it is painted with.
 */
public class PopupEffect {
	private final float opacity;

	public PopupEffect(float opacity) {
		this.opacity = Math.max(0f, Math.min(1f, opacity));
	}

	/** Paints what follows with this effect's opacity. */
	public void apply(Graphics2D g) {
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
	}
}
