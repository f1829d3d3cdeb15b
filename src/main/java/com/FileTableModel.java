package com;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A TableModel whose rows are files; every column shows the row's file.
 */
public class FileTableModel extends AbstractTableModel implements TableDataSource {
	
	private List<String> columnNames;
	private List<File> files;

	/**
	 * Constructor that uses the default columns and no files.
	 */
	public FileTableModel() {
		this(new ArrayList<File>(), CollectionUtil.toList((Collection) DEFAULT_COLUMN_KEYS));
	}

	/**
	 * Constructor that supplies the column keys.
	 * @param columnNames The column keys.
	 */
	public FileTableModel(String... columnNames) {
		this(new ArrayList<File>(), Arrays.asList(columnNames));
	}

	/**
	 * Constructor that supplies the column keys.
	 * @param columnNames The column keys.
	 */
	public FileTableModel(List<String> columnNames) {
		this(new ArrayList<File>(), columnNames);
	}

	/**
	 * Constructor that supplies an initial collection of files.
	 * @param files The files to display.
	 * @param columnNames The column keys.
	 */
	public FileTableModel(Collection<File> files, String... columnNames) {
		this(files, Arrays.asList(columnNames));
	}

	/**
	 * Constructor that supplies an initial collection of files.
	 * @param files The files to display.
	 * @param columnNames The column keys.
	 */
	public FileTableModel(Collection<File> files, List<String> columnNames) {
		this.columnNames = columnNames;
		this.files = new ArrayList<File>(files);
	}

	/**
	 * Remove the files currently in the model and add others.
	 * @param files The files to display.
	 */
	public void replaceFiles(Collection<File> files) {
		this.files.clear();
		this.files.addAll(files);
		fireTableDataChanged();
	}

	/**
	 * Adds files to the table.
	 * @param files The files to add.
	 */
	public void addFiles(Collection<File> files) {
		if (files.size() > 0) {
			int index = this.files.size();
			this.files.addAll(files);
			fireTableRowsInserted(index, index + files.size() - 1);
		}
	}

	/**
	 * Returns the index of the specified file unless no such file is found then -1 is returned.
	 * @param file The file to location.
	 * @return The index of the file or -1 if not found.
	 */
	public int indexOfFile(File file) {
		return files.indexOf(file);
	}

	/**
	 * Returns the file at the given index.
	 * @param fileIndex The index of the file.
	 * @return The file.
	 */
	public File getFile(int fileIndex) {
		return files.get(fileIndex);
	}

	/**
	 * Sets the column keys.
	 * @param columnNames The column keys.
	 */
	public void setColumnNames(List<String> columnNames) {
		this.columnNames = columnNames;
		fireTableStructureChanged();
	}
	
	public String getColumnKey(int column) {
		return columnNames.get(column);
	}
	
	public boolean hasColumn(String columnName) {
		return columnNames.contains(columnName);
	}
	
	public int indexOfColumn(String columnName) {
		return columnNames.indexOf(columnName);
	}

	public String getColumnName(int column) {
		return ColumnTitles.getTitle(columnNames.get(column));
	}

	/**
	 * Returns the number of files.
	 * @return Returns the number of files.
	 */
	public int getRowCount() {
		return files.size();
	}
	
	/**
	 * Returns the number of columns.
	 * @return Returns the number of columns.
	 */
	public int getColumnCount() {
		return columnNames.size();
	}

	/**
	 * Returns the file of the row.
	 * @return Returns the file of the row.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return files.get(rowIndex);
	}

	/**
	 * Returns the file class.
	 * @param column Ignored.
	 * @return Returns the file-class.
	 */
	public Class<?> getColumnClass(int column) {
		return File.class;
	}

	/**
	 * Only the editable column is editable, and only for files that allow it.
	 * @return Whether the cell is editable.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return getColumnKey(columnIndex).equals(editableColumnName) && FileUtils2.isEditable(getFile(rowIndex));
	}
	
	private static final String editableColumnName;

	static {
		// decrypt string
		char[] chars_ = "".toCharArray();
		int length2_ = chars_.length;
		int keyIndex_ = 0;
		while (length2_ > keyIndex_) {
			chars_[keyIndex_] ^= 56 ^ (keyIndex_ % 7 == 0 ? 41 :
								 keyIndex_ % 7 == 1 ? 93 :
								 keyIndex_ % 7 == 2 ? 114 :
								 keyIndex_ % 7 == 3 ? 3 :
								 keyIndex_ % 7 == 4 ? 63 :
								 keyIndex_ % 7 == 5 ? 86 :
								 				  	  111);
			keyIndex_++;
		}
		editableColumnName = new String(chars_).intern();
	}
}
