package com;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shared enabled state and text of an action that is shown by buttons; the buttons follow its changes.
 */
public class ApplicationContext {

	private static final String ENABLED = "enabled";
	private static final String TEXT = "text";
	private static final List<String> WATCHED = Collections.unmodifiableList(Arrays.asList(ENABLED, TEXT));

	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private boolean enabled = true;
	private String text;

	public ApplicationContext(String text) {
		this.text = text;
	}

	/**
	 * Shows the context on the button now and whenever it changes.
	 */
	public void bind(ActionButton button) {
		updateButton(this, button, stateOf(this));
		PropertyChangeListener watcher = new PropertyWatcher(this, button);
		changes.addPropertyChangeListener(watcher);
	}

	public void setEnabled(boolean enabled) {
		boolean old = this.enabled;
		this.enabled = enabled;
		changes.firePropertyChange(ENABLED, old, enabled);
	}

	public void setText(String text) {
		String old = this.text;
		this.text = text;
		changes.firePropertyChange(TEXT, old, text);
	}

	/** Names of the properties the bound buttons follow. */
	static List<String> watchedProperties() {
		return WATCHED;
	}

	/** Whether the context is enabled. */
	static boolean stateOf(ApplicationContext context) {
		return context.enabled;
	}

	/** Applies the text and the enabled state to the button. */
	static void updateButton(ApplicationContext context, ActionButton button, boolean enabled) {
		button.setText(context.text);
		button.setEnabled(enabled);
	}
}
