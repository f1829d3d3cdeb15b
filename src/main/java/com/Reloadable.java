/*
 * Adds a single reload operation to BaseTitled.
 */
package com;

public interface Reloadable extends BaseTitled {
	void reload();
}
