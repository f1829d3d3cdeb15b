package com;

import javax.swing.table.DefaultTableModel;

/**
 * Reselects all previously selected rows of a table when a refresh is called.
 */
class TableSelectionRestorer extends RefreshListener2
{
    // Fields.
    final TableModelProvider table;

    final DefaultTableModel tableModel;

    final MainFrame owner;

    /**
     * Creates a new instance.
     */
    TableSelectionRestorer(MainFrame owner, TableModelProvider provider, DefaultTableModel model)
    {
        this.owner = owner;
        table = provider;
        tableModel = model;
    }

    @Override
    public void refresh()
    {
        String flag = MainFrame.getFlag();
        int[] selected = table.getSelectedRows();
        tableModel.setColumnIdentifiers(MainFrame.getColumnNames(owner));
        for (int i : selected)
        {
            table.addRowSelectionInterval(i, i);
            if (flag != null) break;
        }
    }
}
