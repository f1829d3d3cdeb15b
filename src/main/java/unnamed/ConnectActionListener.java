/*
 * Toggles the main window's run button, using the button's current label as its state. A click
 * that finds labels[3] stops the active session's connection and resets the label. A click that
 * finds labels[2] reopens the active editor's file and disables the button. The labels come from a
 * table built once at class load, so the text set here must match the comparisons exactly.
 */
package unnamed;

import com.Connection2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectActionListener implements ActionListener {
	final MainWindow4 window;
	private static final String[] labels;
	static {
		// decodes the label table from two length-prefixed blocks
		final String[] result = new String[4];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		char chunkLength = 2;
		int offset = -1;
		int key = 50;
		boolean secondPart = false;
		while (true) {
			offset++;
			final char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				chars[index] = (char) (chars[index] ^ (key ^ (index % 7 == 0 ? 4 : index % 7 == 1 ? 95 : index % 7 == 2 ? 123 : index % 7 == 3 ? 45 : index % 7 == 4 ? 58 : index % 7 == 5 ? 100 : 39)));
			}
			result[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			// When the first block is used up, the loop starts over on a second block with a
			// different key. Running out of the second block ends the loop.
			if (secondPart) {
				break;
			}
			data = "";
			dataLength = data.length();
			chunkLength = 2;
			offset = -1;
			key = 111;
			secondPart = true;
		}
		labels = result;
	}

	ConnectActionListener(final MainWindow4 mainWindow) {
		this.window = mainWindow;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The guard is read once, up front. It only decides whether a successful stop goes on to
		// the reopen check below.
		final String[] guard = BasePanel.getGuard();
		final Connection2 connection = this.window.activeEditor.getSession().getConnection();
		final String text = this.window.runButton.getText();
		if (text.equals(labels[3])) {
			// With no connection, the click does nothing at all, not even the second check.
			if (connection == null) {
				return;
			}
			connection.stop();
			this.window.runButton.setText(labels[0]);
			if (guard == null) {
				return;
			}
		}
		// The label is read again so the second check sees the text that may have just been set
		// above.
		final String text2 = this.window.runButton.getText();
		if (text2.equals(labels[2])) {
			// The file is reopened by its path, then the button is disabled and relabelled.
			this.window.openFile(this.window.activeEditor, this.window.activeEditor.getFile().getPath(), false);
			this.window.runButton.setEnabled(false);
			this.window.runButton.setText(labels[1]);
		}
	}
}
