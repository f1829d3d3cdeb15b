package unnamed;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public class RenameDialog extends JDialog {
	private static final long serialVersionUID = 3554958835235895784L;
	boolean editing = false;
	NotesPanel parent;
	ListItem host;
	EntryGroup item;
	private static final String[] labels;

	// Decodes the string table
	static {
		String[] result = new String[12];
		int index = 0;
		String data = "";
		int dataLength = "".length();
		char partLength = '\u0005';
		int pos = -1;
		outer: while (true) {
			int key = 90;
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
							labels = result;
							break outer;
						default:
							result[index++] = decoded;
							if ((pos += partLength) < dataLength) {
								partLength = data.charAt(pos);
								continue outer;
							}
							data = "";
							dataLength = "".length();
							partLength = '\u001b';
							pos = -1;
							break;
						}
						key = 83;
						pos++;
						part = data.substring(pos, pos + partLength);
						mode = 0;
						break;
					}
					int mask;
					switch (k % 7) {
					case 0:
						mask = 84;
						break;
					case 1:
						mask = 2;
						break;
					case 2:
						mask = 95;
						break;
					case 3:
						mask = 5;
						break;
					case 4:
						mask = 96;
						break;
					case 5:
						mask = 3;
						break;
					default:
						mask = 95;
						break;
					}
					chars[k] = (char) (chars[k] ^ (key ^ mask));
					k++;
				}
			}
		}
	}

	RenameDialog(NotesPanel parent, boolean editing, ListItem host) {
		String[] table = NotesPanel.getStringTable();
		this.editing = editing;
		this.host = host;
		this.parent = parent;
		this.editing = editing;
		if (editing) {
			item = (EntryGroup) host.getTag();
			this.setTitle(labels[9] + item.getName());
			if (table == null)
				this.setTitle(labels[0]);
		} else {
			this.setTitle(labels[0]);
		}
		this.setModal(true);
		JPanel cpanel = (JPanel) this.getContentPane();
		String search1 = labels[10];
		String search2 = labels[6];

		cpanel.setLayout(new MigLayout(search1, "", search2));
		JPanel panel1 = new JPanel();
		String search3 = labels[1];

		panel1.setLayout(new MigLayout(search3));
		String search4 = labels[3];

		this.add(panel1, search4);
		final JLabel labelName = new JLabel(labels[8]);
		panel1.add(labelName);

		JTextField fname = new JTextField();
		String search5 = labels[4];

		panel1.add(fname, search5);
		TextEditPopupMenu.installUndo(fname);
		if (editing)
			fname.setText(item.getName());
		JPanel panel4 = new JPanel();
		this.add(panel4, labels[11]);
		String search6 = labels[5];

		panel4.setLayout(new MigLayout(search6));
		JButton button = new JButton(labels[7]);
		button.setFocusable(false);
		panel4.add(button);
		button.addActionListener(new SaveInputListener(this, fname, cpanel, editing, parent, host));
		JButton button1 = new JButton(labels[2]);
		button1.setFocusable(false);
		panel4.add(button1);
		button1.addActionListener(new HideWindowListener4(this));

		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

}
