/*
 * Cell editor whose component is a centered AlignedComponent with no border and no focus, made in
 * createRenderer; editing starts on a single click.
 */
package com;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class AlignedCellEditor extends CellEditor<AlignedComponent> {

    public AlignedCellEditor() {
        super(createRenderer());
        setClickCount(1);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The editor takes the table's selection background, so the cell being edited keeps the
        // selected look.
        c.setBackground(table.getSelectionBackground());
        return c;
    }

    /**
     * Opaque, so the background set while editing is painted, with 12 of padding above and below.
     */
    private static AlignedComponent createRenderer() {
        final AlignedComponent renderer = new AlignedComponent();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBordered(false);
        renderer.setOpaque(true);
        renderer.setFocusable(false);
        renderer.setVerticalAlignment(0);
        renderer.setTopInset(12);
        renderer.setBottomInset(12);
        return renderer;
    }
}
