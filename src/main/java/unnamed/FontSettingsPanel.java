/*
 * Builds the font settings panel: a size box with sizes 8 to 36, two preview labels, and two
 * single-selection tables of installed font names, one for the primary family and one for the
 * secondary font. loadFontLists fills both tables and selects the stored fonts before buildUi
 * attaches the size and selection listeners. applyFont turns the current fontFamily, fontName and
 * fontSize fields into preview fonts and hands the same three values to AppController to apply and
 * save. Every label, layout constraint and name suffix comes from the static strings table, which
 * the class initializer fills before any instance is built.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileSystemView;

import net.miginfocom.swing.MigLayout;

import org.m.AppException;

public class FontSettingsPanel extends BaseComponent {
	private static final long serialVersionUID = 3870064406923824044L;

	/**
	 * Rows are the extra font names first, then each usable installed font by its default-locale
	 * name; row indices are used directly as selection indices.
	 */
	StringListTableModel2 familyModel;
	StringListTableModel2 nameModel;
	JLabel sizeLabel;

	PreviewLabel nameLabel;
	PreviewLabel previewLabel;
	JTable familyTable;
	JTable nameTable;
	/**
	 * Current choices read by applyFont: the primary family, the secondary font's family name, and
	 * the point size.
	 */
	String fontFamily;
	String fontName;
	int fontSize;
	static FileSystemView fileSystemView;

	Locale displayLocale;
	Locale defaultLocale;
	/**
	 * Maps each listed font's default-locale name to its name in displayLocale; extra names map to
	 * themselves.
	 */
	HashMap<String, String> localizedNames;
	JComboBox<String> sizeBox;
	HashMap<String, String> fontIndex;

	/**
	 * The locales and maps must exist before buildUi, because listFontFamilies reads both locales
	 * and writes localizedNames.
	 */
	public FontSettingsPanel() {
		displayLocale = new Locale(strings[4], strings[18]);
		defaultLocale = Locale.getDefault();
		localizedNames = new HashMap<String, String>();
		fontIndex = new HashMap<String, String>();
		buildUi();
	}

	void buildUi() {
		ColorScheme colors = AppController.getInstance().getThemeSettings().getColorScheme();
		ThreeSlotHolder fonts = AppController.getInstance().getFontSettings().getFontSlots();
		setLayout(new MigLayout(strings[2], "", strings[14]));

		JPanel fontUpperHolder = new JPanel();
		fontUpperHolder.setLayout(new MigLayout(strings[26], strings[5], strings[20]));
		add(fontUpperHolder, strings[17]);
		JPanel panel5 = new JPanel();
		panel5.setLayout(new MigLayout(strings[11], "", strings[0]));
		fontUpperHolder.add(panel5, strings[21]);
		panel5.add(new JLabel(strings[27]));
		sizeBox = new JComboBox<String>();
		// Items are strings, so the stored size must be selected by its string form, as done after
		// loadFontLists.
		for (int i = 8; i <= 36; i++)
			sizeBox.addItem(i + "");
		panel5.add(sizeBox, strings[16]);
		sizeLabel = new JLabel(strings[23]);

		// The primary slot's family seeds the family table selection and the secondary slot's
		// family seeds the name table selection.
		this.fontFamily = fonts.getPrimary().getFamily();
		fontName = fonts.getSecondary().getFamily();

		nameLabel = new PreviewLabel("");
		nameLabel.setFont(AppSetup.baseFont);
		nameLabel.setText(strings[8]);
		nameLabel.setOpaque(true);
		nameLabel.setBackground(new Color(colors.getBackground().getRgb()));
		nameLabel.setForeground(new Color(colors.getForeground().getRgb()));
		nameLabel.setFont(fonts.getPrimary().getFont());
		fontUpperHolder.add(nameLabel, strings[6]);
		previewLabel = new PreviewLabel("");
		previewLabel.setFont(AppSetup.baseFont);
		previewLabel.setText(strings[10]);
		previewLabel.setOpaque(true);
		previewLabel.setBackground(new Color(colors.getBackground().getRgb()));
		previewLabel.setForeground(new Color(colors.getForeground().getRgb()));
		previewLabel.setFont(fonts.getSecondary().getFont());
		fontUpperHolder.add(previewLabel, strings[1]);

		JPanel fontBodyHolder = new JPanel();
		fontBodyHolder.setLayout(new MigLayout(strings[11], strings[25], strings[0]));
		add(fontBodyHolder, strings[21]);

		JPanel panel1 = new JPanel();
		panel1.setLayout(new MigLayout(strings[11], "", strings[3]));

		JLabel fontFamiliesLabel = new JLabel(strings[15]);

		fontFamiliesLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		panel1.add(fontFamiliesLabel, strings[21]);
		fontBodyHolder.add(panel1);

		familyTable = new JTable();
		familyTable.setGridColor(new Color(0xCCCCCC));
		// Hiding and then removing the header leaves each table as a plain one-column list.
		familyTable.getTableHeader().setVisible(false);
		familyTable.setTableHeader(null);
		familyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane panelScroll2 = new JScrollPane(familyTable);
		panel1.add(panelScroll2, strings[24]);

		nameTable = new JTable();
		nameTable.setGridColor(new Color(0xCCCCCC));
		nameTable.getTableHeader().setVisible(false);
		nameTable.setTableHeader(null);
		nameTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPanel panel2 = new JPanel();
		panel2.setLayout(new MigLayout(strings[11], "", strings[19]));
		JLabel fontNamesLabel = new JLabel(strings[12]);
		fontNamesLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		panel2.add(fontNamesLabel, strings[21]);
		fontBodyHolder.add(panel2);

		JScrollPane panelScroll3 = new JScrollPane(nameTable);
		panel2.add(panelScroll3, strings[22]);

		// Lists, selections and the size are set before any listener is attached, so these initial
		// changes do not reach the listeners.
		loadFontLists();
		fontSize = AppController.getInstance().getSettings().getFontSize();
		sizeBox.setSelectedItem("" + fontSize);
		sizeBox.addItemListener(new ZoomComboListener(this));
		familyTable.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
		nameTable.getSelectionModel().addListSelectionListener(new NameSelectionListener(this));
	}

	/**
	 * The fourth createFont argument is true only for the primary family when its lowercase name
	 * ends with strings[9]; the secondary font always passes false.
	 */
	void applyFont() {
		Font nameFont = ButtonFactory.createFont(fontFamily, Font.PLAIN, fontSize, fontFamily.toLowerCase().endsWith(strings[9]));
		nameLabel.setFont(nameFont);
		Font font2 = ButtonFactory.createFont(fontName, Font.PLAIN, fontSize, false);
		previewLabel.setFont(font2);
		AppController.getInstance().applyFonts(fontFamily, fontName, fontSize);
		AppController.getInstance().saveFonts(fontFamily, fontName, fontSize);
	}

	@Override
	public void loadModel(ProfileConfig2 config) {

	}

	@Override
	public LaunchOptions createModel() {
		return null;
	}

	@Override
	public void applyModel(ProfileConfig2 config) {
	}

	/**
	 * Both tables are filled from the same installed-font list but filtered differently, then the
	 * stored fonts are selected.
	 */
	void loadFontLists() {
		familyModel = new StringListTableModel2();
		ArrayList<Font> familyList = new ArrayList<Font>();
		ArrayList<Font> fonts = listFontFamilies();
		fonts.addAll(0, familyList);
		ArrayList<String> families = new ArrayList<String>();
		// Extra names are added first and skip the checks below, so they always head the family
		// list.
		for (String fs : AppController.extraFontNames) {
			families.add(fs);
		}

		// A font is listed only if ButtonFactory accepts it and it can draw 'a'.
		for (Font f : fonts) {
			boolean ok = true;
			if (ok && !ButtonFactory.isSupported(f))
				ok = false;
			if (ok && !f.canDisplay('a'))
				ok = false;
			if (!ok)
				continue;
			families.add(f.getFontName(defaultLocale));
		}

		familyModel.setRows(families);
		familyTable.setModel(familyModel);
		nameModel = new StringListTableModel2();
		ArrayList<String> names = new ArrayList<String>();
		// only fonts that can show CJK glyphs
		for (Font f : fonts) {
			boolean ok = true;
			// Both characters must be drawable; a font covering only one of them is left out.
			if (ok && !f.canDisplay('\u56fd'))
				ok = false;
			if (ok && !f.canDisplay('\u9f49'))
				ok = false;
			if (!ok)
				continue;
			names.add(f.getFontName(defaultLocale));
		}
		nameModel.setRows(names);
		nameTable.setModel(nameModel);
		// Size-12 fonts only resolve the stored family names into the default-locale font names
		// that the table rows hold.
		Font displayFont = new Font(fontFamily, Font.PLAIN, 12);
		Font nameFont = new Font(fontName, Font.PLAIN, 12);

		int familyIndex = 0, nameIndex = 0;
		// A family ending with strings[7] is looked up exactly as stored, without resolving it
		// through a Font.
		if (fontFamily.toLowerCase().endsWith(strings[7]))
			familyIndex = familyModel.indexOf(fontFamily);
		else
			familyIndex = familyModel.indexOf(displayFont.getFontName(defaultLocale));
		familyTable.getSelectionModel().setSelectionInterval(familyIndex, familyIndex);
		nameIndex = nameModel.indexOf(nameFont.getFontName(defaultLocale));
		nameTable.getSelectionModel().setSelectionInterval(nameIndex, nameIndex);
	}

	/**
	 * Creates one plain size-12 Font per installed family, skipping any whose displayLocale name,
	 * lowercased, contains strings[13], and records each kept font's two names in localizedNames.
	 */
	ArrayList<Font> listFontFamilies() {
		ArrayList<Font> families = new ArrayList<Font>();
		String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		for (int i = 0; i < fontNames.length; i++) {
			String mainName = fontNames[i];
			Font font = new Font(mainName, Font.PLAIN, 12);
			String localizedName = font.getFontName(displayLocale);
			if (localizedName.toLowerCase().contains(strings[13])) {
				continue;
			}
			String defaultName = font.getFontName(defaultLocale);
			families.add(font);
			localizedNames.put(defaultName, localizedName);
		}

		for (String str : AppController.extraFontNames) {
			localizedNames.put(str, str);
		}

		return families;
	}

	/**
	 * Applies and saves the given values like applyFont does, but leaves the preview labels and
	 * fields unchanged.
	 */
	void saveFont(String fontFamily, String name, int size) {
		AppController.getInstance().applyFonts(fontFamily, name, size);
		AppController.getInstance().saveFonts(fontFamily, name, size);
	}

	private static AppException[] guard;

	/**
	 * 28 entries, assigned once by the static block below and indexed throughout the class.
	 */
	private static final String[] strings;

	// the string table is stored as two encoded runs of length-prefixed chunks
	static {
		// The first decodePart call returns the next free index, where the second call starts
		// writing.
		String[] decoded = new String[28];
		int count = 0;
		setGuard(new AppException[5]);
		count = decodePart(decoded, count, "", 5, 99);
		decodePart(decoded, count, "", 14, 41);
		strings = decoded;
		fileSystemView = FileSystemView.getFileSystemView();
	}

	/**
	 * Each character of a chunk is XORed with key ^ mask, where the mask cycles through seven
	 * values by position in the chunk; for example, position 0 with key 99 uses 99 ^ 34 = 65.
	 * Results are interned and stored from index count upward, and the next free index is
	 * returned.
	 */
	private static int decodePart(String[] target, int count, String source, int chunkLength, int key) {
		int length = source.length();
		// Starting at -1 and incrementing before each read puts the first chunk at 0; after pos +=
		// chunkLength lands on a length character, the next increment steps past it to the next
		// chunk.
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = source.substring(pos, pos + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 34;
					break;
				case 1:
					mask = 28;
					break;
				case 2:
					mask = 5;
					break;
				case 3:
					mask = 104;
					break;
				case 4:
					mask = 107;
					break;
				case 5:
					mask = 85;
					break;
				default:
					mask = 13;
					break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}
			target[count++] = new String(chars).intern();
			pos += chunkLength;
			// Decoding stops once the position after a chunk reaches the end of the source.
			if (pos >= length)
				return count;
			// the char after each chunk holds the length of the next one
			chunkLength = source.charAt(pos);
		}
	}

	/**
	 * Static accessors for the guard array, which the class initializer sets to a five-element
	 * array.
	 */
	public static void setGuard(AppException[] guards) {
		guard = guards;
	}

	public static AppException[] getGuard() {
		return guard;
	}
}
