package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

public class ErrorLogPanel extends BasePanel {
    private static final long serialVersionUID = 2153260449302498019L;
    String name;
    String title;
    int maxLines;
    JTextArea textView;
    String lastText = "";
    private static final String[] key;

    // Decodes the string table used by this panel
    static {
        String[] decoded = new String[10];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0005';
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
                                chunkLength = '\r';
                                index = -1;
                                break;
                        }
                        seed = 73;
                        index++;
                        chunk = source.substring(index, index + chunkLength);
                        pass = 0;
                        break;
                    }
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 86;
                            break;
                        case 1:
                            mask = 24;
                            break;
                        case 2:
                            mask = 66;
                            break;
                        case 3:
                            mask = 31;
                            break;
                        case 4:
                            mask = 15;
                            break;
                        case 5:
                            mask = 80;
                            break;
                        default:
                            mask = 105;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
                    pos++;
                }
            }
        }
    }

    ErrorLogPanel(String name, String title, int maxLines) {
        this.name = name;
        this.title = title;
        this.maxLines = maxLines;
        setOpaque(false);
        setLayout(new MigLayout(key[7], key[0], key[6]));
        setPreferredSize(new Dimension(10000, 10000));
        applyBorder();

        textView = new LogTextArea(this);

        
        TextEditPopupMenu.installUndoMenu(textView,false);
        textView.setForeground(new Color(30, 30, 30));
        textView.setOpaque(false);
        textView.setFont(AppSetup.baseFont);

        textView.setEditable(false);
        JScrollPane sp = new JScrollPane(textView);
        sp.setOpaque(false);
        sp.getViewport()
            .setOpaque(false);
        add(sp, key[4]);

        AppContext.taskQueue.submit(new ErrorLogUpdater(this));
        AppContext.taskQueue.submit(new LogRefreshTask(this));
        AppContext.taskQueue.submit(new DebugLog(this));
        AppContext.taskQueue.submit(new ReloadTask3(this));
        AppContext.taskQueue.submit(new LogPollTask(this));

    }

    void appendLine(String str) {
        String stringy = ButtonFactory.extractSection(str, title);
        if (stringy == null) {
            return;
        }
        String lower = stringy.toLowerCase();
        if (!lower.contains(key[8]) && !lower.contains(key[5]) && !lower.contains(key[1])
                && !lower.contains(key[3]) && !lower.contains(key[9]) && !stringy.equals(lastText)) {
            // Only replace the shown text when the new text is longer
            if (stringy.length() > lastText.length()) {
                lastText = stringy;
                stringy = key[2] + title + "\n" + stringy;
                this.textView.setText(stringy);
            }

        }

    }

    public void applyBorder() {
        BorderFactory.createMatteBorder(2, 0, 0, 0,
            AppContext.getInstance().getTheme().getPalette().getAccentColor());
        setBorder(null);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

}
