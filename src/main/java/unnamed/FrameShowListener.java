/*
 * On an action, brings a frame to the front, then opens EntryDialog3 when the shared state's text
 * settings report a zero depth or zero total.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

class FrameShowListener implements ActionListener {
	final JFrame frame;
	final MainWindow4 parent;
	final SettingsPanel app;

	FrameShowListener(SettingsPanel app, JFrame frame, MainWindow4 parent) {
		this.app = app;
		this.frame = frame;
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent event) {

		// The frame is packed and placed over the parent only when it is hidden, so a visible
		// frame keeps its current size and position.
		if (!frame.isVisible()) {
			frame.pack();
			frame.setLocationRelativeTo(parent);
		}
		frame.setVisible(true);
		frame.toFront();

		ApplicationState cfg = AppContext.getInstance().getState();
		TextSettings entryCounter = cfg.getTextSettings();
		if (entryCounter.getDepth() == 0 || entryCounter.getTotal() == 0)
			new EntryDialog3(AppContext.getInstance().getState(), frame, app);
	}
}
