package unnamed;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.common.AppException;

public class LabelPanel extends JPanel {

	LabelPanel() {
		String[] strings = LabelPanel.strings;
		new Locale(strings[1], strings[6]);
		Locale.getDefault();
		setLayout(new MigLayout(strings[4], strings[5], strings[3]));
		AppException[] handles = MainDialog2.getHandles();
		JLabel label = new JLabel(strings[2]);
		label.setFont(AppSetup.baseFont);

		try {
			this.add(label, strings[0]);
			if (handles == null) {
				AppException.setFlags(new int[3]);
			}
			return;
		} catch (AppException e) {
			throw wrapError(e);
		}
	}

	private static AppException wrapError(final AppException e) {
		return e;
	}

	private static final String[] strings;

	// Decodes the two packed string tables.
	static {
		String[] decoded = new String[7];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = '\u0004';
		int offset = -1;
		outer:
		while (true) {
			int key = 38;
			offset++;
			String segment = packed.substring(offset, offset + segmentLength);
			int phase = -1;
			while (true) {
				char[] chars = segment.toCharArray();
				int index = 0;
				while (true) {
					if (chars.length <= index) {
						String value = new String(chars).intern();
						switch (phase) {
						case 0:
							decoded[count++] = value;
							if ((offset += segmentLength) < packedLength) {
								segmentLength = packed.charAt(offset);
								break;
							}
							strings = decoded;
							break outer;
						default:
							decoded[count++] = value;
							if ((offset += segmentLength) < packedLength) {
								segmentLength = packed.charAt(offset);
								continue outer;
							}
							packed = "";
							packedLength = "".length();
							segmentLength = '\u0002';
							offset = -1;
							break;
						}
						key = 87;
						offset++;
						segment = packed.substring(offset, offset + segmentLength);
						phase = 0;
						break;
					}
					int mask;
					switch (index % 7) {
					case 0:
						mask = 93;
						break;
					case 1:
						mask = 49;
						break;
					case 2:
						mask = 108;
						break;
					case 3:
						mask = 42;
						break;
					case 4:
						mask = 108;
						break;
					case 5:
						mask = 127;
						break;
					default:
						mask = 44;
						break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				}
			}
		}
	}
}
