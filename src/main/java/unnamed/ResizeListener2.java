/*
 * Listener that calls owner.rememberBounds() on every resize and every move of the component.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener2 extends ComponentAdapter {
	final MainWindow4 owner;

	ResizeListener2(MainWindow4 owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent componentevent) {
		owner.rememberBounds();
	}

	@Override
	public void componentMoved(ComponentEvent componentevent) {
		owner.rememberBounds();
	}
}
