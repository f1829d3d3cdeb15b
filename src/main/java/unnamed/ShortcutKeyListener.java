/*
 * Turns key presses in a window into navigation of the owner's editor list. With Alt or Ctrl held,
 * a digit key from 1 to 9 selects the item at that index. The press is then compared with two
 * given keystrokes, for next and previous, and with the ITEM_ACTION shortcut; the first match acts
 * and returns.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.commons.lang.StringUtils;

class ShortcutKeyListener extends WindowKeyListener {

    final MainWindow4 shortcutOwner;

    final FocusUtils firstKeyAction, secondKeyAction;

    ShortcutKeyListener(MainWindow4 shortcutOwner, Window window, FocusUtils firstKeyAction, FocusUtils secondKeyAction) {
        super(window);
        this.shortcutOwner = shortcutOwner;
        this.firstKeyAction = firstKeyAction;
        this.secondKeyAction = secondKeyAction;
    }

    @Override
    public void onKeyPressed(KeyEvent ke) {
        KeyStroke s = KeyStroke.getKeyStrokeForEvent(ke);
        if (ke.getModifiers() == KeyEvent.ALT_MASK
                || (ke.getModifiers() == KeyEvent.CTRL_MASK)
                || (ke.isAltDown() || ke.isControlDown())) {

            // 0 means no selection, so Ctrl+0 and non-digit keys select nothing; Alt+3 selects
            // getItemAt(3) when that item exists.
            int number = 0;
            try {
                String update = (ke.getKeyChar() + "").trim();
                if (!update.equals("") && StringUtils.isNumeric(update)) {
                    number = Integer.parseInt(update);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (number > 0) {
                ListItem li = shortcutOwner.editorList.getItemAt(number);
                if (li != null) {

                    shortcutOwner.editorList.selectItem(li);
                }
            }
        }

        // These checks still run after a digit selection, and a full keystroke match, modifiers
        // included, is required.
        if (s.equals(firstKeyAction.getKeyStroke())) {
            shortcutOwner.editorList.selectNext();
            return;
        }

        if (s.equals(secondKeyAction.getKeyStroke())) {
            shortcutOwner.editorList.selectPrevious();
            return;
        }
        if (s.equals(AppContext.getInstance().getShortcuts().getShortcut(Opcode.ITEM_ACTION).getKeyStroke())) {
            shortcutOwner.editorList.performItemAction(shortcutOwner.editorList.getCurrentItem());
            return;
        }
    }

}
