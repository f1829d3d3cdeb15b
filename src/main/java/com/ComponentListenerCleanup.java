/*
 * Bundles every listener that was hooked up between a ChartModel, a window and a component, and
 * removes all of them, itself included, when the model reports detach or change. The window loses
 * both component listeners, and the component loses its component listener and, if it is a
 * JComponent, its ancestor listener. The property listener is removed from the owner under one
 * fixed property name that is built at class load. onAttach and onRefresh keep the empty defaults
 * of EmptyComponentListener.
 */
package com;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

class ComponentListenerCleanup extends EmptyComponentListener {

	final ChartModel owner;
	final Window window;
	final ComponentAdapter windowListener;
	final WindowLocationLink secondaryListener;
	final Component component;
	final ComponentAdapter componentListener;
	final AncestorHandler ancestorListener;
	final PropertyChangeListener propertyListener;
	
	/**
	 * The property name used to unregister propertyListener; it must match the name it was added
	 * under, or the listener stays registered.
	 */
	private static final String propertyName;
	static {
		// decode the string constant
		char temp[] = "".toCharArray();
		for(int j = 0; j < temp.length; j++) {
			int key;
			switch(j % 7) {
			case 0:
				key = 18;
				break;
			case 1:
				key = 95;
				break;
			case 2:
				key = 2;
				break;
			case 3:
				key = 10;
				break;
			case 4:
				key = 123;
				break;
			case 5:
				key = 124;
				break;
			default:
				key = 97;
				break;
			}
			// Each character is XORed with 11 ^ a key that cycles through seven values by
			// position.
			temp[j] = (char) (temp[j] ^ (11 ^ key));
		}
		propertyName = new String(temp).intern();
	}
	
	ComponentListenerCleanup(ChartModel owner, Window window, ComponentAdapter windowListener, WindowLocationLink secondaryListener, Component component, ComponentAdapter componentListener, AncestorHandler ancestorListener, PropertyChangeListener propertyListener) {
		this.owner = owner;
		this.window = window;
		this.windowListener = windowListener;
		this.secondaryListener = secondaryListener;
		this.component = component;
		this.componentListener = componentListener;
		this.ancestorListener = ancestorListener;
		this.propertyListener = propertyListener;
	}

	@Override
	public void onDetach(ChartModel component) {
		removeListeners();
	}

	@Override
	public void onChange(ChartModel component) {
		removeListeners();
	}

	protected void removeListeners() {
		
		// Unregisters this cleanup too, so a second detach or change event does not reach it.
		owner.removeStateChangeListener(this);
		window.removeComponentListener(windowListener);
		window.removeComponentListener(secondaryListener);
		component.removeComponentListener(componentListener);

		// Ancestor listeners exist only on JComponent, so plain AWT components skip this step.
		if(component instanceof JComponent) {
			JComponent jcomp = (JComponent) component;
			jcomp.removeAncestorListener(ancestorListener);
		}
		owner.removePropertyChangeListener(propertyName, propertyListener);
	}
}
