/*
 * Renders a DownloadTask table cell as a panel with the file name on the left and a progress bar
 * carrying a percent label and a detail label. One renderer instance serves every cell:
 * getTableCellRendererComponent sets the background for the selection state, then updateRow
 * overwrites the labels, bar and row height for that row's task. Text and layout constraints come
 * from TEXT, filled by the static initializer. ActionContext.getToken() is read on each call and
 * changes which branches run.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

public class ProgressCellRenderer extends JPanel implements TableCellRenderer {
    private static final long serialVersionUID = -3260748459008436510L;
    JLabel valueLabel, detailLabel;
    DownloadTask task;

    JPanel barPanel;
    /**
     * Fully transparent colour given to the label, inner panel and bar so the cell background
     * shows through.
     */
    Color transparent = new Color(0, 0, 0, 0.0f);
    TaskProgressBar progressBar;
    StyledField percentLabel;

    public ProgressCellRenderer() {
        super();

        setOpaque(true);


        setLayout(new MigLayout(TEXT[13], "", TEXT[2]));
        setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));

        valueLabel = new JLabel();
        valueLabel.setMinimumSize(new Dimension(50, 10));
        valueLabel.setFont(AppSetup.tinyFont);
        add(valueLabel, TEXT[10]);
        valueLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        valueLabel.setBackground(transparent);

        barPanel = new JPanel();
        add(barPanel, TEXT[3]);
        barPanel.setBackground(transparent);
        barPanel.setLayout(new MigLayout(TEXT[12], "", ""));
        barPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        percentLabel = ButtonFactory.createStyledField("");
        percentLabel.setFont(AppSetup.buttonFont);
        percentLabel.setHorizontalAlignment(SwingConstants.LEFT);
        percentLabel.setOpaque(false);

        // Maximum 70 and value 30 are only starting values; updateRow replaces them for each
        // rendered task.
        progressBar = new TaskProgressBar();
        progressBar.setMaximum(70);
        progressBar.setValue(30);
        progressBar.setBackground(transparent);
        progressBar.setMinimumSize(new Dimension(50, 0));
        progressBar.setMaximumSize(new Dimension(5000, 30));
        barPanel.add(progressBar, TEXT[11]);
        progressBar.setLayout(new MigLayout(TEXT[1], TEXT[6], ""));
        progressBar.add(percentLabel, TEXT[5]);
        detailLabel = new JLabel();
        progressBar.add(detailLabel, "");

        detailLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        detailLabel.setFont(AppSetup.tinyFont);
    }

    /**
     * Fills the shared components for one task; because the same instance is reused across cells,
     * the name and detail labels are set on every call.
     */
    void updateRow(DownloadTask task, JTable pt, int row) {
        this.task = task;
        String token = ActionContext.getToken();
        String detail = "";
        int height = getPreferredSize().height;

        // The row is resized only when its height differs from the panel's preferred height, so
        // repeated painting doesn't keep calling setRowHeight.
        if (pt.getRowHeight(row) != height) pt.setRowHeight(row, height);

        int state = task.getState();
        // The labelled block chooses the detail text from the task state; a break leaves the block
        // and skips the remaining checks, which happens when the token is null or a ready task has
        // no state machine.
        details:
        {
            if (state == DownloadTask.STATE_READY) {
                if (task.getStateMachine() == null) {
                    break details;
                }
                // Ready tasks show their progress text followed by the completed and total sizes,
                // both formatted by ButtonFactory.formatSize.
                detail = task.getProgressText() + TEXT[9] + ButtonFactory.formatSize((long) task.getStateMachine().getCompleted()) + TEXT[4] + ButtonFactory.formatSize(task.getTotalSize());
                if (token == null) break details;
            }
            if (state == DownloadTask.STATE_NEW) {
                detail = TEXT[7];
                if (token == null) break details;
            }
            if (state == DownloadTask.STATE_CANCELLED) {
                detail = TEXT[8];
            }
        }

        String fileName = "";
        // Resumed tasks are named after their target path, others after their source path; the
        // percent label is cleared in both cases.
        if (task.isResume()) {
            percentLabel.setText("");
            fileName = ButtonFactory.getFileName(task.getTargetPath());
        } else {
            percentLabel.setText("");
            fileName = ButtonFactory.getFileName(task.getSourcePath());
        }
        valueLabel.setText(fileName);

        progressBar.setVisible(true);

        // A failed task shows TEXT[0] with an empty, inactive bar; with no token it returns here,
        // leaving the bar's maximum untouched.
        if (state == DownloadTask.STATE_FAILED) {
            detail = TEXT[0];
            progressBar.setValue(0);
            progressBar.setActive(false);
            if (token == null) {
                detailLabel.setText(detail);
                return;
            }
        }

        long ct = progressBar.getMaximum();

        // progress is scaled so that the bar's maximum stays near 10,000,000 whatever the size
        int scale = 10000;
        // Example: a total of 250,000 and 50,000 downloaded give ratio 0.004, a maximum of 10000 ×
        // 0.004 × 250,000 = 10,000,000 and a value of 2,000,000, a fifth of the bar. A total of 0
        // makes the ratio infinite and the product NaN, which the int cast turns into 0.
        float ratio = 1000.0f / task.getTotalSize();

        if (ct != task.getTotalSize())
            progressBar.setMaximum((int) (scale * ratio * task.getTotalSize()));

        long downloaded = task.getDownloaded();
        progressBar.setValue((int) (scale * ratio * downloaded));
        // Reaching this line marks the bar active, including for a failed task when a token is
        // present.
        progressBar.setActive(true);
        detailLabel.setText(detail);
    }

    @Override
    public Component getTableCellRendererComponent(JTable pt, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        String token = ActionContext.getToken();
        if (isSelected) {
            setOpaque(true); // must do this for background to show up
            setBackground(AppSetup.paleColor);
            // With a token present the selected look is dropped again, so selected and unselected
            // cells both get a transparent white background.
            if (token != null) {
                setOpaque(false);
                setBackground(Color.white);
            }
        } else {
            setOpaque(false);
            setBackground(Color.white);
        }

        DownloadTask task = (DownloadTask) value;
        // A null value skips updateRow, so the shared components keep whatever the previous cell
        // set.
        if (task != null) updateRow(task, pt, row);

        return this;
    }

    private static final String[] TEXT;

    // decodes the string table in two blocks of length-prefixed chunks
    static {
        // Same two-block scheme as the table in MainFrame4, here for TEXT[0] to TEXT[13]: the
        // first block starts with chunk length 3 and key 55, the second with 14 and key 120.
        String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 3;
        int pos = -1;
        int key = 55;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 44;
                        break;
                    case 2:
                        mask = 123;
                        break;
                    case 3:
                        mask = 49;
                        break;
                    case 4:
                        mask = 51;
                        break;
                    case 5:
                        mask = 10;
                        break;
                    default:
                        mask = 51;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = 14;
            pos = -1;
            key = 120;
            lastPart = true;
        }
        TEXT = decoded;
    }
}
