/*
 * Handles clicks on a radio menu item of a RunSummaryPanel. When the application state is ready
 * and the item is selected, the session entry found by the item's text becomes current, the panel
 * is refreshed, the text is saved as the profile's comment and recorded in history.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

class MenuItemSelectionListener implements ActionListener {
    final RunSummaryPanel owner;
    final JRadioButtonMenuItem menuItem;

    @Override
    public void actionPerformed(ActionEvent e) {
        // When the application is not ready, a notice is shown and nothing else changes.
        if (!AppContext.getInstance().getState().isReady()) {
            AppContext.getInstance().showNotReady();
            return;
        }

        if (menuItem.isSelected()) {
            var text = menuItem.getText();
            owner.session.select(owner.session.find(text));
            owner.setSession(owner.session, owner.sessionName);
            ProfileConfig2 config = AppContext.getInstance().getProfiles().getProfile(owner.sessionName);
            config.setComment(text);

            // A failed save is only printed; the history record below still happens.
            try {
                config.save();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            AppContext.getInstance().getHistory().record(text);
        }
    }

    MenuItemSelectionListener(RunSummaryPanel runSummaryPanel, JRadioButtonMenuItem i) {
        owner = runSummaryPanel;
        menuItem = i;
    }
}
