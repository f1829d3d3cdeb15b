package com;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * A small window shown next to an area of a component; tells its {@link StateChangeListener}s
 * when it is attached, detached, moved or changes focus or lock state.
 */
public class ChartModel extends JWindow {

	boolean locked;

	private boolean focused;

	private Component anchor;

	private final List<StateChangeListener> listeners = new CopyOnWriteArrayList<>();

	/**
	 * @param owner the window this one belongs to
	 */
	public ChartModel(Window owner) {
		super(owner);
		addWindowFocusListener(new WindowFocusHandler(this));
	}

	public void addListener(StateChangeListener listener) {
		listeners.add(listener);
	}

	public void removeStateChangeListener(StateChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * @return <code>true</code> if the window does not follow its owner
	 */
	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		if (this.locked != locked) {
			this.locked = locked;
			for (StateChangeListener listener : listeners) {
				listener.onChange(this);
			}
		}
	}

	public boolean isFocused() {
		return focused;
	}

	/**
	 * Records the window focus and tells the listeners.
	 *
	 * @param focused whether the window has the focus
	 */
	public void setFocused(boolean focused) {
		if (this.focused != focused) {
			this.focused = focused;
			for (StateChangeListener listener : listeners) {
				listener.onChange(this);
			}
		}
	}

	/**
	 * Shows the window below an area of a component.
	 *
	 * @param component the component
	 * @param supplier gives the area, in the component's coordinates
	 */
	public void attach(Component component, Supplier2 supplier) {
		anchor = component;
		updateLocation(component, supplier);
		setVisible(true);
		for (StateChangeListener listener : listeners) {
			listener.onAttach(this);
		}
	}

	/**
	 * Hides the window and lets go of its component.
	 */
	public void detach() {
		if (anchor == null) {
			return;
		}
		anchor = null;
		setVisible(false);
		for (StateChangeListener listener : listeners) {
			listener.onDetach(this);
		}
	}

	/**
	 * @return the component the window is shown at, or <code>null</code>
	 */
	public Component getAnchor() {
		return anchor;
	}

	/**
	 * Moves the window just below the supplied area of a component.
	 *
	 * @param component the component
	 * @param supplier gives the area, in the component's coordinates
	 */
	public void updateLocation(Component component, Supplier2 supplier) {
		if (!component.isShowing()) {
			return;
		}
		Rectangle area = (Rectangle) supplier.get();
		Point location = new Point(area.x, area.y + area.height);
		SwingUtilities.convertPointToScreen(location, component);
		setLocation(location);
		for (StateChangeListener listener : listeners) {
			listener.onRefresh(this);
		}
	}
}
