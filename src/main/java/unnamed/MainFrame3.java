/*
 * Opens a 400x300 window whose content pane is a WrapperComponent, with Ctrl+C and Ctrl+V key
 * bindings and a plain key listener, each handing this MainFrame3 to a helper class. main only
 * constructs the frame; closing it exits the JVM.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class MainFrame3 {

	private static final String[] strings;

	// Decodes the obfuscated string table
	static {
		String[] values = new String[4];
		int index = 0;
		String data = "";
		int dataLength = data.length();
		char chunk = 5;
		int pos = -1;
	l44: while (true) {
			int seed = 8;
			pos++;
			String piece = data.substring(pos, pos + chunk);
			int mode = -1;
			while (true) {
				int switchMode = mode;
				int mode2 = mode;
				char[] chars = piece.toCharArray();
				int charCount = chars.length;
				char[] chars1 = chars;
				int keyBase = seed;
				int j = 0;
				while (true) {
					int limit = charCount;
					char[] chars2 = chars1;
					int key = keyBase;
					charCount = limit;
					if (limit <= j) {
						String decoded = new String(chars1).intern();
						int len = charCount;
						switch (switchMode) {
							case 0:
								values[index++] = decoded;
								if ((pos += chunk) < dataLength) {
									chunk = data.charAt(pos);
									break;
								} else {
									strings = values;
									break l44;
								}
							default:
								values[index++] = decoded;
								if ((pos += chunk) < dataLength) {
									chunk = data.charAt(pos);
									continue l44;
								} else {
									data = "";
									dataLength = "".length();
									chunk = 5;
									pos = -1;
								}
						}
						seed = 112;
						pos++;
						piece = data.substring(pos, pos + chunk);
						mode = 0;
						break;
					}
					{
						char[] target = chars1;
						int key2 = keyBase;
						int idx = j;
						char ch = target[idx];
						int mask;
						switch (j % 7) {
							case 0:
								mask = 102;
								break;
							case 1:
								mask = 16;
								break;
							case 2:
								mask = 45;
								break;
							case 3:
								mask = 17;
								break;
							case 4:
								mask = 65;
								break;
							case 5:
								mask = 110;
								break;
							default:
								mask = 5;
								break;
						}
						target[idx] = (char) (ch ^ (key2 ^ mask));
						j++;
					}
				}
			}
		}
	}

	public static void main(String[] args) {
		new MainFrame3();
	}

	MainFrame3() {
		JFrame frame = new JFrame();
		// Close operation 3 is JFrame.EXIT_ON_CLOSE.
		frame.setDefaultCloseOperation(3);
		JComponent content = new WrapperComponent(this);
		frame.setContentPane(content);
		// The content must be focusable for FrameKeyListener and the default WHEN_FOCUSED input
		// map to receive keys.
		content.setFocusable(true);
		content.addKeyListener(new FrameKeyListener(this));
		// Key code 67 is VK_C and modifier 128 is CTRL_DOWN_MASK. The input-map key and the
		// action-map key come from different table entries; a stroke reaches its action only when
		// those two strings are equal.
		content.getInputMap().put(KeyStroke.getKeyStroke(67, 128), strings[3]);
		content.getActionMap().put(strings[1], new ForwardingAction2(this));
		// Same pattern for Ctrl+V (86 is VK_V), with strings[0] in the input map and strings[2] in
		// the action map.
		content.getInputMap().put(KeyStroke.getKeyStroke(86, 128), strings[0]);
		content.getActionMap().put(strings[2], new ForwardingAction(this));

		frame.setSize(400, 300);
		frame.setLocationRelativeTo(null);
		// Showing the frame last means the size and centering are in place before it appears.
		frame.setVisible(true);
	}

}
