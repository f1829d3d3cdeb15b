/*
 * Builds a panel that lists the shared entries from AppContext2 in a header-less, single-selection
 * table, with a status line and a row of five buttons whose listeners each receive this panel.
 * currentPath is read from preferences and drives both the preselected row and the status text.
 * refreshTable swaps in a fresh model over the shared entries. setPath hands a value to
 * AppContext2 and then re-reads currentPath, so the status follows what preferences actually hold.
 * initComponents must create the model before updateStatus runs, because the status reads the
 * model's item count.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import net.miginfocom.swing.MigLayout;

public class ManagePanel extends BaseComponent {

	String currentPath;
	BlendContextO model;

	JLabel statusLabel;
	JTable table;

	public ManagePanel() {

		initComponents();
	}

	void initComponents() {

		// Read from the stored preference so refreshTable can preselect the matching row.
		currentPath = AppContext2.getInstance().getPreferences().getDefaultFont();

		statusLabel = new JLabel();
		statusLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		this.add(statusLabel, labels[11]);

		JPanel panel = new JPanel();
		panel.setLayout(new MigLayout(labels[15], labels[2], labels[9]));

		this.add(panel, labels[6]);

		JButton addFileButton = new JButton(labels[10]);

		addFileButton.addActionListener(new FileOpenListener(this));
		panel.add(addFileButton);

		JButton refreshButton = new JButton(labels[7]);

		refreshButton.addActionListener(new RefreshActionListener5(this));
		panel.add(refreshButton);

		JButton removeFileBtn = new JButton(labels[16]);

		removeFileBtn.addActionListener(new RemoveListener(this));
		panel.add(removeFileBtn);

		JButton deleteAllBtn = new JButton(labels[5]);

		deleteAllBtn.addActionListener(new ClearListener(this));
		panel.add(deleteAllBtn);

		JButton emptyCacheBtn = new JButton(labels[12]);
		// Drawn in an orange-red to set it apart from the other buttons.
		emptyCacheBtn.setForeground(new Color(205, 55, 0));

		emptyCacheBtn.addActionListener(new CommandActionListener2(this));
		panel.add(emptyCacheBtn);

		table = new JTable();
		table.setGridColor(new Color(204, 204, 204));
		// Hiding the header and then removing it leaves no header row in the scroll pane.
		table.getTableHeader().setVisible(false);
		table.setTableHeader(null);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JScrollPane pane = new JScrollPane(table);
		this.add(pane, labels[0]);

		// Runs before the selection listener is attached, so the initial row selection does not
		// reach SelectionHandler.
		refreshTable();

		table.getSelectionModel().addListSelectionListener(new SelectionHandler(this));

		// Depends on the model created by refreshTable; calling it earlier would throw a
		// NullPointerException when reading the model's items.
		updateStatus();

	}

	/**
	 * Replaces the model instead of updating it, then selects the row whose item matches
	 * currentPath so the highlight follows the stored value.
	 */
	void refreshTable() {
		model = new BlendContextO();
		model.setItems(AppContext2.entries);
		table.setModel(model);

		int idx = model.indexOf(currentPath);

		table.getSelectionModel().setSelectionInterval(idx, idx);

	}

	/**
	 * Hands the value to AppContext2 through select and then apply, and afterwards reads
	 * currentPath back from preferences instead of using s, so the label shows the value that was
	 * actually stored.
	 */
	void setPath(String s) {

		AppContext2.getInstance().select(s);
		AppContext2.getInstance().apply(s);

		currentPath = AppContext2.getInstance().getPreferences().getDefaultFont();

		updateStatus();

	}

	void updateStatus() {
		statusLabel.setText(labels[1] + currentPath + labels[4] + model + labels[3]);

		// The final status text combines the current path with the number of items in the model.
		statusLabel.setText(labels[8] + currentPath + labels[13] + model.getItems().size() + labels[14]);
	}

	@Override
	public void loadModel(Callback3 holder) {

	}

	@Override
	public ValidationResult createModel() {
		// Contributes no model; callers receive null.
		return null;
	}

	@Override
	public void applyModel(Callback3 holder) {

	}

	private static final String[] labels;
	// decodes the string table, stored as two encoded blocks with different keys
	static {
		String[] data = new String[17];
		int storeIndex = 0;
		String encoded = "";
		int encodedLength = "".length();
		char delta = 18;
		int index = -1;
		int key = 87;
		boolean lastBlock = false;
		while (true) {
			index++;
			char[] chars = encoded.substring(index, index + delta).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 31;
					break;
				case 1:
					mask = 3;
					break;
				case 2:
					mask = 24;
					break;
				case 3:
					mask = 98;
					break;
				case 4:
					mask = 82;
					break;
				case 5:
					mask = 118;
					break;
				default:
					mask = 74;
					break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}
			data[storeIndex++] = new String(chars).intern();
			if ((index += delta) < encodedLength) {
				delta = encoded.charAt(index);
				continue;
			}
			if (lastBlock) {
				break;
			}
			encoded = "";
			encodedLength = "".length();
			delta = 14;
			index = -1;
			key = 105;
			lastBlock = true;
		}
		labels = data;
	}

}
