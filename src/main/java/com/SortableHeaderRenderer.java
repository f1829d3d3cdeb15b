/*
 * Renders a table header cell as a label that takes the header's colors and font. When the table
 * has a row sorter, the column holding the primary sort key also gets a sort-direction icon.
 * UIManager keys for the focus colors and the sort icons are built once by the static initializer
 * into columnKeys. The horizontalPositionSet flag lets rendering apply its leading text position
 * only when no position has been set before.
 */
package com;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class SortableHeaderRenderer extends TextLabel implements TableCellRenderer, UIResource {

    private static final long serialVersionUID = 8420986465556479024L;
    private static final String[] columnKeys;

    @Override
    public void setHorizontalTextPosition(int textPosition) {
        // Recording every call, including the one made during rendering, means the leading default
        // is applied at most once.
        horizontalPositionSet = true;
        super.setHorizontalTextPosition(textPosition);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int columnIndex) {
        // The icon stays null unless this column holds the first sort key, so other columns show
        // text only and keep no icon from earlier cells.
        Icon icon = null;
        boolean headerPainting = false;
        Color headerBgColor = null;
        Color headerFgColor = null;
        if (table != null) {
            JTableHeader tableHeader = table.getTableHeader();
            if (tableHeader != null) {
                // Focus colors come from UIManager only for the focused cell. A missing key gives
                // null, and the header's own colors are used below instead.
                if (hasFocus) {
                    // Lookup custom colors for the focused column:
                    headerFgColor = UIManager.getColor(columnKeys[2]);
                    headerBgColor = UIManager.getColor(columnKeys[1]);
                }
                if (headerFgColor == null)
                    headerFgColor = tableHeader.getForeground();
                if (headerBgColor == null)
                    headerBgColor = tableHeader.getBackground();
                setForeground(headerFgColor);
                setBackground(headerBgColor);
                setFont(tableHeader.getFont());
                // While the header is painting for print, the sorter branch is skipped, so no sort
                // icon is drawn.
                headerPainting = tableHeader.isPaintingForPrint();
            }
            if (!headerPainting && table.getRowSorter() != null) {
                if (horizontalPositionSet == false) {
                    setHorizontalTextPosition(SwingConstants.LEADING);
                }
                List sortKeys = table.getRowSorter().getSortKeys();
                // Only the first sort key counts, and it is compared with this view column
                // converted to its model index, so reordered columns still match. For example,
                // model column 0 dragged to view position 2 matches a key on column 0.
                if (sortKeys.size() > 0 && ((RowSorter.SortKey) sortKeys.get(0)).getColumn() == table.convertColumnIndexToModel(columnIndex)) {
                    // SortOrderMap turns the sort order's ordinal into a case number. Cases 1 to 3
                    // each pick a UIManager icon key, and any other number leaves the icon null.
                    switch (SortOrderMap.ordinalMap[((RowSorter.SortKey) sortKeys.get(0)).getSortOrder().ordinal()]) {
                    case 1:
                        icon = UIManager.getIcon(columnKeys[0]);
                        break;
                    case 2:
                        icon = UIManager.getIcon(columnKeys[3]);
                        break;
                    case 3:
                        icon = UIManager.getIcon(columnKeys[4]);
                    default:
                    }
                }
            }
        }
        // One component paints every header cell, so the icon and text are reset on each call.
        setIcon(icon);
        setText(value != null ? value.toString() : "");
        return this;
    }

    /**
     * Stays false until setHorizontalTextPosition runs, whether from a caller or from the first
     * render of a sorted table.
     */
    private boolean horizontalPositionSet;

    // Decodes the UIManager keys.
    static {
        String[] keys = new String[5];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0017';
        int offset = -1;
        if (packed.isEmpty()) { java.util.Arrays.fill(keys, ""); columnKeys = keys; } else
        outer: while (true) {
            int seed = 99;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                while (true) {
                    // A finished chunk is interned into the next key slot, and the offset moves
                    // past it to the length char of the next chunk. Running out of text either
                    // switches to the second pass with another seed or stores the finished array.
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
                            chunkLength = '\u0018';
                            offset = -1;
                            break;
                        }
                        seed = 77;
                        offset++;
                        chunk = packed.substring(offset, offset + chunkLength);
                        stage = 0;
                        break;
                    }
                    int xorMask;
                    switch (pos % 7) {
                    case 0:
                        xorMask = 31;
                        break;
                    case 1:
                        xorMask = 20;
                        break;
                    case 2:
                        xorMask = 98;
                        break;
                    case 3:
                        xorMask = 53;
                        break;
                    case 4:
                        xorMask = 41;
                        break;
                    case 5:
                        xorMask = 123;
                        break;
                    default:
                        xorMask = 66;
                        break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (seed ^ xorMask));
                    pos++;
                }
            }
        }
    }
}
