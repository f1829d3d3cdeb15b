/*
 * Builds a settings frame: a tree of categories beside a CardPanel holding one card per settings
 * panel, with a row of two buttons below. All titles and layout constraints come from TEXT, filled
 * once by the static initializer before any constructor runs. Tree clicks and selection changes go
 * to TreeMouseHandler and TreeSelectionHandler, which receive this frame and the category nodes;
 * the buttons go to ConfirmButtonListener and HideDialogActionListener. The static ready flag
 * becomes true at the end of construction and nothing here resets it.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import net.miginfocom.swing.MigLayout;
import org.guard.GuardException;

public class MainFrame4 extends JFrame {
    private static final long serialVersionUID = 4127448642837141934L;
    JPanel treePanel;
    JPanel buttonPanel;
    CardPanel panelManager;
    /**
     * Every panel added as a card is also appended here, in the same order: options, encoding,
     * preferences, selection, manage, history, font.
     */
    ArrayList<BaseComponent> panels = new ArrayList<>();
    LaunchOptions currentPanel = null;
    MainFrame4 self;

    private static String[] strings;
    NodeTree tree = null;
    public static boolean ready = false;
    DefaultMutableTreeNode selectedNode = null;
    DefaultMutableTreeNode categoryNode;
    PreferencesPanel preferencesPanel;
    OptionsPanel optionsPanel;
    EncodingOptionsPanel encodingPanel;
    HistoryPanel historyPanel;
    SelectionOwner selectionPanel;
    ManagePanel managePanel;
    FontSettingsPanel fontPanel;

    DefaultMutableTreeNode otherNode;

    /**
     * Moves the tree selection to otherNode, one of the children of the preferences category node.
     */
    public void refreshTree() {
        tree.selectNode(otherNode);
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
    }

    public MainFrame4(JFrame owner) {
        super();


        setTitle(TEXT[12]);

        self = this;

        // Centred on screen while the frame has no size yet; the final position is set again after
        // setSize further down.
        setLocationRelativeTo(null);

        setLayout(new MigLayout(TEXT[17], TEXT[6], TEXT[14]));

        treePanel = new JPanel();
        treePanel.setLayout(new MigLayout(TEXT[5], TEXT[20], TEXT[2]));
        add(treePanel, TEXT[11]);

        JScrollPane scroller = new JScrollPane();
        scroller.getVerticalScrollBar().setUnitIncrement(10);
        treePanel.add(scroller, TEXT[8]);
        panelManager = new CardPanel();
        optionsPanel = new OptionsPanel();
        panels.add(optionsPanel);
        panelManager.addCard(optionsPanel);

        encodingPanel = new EncodingOptionsPanel();
        panels.add(encodingPanel);
        panelManager.addCard(encodingPanel);
        tree = new NodeTree();
        tree.setRootVisible(false);
        tree.setFocusable(false);

        tree.getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION); // setting the single selection mode
        scroller.setViewportView(tree); // adding the tree to the scroller
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree
                .getModel().getRoot(); // the default root node of the tree's model
        rootNode.setUserObject(TEXT[9]); // renaming the root node
        // The new model wraps the existing root, keeping its renamed user object; the old children
        // are cleared next so only the nodes added below remain.
        DefaultTreeModel treeModelA = new DefaultTreeModel(rootNode);
        rootNode.removeAllChildren(); // wiping any existing tree nodes

        // Two top-level nodes sit under the hidden root; the five other nodes built below all
        // become children of prefsNode.
        var generalNode = new DefaultMutableTreeNode(TEXT[7]);

        rootNode.add(generalNode);
        var prefsNode = new DefaultMutableTreeNode(TEXT[10]);
        rootNode.add(prefsNode);

        preferencesPanel = new PreferencesPanel();
        panels.add(preferencesPanel);
        panelManager.addCard(preferencesPanel);
        var photoNode = new DefaultMutableTreeNode(TEXT[16]);

        prefsNode.add(photoNode);
        selectionPanel = new SelectionOwner();
        panels.add(selectionPanel);
        panelManager.addCard(selectionPanel);
        var loggingNode = new DefaultMutableTreeNode(TEXT[3]);

        prefsNode.add(loggingNode);
        managePanel = new ManagePanel();
        panels.add(managePanel);
        panelManager.addCard(managePanel);

        var importExportNode = new DefaultMutableTreeNode(TEXT[1]);

        prefsNode.add(importExportNode);
        historyPanel = new HistoryPanel();
        // The shared strings array is read at this point and checked for null at the very end of
        // the constructor.
        String[] guard = getStrings();

        panels.add(historyPanel);
        panelManager.addCard(historyPanel);

        otherNode = new DefaultMutableTreeNode(TEXT[19]);
        prefsNode.add(otherNode);

        fontPanel = new FontSettingsPanel();
        panels.add(fontPanel);
        panelManager.addCard(fontPanel);

        var debugNode = new DefaultMutableTreeNode(TEXT[18]);
        prefsNode.add(debugNode);


        tree.setModel(treeModelA); // the model is set only after it has been populated
        tree.expandAll(); // expand the whole tree

        tree.addTreeSelectionListener(new TreeSelectionHandler(this, prefsNode, generalNode, photoNode, loggingNode, importExportNode, debugNode
        )); // adding a tree selection listener

        tree.addMouseListener(new TreeMouseHandler(this));

        treePanel.add(panelManager, TEXT[13]);

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new MigLayout(TEXT[0]));

        JButton button2 = new JButton(TEXT[15]);
        button2.setFocusable(false);

        buttonPanel.add(button2);
        button2.addActionListener(new ConfirmButtonListener(this));


        JButton button3 = new JButton(TEXT[4]);

        button3.setFocusable(false);
        buttonPanel.add(button3);
        button3.addActionListener(new HideDialogActionListener(this));

        categoryNode = prefsNode;
        // Done after both listeners are attached, so any selection event this raises reaches the
        // handler registered above.
        tree.selectNode(generalNode);

        setSize(700, 500);

        // Positioned relative to owner only after setSize, so the 700 by 500 size is used for
        // placement; a null owner centres the frame on screen.
        setLocationRelativeTo(owner);
        // Unless FeatureFlags says to skip it, the frame is pinned on top here and unpinned a few
        // lines later, so it ends up not always-on-top.
        if (!FeatureFlags.skipAlwaysOnTop())
            this.setAlwaysOnTop(true);

        ready = true;

        if (!FeatureFlags.skipAlwaysOnTop())
            this.setAlwaysOnTop(false);

        // The static initializer stores a non-null array, so this path runs only if
        // setStrings(null) was called before construction.
        if (guard == null)
            GuardException.fail(new int[5]);
    }


    public static void setStrings(String[] s) {
        MainFrame4.strings = s;
    }

    public static String[] getStrings() {
        return strings;
    }

    private static final String[] TEXT;

    // decodes the string table in two blocks of length-prefixed chunks
    static {
        // Sized for the entries TEXT[0] to TEXT[20] used by the constructor; count is not checked,
        // so the data must yield at most 21 chunks.
        String[] decoded = new String[21];
        // Runs during class initialisation, so getStrings returns a non-null array unless
        // setStrings(null) is called later.
        setStrings(new String[2]);
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 27;
        // pos starts one before the data because each pass increments it first. Example: a first
        // chunk of length 27 covers indices 0 to 26, the character at 27 gives the next chunk's
        // length, and the increment makes that chunk start at 28.
        int pos = -1;
        int key = 52;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 1;
                        break;
                    case 1:
                        mask = 67;
                        break;
                    case 2:
                        mask = 17;
                        break;
                    case 3:
                        mask = 45;
                        break;
                    case 4:
                        mask = 120;
                        break;
                    case 5:
                        mask = 84;
                        break;
                    default:
                        mask = 53;
                        break;
                }
                // Each character is XOR-ed with key combined with a mask that cycles through seven
                // values by position.
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // Another chunk follows only while a length character remains; otherwise the first
            // block switches to the second one below, and the second block ends the loop.
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            // Second block: its own data, a first chunk of 4 characters and key 62, restarting one
            // before position 0.
            data = "";
            dataLength = data.length();
            chunkLength = 4;
            pos = -1;
            key = 62;
            lastPart = true;
        }
        TEXT = decoded;
    }
}
