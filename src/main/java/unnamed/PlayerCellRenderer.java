package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import org.common.AppException;

public class PlayerCellRenderer extends DefaultTableCellRenderer {

	static private final String[] strings;

	/* Decodes the string table from two encoded blocks; each part is prefixed by its length. */
	static {
		String[] values = new String[7];
		int index = 0;
		String source = "";
		int sourceLength = "".length();
		char partLength = '\u0004';
		int key = 69;
		boolean lastSource = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = source.substring(pos, pos + partLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
					case 0:
						mask = 46;
						break;
					case 1:
						mask = 5;
						break;
					case 2:
						mask = 46;
						break;
					case 3:
						mask = 120;
						break;
					case 4:
						mask = 10;
						break;
					case 5:
						mask = 9;
						break;
					default:
						mask = 13;
						break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
			}
			values[index++] = new String(chars).intern();
			if ((pos += partLength) < sourceLength) {
				partLength = source.charAt(pos);
				continue;
			}
			if (lastSource)
				break;

			/* Continue with the second encoded block. */
			source = "";
			sourceLength = "".length();
			partLength = '\u0007';
			key = 76;
			lastSource = true;
			pos = -1;
		}
		strings = values;
	}
	
	private static final long serialVersionUID = 4447520712626790317L;
	Border cellBorder = BorderFactory.createEmptyBorder(0, 8, 2, 4);
	SimpleDateFormat dateFormat = new SimpleDateFormat(strings[1]);
	JLabel label = new JLabel();

	PlayerCellRenderer() {

	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object cellArgument, boolean isSelected, boolean hasFocus, int row, int mcolumn) {
		StatTable tbl = (StatTable) table;
		String[] titles = StatTable.getColumnLabels();
		final JLabel label = this.label;

		int column = table.convertColumnIndexToModel(mcolumn);
		label.setAlignmentX(SwingConstants.LEFT);
		label.setHorizontalAlignment(SwingConstants.LEFT);

        
		RowItem ri;
		String text;
		if (cellArgument.getClass().equals(RowItem.class)) {
			ri = (RowItem) cellArgument;
			text = "";

			if (column == 0) {
				String uname = ri.getName();

				if (uname != null) {
					Profile p = StringUtil.findProfile(tbl, uname);
					if (p != null) {
						String prefixLabel = null;
						if (uname.startsWith(strings[3]) || uname.startsWith(strings[0])
								|| uname.startsWith(strings[5]))
							prefixLabel = strings[6];

						if (prefixLabel == null || titles == null) {
							if (uname.startsWith(strings[2]))
								prefixLabel = strings[4];

							if (prefixLabel == null || titles == null)
								p.format();
						}

						text = p.format();
					}
				}

				label.setHorizontalAlignment(SwingConstants.LEFT);
			}

			if (column == 1) {
				text = ri.getName();
				label.setHorizontalAlignment(SwingConstants.LEFT);
			}

			if (column == 2) {
				text = ri.getCount() + "";
				label.setHorizontalAlignment(SwingConstants.RIGHT);
			}

			if (column == 3) {
				text = StringUtil.formatTime(ri.getTime());
				label.setHorizontalAlignment(SwingConstants.RIGHT);
			}

			if (column == 4) {
				text = StringUtil.formatTime(ri.getTotalTime());
				label.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			

			label.setText(text);

		}

		label.setBorder(cellBorder);

		boolean done = false;
		if (isSelected) {
			label.setBackground(Theme2.accentColor);
			label.setForeground(Theme2.greyColor);
			label.setOpaque(true);
			done = titles != null;
		}

		if (!done) {
			label.setForeground(new Color(50, 50, 50));
			if (row % 2 == 0) {
				label.setOpaque(false);
				done = titles != null;
			}

			if (!done) {
				label.setOpaque(true);
				label.setBackground(new Color(100, 100, 100, 10));
			}
		}

		if (AppException.current() != null) {
			StatTable.setColumnLabels(new String[2]);
		}

		return label;
	}

}
