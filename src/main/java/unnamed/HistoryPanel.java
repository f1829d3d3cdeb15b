/*
 * Builds a settings panel around a history of recent paths: a checkbox set from a stored
 * preference, a 0 to 10 selector for the stored column count, a read-only field showing the
 * current stored path, a chooser button and a list of history rows. addRecent records a value in
 * the shared preferences, trims the stored history, rebuilds the list, saves settings and then
 * schedules layout and reload work. refreshList reads the shared preferences each time, so the
 * list mirrors the stored history and keeps no local copy of it.
 */
package unnamed;

import com.ActionButton;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class HistoryPanel extends BaseComponent {

	private static final long serialVersionUID = -7963617392118250665L;
	JList<String> list;
	ListModel<String> model;
	JTextField pathField;
	/**
	 * Number of numbered placeholder rows shown above the stored history; real history entries
	 * start at this list index.
	 */
	int placeholderCount = 5;
	/**
	 * Upper bound on stored history entries; addRecent trims anything past this count.
	 */
	int historyLimit = 20;

	JComboBox<Integer> sizeCombo;
	boolean checked = false;

	public HistoryPanel() {

		UserPreferences cfg = AppContext2.getInstance().getPreferences();

		JPanel p1 = new JPanel(new MigLayout(labels[12]));
		this.add(p1, labels[6]);

		// The initial checked state comes from the stored preference, and the listener receives
		// the same preferences object and this box.
		JCheckBox autoSaveCheck = new JCheckBox(labels[13], cfg.isAutoIndent());
		autoSaveCheck.setForeground(new Color(20, 0, 150));
		p1.add(autoSaveCheck, "");

		autoSaveCheck.addItemListener(new CheckBoxListener3(this, cfg, autoSaveCheck));

		JLabel sizeLbl = new JLabel(labels[0]);
		sizeLbl.setForeground(new Color(0, 0, 255));
		sizeLbl.setFont(AppSetup.titleFont);

		sizeCombo = new JComboBox<>();
		sizeCombo.setForeground(new Color(0, 0, 255));
		sizeCombo.setFont(AppSetup.titleFont);

		// Offers the values 0 through 10 inclusive.
		for (int i = 0; i < 11; i++) {
			sizeCombo.addItem(i);
		}

		// The listener is attached before the stored value is selected, so restoring that value
		// notifies it whenever the value differs from 0, which became selected when the first item
		// was added.
		sizeCombo.addItemListener(new ItemSelectionListener(this));

		sizeCombo.setSelectedItem(AppContext2.getInstance().getPreferences().getColumns());

		JPanel panel2 = new JPanel(new MigLayout(labels[10]));
		this.add(panel2, labels[11]);

		panel2.add(new JLabel(labels[7]));

		// Read-only display of the value held in preferences; refreshList keeps it in step.
		pathField = new JTextField();
		pathField.setOpaque(false);
		pathField.setEditable(false);
		panel2.add(pathField);

		ActionButton choose = new ActionButton(labels[2]);
		this.add(choose, labels[11]);

		choose.setInsets(2, 4, 2, 4);

		choose.addActionListener(new OpenFileAction(this, cfg));

		this.add(new JLabel(labels[5]), labels[8]);

		list = new JList<>();
		list.setBackground(new Color(250, 250, 250));

		model = list.getModel();

		// Single selection means the selection listener deals with at most one row at a time.
		list.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		list.addListSelectionListener(new SelectionListener7(this, autoSaveCheck));

		JScrollPane pane = new JScrollPane(list);

		this.add(pane, labels[1]);

		// Fills the list and path field from the stored state as the last step of construction.
		refreshList();

	}

	/**
	 * Values starting with the labels[4] prefix are stored as the current value directly. Any
	 * other value is stored only when it names an existing file, and that file is then also added
	 * to the history. For a path that does not exist nothing is stored, but the trim, refresh,
	 * save and scheduling steps below still run.
	 */
	void addRecent(String item) {

		HistoryStore panel = AppContext2.getInstance().getPreferences().getRootPanel();

		if (item.startsWith(labels[4])) {
			AppContext2.getInstance().getPreferences().setSeparator(item);
		} else {

			// history editing, check if exists, else prevent storing
			if (new File(item).exists()) {
				panel.addEntry(item);
				AppContext2.getInstance().getPreferences().setSeparator(item);
			}
		}

		// check size
		while (panel.getEntries().size() > historyLimit) {
			panel.getEntries().remove(panel.getEntries().size() - 1);
		}

		refreshList();

		// Saving comes after trimming, so the persisted history is already within the limit.
		AppContext2.getInstance().saveSettings();

		// The layout refresh is posted to the Swing event thread, and the reload is handed to the
		// shared task queue.
		SwingUtilities.invokeLater(new LayoutRefresher(this));

		AppContext2.taskQueue.execute(new ReloadTask4(this));

	}

	/**
	 * Rebuilds the rows as placeholderCount numbered rows (1 to 5 with the defaults) followed by
	 * every stored history entry. With three stored entries the list shows eight rows, and the
	 * first real entry sits at index 5.
	 */
	void refreshList() {

		HistoryStore panel = AppContext2.getInstance().getPreferences().getRootPanel();

		List<String> items = new ArrayList<>();
		for (int i = 0; i < placeholderCount; i++) {
			items.add(labels[9] + (i + 1) + labels[3]);
		}
		items.addAll(panel.getEntries());

		// setListData takes an array, so the combined list is copied into one.
		String[] strings = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			strings[i] = items.get(i);
		}

		list.setListData(strings);
		pathField.setText(AppContext2.getInstance().getPreferences().getSeparator());

	}

	@Override
	public void loadModel(Callback3 holder) {

	}

	@Override
	public ValidationResult createModel() {

		// Returns a model that points back to this panel and is marked active; loadModel and
		// applyModel do nothing for this panel.
		ValidationResult m = new ValidationResult();
		m.setPanel(this);
		m.setActive(true);

		return m;
	}

	@Override
	public void applyModel(Callback3 holder) {

	}

	private static String[] sharedStrings;

	static {
		// Starts with a one-element array, so getSharedStrings does not return null unless a
		// caller sets null.
		setSharedStrings(new String[1]);
	}

	public static void setSharedStrings(String[] aSharedStrings) {
		sharedStrings = aSharedStrings;
	}

	public static String[] getSharedStrings() {
		return sharedStrings;
	}

	private static final String[] labels;
	// decodes the string table, stored as two encoded blocks with different keys
	static {
		String[] data = new String[14];
		int storeIndex = 0;
		String encoded = "";
		int encodedLength = "".length();
		char delta = 4;
		int index = -1;
		int key = 47;
		boolean lastBlock = false;
		while (true) {
			index++;
			char[] chars = encoded.substring(index, index + delta).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 82;
					break;
				case 1:
					mask = 55;
					break;
				case 2:
					mask = 72;
					break;
				case 3:
					mask = 26;
					break;
				case 4:
					mask = 61;
					break;
				case 5:
					mask = 108;
					break;
				default:
					mask = 97;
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
			key = 26;
			lastBlock = true;
		}
		labels = data;
	}

}
