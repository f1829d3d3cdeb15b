/*
 * Tracks keys for a SuggestionPopup: each press stamps the popup's edit time and key code, Enter
 * pushes the trimmed search text as the value, and, when not enabled, releasing Alt with no
 * modifiers right after an Alt press refreshes the list and calls showAsync or hideLater.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.common.AppException;

class KeyHandler2 implements KeyListener {

	final boolean enabled;

	ListEntry pending;

	final SuggestionPopup panel;

	KeyHandler2(SuggestionPopup panel, boolean enabled) {
		this.panel = panel;
		this.enabled = enabled;
		pending = null;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		AppException[] handlers = SuggestionPopup.getHandlerTable();
	l45: {
			// Releases are ignored unless the popup reports a recent edit.
			if (!panel.wasRecentlyEdited())
				return;
			if (panel.table.getSelectedRow() != -1) {
			}
			if (!enabled
					&& e.getModifiers() == 0
					&& e.getKeyCode() == 18) {
				if (!panel.isVisible())
					;
				if (!enabled) {
					long timeSinceEdit = System.currentTimeMillis()
							- panel.lastEditTime;
					// rowCountCache holds the code keyPressed stored, so this passes only when the
					// pressed key was also Alt (18, KeyEvent.VK_ALT).
					if (panel.rowCountCache == 18) {
						panel.setAlignRight(false);
						panel.refreshList();
						if (!panel.isVisible()) {
							panel.showAsync();
							if (handlers == null)
								break l45;
						}
						panel.hideLater();
					}
				}
			}
		}
	}

	public void keyPressed(KeyEvent e) {
		panel.lastEditTime = System.currentTimeMillis();
		panel.rowCountCache = e.getKeyCode();
		panel.closing = true;
		// Key code 10 is KeyEvent.VK_ENTER.
		if (e.getKeyCode() == 10) {
			String text = panel.searchField.getText().trim();
			panel.setValueText(text);
		}
	}

}
