/*
 * Holds one replaceable AWT component. The title constructor wraps the text in a TextLabel, and
 * the no-argument constructor starts with a null component.
 */
package com;

import java.awt.Component;

public class ComponentHolder {
	private Component component;

	public ComponentHolder() {
		this((Component) null);
	}

	public ComponentHolder(String title) {
		this((Component) (new TextLabel(title)));
	}

	public ComponentHolder(Component component) {
		this.setComponent(component);
	}

	public Component getComponent() {
		return this.component;
	}

	public void setComponent(Component component) {
		this.component = component;
	}
}
