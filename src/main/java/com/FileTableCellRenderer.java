/*
 * Renders a cell in a file table, choosing text, icon and alignment from the identifier of the
 * cell's column. Identifiers are compared against six keys that the static initializer builds
 * once, and each key picks one kind of content, taken from FileUtils2 helpers for the File value.
 * The selected path from FileChooserPanel decides whether the first matching branch returns at
 * once or control also tries the later branches.
 */
package com;

import java.awt.Component;
import java.io.File;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class FileTableCellRenderer extends ObjectRenderer {

	private static final String[]	columnKeys;
	
	// Decodes the column identifiers.
	static {
		String[] keys = new String[6];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '$';
		int offset = -1;
		if (packed.isEmpty()) { java.util.Arrays.fill(keys, ""); columnKeys = keys; } else
		outer: while (true) {
			int seed = 32;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int pos = 0;
				while (true) {
					if (charCount <= pos) {
						String decoded = new String(chars).intern();
						switch (stage) {
						case 0:
							keys[index++] = decoded;
							if ((offset += chunkLength) < packedLength) {
								chunkLength = packed.charAt(offset);
								break;
							}
							columnKeys = keys;
							break outer;
						default:
							keys[index++] = decoded;
							if ((offset += chunkLength) < packedLength) {
								chunkLength = packed.charAt(offset);
								continue outer;
							}
							packed = "";
							packedLength = "".length();
							chunkLength = ')';
							offset = -1;
							break;
						}
						seed = 91;
						offset++;
						chunk = packed.substring(offset, offset + chunkLength);
						stage = 0;
						break;
					}
					int key;
					switch (pos % 7) {
					case 0:
						key = 74;
						break;
					case 1:
						key = 116;
						break;
					case 2:
						key = 87;
						break;
					case 3:
						key = 103;
						break;
					case 4:
						key = 21;
						break;
					case 5:
						key = 86;
						break;
					default:
						key = 1;
						break;
					}
					// XOR with the same mask twice restores the char, so this single step turns
					// stored chars back into the key text.
					chars[pos] = (char) (chars[pos] ^ (seed ^ key));
					pos++;
				}
			}
		}
	}
	
	public FileTableCellRenderer() {
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// This is called first so that the branches below override the icon, text and alignment it
		// leaves behind.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The cast needs every cell value to be a File. Any other non-null value throws
		// ClassCastException.
		File file = (File) value;
		String selected = FileChooserPanel.getSelectedPath();
		String identifier = (String) table.getColumnModel().getColumn(column).getIdentifier();
		String activePath = selected;
		boolean visible = FileUtils2.isVisible(file);
		// The row column shows a one-based number, so row 0 displays 1, aligned trailing.
		if (identifier.equals(columnKeys[5])) {
			setIcon(null);
			setText("" + (row + 1));
			setHorizontalAlignment(SwingConstants.TRAILING);
			// With a selected path present, the first matching branch returns. With none, control
			// falls through and checks the remaining identifiers as well.
			if (activePath != null) {
				return this;
			}
		}
		if (identifier.equals(columnKeys[1])) {
			setIcon(FileUtils2.getFileIcon(file));
			setText(FileUtils2.getDisplayName(file));
			setHorizontalAlignment(SwingConstants.LEADING);
			if (activePath != null) {
				return this;
			}
		}
		if (identifier.equals(columnKeys[0])) {
			setIcon(null);
			// Files that FileUtils2.isVisible rejects get empty text here and in the next column.
			setText(visible ? FileUtils2.getSizeText(file) : "");
			setHorizontalAlignment(SwingConstants.LEADING);
			if (activePath != null) {
				return this;
			}
		}
		if (identifier.equals(columnKeys[4])) {
			setIcon(null);
			setText(visible ? FileUtils2.abbreviate(file.getName(), true) : "");
			setHorizontalAlignment(SwingConstants.LEADING);
			if (activePath != null) {
				return this;
			}
		}
		if (identifier.equals(columnKeys[2])) {
			setIcon(null);
			setText(FileUtils2.getType(file));
			setHorizontalAlignment(SwingConstants.LEADING);
			if (activePath != null) {
				return this;
			}
		}
		if (identifier.equals(columnKeys[3])) {
			setIcon(null);
			setText(FileUtils2.getModified(file));
			setHorizontalAlignment(SwingConstants.LEADING);
		}
		return this;
	}
}
