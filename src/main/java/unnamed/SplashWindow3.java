/*
 * Small undecorated window owned by the given Window, holding one opaque, colored label. Its
 * MigLayout and the label's constraint come from the string table decoded in the static block. The
 * constructor sizes the window explicitly and then calls updateContent.
 */
package unnamed;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

import net.miginfocom.swing.MigLayout;

public class SplashWindow3 extends JWindow {
	private static final long serialVersionUID = -3740157886594433267L;

	public SplashWindow3(final Window f) {
		super(f);
		final JPanel cp = (JPanel) this.getContentPane();
		cp.setLayout(new MigLayout(SplashWindow3.strings[0]));
		this.label = new JLabel("");
		this.label.setOpaque(true);
		this.label.setBackground(new Color(1869550));
		cp.add(this.label,
			SplashWindow3.strings[1]);
		// Fixed at 2 by 22 pixels instead of being packed to the label's preferred size.
		this.setSize(2, 22);
		this.updateContent();
	}

	public void updateContent() {
	}

	JLabel label;
	
	private static final String[] strings;

	// Decodes the packed string table.
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = '\u001b';
		int offset = -1;
		// When there is nothing to decode, every entry is set to the empty string, so strings is
		// still assigned before the class is used.
		if (packed.isEmpty()) { java.util.Arrays.fill(decoded, ""); strings = decoded; } else
		outer:
		while (true) {
			offset++;
			// Each segment's length is the character following the previous segment; offset++
			// skips that length character.
			char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
			int index = 0;
			while (true) {
				if (chars.length <= index) {
					decoded[count++] = new String(chars).intern();
					if ((offset += segmentLength) < packedLength) {
						segmentLength = packed.charAt(offset);
						break;
					}
					strings = decoded;
					break outer;
				}
				int mask;
				switch (index % 7) {
				case 0:
					mask = 97;
					break;
				case 1:
					mask = 44;
					break;
				case 2:
					mask = 115;
					break;
				case 3:
					mask = 6;
					break;
				case 4:
					mask = 83;
					break;
				case 5:
					mask = 58;
					break;
				default:
					mask = 97;
					break;
				}
				// Uses the same seven-step mask cycle, each mask combined with 56.
				chars[index] = (char) (chars[index] ^ (56 ^ mask));
				index++;
			}
		}
	}
}
