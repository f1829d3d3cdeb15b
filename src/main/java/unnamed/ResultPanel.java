package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import org.guard.WrappedException;

public class ResultPanel extends JPanel {
    private static final long serialVersionUID = -712287652501486302L;

    private static final String[] LABELS = decryptArray("", "");

    public static int visibleRows = 4;

    public static int defaultWidth = 100;

    public static int defaultHeight = 101;

    Color borderColor = new Color(195, 216, 223);

    JLabel titleLabel;

    ResultTableModel4 tableModel;

    StyledTable2 table;

    Item3 source;

    int selectedIndex;

    Object lock;// dummy

    public ResultPanel() {
        boolean guard = GuardFlags.isSet();
        lock = new Object();
        selectedIndex = defaultHeight;

        setLayout(new MigLayout(LABELS[1], "", LABELS[3]));
        setOpaque(false);
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0, 3, 0, 0),
                BorderFactory.createMatteBorder(0, 0, 0, 0, borderColor)));

        titleLabel = new JLabel(LABELS[0]);
        titleLabel.setOpaque(false);
        titleLabel.setForeground(new Color(20, 130, 50));

        tableModel = new ResultTableModel4();
        table = new StyledTable2(this);
        table.setTableModel(tableModel);
        JScrollPane scroller = ButtonFactory.createScrollPane(table);
        scroller.setBorder(null);
        scroller.addMouseListener(new ResultMouseListener(this));

        int v = table.getRowHeight() * visibleRows
                + table.getTableHeader().getSize().height
                + table.getTableHeader().getPreferredSize().height + 2;

       
        add(scroller, new StringBuilder().append(LABELS[2])
                .append(v).append("").append(v)
                .append(LABELS[4]).toString());
        if (WrappedException.getCurrent() == null) {
            return;
        }
        // 가드 플래그 반전
        GuardFlags.set(!guard);
    }

    public void setSource(Item3 source, String title) {
        this.source = source;
        if (source.getSelection() != null) {
            selectedIndex = source.getSelection().getIndex();
        }
        table.setRows(source, title);
    }

    public void reload(int selectedTabIndex) {
        scheduleLoad(selectedTabIndex, false);
    }

    void scheduleLoad(int selectedTabIndex, boolean cleanUpdate) {
        AppContext.scheduler.schedule(new SortToggleTask(this,
                selectedTabIndex, cleanUpdate));
    }

    void resetTableWidth() {

    }

    public void paint(Graphics g) {
        super.paint(g);
        Color bg = new Color(70, 130, 180, 50);
        ((Graphics2D) g).setColor(bg);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    // 암호화된 문자열 테이블 복원 (두 번째 문자열은 다른 키 사용)
    private static String[] decryptArray(String first, String second) {
        String[] result = new String[5];
        int count = 0;
        String encoded = first;
        boolean onSecond = false;
        int key = 124;
        char segmentLength = '\u0002';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + segmentLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 83;
                        break;
                    case 1:
                        mask = 57;
                        break;
                    case 2:
                        mask = 69;
                        break;
                    case 3:
                        mask = 84;
                        break;
                    case 4:
                        mask = 18;
                        break;
                    case 5:
                        mask = 83;
                        break;
                    default:
                        mask = 67;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            result[count++] = new String(chars).intern();
            if ((pos += segmentLength) < encoded.length()) {
                segmentLength = encoded.charAt(pos);
            } else if (!onSecond) {
                onSecond = true;
                encoded = second;
                key = 110;
                segmentLength = '\u0011';
                pos = -1;
            } else {
                return result;
            }
        }
    }

}
