/*
 * Shows a secondary frame on an action. If the entry store's stats then report zero depth or a
 * zero total, it also opens an EntryDialog3 over the frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

@SuppressWarnings("serial")
class ShowFrameListener2 implements ActionListener {
final JFrame frame;
final MainPanel2 parent;

ShowFrameListener2(MainPanel2 mainPanel2, JFrame frame2) {
	this.parent = mainPanel2;
	this.frame = frame2;	
}
@Override
public void actionPerformed(ActionEvent evt) {
	// The frame is packed and centred over the main window only while it is hidden, so an open
	// frame keeps its size and place.
	if (!frame.isVisible()) {
		frame.pack();
		frame.setLocationRelativeTo(AppContext.getInstance().getView().getMainWindow().getFrame());
	}
	frame.setVisible(true);
	frame.toFront();
	EntryStats stats = AppContext.getInstance().getEntryStore().getStats();
	if (stats.getDepth() == 0
			|| stats.getTotal() == 0)
		new EntryDialog3(AppContext.getInstance().getEntryStore(), frame, parent);
}

}
