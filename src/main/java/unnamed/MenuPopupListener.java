package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class MenuPopupListener implements MouseListener {
    final ActionContext popupSource;
    final PopupVisibility owner;

    MenuPopupListener(
            ActionContext context, PopupVisibility visibility) {
        popupSource = context;
        owner = visibility;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        String token = ActionContext.getToken();
        if (!owner.getPopupVisible()) {
            if (event.getButton() != MouseEvent.BUTTON1) {
                return;
            }
            popupSource.popupMenu.getPreferredSize();
            popupSource.popupMenu
                .show(popupSource.anchor, -5,
                    popupSource.anchor.getHeight() + 4);
            if (token == null) {
                return;
            }
        }
        popupSource.popupMenu.setVisible(false);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
