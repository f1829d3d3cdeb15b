package com;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * The style settings a UI delegate keeps on its component, stored in one client property map.
 */
public final class StyleProperties {
	private static final String KEY = StyleProperties.class.getName();

	private StyleProperties() {
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> mapOf(JComponent c, boolean create) {
		Map<String, Object> map = (Map<String, Object>) c.getClientProperty(KEY);
		if (map == null && create) {
			map = new HashMap<String, Object>();
			c.putClientProperty(KEY, map);
		}
		return map;
	}

	public static Object get(JComponent c, String key) {
		Map<String, Object> map = mapOf(c, false);
		return map != null ? map.get(key) : null;
	}

	public static void put(JComponent c, String key, Object value) {
		Map<String, Object> map = mapOf(c, true);
		if (value != null) {
			map.put(key, value);
		} else {
			map.remove(key);
		}
		refresh(c);
	}

	/** Lays out and repaints the component after its style changed. */
	public static void refresh(JComponent c) {
		c.revalidate();
		c.repaint();
	}

	/** Drops the settings kept on the component. */
	public static void clear(JComponent c) {
		c.putClientProperty(KEY, null);
	}
}
