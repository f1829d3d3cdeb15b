/*
 * Builds a panel with a tinted header row and a scrolling FileTable whose ItemTableModel8 is
 * filled from the library's recent books. The constructor lays out the parts, creates the model,
 * registers the panel as an AppContext listener and does a first refresh; release undoes that
 * registration and cleans up the table. Results arriving through onResult are moved onto the Swing
 * event thread as a DispatchTask. Layout constraint texts come from the strings table filled by
 * the static block.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.common.AppException;

public class FileListPanel extends JPanel
        implements ResultCallback3 {
    public FileListPanel(PanelController panelController) {
        dirty = false;
        font = AppSetup.baseFont;
        // The guard value is read before any setup, and a null result leads to the
        // AppException.report call at the end of the constructor.
        String path = FileTable.guardValue();
        controller = panelController;
        setOpaque(false);
        setLayout(new MigLayout(strings[9], strings[8], strings[0]));
        JPanel topPanel = new JPanel();
        // The header gap depends on the font mode: 3 by default, 6 with the native font and 4 with
        // the fallback font. The fallback check runs last, so with both flags set the gap is 4.
        int gap = 3;
        if (FeatureFlags.usesNativeFont())
            gap = 6;
        if (FeatureFlags.usesFallbackFont())
            gap = 4;
        // The gap is spliced between the constraint pieces of the header's MigLayout.
        topPanel.setLayout(new MigLayout(strings[14] + gap + strings[12] + gap + strings[7], strings[4], strings[15]));
        topPanel.setBackground(new Color(242, 244, 247));
        add(topPanel, strings[11]);
        JLabel titleLabel = new JLabel(strings[1]);
        titleLabel.setOpaque(false);
        topPanel.add(titleLabel, strings[13]);
        JButton addButton = ButtonFactory.createButton(strings[6]);
        topPanel.add(addButton);
        addButton.addActionListener(new ButtonAction(this));
        JLabel filterLabel = new JLabel(strings[5]);
        filterLabel.setOpaque(false);
        JComboBox filterCombo = new JComboBox();
        filterCombo.addItem(strings[3]);
        filterCombo.addItem(strings[2]);
        filterCombo.addItemListener(new ChoiceItemListener(this));
        table = new FileTable(panelController);
        scrollPane = new JScrollPane(table);
        add(scrollPane, strings[10]);
        // The matte border is 5 px on top, 10 on the left, 0 on the bottom and 13 on the right,
        // painted white.
        scrollPane.setBorder(BorderFactory.createMatteBorder(5, 10, 0, 13, new Color(255, 255, 255)));
        JViewport viewport = scrollPane.getViewport();
        try {
            viewport.addChangeListener(new ViewportListener(this));
            // The model must exist and be set on the table before refresh, because refresh writes
            // into it.
            model = new ItemTableModel8();
            table.setModel(model);
            // This registration is undone in release; until release runs, the panel stays
            // registered with the AppContext.
            AppContext.getInstance().addListener(this);
            refresh();
            if (path == null)
                AppException.report(new int[1]);
        } catch (AppException exception) {
            throw exception;
        }
    }

    public void importFile(File file, MainWindow4 mainWindow) {
        table.openFile(file, mainWindow);
    }

    /**
     * Counterpart of the constructor: it cleans up the table, unregisters from AppContext and
     * detaches from ButtonFactory.
     */
    public void release() {
        table.cleanup();
        AppContext.getInstance().removeListener(this);
        ButtonFactory.detach(this);
    }

    /**
     * Replaces all model rows with the library's recent books, then fires a whole-table data
     * change.
     */
    void refresh() {
        BookLibrary library = AppContext.getInstance().getLibrary();
        Object prefix = null;
        ArrayList items = library.recentBooks();
        model.setItems(items);
        model.fireTableDataChanged();
    }

    /**
     * Whatever thread delivers the event, invokeLater runs the DispatchTask later on the Swing
     * event dispatch thread, where component updates belong.
     */
    @Override
    public void onResult(CacheEvent event) {
        Runnable task = new DispatchTask(this, event);
        SwingUtilities.invokeLater(task);
    }

    public PanelController getController() {
        return controller;
    }

    public void setController(PanelController panelController) {
        controller = panelController;
    }

    ItemTableModel8 model;
    PanelController controller;
    FileTable table;
    JScrollPane scrollPane;
    private static final long serialVersionUID = 2378996105635576506L;
    boolean dirty;
    Font font;
    private static final String[] strings;

    static {
        // Decodes the packed string table, stored in two parts
        String[] decoded = new String[16];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk length is fixed here; each later chunk is preceded by one character
        // giving its length.
        int chunkLength = 5;
        int pos = -1;
        int salt = 115;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                // Each character is XORed with salt ^ mask, where the mask is picked from seven
                // constants by index mod 7.
                switch (k % 7) {
                    case 0:
                        mask = 21;
                        break;
                    case 1:
                        mask = 62;
                        break;
                    case 2:
                        mask = 110;
                        break;
                    case 3:
                        mask = 87;
                        break;
                    case 4:
                        mask = 32;
                        break;
                    case 5:
                        mask = 3;
                        break;
                    default:
                        mask = 83;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (salt ^ mask));
            }
            // Interning lets repeated entries share one instance.
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // When the first part ends, the loop restarts once on the second part with its own
            // first length and salt.
            if (secondPart)
                break;
            secondPart = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = 6;
            pos = -1;
            salt = 91;
        }
        strings = decoded;
    }
}
