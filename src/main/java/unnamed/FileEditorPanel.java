package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.fife.rsta.ui.CollapsibleSectionPanel;
import org.fife.rsta.ui.demo.StatusBar;
import org.fife.ui.rsyntaxtextarea.ErrorStrip;
import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rtextarea.RTextScrollPane;
import org.runtime.AppException;

public class FileEditorPanel extends BasePanel {
    private static final long serialVersionUID = 4609968244513885094L;
    JPanel contentPanel;
    private CollapsibleSectionPanel sectionPanel;
    private RSyntaxTextArea textArea;
    StatusBar statusBar;
    String filePath;
    long lastModified;
    RTextScrollPane scrollPane;
    boolean modified = false;
    private static final String[] key;

    // Decodes the string table used by this panel
    static {
        String[] decoded = new String[10];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0003';
        int index = -1;
        outer: while (true) {
            int seed = 24;
            index++;
            String chunk = source.substring(index, index + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                while (true) {
                    if (charCount <= pos) {
                        String value = new String(chars).intern();
                        switch (pass) {
                            case 0:
                                decoded[count++] = value;
                                if ((index += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(index);
                                    break;
                                }
                                key = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((index += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(index);
                                    continue outer;
                                }
                                source = "";
                                sourceLength = "".length();
                                chunkLength = '\t';
                                index = -1;
                                break;
                        }
                        seed = 47;
                        index++;
                        chunk = source.substring(index, index + chunkLength);
                        pass = 0;
                        break;
                    }
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 94;
                            break;
                        case 1:
                            mask = 116;
                            break;
                        case 2:
                            mask = 58;
                            break;
                        case 3:
                            mask = 69;
                            break;
                        case 4:
                            mask = 73;
                            break;
                        case 5:
                            mask = 99;
                            break;
                        default:
                            mask = 100;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
                    pos++;
                }
            }
        }
    }

    FileEditorPanel() {
        setLayout(new MigLayout(key[9], key[1], key[5]));

        setOpaque(false);
        contentPanel = new JPanel(new BorderLayout());
        add(contentPanel, key[7]);

        sectionPanel = new CollapsibleSectionPanel();
        contentPanel.add(sectionPanel);

        textArea = new RSyntaxTextArea(25, 80);
        textArea.setSyntaxEditingStyle(key[8]);
        textArea.setCurrentLineHighlightColor(new Color(240, 245, 255));

        AppException[] errorTrap = MainWindow2.getErrorTrap();
        textArea.setCodeFoldingEnabled(true);
        textArea.setMarkOccurrences(true);
        textArea.setAutoscrolls(false);
        textArea.setLineWrap(true);

        scrollPane = new RTextScrollPane(textArea);
        sectionPanel.add(scrollPane);

        ErrorStrip errorStrip = new ErrorStrip(textArea);
        contentPanel.add(errorStrip, key[3]);

        statusBar = new StatusBar();
        contentPanel.add(statusBar, key[2]);

        updateBorder();
        if (errorTrap != null) {
            AppException.setState(new int[4]);
        }
    }

    void markModified() {
        modified = true;
    }

    public void checkFileChanged() {
        if (filePath == null) {
            return;

        }
        File file = new File(filePath);
        long lm = file.lastModified();
        if (lastModified > 0 && lm != lastModified) {
            lastModified = lm;
            int retval = JOptionPane.showConfirmDialog(this, key[0] + file.getName() + key[6],
                key[4], JOptionPane.YES_NO_OPTION);
            if (retval == JOptionPane.YES_OPTION) {
                // reload
                loadFile(filePath);
            }
        }
    }

    public void updateBorder() {
        setBorder(BorderFactory
            .createMatteBorder(2, 0, 0, 0, AppContext.getInstance().getTheme().getPalette().getAccentColor()));
    }

    void loadFile(String path) {
        filePath = path;
        File file = new File(filePath);
        try {

            String content = ButtonFactory.readFile(filePath);
            lastModified = file.lastModified();
            String mimeType = MimeTypes.mimeTypeFor(file.getName());
            int pos = textArea.getCaretPosition();
            textArea.setSyntaxEditingStyle(mimeType);
            textArea.setText(content);
            textArea.setCaretPosition(pos);
            textArea.discardAllEdits();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    void saveFile() {
        try {
            ButtonFactory.writeFile(textArea.getText(), filePath);
            lastModified = new File(filePath).lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clearState() {

    }

    public RSyntaxTextArea getTextArea() {
        return textArea;
    }

    public void setTextArea(RSyntaxTextArea textArea) {
        this.textArea = textArea;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public void setStatusBar(StatusBar statusBar) {
        this.statusBar = statusBar;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
