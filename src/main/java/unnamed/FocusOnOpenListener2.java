/*
 * Gives keyboard focus to the update window's file-size field as soon as the window first opens.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenListener2 extends WindowAdapter {
	final UpdateWindow frame;

	FocusOnOpenListener2(final UpdateWindow frame) {
		super();
		this.frame = frame;
	}

	@Override
	public void windowOpened(final WindowEvent e) {
		this.frame.fileSizeField.requestFocus();
	}
}
