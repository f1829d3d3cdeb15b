/*
 * Renders Item cells of a StyledTable2 through one shared HeaderLabel that is reset and
 * reconfigured on each call. Its text depends on the model column: the formatted timestamp in
 * column 0, the formatted weight in column 1, the label in column 2 and the target entry's value
 * in column 5. Rows alternate between two background shades, and a null value gets blank text on a
 * separate pale background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class ItemCellRenderer extends DefaultTableCellRenderer {

	/**
	 * The font is set only once because the same label instance is returned for every cell.
	 */
	ItemCellRenderer() {
		label.setFont(AppSetup.tinyFont);
	}

	HeaderLabel label = new HeaderLabel();
	Color evenRowColor = new Color(245, 253, 255);
	Color oddRowColor = new Color(230, 245, 250);

	Color textColor = new Color(50, 50, 50);
	SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
	Border cellBorder = BorderFactory.createEmptyBorder(0, 2, 0, 2);

	@Override
	public Component getTableCellRendererComponent(JTable aTable, Object value, boolean isSelected, boolean isFocused, int row, int column) {
		// Because one label serves every cell, each flag set for an earlier cell must be reset
		// below or it carries into this one.
		HeaderLabel renderLabel = label;
		boolean isTest = RowPanel.isTestMode();
		StyledTable2 tbl = (StyledTable2) aTable;
		// The model index keeps the column cases correct after the user reorders columns.
		int actualCol = aTable.convertColumnIndexToModel(column);
		renderLabel.setAlignmentX(2);
		renderLabel.setHorizontalAlignment(2);
		Item item = null;
		renderLabel.setNumberCell(false);
		renderLabel.setTimeCell(false);
		renderLabel.setMarked(false);
		renderLabel.setSelectedItem(item);
		renderLabel.setOpaque(true);
		// Only an exact Item class matches; any other non-null value keeps whatever text the label
		// last showed.
		if (value != null && value.getClass().equals(Item.class)) {
			item = (Item) value;
			ConfigEntry entry = item.findTarget();
			String cellText = "";
			if (actualCol == 0) {
				cellText = ButtonFactory.formatTimestamp(item.getTimestamp()) + " ";
				renderLabel.setTimeCell(true);
				renderLabel.setHorizontalAlignment(4);
			}
			if (actualCol == 1) {
				cellText = ButtonFactory.formatWeight(item.getWeight()) + "";
				renderLabel.setNumberCell(true);
				renderLabel.setHorizontalAlignment(4);
			}
			if (actualCol == 2) {
				String label = item.getLabel();
				if (entry != null) {
					label = item.getLabel();
				}
				cellText = label.trim();
				if (!cellText.equals(item.getLabel())) {
					cellText = item.getLabel() + "" + cellText;
				}
			}

			if (actualCol == 5 && entry != null && entry.getValue() != null) {
				cellText = entry.getValue();
			}

			// Item cells in columns other than 0, 1, 2 and 5 get empty text.
			renderLabel.setText(cellText);
		}
		renderLabel.setBorder(cellBorder);
		renderLabel.setItem(item);
		if (row % 2 == 0) {
			renderLabel.setBackground(evenRowColor);
			// In test mode even rows also take the odd-row colour, so all rows share one shade.
			if (isTest) {
				renderLabel.setBackground(oddRowColor);
			}
		} else {
			renderLabel.setBackground(oddRowColor);
		}
		renderLabel.setForeground(textColor);

		if (value == null) {
			renderLabel.setText("");
			// This check runs after the row colours, so its background overrides them.
			renderLabel.setBackground(new Color(245, 250, 245));
		}

		return renderLabel;
	}

	private static final String datePattern = decodeString();

	// Unmasks the XOR-encoded date pattern.
	private static String decodeString() {
		char[] chars = "".toCharArray();
		int key = 105;
		for (int j = 0; j < chars.length; j++) {
			int mask;
			switch (j % 7) {
			case 0:
				mask = 26;
				break;
			case 1:
				mask = 75;
				break;
			case 2:
				mask = 113;
				break;
			case 3:
				mask = 72;
				break;
			case 4:
				mask = 94;
				break;
			case 5:
				mask = 79;
				break;
			default:
				mask = 98;
				break;
			}
			chars[j] = (char) (chars[j] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

}
