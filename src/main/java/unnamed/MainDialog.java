package unnamed;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;
import org.common.AppException;

public class MainDialog extends JDialog {
    private static final long serialVersionUID = -747227760007912209L;
    TablePanel panel;
    JPanel buttonPanel;
    BinaryResource result;
    boolean confirmed = false;
    private static final String[] strings;

    static {
        String[] values = new String[9];
        int count = 0;
        String text = "";
        int length = "".length();
        char chunkLength = '\u0002';
        int pos = -1;
        outer:
        while (true) {
            int key = 49;
            pos++;
            String chunk = text.substring(pos, pos + chunkLength);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String decoded = new String(chars).intern();
                        switch (mode) {
                            case 0:
                                values[count++] = decoded;
                                if ((pos += chunkLength) < length) {
                                    chunkLength = text.charAt(pos);
                                    break;
                                }
                                strings = values;
                                break outer;
                            default:
                                values[count++] = decoded;
                                if ((pos += chunkLength) < length) {
                                    chunkLength = text.charAt(pos);
                                    continue outer;
                                }
                                text = "";
                                length = "".length();
                                chunkLength = '\u0002';
                                pos = -1;
                                break;
                        }
                        // the second table is decoded with another key
                        key = 45;
                        pos++;
                        chunk = text.substring(pos, pos + chunkLength);
                        mode = 0;
                        break;
                    }
                    char current = chars[index];
                    int mask;
                    switch (index % 7) {
                        case 0: {
                            mask = 59;
                            break;
                        }
                        case 1: {
                            mask = 56;
                            break;
                        }
                        case 2: {
                            mask = 62;
                            break;
                        }
                        case 3: {
                            mask = 122;
                            break;
                        }
                        case 4: {
                            mask = 23;
                            break;
                        }
                        case 5: {
                            mask = 23;
                            break;
                        }
                        default: {
                            mask = 14;
                            break;
                        }
                    }
                    chars[index] = (char) (current ^ (key ^ mask));
                    ++index;
                }
            }
        }
    }

    public MainDialog(Window window) {
        super(window);
        this.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        int defaultMode = TablePanel.getDefaultMode();
        this.panel = new TablePanel();
        final String[] strings = MainDialog.strings;
        this.setLayout(new MigLayout(strings[1]));
        this.add(this.panel, strings[3]);
        this.buttonPanel = new JPanel();
        int mode = defaultMode;

        this.add(this.buttonPanel, strings[8]);
        this.buttonPanel.setLayout(new MigLayout(strings[6], "", ""));
        final JButton button = new JButton(strings[7]);
        button.setFocusable(false);

        this.buttonPanel.add(button, strings[5]);
        button.addActionListener(new OkButtonListener(this));

        final JButton button2 = new JButton(strings[0]);
        button2.setFocusable(false);
        this.buttonPanel.add(button2, strings[4]);
        button2.addActionListener(new CancelButtonListener(this));

        this.setSize(500, 300);
        this.setTitle(strings[2]);
        AppContext.getInstance().addListener(new EventForwarder(this));
        this.refresh();

        final ResultTable table = this.panel.getTable();
        try {
            table.addMouseListener(new ResultTableMouseListener(this));
            if (AppException.getFlag() != null) {
                ++mode;
                TablePanel.setMode(mode);
            }
        } catch (final AppException cause) {
            throw rethrow(cause);
        }
    }

    void confirm() {
        this.confirmed = true;
        final BinaryResource selectedRecord = this.panel.getSelectedRecord();
        try {
            if (selectedRecord != null) {
                this.result = selectedRecord;
                this.setVisible(false);
            }
        } catch (final AppException cause) {
            throw rethrow(cause);
        }
    }

    void refresh() {
        this.panel.refreshRows();
    }

    public TablePanel getPanel() {
        return this.panel;
    }

    public void setPanel(final TablePanel panel) {
        this.panel = panel;
    }

    public BinaryResource getResult() {
        return this.result;
    }

    public void setResult(final BinaryResource result) {
        this.result = result;
    }

    public boolean isConfirmed() {
        return this.confirmed;
    }

    public void setConfirmed(final boolean confirmed) {
        this.confirmed = confirmed;
    }

    private static AppException rethrow(final AppException ex) {
        return ex;
    }
}
