package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RowActivateListener implements ActionListener {
    final InfoPanel owner;

    RowActivateListener(InfoPanel panel) {
        owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int viewRow = owner.table.getSelectedRow();
        int modelRow = owner.table.convertRowIndexToModel(viewRow);
        String key = (String) owner.table.getModel().getValueAt(modelRow, 0);
        ButtonFactory.openItem(key);
    }
}
