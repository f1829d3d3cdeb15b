/*
 * Base for renderers that keep one ComponentBinding per component in a static map shared by all
 * subclasses. The map holds its component keys weakly, so an entry disappears once its component
 * is otherwise unreachable.
 */
package com;

import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;

public abstract class ComponentAttributeBase<E extends JComponent> extends Renderer2<E> {

	private static final Map<JComponent, ComponentBinding> bindings = new WeakHashMap<>();

	/**
	 * Replaces any binding already stored for the component.
	 */
	protected static void putBinding(JComponent component, ComponentBinding state) {
		bindings.put(component, state);
	}

	protected static boolean hasBinding(JComponent component) {
		return bindings.containsKey(component);
	}

	protected static ComponentBinding getBinding(JComponent component) {
		return bindings.get(component);
	}
}
