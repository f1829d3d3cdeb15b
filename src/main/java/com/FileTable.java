/*
 * Table of files drawn from one directory, the file-system roots, or a given collection, backed by
 * a FileTableModel. setDirectory lists and sorts a directory through the current filter and
 * replaces the model rows; it restores the prior selection when the same directory is reloaded.
 * refresh and setFilter both go through setDirectory. Selection methods convert between view and
 * model row indices. Column identifiers come from the model's keys, and widths and the edit column
 * come from a key table built in the static initializer.
 */
package com;

import com.filter.Palette;

import java.awt.Color;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.table.TableColumn;

public class FileTable extends TableModelProvider implements TableDataSource {
    
    /**
     * The filter is cast to FileFilter when listing, so a Palette set here must also be a
     * FileFilter, or setDirectory throws ClassCastException.
     */
    private Palette filter = FileFilters.DEFAULT;
    /**
     * null means the rows are the roots or an explicit list given to setFileList.
     */
    private File directory;
    
    public FileTable() {
        // Icons are 18 px in 22 px rows, with light gray horizontal grid lines only. The model is
        // set before updateColumnWidths, which reads its column keys.
        setIconSize(18);
        setRowHeight(22);
        setShowHorizontalLines(true);
        setShowVerticalLines(false);
        setGridColor(new Color(0xEDEDED));
        setModel(new FileTableModel());
        updateColumnWidths();
        
        setDefaultRenderer(File.class, new FileTableCellRenderer());
        setHoverEnabled(true);
        setDefaultEditor(File.class, new CheckBoxCellEditor());
    }

    /**
     * Each column's identifier is set to its model key, so getColumnIndex(key) in isEditableAt can
     * find it. Keys at positions 2, 6, 1 or 3, and 4 or 5 of the table get widths 30, 340, 90 and
     * 130; any other key keeps its default width.
     */
    private void updateColumnWidths() {
        // the token's null state selects which path the loops below take
        String token = FileChooserPanel.controlToken();
        for (int index = 0; index < getColumnCount(); index++) {
            FileTableModel model = getFileModel();
            TableColumn column = getColumnModel().getColumn(index);
            column.setIdentifier(model.getColumnKey(index));
            
            widths: {
                if (model.getColumnKey(index).equals(strings[2])) {
                    column.setPreferredWidth(30);
                    if (token != null) break widths;
                }
                if (model.getColumnKey(index).equals(strings[6])) {
                    column.setPreferredWidth(340);
                    if (token != null) break widths;
                }
                if (model.getColumnKey(index).equals(strings[1]) || model.getColumnKey(index).equals(strings[3])) {
                    column.setPreferredWidth(90);
                    if (token != null) break widths;
                }
                if (model.getColumnKey(index).equals(strings[4]) || model.getColumnKey(index).equals(strings[5])) {
                    column.setPreferredWidth(130);
                }
            }
            if (token == null) break;
        }
    }

    public FileTableModel getFileModel() {
        return (FileTableModel) getModel();
    }

    public Palette getFilter() {
        return filter;
    }

    public void setFilter(Palette filter) {
        this.filter = filter;
        refresh();
    }

    public void refresh() {
        // Reloading the same directory keeps the selection, because setDirectory restores it when
        // the old and new directories are the same file.
        setDirectory(getDirectory());
    }

    public File getDirectory() {
        return directory;
    }

    public void setDirectory(File directory) {
        // An open edit is cancelled and the selection captured before the rows are replaced.
        cancelEditing();
        List<File> selection = getSelectedFiles();
            
        File[] files = (directory != null) ? FileUtils2.listFiles(directory, (FileFilter) filter) : null;
        // A null directory shows listRoots; otherwise the filtered listing is sorted.
        files = (directory != null) ? FileUtils2.sortFiles(files) : FileUtils2.listRoots();
        getFileModel().replaceFiles(Arrays.asList(files));

        // The selection is restored only when reloading the same directory, so moving to another
        // folder leaves nothing selected. this.directory is assigned after this comparison because
        // the comparison needs the old value.
        if (FileUtils2.isSameFile(this.directory, directory)) {
            selectFiles(selection);
        }
        
        this.directory = directory;
    }
    
    public void setFileList(Collection<File> files) {
        // Clearing the directory means a later refresh replaces this list with the roots.
        directory = null;
        
        FileTableModel model = getFileModel();
        model.replaceFiles(files);
    }
    
