package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class HoverMotionListener implements MouseMotionListener {
	final ErrorLog target;

	HoverMotionListener(ErrorLog target) {
		this.target = target;
	}
	
	@Override
	public void mouseMoved(MouseEvent arg0) {
		target.flush();
	}

	@Override
	public void mouseDragged(MouseEvent arg0) { }
}
