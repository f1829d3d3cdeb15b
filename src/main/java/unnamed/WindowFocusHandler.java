package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusHandler implements WindowFocusListener {
	final AutoHideWindow window;

	WindowFocusHandler(AutoHideWindow window) {
		this.window = window;
	}

	@Override
	public void windowGainedFocus(WindowEvent arg0) {}
	@Override
	public void windowLostFocus(WindowEvent arg0) {
		window.token = System.currentTimeMillis();
		window.setVisible(false);
	}
}