    public void addFiles(Collection<File> files) {
        FileTableModel model = getFileModel();
        // Files are added to the model without changing the directory.
        model.addFiles(files);
    }
    
    public void setVisibleColumns(String... keys) {
        setVisibleColumns(Arrays.asList(keys));
    }

    public void setVisibleColumns(List<String> keys) {
        FileTableModel model = getFileModel();
        model.setColumnNames(keys);
        // The column set changed, so identifiers and widths are set again.
        updateColumnWidths();
    }
    
    public File getSelectedFile() {
        int index = getSelectedRow();
        // The first selected view row is converted to a model index; with no selection, the result
        // is null.
        return (index != -1) ? getFileAt(convertRowIndexToModel(index)) : null;
    }

    public List<File> getSelectedFiles() {
        String token = FileChooserPanel.controlToken();
        int[] indices = getSelectedRows();
        // The list is sized to the number of selected rows, and each view row is converted to its
        // model index.
        List<File> selection = new ArrayList<File>(indices.length);
        for (int index : indices) {
            if (token == null) return selection;
            selection.add(getFileAt(convertRowIndexToModel(index)));
        }
        return selection;
    }

    private File getFileAt(int index) {
        return getFileModel().getFile(index);
    }
    
    public void selectFile(File file) {
        selectFile(file, true);
    }
    
    public void selectFile(File file, boolean center) {
        int index = getFileModel().indexOfFile(file);
        // A file not in the model passes -1 to selectRow. The one-argument overload always passes
        // center as true.
        selectRow((index == -1) ? -1 : convertRowIndexToView(index), center);
    }
    
    public void selectFiles(File[] files) {
        clearSelection();
        String token = FileChooserPanel.controlToken();
        for (File file : files) {
            int index = getFileModel().indexOfFile(file);
            // Files missing from the model are skipped; found rows are added to the cleared
            // selection.
            if (index != -1) addRowSelection(convertRowIndexToView(index));
            if (token == null) break;
        }
    }
    
    public boolean hasColumn(String key) {
        FileTableModel model = getFileModel();
        return model.hasColumn(key);
    }
    
    public void selectFiles(Collection<File> files) {
        String token = FileChooserPanel.controlToken();
        clearSelection();
        for (File file : files) {
            int index = getFileModel().indexOfFile(file);
            if (index != -1) addRowSelection(convertRowIndexToView(index));
            if (token == null) break;
        }
    }
    
    public boolean hasEditableSelection() {
        int index = getSelectedRow();
        // Only the first selected row is checked.
        return (index != -1) && isEditableAt(convertRowIndexToModel(index));
    }

    public boolean isEditable(File file) {
        // A file not in the model gives index -1 and so returns false.
        return isEditableAt(getFileModel().indexOfFile(file));
    }

    public boolean isEditableAt(int index) {
        // Takes a model index and needs the edit column to be present. editCellAt starts editing
        // the cell when it succeeds, so this check has that side effect.
        return (index != -1) && (hasColumn(strings[0])) && editCellAt(convertRowIndexToView(index), getColumnModel().getColumnIndex(strings[0]));
    }

    // column keys, decoded once at class load
    private static final String[] strings;

    static {
        String[] decoded = new String[7];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char segmentLength = '$';
        int position = -1;
        outer:
        while (true) {
            // Each pass reads a length-prefixed segment from the encoded text, XORs every char
            // with the seed combined with a key picked by index mod 7, interns the result, and
            // stores it in order.
            int seed = 39;
            position++;
            String segment = encoded.substring(position, position + segmentLength);
            int mode = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String value = new String(chars).intern();
                        switch (mode) {
                            case 0:
                                decoded[count++] = value;
                                if ((position += segmentLength) < length) {
                                    segmentLength = encoded.charAt(position);
                                    break;
                                }
                                strings = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((position += segmentLength) < length) {
                                    segmentLength = encoded.charAt(position);
                                    continue outer;
                                }
                                encoded = "";
                                length = "".length();
                                segmentLength = '1';
                                position = -1;
                                break;
                        }
                        seed = 81;
                        position++;
                        segment = encoded.substring(position, position + segmentLength);
                        mode = 0;
                        break;
                    }
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 16;
                            break;
                        case 1:
                            key = 107;
                            break;
                        case 2:
                            key = 114;
                            break;
                        case 3:
                            key = 68;
                            break;
                        case 4:
                            key = 100;
                            break;
                        case 5:
                            key = 4;
                            break;
                        default:
                            key = 76;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (seed ^ key));
                    index++;
                }
            }
        }
    }
}
