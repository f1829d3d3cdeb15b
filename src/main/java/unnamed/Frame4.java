/*
 * Status panel that shows the account, an update date and a status line, along with buttons, a
 * checkbox and links whose listeners all receive this panel. The constructor builds the layout and
 * fills the password field from the connection's ConfigStore. updateStatus maps the downloader
 * result code to a status text and to the locked flag. submit encrypts a changed password, saves
 * it and reloads the connection. Visible texts and layout constraints are read by index from the
 * static messages array, which the class initializer fills before any instance exists.
 */
package unnamed;

import com.ActionButton;

import java.awt.Color;
import java.awt.Cursor;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

public class Frame4 extends FormPanel {

    private static final long serialVersionUID = 3181262491673119754L;

    JLabel accountLabel;

    JLabel dateLabel;

    JPasswordField passwordField;

    MainFrame5 mainFrame;

    JLabel statusLabel;

    JButton submitButton;

    public static String dateFormat;

    Frame4(MainFrame5 mainFrame) {
        // Field initializers such as locked and the mode values run right after this call, before
        // the rest of the constructor body.
        super();

        this.mainFrame = mainFrame;

        // Replaces the layout that FormPanel's constructor set, using messages entries as the
        // layout, column and row constraints.
        setLayout(new MigLayout(messages[0], messages[35], ""));

        setBorder(BorderFactory.createLineBorder(new Color(200, 200, 200)));

        AppContext.getInstance().getSiteGroup();

        statusLabel = new JLabel();
        statusLabel.setFont(Theme2.detailFont);
        statusLabel.setText(messages[27]);

        // Grey titled border with 10 pixels of empty space inside it on the left and right.
        statusLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(200, 200, 200)), messages[30]), BorderFactory.createEmptyBorder(0, 10, 0, 10)));
        add(statusLabel, messages[13]);

        JPanel accountPanel = new JPanel(new MigLayout(messages[1]));
        JLabel accountCaptionLabel = new JLabel(messages[25]);
        accountPanel.add(accountCaptionLabel, messages[28]);

        accountLabel = new JLabel();
        accountPanel.add(accountLabel, messages[37]);

        add(accountPanel, messages[16]);

        dateLabel = new JLabel();
        add(dateLabel, messages[34]);

        JPanel passwordPanel = new JPanel(new MigLayout(messages[15]));
        JLabel passwordLabel = new JLabel(messages[31]);

        passwordPanel.add(passwordLabel, messages[20]);

        passwordField = new JPasswordField();
        ComponentStyler.installUndo(passwordField);
        passwordPanel.add(passwordField, messages[37]);

        JPanel buttonPanel = new JPanel(new MigLayout(messages[15]));
        add(buttonPanel, messages[34]);

        JButton firstButton = new JButton(messages[29]);
        buttonPanel.add(firstButton, messages[40]);

        firstButton.addActionListener(new ButtonActionListener1(this));

        submitButton = new JButton(messages[2]);

        submitButton.addActionListener(new ButtonActionListener3(this));

        JButton secondButton = new JButton(messages[23]);
        buttonPanel.add(secondButton, messages[7]);

        secondButton.addActionListener(new ButtonActionListener2(this));

        JButton thirdButton = new JButton(messages[6]);
        buttonPanel.add(thirdButton, messages[12]);

        thirdButton.addActionListener(new MenuActionListener(this));

        JButton fourthButton = new JButton(messages[26]);
        buttonPanel.add(fourthButton, messages[4]);

        fourthButton.addActionListener(new TargetActionListener(this));

        JTextArea textArea = new JTextArea();
        textArea.setLineWrap(true);
        textArea.setEditable(false);
        JScrollPane textScrollPane = new JScrollPane(textArea);
        textScrollPane.setBorder(BorderFactory.createTitledBorder(messages[19]));

        // The checkbox starts in the site group's current option state, and its listener gets both
        // this panel and the checkbox.
        boolean optionEnabled = AppContext.getInstance().getSiteGroup().isOptionEnabled();

        JCheckBox optionCheckBox = new JCheckBox(messages[36], optionEnabled);
        add(optionCheckBox, messages[33]);

        optionCheckBox.addActionListener(new CheckBoxListener4(this, optionCheckBox));

        // Link panel
        add(new JPanel(), messages[41]);

        JPanel linkPanel = new JPanel(new MigLayout(messages[15]));
        add(linkPanel);

        ActionButton firstLink = new ActionButton(messages[17]);
        firstLink.setUnderlined(true);
        firstLink.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The first link uses one colour for both normal and hover state, so hovering does not
        // change its colour.
        Color linkColor = new Color(0, 0, 200);
        firstLink.setForeground(linkColor);
        firstLink.setHoverColor(linkColor);
        linkPanel.add(firstLink, "");

        firstLink.addActionListener(new LinkActionListener(this));

        ActionButton secondLink = new ActionButton(messages[10]);
        secondLink.setInsets(0, 0, 0, 0);
        secondLink.setUnderlined(true);
        secondLink.setForeground(new Color(50, 70, 200));
        secondLink.setHoverColor(new Color(30, 30, 200));
        secondLink.setCursor(new Cursor(Cursor.HAND_CURSOR));

        secondLink.addActionListener(new CommandListener3(this));

        JButton detachedButton = new JButton(messages[11]);

        detachedButton.addActionListener(new ButtonActionListener4(this));

        prepare();


        // Hands a refresh task for this panel to the shared scheduler, with 500 as its delay
        // argument.
        AppContext.getInstance().scheduler.schedule(new DeferredRefreshTask(this), 500);


        ConfigStore config = AppContext.getInstance().getConnection().getConfig();

        // Shows the stored secret as it is stored. maskPassword later compares the field against
        // this same value to decide whether to encrypt.
        passwordField.setText(config.getSecret());
    }

    /**
     * Connects unless the account fields are empty.
     */
    public void checkSession() {
        // Both account texts must be non-empty. updateStatus uses the same test to lock the panel.
        Account prefs = AppContext.getInstance().getAccount();

        if (StringUtil.isEmpty(prefs.getSearchText()) || StringUtil.isEmpty(prefs.getStatusText())) {
            return;
        }
        try {
            AppContext.getInstance().getConnection().connect();
        } catch (Exception e) {
            // Concatenating with an empty string yields the exception's toString, which is the
            // text the message panel shows.
            String m = "" + e;

            AppContext.getInstance().getMainWindow().getMessagePanel().showMessage(m);
        }
    }

    /**
     * Recomputes statusLabel, accountLabel and dateLabel from the account and the downloader. If
     * the downloader is null, status and date stay empty and locked keeps its previous value. A
     * result code not matched below sets a status text but leaves locked unchanged.
     */
    void updateStatus() {
        UpdateDownloader checker = null;

        String dateStr = "";

        String status = "";

        Account prefs = AppContext.getInstance().getAccount();

        if (StringUtil.isEmpty(prefs.getSearchText()) || StringUtil.isEmpty(prefs.getStatusText())) {
            locked = true;
            status = messages[5];
        } else {
            String group = AppContext.getInstance().getSiteGroup().getGroupCode();
            checker = AppContext.getInstance().getConnection().getDownloader();

            if (checker != null) {
                int updateCheckResultCode = checker.getResultCode();

                // Example: result OK with updates, a non-empty group code and an idle connection
                // gives locked false and messages[22]. The same case with a busy connection gives
                // locked true and messages[9].
                if (updateCheckResultCode == ResultCodes.CONNECTION_ERROR) {
                    locked = true;
                    status = messages[18];
                } else if (updateCheckResultCode == ResultCodes.OK) {

                    // if update available
                    if (checker.getHasUpdates()) {

                        if (StringUtil.isEmpty(group)) {
                            locked = true;
                            status = messages[39];
                        } else if (AppContext.getInstance().getConnection().isBusy()) {
                            locked = true;
                            status = messages[9];
                        } else {
                            locked = false;
                            status = messages[22];
                        }
                    } else {
                        locked = true;
                        status = messages[14];
                    }

                    // SimpleDateFormat.format accepts a Number and reads it as milliseconds since
                    // the epoch, so the file size value is rendered with the dateFormat pattern.
                    SimpleDateFormat format = new SimpleDateFormat(Frame4.dateFormat);

                    // When a restart is needed, the panel is locked and dateStr stays empty,
                    // whatever the update branch above set.
                    if (checker == null || checker.getRestartNeeded()) {
                        locked = true;
                    } else {
                        dateStr = messages[38] + format.format(checker.getFileSize());
                    }
                } else if (updateCheckResultCode == ResultCodes.INVALID_LOGIN) {
                    locked = true;
                    status = messages[3];
                } else if (updateCheckResultCode == ResultCodes.SERVER_ERROR) {
                    locked = true;
                    status = messages[32];
                } else {
                    status = messages[24];
                }
            }
        }

        // All three labels are written on every call, so an earlier date or status never lingers.
        statusLabel.setText(status);
        accountLabel.setText(prefs.getSearchText());
        dateLabel.setText(dateStr);
    }

    /**
     * Mode values are plain instance fields. modeDefault is copied from modeThree at
     * initialization, so it starts at 3 and does not follow later changes to modeThree.
     */
    public int modeOne = 1;

    public int modeTwo = 2;

    public int modeThree = 3;

    public int modeDefault = modeThree;

    /**
     * Written by updateStatus and setLocked, and read through isLocked.
     */
    boolean locked = false;

    public void disableSubmit() {
        submitButton.setEnabled(false);
    }

    public void enableSubmit() {
        submitButton.setEnabled(true);
    }

    void prepare() {
        AppContext.getInstance().getSiteGroup();
    }

    @Override
    public void loadModel(Callback3 mainFrame4) {
    }

    @Override
    public ValidationResult createModel() {
        // Callers of createModel on this panel get null.
        return null;
    }

    @Override
    public void applyModel(Callback3 mainFrame4) {
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Order matters: maskPassword may replace the field text with its encrypted form before the
     * text is read, saved as the secret, and used by the reloaded connection.
     */
    void submit() {
        ConfigStore config = AppContext.getInstance().getConnection().getConfig();

        maskPassword(passwordField, config);

        // maskPassword leaves an empty field empty, so the stored secret then becomes the empty
        // string.
        config.setSecret(new String(passwordField.getPassword()));
        config.save();

        AppContext.getInstance().getConnection().reload();
    }

    /**
     * Replaces the field text with Crypto2.encrypt of it only when the text is non-empty and
     * differs from the stored secret. A value equal to the stored one, such as the one the
     * constructor loaded, is left alone, so it is not encrypted twice. A null config compares
     * against the empty string. If encryption throws, the stack trace is printed and the field is
     * set to the empty string.
     */
    public static void maskPassword(JPasswordField passwordField, ConfigStore config) {
        String pw = new String(passwordField.getPassword());

        if (pw.equals("")) {
            return;
        }

        String storedPassword = "";

        if (config != null) {
            storedPassword = config.getSecret();
        }

        if (!pw.equals(storedPassword)) {
            String encpw = "";
            try {
                encpw = Crypto2.encrypt(pw);

            } catch (Exception e) {
                e.printStackTrace();
            }

            passwordField.setText(encpw);
        }
    }

    /**
     * The class initializer sets this to a three-element array of zeros, shared by all instances.
     */
    private static int[] codes;

    public static void setCodes(int[] codes) {
        Frame4.codes = codes;
    }

    public static int[] getCodes() {
        return codes;
    }

    /**
     * Holds 42 entries filled by the class initializer. The constructor and updateStatus read them
     * by fixed index, and entry 8 becomes dateFormat.
     */
    private static final String[] messages;

    static {
        // Walks the data string chunk by chunk. Every chunk after the first in a block is preceded
        // by one char holding its length, which pos++ skips, and each char of a chunk is XORed
        // with xorChar(index within chunk, key). The first block uses key 29 and a first chunk of
        // 12 chars. When it ends, the loop switches to the second block with key 98 and a first
        // chunk of 23 chars, and stage 0 makes reaching that block's end leave the loop.
        String[] ext = new String[42];
        int extIndex = 0;

        int[] classCodes = new int[3];
        String classBytes = "";
        int len = classBytes.length();

        setCodes(classCodes);

        int chunkLength = 12;
        int pos = -1;

        out:
        while (true) {
            int key = 29;
            pos++;
            String encodedFragment = classBytes.substring(pos, pos + chunkLength);

            int stage = -1;

            while (true) {
                char[] chars = encodedFragment.toCharArray();
                for (int charIndex = 0; charIndex < chars.length; charIndex++) {
                    chars[charIndex] = (char) (chars[charIndex] ^ xorChar(charIndex, key));
                }

                String decryptedFragment = new String(chars).intern();

                // Each chunk takes the next slot, so the order of chunks in the data fixes the
                // index of every message.
                ext[extIndex++] = decryptedFragment;
                pos += chunkLength;

                if (stage == 0) {
                    if (pos >= len) {
                        break out;
                    }
                    chunkLength = classBytes.charAt(pos);
                } else {
                    if (pos < len) {
                        chunkLength = classBytes.charAt(pos);
                        continue out;
                    }

                    // switch to the second data block
                    classBytes = "";
                    len = classBytes.length();
                    chunkLength = 23;
                    pos = -1;
                }

                key = 98;
                pos++;

                encodedFragment = classBytes.substring(pos, pos + chunkLength);

                stage = 0;
            }
        }

        messages = ext;
        dateFormat = messages[8];
    }

    /**
     * Picks one of seven constants by charIndex % 7 and XORs it with the key. Example: charIndex 9
     * with key 29 gives 9 % 7 = 2, so 0x12 ^ 29 = 0x0F.
     */
    private static char xorChar(int charIndex, int offsetChars) {
        int xorKey = charIndex % 7;
        switch (xorKey) {
            case 0:
                xorKey = '\f';
                break;

            case 1:
                xorKey = 'i';
                break;

            case 2:
                xorKey = '\u0012';
                break;

            case 3:
                xorKey = 'K';
                break;

            case 4:
                xorKey = 'l';
                break;

            case 5:
                xorKey = 'k';
                break;

            default:
                xorKey = 'c';
                break;
        }
        return (char) (xorKey ^ offsetChars);
    }

}
