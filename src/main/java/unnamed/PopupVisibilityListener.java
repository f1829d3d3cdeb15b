package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener implements PopupMenuListener {
	final PopupPanel popup;

	PopupVisibilityListener(PopupPanel popup) {
		this.popup = popup;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent ie) { }
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0) {
		popup.openedAt = System.currentTimeMillis();
	}
	@Override
	public void popupMenuCanceled(PopupMenuEvent arg0) { }
}
