package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class EntryCellRenderer extends DefaultTableCellRenderer {
	Border cellBorder = BorderFactory.createEmptyBorder(0, 8, 2, 4);
	SimpleDateFormat dateFormat = new SimpleDateFormat(strings[4]);
	BlendContextF label = new BlendContextF();
	private static final String[] strings;

	// Decodes the string table
	static {
		String[] result = new String[8];
		int index = 0;
		String data = "";
		int dataLength = "".length();
		char partLength = '\b';
		int pos = -1;
		outer: while (true) {
			int key = 45;
			pos++;
			String part = data.substring(pos, pos + partLength);
			int mode = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int count = chars.length;
				int k = 0;
				while (true) {
					if (count <= k) {
						String decoded = new String(chars).intern();
						switch (mode) {
						case 0:
							result[index++] = decoded;
							if ((pos += partLength) < dataLength) {
								partLength = data.charAt(pos);
								break;
							}
							strings = result;
							break outer;
						default:
							result[index++] = decoded;
							if ((pos += partLength) < dataLength) {
								partLength = data.charAt(pos);
								continue outer;
							}
							data = "";
							dataLength = "".length();
							partLength = '\u0007';
							pos = -1;
							break;
						}
						key = 12;
						pos++;
						part = data.substring(pos, pos + partLength);
						mode = 0;
						break;
					}
					int mask;
					switch (k % 7) {
					case 0:
						mask = 121;
						break;
					case 1:
						mask = 126;
						break;
					case 2:
						mask = 31;
						break;
					case 3:
						mask = 89;
						break;
					case 4:
						mask = 6;
						break;
					case 5:
						mask = 10;
						break;
					default:
						mask = 20;
						break;
					}
					chars[k] = (char) (chars[k] ^ (key ^ mask));
					k++;
				}
			}
		}
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSel,
			boolean foc, int row, int col) {
		int[] codes = ProfileEntry.getCodes();
		BlendContextF label = (BlendContextF) this.label;

		StyledTable3 tab = (StyledTable3) table;
		int modelCol = table.convertColumnIndexToModel(col);

		label.setHorizontalAlignment(SwingConstants.LEFT);
		ProfileEntry e = null;
		label.setShowProgress(false);
		label.setShowCount(false);
		if (value.getClass().equals(ProfileEntry.class)) {
			e = (ProfileEntry) value;
			String text = "";
			Session2 se = e.getHandler();
			if (modelCol == 0) {
				text = e.getCount() + 1 + "";
			}
			if (modelCol == 1) {
				text = e.getName();
				if (e.aliasCount() > 1)
					text += "" + e.aliasCount();
				if (e.getDescription() != null)
					text += ""
							+ e.getDescription();
				if (e.getName() == null)
					text = "";
			}
			if (modelCol == 4) {
				String name = e.getName();
				if (name != null) {
					Profile profile = e.getMode();
					if (profile != null) {
						prefix: {
							if (name.startsWith(strings[1]) || name.startsWith(strings[2])
									|| name.startsWith(strings[6])) {
								text = strings[5];
								if (codes != null)
									break prefix;
							}
							if (name.startsWith(strings[0])) {
								text = strings[3];
								if (codes == null)
									text = profile.format();
							} else {
								text = profile.format();
							}
						}
					}
				}
			}
			if (modelCol == 2) {
				label.setHorizontalAlignment(SwingConstants.RIGHT);
				if (e.getName() != null) {
					if (se != null) {
						int i = se.getItemCount();
						if (i > 0) {
							text += "" + i;
							if (codes == null)
								text = strings[7];
						} else {
							text = strings[7];
						}
					}
				}
				label.setShowCount(true);
			}
			if (modelCol == 3) {
				if (se != null) {
					int i = se.getSegments().size();
					float fl = 100.0F * se.getDoneCount() / i;
					if (i > 0) {
						text += "" + StringUtil.formatNumber(fl) + "";
					}
					label.setHorizontalAlignment(SwingConstants.RIGHT);
					label.setShowProgress(true);
					if (fl == 100 && e.getName() == null)
						text = "";
				}
			}
			label.setText(text);
		}
		label.setBorder(cellBorder);
		label.setEntry(e);
		if (col == 1) {
			label.setEmphasized(true);
			if (codes == null)
				label.setEmphasized(false);
		} else {
			label.setEmphasized(false);
		}
		if (isSel) {
			label.setBackground(AppSetup.accentColor);
			label.setForeground(AppSetup.greyColor);
			label.setOpaque(true);
			if (codes != null)
				return label;
		} 
		int myInt = row % 2;
		label.setForeground(new Color(50, 50, 50));
		if (myInt == 0) {
			label.setOpaque(false);
			if (codes != null)
				return label;
		}
		label.setOpaque(true);
		label.setBackground(new Color(100, 100, 100, 10));
		return label;
	}
}
