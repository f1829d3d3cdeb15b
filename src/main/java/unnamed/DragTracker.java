package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class DragTracker implements MouseMotionListener {
	final TreeView owner;

	DragTracker(TreeView owner) {
		this.owner = owner;
	}

	@Override
	public void mouseMoved(MouseEvent e) {

	}

	@Override
	public void mouseDragged(MouseEvent e) {
		owner.notDragged=false;

	}
}
