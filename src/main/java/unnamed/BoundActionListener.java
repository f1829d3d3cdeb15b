/*
 * Opens a fixed string through ButtonFactory.openUrl each time the listener fires. The string is
 * built once in the static block, and the event is not inspected. The panel passed to the
 * constructor is only stored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BoundActionListener implements ActionListener {

	final ConnectionPanel panel;
	private static final String command;

	// The string is stored scrambled and unscrambled on class load
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 20;
					break;
				case 1:
					mask = 74;
					break;
				case 2:
					mask = 14;
					break;
				case 3:
					mask = 109;
					break;
				case 4:
					mask = 37;
					break;
				case 5:
					mask = 9;
					break;
				default:
					mask = 123;
					break;
			}
			// Each char is XORed with 26 ^ mask, and mask cycles through seven values by index mod
			// 7, so index 7 reuses the mask of index 0.
			chars[i] = (char) (chars[i] ^ (26 ^ mask));
		}
		command = new String(chars).intern();
	}
	
	
	BoundActionListener(ConnectionPanel panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e) {
		ButtonFactory.openUrl(command);
	}
	
}
