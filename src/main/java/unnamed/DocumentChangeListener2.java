/*
 * Routes every document change to one attachListener call on the target FileBrowserPanel, whether
 * text was inserted, text was removed or attributes changed.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener2 implements DocumentListener {
    public void changedUpdate(DocumentEvent e) {
        notifyChange();
    }

    public void insertUpdate(DocumentEvent e) {
        notifyChange();
    }

    public void removeUpdate(DocumentEvent e) {
        notifyChange();
    }

    /**
     * The single funnel makes all three Swing callbacks behave the same way.
     */
    private void notifyChange() {
        target.attachListener();
    }

    DocumentChangeListener2(FileBrowserPanel panel) {
        target = panel;
    }

    final FileBrowserPanel target;
}
