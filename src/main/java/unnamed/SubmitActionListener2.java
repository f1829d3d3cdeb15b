/*
 * On submit, trims, normalizes and encodes the dialog's key field text, stores it as the pending
 * text in the preferences, refreshes the login dialog's fields, and asks the AppContext2 instance
 * for an update.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubmitActionListener2 implements ActionListener {
    final UserPreferences client;
    final LoginDialog window;
    final AccountDialog dialog;

    SubmitActionListener2(AccountDialog dialog, UserPreferences client, LoginDialog window) {
        this.dialog = dialog;
        this.client = client;
        this.window = window;
    }

    public void actionPerformed(ActionEvent e) {
        this.client.setPendingText(StringUtil.encodeText(StringUtil.normalizeText(this.dialog.keyField.getText().trim())));
        this.window.refreshFields();
        AppContext2.getInstance().requestUpdate();
    }
}
