/*
 * Contract for an object with an enabled flag and a float scale, each exposed as a setter and
 * getter pair.
 */
package com;

public interface ScaledToggle {
	void setEnabled(boolean enabled);
	boolean isEnabled();
	void setScale(float scale);
	float getScale();
}
