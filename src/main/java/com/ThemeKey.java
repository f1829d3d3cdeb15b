package com;

/**
 * Names of the panel styles.
 */
public enum ThemeKey {
	web;

	/** The style name used by the panels. */
	public String getValue() {
		return name();
	}
}
