package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class GroupPanel extends JPanel {


	static private final String[] strings;

	/* Decodes the string table from two encoded blocks; each part is prefixed by its length. */
	static {
		String[] values = new String[8];
		int index = 0;
		String source = "";
		int sourceLength = "".length();
		char partLength = '"';
		int key = 86;
		boolean lastSource = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = source.substring(pos, pos + partLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
					case 0:
						mask = 77;
						break;
					case 1:
						mask = 43;
						break;
					case 2:
						mask = 17;
						break;
					case 3:
						mask = 23;
						break;
					case 4:
						mask = 29;
						break;
					case 5:
						mask = 70;
						break;
					default:
						mask = 84;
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
			partLength = '\u0002';
			key = 111;
			lastSource = true;
			pos = -1;
		}
		strings = values;
	}

	private static final long serialVersionUID = -712287652501486302L;

	JLabel title;
	
	Item3 group;

	ArrayList<RowPanel> cells = new ArrayList<RowPanel>();

	int cellCount = 4;

	RowPanel header;

	Color borderColor = new Color(195, 216, 223);
	
	public GroupPanel() {
		super();

		boolean rhh = RowPanel.isTestMode();

		setLayout(new MigLayout(strings[1], "",
				strings[7]));

		setOpaque(false);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0),
				BorderFactory.createMatteBorder(0, 0, 0, 0, borderColor)));

		title = new JLabel(strings[6]);
		title.setOpaque(false);
		title.setForeground(new Color(20, 130, 50));

		RowPanel rh = new RowPanel(true, 0);
		header = rh;
		add(rh, strings[5]);

		JPanel content = new JPanel();
		content.setOpaque(false);
		content.setLayout(new MigLayout(strings[2], "", strings[4]));

		content.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),
				BorderFactory.createMatteBorder(0, 1, 1, 1, borderColor)));
		add(content, strings[3]);

		for (int i = 0; i < cellCount; i++) {

			RowPanel rc = new RowPanel(false, i);

			cells.add(rc);
			content.add(rc, strings[0]);

			if (rhh)
				break;
		}
	}

	public void update(Item3 g, String user) {

		group = g;
		
		ArrayList<Item> rows = g.getRows();

		boolean live = RowPanel.isLive();

		int status = RowPanel.IDLE_STATE;

		if (g.getStatus() != null)
			status = g.getStatus().getValue();

		for (int k = 0; k < cellCount; k++) {

			RowPanel row = cells.get(k);

			if (live) {
				if (k < rows.size()) {
					row.bindItem(g, rows.get(k), user);

					if (!live)
						row.bindItem(null, null, null);
				} else
					row.bindItem(null, null, null);

				row.setState(status);
			} else {
				header.bindItem(null, null, null);

				return;
			}
		}

		header.setState(status);
		header.bindItem(null, null, null);
	}

	public RowPanel getHeader() {
		return header;
	}

	public void setHeader(RowPanel header) {
		this.header = header;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		Color color = new Color(70, 130, 180, 50);

		Graphics2D g2d = (Graphics2D) g;

		g2d.setColor(color);

	}
}
