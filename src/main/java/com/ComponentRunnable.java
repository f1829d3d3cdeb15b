/*
 * A task that, when run, asks the EditorPanel to show the stored component.
 */
package com;

import java.awt.Component;

class ComponentRunnable implements Runnable {
	final Component component;
	final EditorPanel owner;
	ComponentRunnable(EditorPanel foo1, Component foo2) {
		owner = foo1;
		component = foo2;
	}
	@Override
	public void run() {
	    owner.showComponent(component);
	  }
	}
