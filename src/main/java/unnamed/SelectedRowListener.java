/*
 * On an action, opens the URI of the item in the table's selected row through
 * ButtonFactory.openUri.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectedRowListener implements ActionListener
{
    final ListPanel owner;

    SelectedRowListener(ListPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        String fileURI;
        int selectedRow = owner.table.getSelectedRow();
        // Mapping the view index to the model index keeps a sorted or filtered table from picking
        // the wrong row.
        int selected = owner.table.convertRowIndexToModel(selectedRow);
        Item selectedItem = (Item)owner.model.getRows().get(selected);
        fileURI = selectedItem.findTarget().getUri();
        
        if(fileURI == null)
        {
            fileURI = "";
        }
        
        ButtonFactory.openUri(fileURI);
    }
}
