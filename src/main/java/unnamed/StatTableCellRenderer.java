package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class StatTableCellRenderer extends DefaultTableCellRenderer {

	static private final String[] strings;

	/* Decodes the string table; each part is prefixed by its length. */
	static {
		String[] values = new String[2];
		int index = 0;
		String source = "";
		int sourceLength = "".length();
		char partLength = '\u0005';
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = source.substring(pos, pos + partLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
					case 0:
						mask = 84;
						break;
					case 1:
						mask = 5;
						break;
					case 2:
						mask = 59;
						break;
					case 3:
						mask = 127;
						break;
					case 4:
						mask = 62;
						break;
					case 5:
						mask = 89;
						break;
					default:
						mask = 75;
						break;
				}
				chars[k] = (char) (chars[k] ^ (98 ^ mask));
			}
			values[index++] = new String(chars).intern();
			if ((pos += partLength) < sourceLength) {
				partLength = source.charAt(pos);
				continue;
			}
			break;
		}
		strings = values;
	}
	
	private static final long serialVersionUID = -5750182745815209961L;

	Border border = BorderFactory.createEmptyBorder(0, 2, 0, 2);

	SimpleDateFormat dateFormat = new SimpleDateFormat(strings[1]);

	StyledLabel label = new StyledLabel();
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object argument, boolean isSelected, boolean hasFocus, int row, int mcolumn) {
		
		boolean alternate = ControlFlags.isEnabled();
		StyledLabel label = this.label;
		int column = table.convertColumnIndexToModel(mcolumn);
		PeerInfo pi;
		String text;

        label.setHorizontalAlignment(SwingConstants.LEFT);

        pi = null;
        label.setFont(Theme2.tinyFont);
		label.setBold(false);
		if (argument.getClass().equals(PeerInfo.class)) {
			pi = (PeerInfo) argument;
			text = "";		
			
			if (column == 4) {
				text = pi.getName();
			}
			
			if (column == 1) {
				text = formatCount(pi.getDone()) + "" + formatCount(pi.getTotal());

				label.setHorizontalAlignment(SwingConstants.RIGHT);
				label.setBold(true);
				float psharing = pi.getShared() * 100f / pi.getTotal();

				label.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			
			if (column == 2) {
				text = StringUtil.formatNumber(pi.getDone());
				label.setHorizontalAlignment(SwingConstants.RIGHT);
			}

			if (column == 0) {
				text = pi.getId() + "";	
			}
			
			label.setText(text);
		}

		label.setBorder(border);
		label.setFont(Theme2.tinyFont);
		label.setPeer(pi);

		if (isSelected) {
			label.setBackground(Theme2.accentColor);
			label.setForeground(Theme2.greyColor);
			label.setOpaque(true);
			if (!alternate)
				return label;
		}

		label.setForeground(Theme2.blackColor);
		if (row % 2 == 0) {
			label.setOpaque(false);
			if (!alternate)
				return label;
		}

		label.setOpaque(true);
		label.setBackground(new Color(100, 100, 100, 10));

		return label;

	}

	static String formatCount(long count) {
		String sc = StringUtil.formatNumber(count);
		sc = sc.replaceAll(strings[0], "");
		return sc;
	}

}
