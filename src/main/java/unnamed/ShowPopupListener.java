/*
 * Button listener that toggles a popup menu: it builds and shows the menu when the visibility
 * state says hidden, and hides it otherwise.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPopupListener implements ActionListener {

    final RunSummaryPanel menu;
    final PopupVisibility state;
    final StyledButton anchor;

    ShowPopupListener(RunSummaryPanel q, PopupVisibility b1, StyledButton r) {
        this.menu = q;
        this.state = b1;
        anchor = r;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        org.errors.AppException[] inner = Session2.getErrors();
        if (!state.getPopupVisible()) {
            menu.buildPopupMenu();
            // The x offset is 2 and the y offset is the anchor's height, so the menu opens just
            // below the button.
            menu.popupMenu.show(anchor, 2, anchor.getHeight());
            // When the error array is not null, control falls through and hides the menu that was
            // just shown.
            if (inner == null) {
                return;
            }
        }
        menu.popupMenu.setVisible(false);
    }
}
