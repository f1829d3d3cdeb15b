/*
 * Callback that adjusts a toggle control for a given date.
 */
package com;

import java.util.Date;

public abstract interface DateCustomizer {
	public abstract void customize(ToggleControl control, Date date);
}
