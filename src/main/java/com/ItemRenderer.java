package com;

import java.awt.Color;
import java.awt.Component;

/**
 * Listener of an ItemModel that redraws the item when its state, colours or component change.
 */
public interface ItemRenderer {

	void paint(ItemModel<?> model);

	void paintColors(ItemModel<?> model, Color oldValue, Color newValue);

	void paintComponents(ItemModel<?> model, Component oldValue, Component newValue);
}
