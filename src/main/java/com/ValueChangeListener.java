/*
 * Listener contract taking a key, an owner string and the changed value.
 */
package com;

import java.util.EventListener;

public interface ValueChangeListener
	extends EventListener
{
	void onValueChanged(String key, String owner, Object value);
}
