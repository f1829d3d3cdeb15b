/*
 * Runnable that shows a window, restores a JFrame from its minimized state, and brings it to the
 * front.
 */
package unnamed;

import java.awt.Window;

import javax.swing.JFrame;

class WindowActivator implements Runnable {

	final Window window;
	
	WindowActivator(Window window) {
		this.window = window;
	}

	public void run() {
		window.setVisible( true );
		if ( window instanceof JFrame ) {
			( ( JFrame ) window ).setState( JFrame.NORMAL );
		}
		window.toFront();
	}

}
