/*
 * A Swing table of entries, built on ScrollableTable, that accepts dropped files, supports
 * type-ahead and sorts by column. The constructor sets the look, binds Enter, installs a
 * FileDropHandler as the transfer handler, adds mouse, key and selection listeners, and creates an
 * EntryCellEditor given the same context and controller. setRowModel must run before row lookups,
 * selection by key or cleanup, since it stores the EntryTableModel, sizes the columns and installs
 * the shared EntryCellRenderer2 and the row sorter. release drops the held references, so cleanup
 * has to come before it.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

public class DraggableTable extends ScrollableTable {

    private static final long serialVersionUID = -675181264700997101L;

    /**
     * Installed as the table's TransferHandler in the constructor; the setter only changes this
     * field and does not install the new handler on the table.
     */
    FileDropHandler clipboardHandler;
    DraggableTable self;

    EntryTableModel rowModel;

    TreeView context;

    /**
     * scrollDuringDrag reads both points, so each must be non-null whenever it is called.
     */
    Point dragOrigin;
    Point dragCurrent;
    int scrollStep;
    boolean dragging;
    int maxScroll = 300;
    long lastEventTime;

    SessionPanel2 controller;

    boolean active = true;

    /**
     * Also handed to TableMouseHandler4 at construction, so later calls to setScrollable do not
     * reach that handler.
     */
    boolean scrollable = false;

    TypeAheadKeyListener2 helper;

    EntryCellEditor defaultEditor;

    EntryCellRenderer2 cellRenderer;

    public DraggableTable(SessionPanel2 controller, TreeView context, boolean scrollable) {

        this.scrollable = scrollable;
        this.controller = controller;
        this.self = this;
        this.context = context;

        setSelectionBackground(AppSetup.accentColor);
        setSelectionForeground(AppSetup.greyColor);

        setBorder(null);

        // The client property key is an entry of the STRINGS table filled by the static block.
        putClientProperty(STRINGS[1], Boolean.TRUE);

        // Enter pressed anywhere inside the table's focused hierarchy maps to the action key in
        // STRINGS[2]; the next line registers StopEditingAction under the key in STRINGS[5].
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), STRINGS[2]);

        this.getActionMap().put(STRINGS[5], new StopEditingAction(this));

        // This automatic sorter is only temporary: setRowModel replaces it with the one from
        // buildRowSorter.
        setAutoCreateRowSorter(true);

        // dnd support
        setDragEnabled(true);

        // DropMode.ON targets an existing row rather than an insertion point between rows.
        setDropMode(DropMode.ON);

        clipboardHandler = new FileDropHandler();

        setTransferHandler(clipboardHandler);

        this.setShowGrid(false);

        // With no grid and zero spacing, adjacent cells touch with no gap between them.
        setIntercellSpacing(new Dimension(0, 0));

        this.addMouseListener(new TableMouseHandler4(this, scrollable, context, controller));

        this.getSelectionModel().addListSelectionListener(new SelectionTimeListener(self));

        helper = new TypeAheadKeyListener2(this);

        this.addKeyListener(new TableKeyHandler(this));

        defaultEditor = new EntryCellEditor();

        this.setDefaultEditor(Object.class, defaultEditor);

        // The editor keeps the context and controller passed here; setContext and setController on
        // the table later do not update it.
        defaultEditor.setContext(context);

        defaultEditor.setController(controller);

        addHeaderListener();
    }

    /**
     * Needs setRowModel to have run first, because cellRenderer is created only there, and must
     * precede release, which nulls defaultEditor and cellRenderer.
     */
    public void cleanup() {
        defaultEditor.release();
        cellRenderer.attach();
        ButtonFactory.unregister(this);

        scheduleRefresh();
    }

    /**
     * The header mouse listener is added only when FeatureFlags.isEnabled() returns true at
     * construction time.
     */
    private void addHeaderListener() {
        setAutoCreateRowSorter(true);

        final JTableHeader tableHeader = this.getTableHeader();
        if (FeatureFlags.isEnabled()) {
            tableHeader.addMouseListener(new HeaderMouseListener(this, tableHeader));
        }
    }

    /**
     * Maps a view row through the row sorter to the model row, so with the sort reversed over ten
     * rows, view row 0 returns model row 9.
     */
    public Object getRowValue(int rowAt) {
        rowAt = convertRowIndexToModel(rowAt);
        return rowModel.getRow(rowAt);
    }

    /**
     * Replaces the whole selection; a negative model index means the name is missing, and -1 from
     * the view conversion means the row is not visible, and either way the selection stays
     * unchanged.
     */
    public void selectByKey(String name) {
        int row = rowModel.indexOfName(name);
        if (row < 0) {
            return;
        }
        row = convertRowIndexToView(row);
        if (row > -1) {
            getSelectionModel().setSelectionInterval(row, row);
        }
    }

    /**
     * Unlike selectByKey, this adds to the current selection; the model index is converted first,
     * and any negative result leaves the selection unchanged.
     */
    public void addSelectionByKey(String name) {
        int row = rowModel.indexOfName(name);
        row = convertRowIndexToView(row);
        if (row < 0) {
            return;
        }
        if (row > -1) {
            getSelectionModel().addSelectionInterval(row, row);
        }
    }

    /**
     * Only logs and returns: it compares the horizontal run with the vertical change between
     * dragOrigin and dragCurrent. Each branch is entered only when the vertical change is nonzero,
     * so the division never has a zero divisor. Example: origin (0,0) and current (10,-5) enter
     * the upward branch; run/slope is -2, so ratio is 2, and run > 0 lets it fall through to the
     * downward check, which fails.
     */
    void scrollDuringDrag() {

        int slope = dragCurrent.y - dragOrigin.y;
        int run = dragCurrent.x - dragOrigin.x;

        // if the drag is heading back toward the top
        if ((dragOrigin.y - dragCurrent.y) > 0) {
            // run / slope is integer division done before widening to float, so the ratio is
            // always a whole number: run 3 over slope -2 gives 1.
            float ratio = Math.abs(run / slope);

            Logger2.log(STRINGS[0] + ratio);
            if (ratio < 1) {
                Logger2.log("");
                return;
            }

            if (run > 0) {

                Logger2.log("");
            } else {

                Logger2.log("");
                return;
            }
        }

        // if dragging lower
        if ((dragCurrent.y - dragOrigin.y) > 0) {

            float ratio = Math.abs(run / slope);

            Logger2.log(STRINGS[4] + ratio);
            if (ratio < 1) {
                Logger2.log(STRINGS[3]);
                return;
            }

            if (run > 0) {

                Logger2.log("");
            } else {

                Logger2.log("");
                return;
            }
        }

        return;
    }

    /**
     * With more than four columns the first six are sized, so such a model needs at least six
     * columns; otherwise the first four are sized.
     */
    public void setRowModel(EntryTableModel disTableModel) {
        super.setModel(disTableModel);
        rowModel = disTableModel;

        TableColumnModel colModel = this.getColumnModel();

        if (colModel.getColumnCount() > 4) {
            colModel.getColumn(0).setPreferredWidth(160);
            colModel.getColumn(1).setPreferredWidth(75);
            colModel.getColumn(2).setPreferredWidth(80);
            colModel.getColumn(3).setPreferredWidth(135);
            colModel.getColumn(4).setPreferredWidth(90);
            colModel.getColumn(5).setPreferredWidth(100);
        } else {
            colModel.getColumn(0).setPreferredWidth(140);
            colModel.getColumn(1).setPreferredWidth(65);
            colModel.getColumn(2).setPreferredWidth(80);
            colModel.getColumn(3).setPreferredWidth(135);
        }

        // One renderer instance serves every column and takes the controller as its context.
        cellRenderer = new EntryCellRenderer2();
        cellRenderer.setContext(controller);
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            columnModel.getColumn(i).setCellRenderer(cellRenderer);
        }

        this.setRowSorter(buildRowSorter());
        // The first toggle on column 0 sorts the rows ascending by that column.
        this.getRowSorter().toggleSortOrder(0);
    }

    /**
     * Returns a row sorter with a comparator for each column.
     * 
     * @return a row sorter.
     */
    protected TableRowSorter<com.FileTableModel> buildRowSorter() {
        // EntryTableModel is used where a com.FileTableModel is expected; each column gets a
        // SortComparator keyed by the model's column key for that index.
        final com.FileTableModel tableModel = rowModel;
        final TableRowSorter<com.FileTableModel> rs = new TableRowSorter<com.FileTableModel>(tableModel);
        for (int i = 0; i < tableModel.getColumnCount(); i++) {
            final String columnKey = tableModel.getColumnKey(i);

            final SortComparator comp = new SortComparator(this, columnKey);

            if (comp == null) {
                rs.setSortable(i, false);
            } else {
                rs.setComparator(i, comp);
            }
        }
        return rs;
    }

    public SessionPanel2 getController() {
        return controller;
    }

    public void setController(SessionPanel2 controller) {
        this.controller = controller;
    }

    public TreeView getContext() {
        return context;
    }

    public void setContext(TreeView context) {
        this.context = context;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public EntryTableModel getRowModel() {
        return rowModel;
    }

    public FileDropHandler getClipboardHandler() {
        return clipboardHandler;
    }

    public void setClipboardHandler(FileDropHandler clipboardHandler) {
        this.clipboardHandler = clipboardHandler;
    }

    public boolean getScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public TypeAheadKeyListener2 getHelper() {
        return helper;
    }

    public void setHelper(TypeAheadKeyListener2 helper) {
        this.helper = helper;
    }

    /**
     * Only clears fields; the listeners and transfer handler stay on the table, and after this
     * call getRowValue, selectByKey and cleanup would fail on null fields.
     */
    public void release() {
        this.clipboardHandler = null;

        this.self = null;

        this.rowModel = null;

        this.context = null;

        this.dragOrigin = null;
        this.dragCurrent = null;

        this.controller = null;

        this.helper = null;

        this.defaultEditor = null;

        this.cellRenderer = null;

    }

    /**
     * Holds the six strings produced by the static block; indices 0 to 5 are read in this class.
     */
    private static final String[] STRINGS;

    /**
     * Hands a JobRunner for this table to the shared task queue under TABLE_REFRESH instead of
     * refreshing directly.
     */
    public void scheduleRefresh() {
        AppContext.taskQueue.submit(new JobRunner(this), AppPaths.TABLE_REFRESH);
    }

    // decodes the packed string table into STRINGS
    static {
        // Six slots; count moves forward once for each decoded chunk.
        String[] decoded = new String[6];
        int count = 0;
        setStringTable((String[]) null);
        String packed = "";
        int packedLength = "".length();
        // Each chunk's length is held in the char just before it; this sets the length of the
        // first chunk.
        char chunkLength = '\t';
        int pos = -1;
        outer: while (true) {
            int key = 98;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int n = 0; n < chars.length; n++) {
                    int mask;
                    // The XOR mask cycles through seven values by character position and is
                    // combined with key, which is 98 for the first chunk of each outer pass and 11
                    // for the chunk after it.
                    switch (n % 7) {
                        case 0:
                            mask = 19;
                            break;
                        case 1:
                            mask = 93;
                            break;
                        case 2:
                            mask = 55;
                            break;
                        case 3:
                            mask = 53;
                            break;
                        case 4:
                            mask = 120;
                            break;
                        case 5:
                            mask = 41;
                            break;
                        default:
                            mask = 37;
                            break;
                    }
                    chars[n] = (char) (chars[n] ^ (key ^ mask));
                }
                String value = new String(chars).intern();
                // Stage -1 marks the first chunk of a pass and stage 0 the second; after storing a
                // value, the next chunk length is read at pos, and reaching packedLength ends that
                // pass.
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\t';
                        pos = -1;
                        break;
                }
                key = 11;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
        STRINGS = decoded;
    }

    /**
     * This pair manages stringTable, which the static block sets to null and which is separate
     * from STRINGS.
     */
    public static void setStringTable(String[] stringTable) {
        DraggableTable.stringTable = stringTable;
    }

    public static String[] getStringTable() {
        return stringTable;
    }

    private static String[] stringTable;
}
