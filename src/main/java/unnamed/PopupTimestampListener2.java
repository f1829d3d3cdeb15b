/*
 * When a popup menu closes, its time is stored in a static field shared through TextEditPopupMenu.
 * Opening or cancelling the popup records nothing.
 */
package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupTimestampListener2 implements PopupMenuListener {
		@Override
		public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
		}

		@Override
		public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
			TextEditPopupMenu.lastEventTime = System.currentTimeMillis();
		}

		@Override
		public void popupMenuCanceled(PopupMenuEvent event) {
		}
	}
