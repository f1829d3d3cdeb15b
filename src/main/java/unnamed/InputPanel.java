/*
 * A transparent panel that shows a title label above a ProgressLabel. MigLayout arranges them,
 * using constraint strings from a constants table that the static initializer builds.
 */
package unnamed;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class InputPanel extends JPanel {

	private static final long serialVersionUID = -4269196156493588640L;

	String title;
	ProgressLabel content;
	StyledLabel2 header;

	float fraction;

	private static final String[] constants;
	static {
		// Unpacks the obfuscated string constants from two packed blocks.
		String[] values = new String[4];
		int valueIndex = 0;
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 23;
		int offset = -1;
		int seed = 65;
		boolean lastBlock = false;
		// Each chunk is XORed character by character with seed ^ mask, where the mask depends on
		// the position modulo 7. After each chunk, the character at the next offset holds the
		// length of the following chunk. When the first block runs out, a second block is read
		// with chunk length 5 and seed 5.
		while (true) {
			offset++;
			char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
			for (int k = 0; k < chunk.length; k++) {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 88;
					break;
				case 1:
					mask = 94;
					break;
				case 2:
					mask = 111;
					break;
				case 3:
					mask = 102;
					break;
				case 4:
					mask = 67;
					break;
				case 5:
					mask = 92;
					break;
				default:
					mask = 45;
				}
				chunk[k] = (char) (chunk[k] ^ (seed ^ mask));
			}
			values[valueIndex++] = new String(chunk).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			if (lastBlock)
				break;
			packed = "";
			packedLength = packed.length();
			chunkLength = 5;
			offset = -1;
			seed = 5;
			lastBlock = true;
		}
		constants = values;
	}

	public InputPanel(String title) {
		setOpaque(false);
		this.title = title;

		this.setLayout(new MigLayout(constants[3], constants[2], ""));

		header = new StyledLabel2(title);
		this.add(header, constants[1]);

		content = new ProgressLabel();
		this.add(content, constants[0]);

		header.setFont(AppSetup.tinyFont);
		header.setForeground(AppSetup.blackColor);
	}

	/**
	 * The fraction is kept here and is also handed to the content label together with its text.
	 */
	public void setFraction(float f, String data) {
		fraction = f;
		content.setProgress(f, data);
	}

	public ProgressLabel getContent() {
		return content;
	}

	/**
	 * This only replaces the reference; the label added to the panel in the constructor stays on
	 * screen.
	 */
	public void setContent(ProgressLabel content) {
		this.content = content;
	}

}
