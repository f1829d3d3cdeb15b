package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Construct and wire up fields for account credential entry.
 */
public class PasswordPanel extends JPanel {

    private static final long serialVersionUID = -8864678911717520868L;
    BinaryResource account;
    com.CheckBoxComponent pathField;
    JPasswordField passwordField;
    JTextField usernameField;
    JLabel statusLabel;
    boolean initialized = false;
    String lastPassword = "";




    PasswordPanel() {
        int mode = ModeFlags.getMode();

        String[] labels = PasswordPanel.labels;
        this.setLayout(new MigLayout(labels[10], "", ""));
        String insets = labels[14];

        JPanel usernamePanel = new JPanel(new MigLayout(labels[2]));
        this.add(usernamePanel, labels[13]);
        JLabel usernameLabel = new JLabel(labels[11]);
        usernamePanel.add(usernameLabel, insets);
        this.usernameField = ButtonFactory.createTextField();
        usernamePanel.add(usernameField, labels[4]);

        JPanel pathPanel = new JPanel();
        this.add(pathPanel, labels[1]);
        pathPanel.setLayout(new MigLayout(labels[6]));
        JLabel pathLabel = new JLabel(labels[7]);
        pathPanel.add(pathLabel, insets);
        this.pathField = new com.CheckBoxComponent();
        TextEditPopupMenu.installUndo(this.pathField);
        this.statusLabel = new JLabel(labels[5]);
        statusLabel.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
        statusLabel.setForeground(new Color(100, 100, 100));
        this.pathField.setEditable(false);
        pathPanel.add(pathField, labels[12]);
        JButton locButton = new JButton(labels[3]);
        pathPanel.add(locButton, labels[0]);
        locButton.addActionListener(new TopologicalSort(this));

        JPanel passwordPanel = new JPanel();
        passwordPanel.setLayout(new MigLayout(labels[6]));
        this.add(passwordPanel, labels[1]);
        this.passwordField = ButtonFactory.createPasswordField();
        JLabel passwordLabel = new JLabel(labels[9]);
        passwordPanel.add(passwordLabel, insets);
        passwordPanel.add(this.passwordField, labels[8]);

        if (mode != 0) {
            org.errors.AppException.mark(new int[1]);
        }
    }

    public void setAccount(BinaryResource account) {
        this.account = account;
        this.usernameField.setText(account.getUsername());
        this.passwordField.setText(account.getPassword());
        if (!initialized) {
            this.lastPassword = account.getPassword();
            this.setBusy(true);
        }
    }

    /**
     * Shows the status label inside the path field, or removes it.
     * @param b whether to show the status label
     */
    void setBusy(boolean b) {
        int altMode = ModeFlags.getAltMode();
        if (b) {
            this.pathField.setStatusComponent(statusLabel);
            if (altMode != 0) {
                return;
            }
        }
        this.pathField.setStatusComponent(null);
    }

    public void encryptPassword() {
        String raw = new String(this.passwordField.getPassword());
        if (raw.equals("")) {
            return;
        }
        if (!raw.equals(lastPassword)) {
            String encrypted = "";
            try {
                encrypted = Crypto.encrypt(raw);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.passwordField.setText(encrypted);
            lastPassword = encrypted;
        }
    }

    public JTextField getPathField() {
        return pathField;
    }

    public void setPathField(JTextField pathField) {
        this.pathField = (com.CheckBoxComponent) pathField;
    }

    public JPasswordField getPasswordField() {
        return passwordField;
    }

    public void setPasswordField(JPasswordField passwordField) {
        this.passwordField = passwordField;
    }

    public JTextField getUsernameField() {
        return usernameField;
    }

    public void setUsernameField(JTextField usernameField) {
        this.usernameField = usernameField;
    }

    public JLabel getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(JLabel statusLabel) {
        this.statusLabel = statusLabel;
    }

    private static final String[] labels;
    static {
        String[] decoded = new String[15];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u001b';
        int pos = -1;
        int key = 53;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0: mask = 58; break;
                    case 1: mask = 21; break;
                    case 2: mask = 30; break;
                    case 3: mask = 2; break;
                    case 4: mask = 74; break;
                    case 5: mask = 116; break;
                    default: mask = 89; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // each further chunk is preceded by its length
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            // continue with the second packed part and its own key
            secondPart = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0004';
            pos = -1;
            key = 102;
        }
        labels = decoded;
    }
}
