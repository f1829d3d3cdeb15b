/*
 * A Swing popup that suggests either command names or directory entries for the word under the
 * caret in a command input field, and writes the picked entry back into that field.
 * updateSuggestions scans the field text around the caret to find the word bounds, decides whether
 * the word is a command or an argument, sets the mode and list layout, and resolves the directory
 * to list into currentPath. refreshList then asks getSourceModel for entries: first words of
 * history lines in local mode, or a cached per-session directory listing in history mode.
 * onSuggestionPicked splices the chosen entry between anchorIndex and wordEnd. The word fields set
 * by updateSuggestions are read later by computePopupBounds, getSourceModel and
 * onSuggestionPicked, so it has to run after each edit before those are used.
 */
package unnamed;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/**
 * Keeps the bounds and path of the word being completed between calls, so the key, bounds and pick
 * handlers all see the state of the last updateSuggestions run.
 */
public class PathCompletionField extends SuggestionPopup {
    private static final long serialVersionUID = 8240103043552506040L;

    com.TextEditor session;
    long timestamp;
    boolean updating2 = false;
    String prefix = "";
    int wordStart = -1;
    /**
     * Index in searchField where the current word starts, found by the backward scan in
     * updateSuggestions and clamped to at least 0.
     */
    int anchorIndex;
    /**
     * Exclusive end of the current word; text from here on is appended unchanged when an entry is
     * picked.
     */
    int wordEnd;
    String currentWord;
    int pendingCount;

    protected JButton actionButton;

    int selectedIndex = -1;
    boolean popupVisible = false;
    JLabel hintLabel;
    long lastUsed;
    boolean busy2 = false;
    JLabel statusLabel;
    String currentPath;
    String resolvedPath;
    boolean filterOn = false;

    /**
     * These three are assigned 1, 2 and 3 at the end of the static block, not at declaration.
     */
    static int modeLocal;
    static int modeRemote;
    static int modeHistory;
    /**
     * Instance initializers run after class initialization has finished, so a new field starts
     * with mode equal to 1, the value of modeLocal.
     */
    int mode = modeLocal;

    /**
     * Static, so one array is shared by every instance; the static block sets it to null before
     * decoding.
     */
    private static String[] ls;

    /**
     * Filled once by the static block with 28 strings; the rest of the class reads them only by
     * index, from 0 to 27.
     */
    private static final String[] lang_labels;

    static {
        // Sized for 28 entries, the highest index used below being 27.
        String[] decoded = new String[28];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        setSharedStrings(null);
        char chunkLength = '\r';
        int pos = -1;
        decode: while (true) {
            int seed = 46;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int part = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    int mask;
                    switch (k % 7) {
                        case 0:
                            mask = 39;
                            break;
                        case 1:
                            mask = 59;
                            break;
                        case 2:
                            mask = 55;
                            break;
                        case 3:
                            mask = 125;
                            break;
                        case 4:
                            mask = 4;
                            break;
                        case 5:
                            mask = 123;
                            break;
                        default:
                            mask = 122;
                            break;
                    }
                    // Each character is XORed with the seed combined with one of seven masks
                    // picked by its position modulo 7; the seed is 46 while reading the first
                    // source and 60 while reading the second.
                    chars[k] = (char) (chars[k] ^ (seed ^ mask));
                }
                String value = new String(chars).intern();
                decoded[count++] = value;
                if (part == 0) {
                    if ((pos += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(pos);
                    } else {
                        // Only when the second source is used up are the labels published and the
                        // mode values assigned, so both exist together once class initialization
                        // ends.
                        lang_labels = decoded;
                        modeLocal = 1;
                        modeRemote = 2;
                        modeHistory = 3;
                        break decode;
                    }
                } else {
                    if ((pos += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(pos);
                        continue decode;
                    }
                    // When the first source runs out, decoding moves on to a second source whose
                    // first chunk length is 10, and the inner loop continues with seed 60.
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\n';
                    pos = -1;
                }
                seed = 60;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                part = 0;
            }
        }
    }

    /**
     * Sets up the popup layout, wires the action button to its listener, menu and mouse handler,
     * and adds a hint label and a status label to the footer.
     */
    public PathCompletionField(final com.TextEditor app,
            final ButtonSource buttonSource, SearchField _context) {
        super(_context, true, true, false, false, true, false);

        setCompact(true);
        setAlignRight(false);
        setPopupSize(450, 400);
        setSelectionOnly(true);
        setInputEnabled(true);

        actionButton = buttonSource.createButton();
        actionButton.addActionListener(new ActionButtonListener(this));

        ViewMenu viewMenu = new ViewMenu(this);
        PopupVisibility popupVisibility = new PopupVisibility(actionButton, viewMenu);

        actionButton.addMouseListener(new ButtonMouseListener(
                this, popupVisibility, viewMenu));

        // Queued with invokeLater, so AddItemTask runs on the event thread only after this
        // constructor has returned.
        SwingUtilities.invokeLater(new AddItemTask(this));

        // session is assigned after the listeners are attached; getSourceModel checks for a null
        // session, so an early callback returns an empty list.
        session = app;

        updateRenderer(false);

        searchField.setFont(new Font(AppSetup.themeName, Font.PLAIN, 13));
        // With focus traversal keys disabled, Swing delivers Tab as an ordinary key event, so
        // KeyHandler receives it instead of focus moving on.
        searchField.setFocusTraversalKeysEnabled(false);
        setFocusTraversalKeysEnabled(false);

        searchField.addKeyListener(new KeyHandler(this, app));

        // Add hint label to footer panel
        hintLabel = new JLabel(lang_labels[6]);
        hintLabel.addMouseListener(mouseHandler);
        hintLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 10));
        getFooterPanel().add(hintLabel);

        // Add status label showing the current path
        statusLabel = new JLabel("");
        statusLabel.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
        statusLabel.addMouseListener(mouseHandler);
        getFooterPanel().addMouseListener(mouseHandler);
        // Inserted at index 0, so the status label comes before the hint label added above.
        getFooterPanel().add(statusLabel, lang_labels[0], 0);
    }

    /**
     * After the superclass disposes the popup, registerHandler schedules a ShowLaterTask.
     */
    @Override
    public void disposePopup() {
        super.disposePopup();
        registerHandler();
    }

    /**
     * Clears the cache of the active tab's session; does nothing when there is no session or no
     * active tab.
     */
    public void flushCache() {
        if (session == null || session.getActiveTab() == null) {
            return;
        }
        NetworkMonitor z = session.getActiveTab().getMonitor();
        Session2 s = z.getSession();
        s.clearCache();
    }

    /**
     * Recomputes the word bounds, mode and directory from the field text and caret, then refreshes
     * and shows the list. Example: text "ls /tm" with the caret at 6 scans back from index 5 to
     * the space at 2, so anchorIndex is 3; "ls " holds a non-space, so the word is an argument;
     * the forward scan reaches the end, so wordEnd is 6 and currentWord is "/tm".
     */
    void updateSuggestions() {
        filterOn = false;
        String text = searchField.getText();
        final int idx = searchField.getCaretPosition();
        boolean wordActive = false;
        String before;
        int posl = idx - 1;

        BackslashEscapes parser = new BackslashEscapes(text);

        // seek back to a space, pipe or semicolon that is not escaped
        while (posl > 0) {
            // The loop stops at index 0 without testing it, so a line with no separator gives a
            // word starting at 0; with the caret at 0, posl starts at -1 and is clamped to 0
            // below.
            char ch = text.charAt(posl);
            if (ch == 32 || ch == 124 || ch == 59) {
                if (!parser.isEscaped(posl)) {
                    posl++;
                    break;
                }
            }
            posl--;
        }
        anchorIndex = posl;

        if (anchorIndex < 0) {
            anchorIndex = 0;
        }

        before = text.substring(0, anchorIndex);
        Logger2.log(lang_labels[19] + before + lang_labels[25] + anchorIndex);

        // any non-space before the word makes it an argument
        for (int i = 0; i < before.length(); i++) {
            // A non-space before the anchor means the word follows a command, so it is treated as
            // an argument.
            if (before.charAt(i) != 32) {
                wordActive = true;
                break;
            }
        }

        // seek forward to the end of the word
        posl = idx;
        // Unlike the backward scan, this one ends at the first space, pipe or semicolon whether or
        // not it is escaped.
        while (posl < text.length()) {
            char ch = text.charAt(posl);
            if (ch == 32 || ch == 124 || ch == 59) {
                break;
            }
            posl++;
        }
        wordEnd = posl;
        currentWord = text.substring(anchorIndex, wordEnd);

        Logger2.log(lang_labels[22] + currentWord + lang_labels[24]);
        if (currentWord.equals("") || currentWord.equals(lang_labels[2])
                || currentWord.endsWith("")) {
            prefix = "";
        } else {
            prefix = ButtonFactory.toPrefix(ButtonFactory.decodePath(currentWord));
        }

        if (!wordActive) {
            if (currentWord.startsWith("")
                    || currentWord.startsWith("")) {
                wordActive = true;
            }

            if (currentWord.equals("")) {
            }

        } else {
            // a pipe or semicolon before the word starts a new command
            for (int i = anchorIndex - 1; i > -1; i--) {
                // Skips spaces back from the word; if the first other character is a pipe or
                // semicolon, the word starts a new command. Example: in "ls | gr" with the caret
                // at 7, anchorIndex is 5 and the scan finds the pipe at 3, so "gr" is completed as
                // a command.
                char ch = text.charAt(i);
                if (ch == 32) {
                    continue;
                }
                if (ch == 124 || ch == 59) {
                    wordActive = false;
                }
                break;
            }
        }

        // Second scan: finds the command token of the current segment, starting after the last
        // unescaped pipe or semicolon before the caret and ending at the next space.
        int startCanonical = idx - 1;

        int firstNonSpace = 0;
        if (text.length() > 0) {
            for (firstNonSpace = 0; firstNonSpace < text.length(); firstNonSpace++) {
                if (text.charAt(firstNonSpace) != 32) {
                    break;
                }
            }
        }

        if (startCanonical == -1) {
            startCanonical = 0;
        }

        // back seek to a pipe or semicolon that is not escaped
        boolean noSeparator = true;
        // noSeparator becomes false on any pipe or semicolon met, even an escaped one, and the
        // scan then goes on past it.
        while (startCanonical > 0) {
            char ch = text.charAt(startCanonical);
            if (ch == 124 || ch == 59) {
                noSeparator = false;
                if (!parser.isEscaped(startCanonical)) {
                    startCanonical++;
                    break;
                }
            }
            startCanonical--;
        }

        if (startCanonical > text.length() - 1) {
            startCanonical = text.length() - 1;
        }

        int endCanonical = startCanonical + 1;
        // With no separator, the end scan starts at the first non-space character, so leading
        // spaces don't end the token at once.
        if (noSeparator) {
            endCanonical = firstNonSpace;
        }
        while (endCanonical < text.length()) {
            if (text.charAt(endCanonical) == 32) {
                break;
            }
            endCanonical++;
        }

        if (endCanonical > text.length() - 1) {
            endCanonical = text.length() - 1;
        }

        // These clamps keep substring valid on empty text: start becomes -1 at the earlier clamp
        // and is restored to 0 here, end likewise, giving an empty token.
        if (startCanonical < 0) {
            startCanonical = 0;
        }

        if (endCanonical < 0) {
            endCanonical = 0;
        }

        String token = text.substring(startCanonical, endCanonical).trim();

        Logger2.log(lang_labels[15] + token + "");
        // filterOn makes getSourceModel keep only directories and directory links.
        if (token.equals(lang_labels[9])) {
            filterOn = true;
        }

        // An argument word switches to history mode, a wide single column of 20 rows up to 800
        // pixels; a command word uses local mode, with 150-pixel columns, 12 rows and at most 400
        // pixels.
        setPopupVisible(wordActive);
        if (wordActive) {
            mode = modeHistory;
            setColumnWidth(-1);
            setVisibleRowCount(20);
            setMaxWidth(800);
        } else {
            mode = modeLocal;
            setColumnWidth(150);
            setVisibleRowCount(12);
            setMaxWidth(400);
        }

        com.ChunkBuffer buf = (com.ChunkBuffer) session.getActiveTab().getBuffer();
        if (buf != null && session != null && session.getActiveTab() != null) {
            NetworkMonitor monitorx = session.getActiveTab().getMonitor();
            Session2 s = monitorx.getSession();

            if (token.equals(lang_labels[11])) {
                if (!currentWord.equals("")) {
                    if (!currentWord.equals("")) {
                        if (!currentWord.endsWith("")) {
                            currentWord = currentWord + "";
                        }
                    }
                }
            }

            String fragment = currentWord;
            String pathSegment;
            // A word taken as absolute keeps its text up to the last separator as the base path; a
            // one-character word is used whole, and both it and the full word are normalized.
            if (currentWord.startsWith("")) {
                String basePath;
                if (currentWord.length() == 1) {
                    basePath = currentWord;
                } else {
                    int cutIdx = currentWord.lastIndexOf("");
                    basePath = currentWord.substring(0, cutIdx + 1);
                }
                pathSegment = ButtonFactory.normalizePath(ButtonFactory.decodePath(basePath),
                        true);
                fragment = ButtonFactory.normalizePath(ButtonFactory.decodePath(fragment), true);
            } else {
                int idx2 = currentWord.lastIndexOf("");
                String dir;
                if (idx2 > -1) {
                    dir = currentWord.substring(0, idx2 + 1);
                } else {
                    dir = "";
                }
                dir = ButtonFactory.decodePath(dir);
                ButtonFactory.decodePath(fragment);

                // Otherwise the word's directory part is resolved against the buffer's current
                // directory, with the session's working directory passed as well.
                String path2 = s.getWorkingDirectory();

                pathSegment = ButtonFactory.resolvePath(buf.getCurrentDirectory(),
                        dir, true, path2);
            }

            // Both start equal; currentPath can later move through selectPrevious or a picked
            // directory, while resolvedPath keeps this value.
            resolvedPath = pathSegment;
            currentPath = pathSegment;
            Logger2.log(lang_labels[4] + resolvedPath);
        }

        // refreshList rebuilds from getSourceModel, which reads mode, currentPath and filterOn, so
        // these must be set before this call.
        refreshList();
        showAsync();

    }

    /**
     * updates status label
     */
    @Override
    public synchronized void refreshList() {
        // statusLabel is null after releaseReferences, hence the check before updating it.
        super.refreshList();

        // Update status label
        if (statusLabel != null) {
            statusLabel.setText(lang_labels[7] + currentPath);
        }
    }

    /**
     * Acts only in history mode: Backspace with no modifiers, or Up with Ctrl held, moves the
     * listing to the parent directory.
     */
    @Override
    public void handleKey(KeyEvent e) {
        if (mode == modeHistory) {
            // backspace without modifiers, or ctrl+up
            boolean navigateUp = (e.getModifiers() == 0 && e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
                    || (e.getModifiers() != 0 && e.getKeyCode() == KeyEvent.VK_UP
                            && (e.getModifiers() & KeyEvent.CTRL_MASK) != 0);
            if (navigateUp) {
                selectPrevious();
            }
        }
    }

    /**
     * Moves currentPath to its parent and relists, but only while the popup's filter field is
     * empty, so Backspace during typing edits the filter text instead.
     */
    @Override
    protected void selectPrevious() {
        String pc = ButtonFactory.parentPath(currentPath);
        if (pc.equals("") || pc.endsWith("")) {

        } else {
            pc = pc + "";
        }

        if (ButtonFactory.isEmpty(inputField.getText())) {
            currentPath = pc;
            Logger2.log(lang_labels[8] + currentPath);
            refreshList();
            String pc2 = ButtonFactory.parentPath(pc);
            if (pc2.equals("") || pc2.endsWith("")) {

            } else {
                pc2 = pc2 + "";
            }
            showAsync();
        }
    }

    /**
     * Shifts the popup right by the pixel x of anchorIndex, at least 5, so it opens under the word
     * being completed; if anchorIndex is no longer a valid offset, the exception is printed and
     * the unshifted bounds are returned.
     */
    @Override
    public Rectangle computePopupBounds() {
        Rectangle bounds = super.computePopupBounds();
        try {
            Rectangle r = searchField.modelToView(anchorIndex);
            if (r.x < 5) {
                r.x = 5;
            }
            bounds.x += r.x;
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
        return bounds;
    }

    /**
     * Adds the scored entry to a source model and persists the application context.
     */
    @Override
    protected void onSuggestionScored(ListEntry ls, int position) {
        this.getSourceModel().add(ls);
        AppContext.getInstance().persist();
    }

    /**
     * Sends the text to the session and clears the input field when the clear-on-send setting is
     * on.
     */
    @Override
    protected void setValueText(String s) {
        session.send(s, true);
        if (AppContext.getInstance().getSettings().isClearOnSend()) {
            searchField.setText("");
        }
    }

    /**
     * Splices the chosen entry into the field between anchorIndex and wordEnd and decides whether
     * the pick is finished. A selected row in the table or list replaces the passed entry; view
     * indexes are mapped to model indexes because the view can be sorted or filtered. row stays -1
     * when nothing is selected, which changes how directories are handled below.
     */
    @Override
    protected void onSuggestionPicked(ListEntry ls) {
        ListEntry rowEntry = ls;
        String value = ls.getText();
        int row;
        boolean done = true;

        if (!isCompact()) {
            row = table.getSelectedRow();
            if (row > -1) {
                // Get the item
                int modelRow = table.convertRowIndexToModel(row);
                rowEntry = (ListEntry) rowModel.getValueAt(modelRow, 0);
            }
        } else {
            row = suggestionList.getSelectedIndex();
            if (row > -1 && listModel.getSize() > 0) {
                int modelRow = suggestionList.convertIndexToModel(row);
                rowEntry = listModel.getElementAt(modelRow);
            }
        }

        if (rowEntry != null) {

            String current = searchField.getText();
            StringBuffer sb = new StringBuffer();
            String prev = "";
            int newIdx;
            // Text before the word is kept only when the passed entry's text is non-empty.
            if (value.length() > 0) {
                prev = current.substring(0, anchorIndex);
            }
            sb.append(prev);

            if (mode == modeHistory) {
                String c;
                int idx2;

                int base = prev.length();

                // base tracks the caret position: the length of the kept prefix plus each piece
                // inserted. With escaping on, the item's full path is escaped and replaces the
                // word; otherwise the typed directory part is kept and the escaped entry name is
                // appended. Example: prefix "cd " gives base 3, and inserting a 9-character
                // escaped path gives 12, just after the path.
                boolean escaping = AppContext.getInstance().getSettings().isEscapePaths();
                ItemAction act = rowEntry.getItem();
                String plainValue = rowEntry.getText();
                String actPath = act.getPath();

                if (escaping) {
                    value = act.getPath();
                    Logger2.log(lang_labels[27] + value);

                    if (!actPath.equals("") && plainValue.endsWith("")) {
                        value = value + "";
                    }

                    c = ButtonFactory.escape(value);
                    Logger2.log(lang_labels[10] + c);
                    sb.append(c);
                    base = base + c.length();

                    // The text after the word is appended, so completing in the middle of a line
                    // keeps what follows.
                    sb.append(current.substring(wordEnd));
                } else {
                    idx2 = currentWord.lastIndexOf("");
                    if (currentWord.equals("")) {
                        sb.append(lang_labels[17]);
                        base = base + 2;
                    }
                    if (currentWord.equals("")) {
                        sb.append(lang_labels[23]);
                        base = base + 2;
                    }

                    c = ButtonFactory.escape(rowEntry.getText());
                    if (idx2 == -1) {
                        sb.append(c);
                        base = base + c.length();
                    } else {
                        String dir = currentWord.substring(0, idx2 + 1);
                        sb.append(dir);
                        base = base + dir.length();
                        sb.append(c);
                        base = base + c.length();
                    }
                    sb.append(current.substring(wordEnd));
                }

                newIdx = base;
                value = sb.toString();

                // A directory picked from a selected row leaves the field unchanged: currentWord
                // and currentPath take its path, a StartTask is queued and done becomes false.
                // With no selected row, the field text and caret are updated instead.
                if (act.isDirectory() || act.isDirectoryLink()) {
                    Logger2.log(lang_labels[13]);
                    if (row > -1) {
                        Logger2.log(lang_labels[26]);
                        done = false;
                        currentWord = act.getPath();
                        if (!currentWord.endsWith("")) {
                            currentWord = currentWord + "";
                        }
                        currentPath = currentWord;

                        SwingUtilities.invokeLater(new StartTask(this));
                    } else {
                        // When the connection is down, the popup is closed and ButtonFactory
                        // reset, and the method returns before frozen is set or a RunAsTask is
                        // queued.
                        if (!AppContext.getInstance().getConnection().isConnected()) {
                            closePopup();
                            ButtonFactory.reset();
                            return;
                        }
                        Logger2.log(lang_labels[5] + value);
                        searchField.setText(value);
                        searchField.setCaretPosition(newIdx);
                        done = true;
                    }
                } else {
                    if (!AppContext.getInstance().getConnection().isConnected()) {
                        closePopup();
                        ButtonFactory.reset();
                        return;
                    }
                    searchField.setText(value);
                    searchField.setCaretPosition(newIdx);
                    done = !plainValue.endsWith("");
                }
            } else if (mode == modeLocal) {
                sb.append(rowEntry.getText());
                sb.append(current.substring(wordEnd));
                value = sb.toString();
                searchField.selectAll();
                searchField.setText(value);
                searchField.setCaretPosition(prev.length() + rowEntry.getText().length());

                done = true;
            }
        }

        // The RunAsTask is deferred to the event thread, so it runs after this handler and the
        // field changes above.
        if (done) {
            SwingUtilities.invokeLater(new RunAsTask(this));
        }

        // Reached on every path that doesn't return early, whether or not the pick is done.
        frozen = true;
        inputField.setText("");
    }

    /**
     * Builds a directory entry for currentPath, named by File.getName, and passes it to
     * onSuggestionPicked so that opening the current directory follows the same handling as a
     * picked directory.
     */
    @Override
    public void onOpen() {
        Logger2.log(lang_labels[16] + currentPath);
        String value = searchField.getText().trim();

        int row = suggestionList.getSelectedIndex();
        ListEntry rowEntry = new ListEntry();
        String id = new File(currentPath).getName();
        if (id.equals("")) {
            id = "";
        }
        rowEntry.setText(id);
        ItemAction act = new ItemAction(currentPath, "", "", "");
        act.setDirectory(true);
        act.setType(ItemAction.TYPE_DIRECTORY);
        rowEntry.setItem(act);
        onSuggestionPicked(rowEntry);
    }

    /**
     * Builds a new EntryList on each call, from history in local mode or from the session's
     * listing of currentPath in history mode; any other mode gives an empty list.
     */
    @Override
    protected EntryList getSourceModel() {
        EntryList l = new EntryList();
        // we can get here before the active tab exists
        if (session == null || session.getActiveTab() == null) {
            return l;
        }
        NetworkMonitor monitory2 = session.getActiveTab().getMonitor();
        Session2 s = monitory2.getSession();
        com.ChunkBuffer buf = (com.ChunkBuffer) session.getActiveTab().getBuffer();

        String pathPrefix = this.currentWord;

        if (mode == modeLocal) {
            Logger2.log(lang_labels[21]);
            EntryList localLines = AppContext.getInstance().getSettings().getHistory();
            ArrayList<ListEntry> p = new ArrayList<ListEntry>();
            l.setEntries(p);
            HashSet<String> sc = new HashSet<String>();

            // first word of each history line, without duplicates
            for (ListEntry la : localLines.getEntries()) {
                // Keeps only the first word of each history line, and only its first occurrence,
                // in history order. Example: "git status", "git log", "ls -l" give "git" and "ls".
                String localLine = la.getText().trim();
                int idx = localLine.indexOf(' ');
                if (idx > -1) {
                    localLine = localLine.substring(0, idx);
                }

                if (!sc.contains(localLine)) {
                    ListEntry entry = new ListEntry();
                    entry.setText(localLine);
                    p.add(entry);
                    sc.add(localLine);
                }
            }

            return l;
        }

        if (mode != modeHistory) {
            return l;
        }

        StringBuilder logMsg = new StringBuilder();
        logMsg.append(lang_labels[20] + currentPath + lang_labels[14]
                + currentPath + lang_labels[3]
                + pathPrefix);
        Logger2.log(logMsg.toString());
        // Converts the setting from minutes to milliseconds, so 5 minutes gives 300000.
        int maxAge = AppContext.getInstance().getSettings().getCacheMinutes()
                * (60 * 1000);

        // drop the cached listing once it is older than the configured time
        Long cachedAt = s.getCacheTime(currentPath);
        // A cached listing older than maxAge is dropped, which forces the fetch below.
        if (cachedAt != null && System.currentTimeMillis() - cachedAt > maxAge) {
            s.invalidate(currentPath);
        }

        ArrayList<ListEntry> fileList = s.getListing(currentPath);

        ArrayList<String> localAssets = new ArrayList<String>();
        ArrayList<String> remotePaths = new ArrayList<String>();
        // On a cache miss, the listing is requested and read straight back from the session; link
        // entries are gathered and their targets resolved in one batch, directory links get the
        // folder-link icon, and the result is stored back.
        if (fileList == null) {
            Logger2.log(lang_labels[18] + currentPath);
            monitory2.requestListing(currentPath);

            fileList = s.getListing(currentPath);

            for (ListEntry ls : fileList) {
                ItemAction itm = ls.getItem();
                if (itm.getType() == ItemAction.TYPE_LINK) {
                    localAssets.add(itm.getPath());
                    remotePaths.add(itm.getLinkTarget());
                }
            }
            if (localAssets.size() > 0) {
                monitory2.resolveLinks(localAssets, remotePaths);
            }

            for (ListEntry ls : fileList) {
                ItemAction itm = ls.getItem();
                Icon icon = ButtonFactory.iconFor(itm);
                if (itm.getType() == ItemAction.TYPE_LINK && itm.isDirectoryLink()) {
                    ls.setText(ls.getText() + "");
                    icon = ButtonFactory.folderLinkIcon;
                }
                ls.setIcon(icon);
            }
            s.putListing(currentPath, fileList);
        }

        // Read again so that cached and freshly fetched listings pass through the same filter.
        fileList = s.getListing(currentPath);
        ArrayList<ListEntry> filtered = new ArrayList<ListEntry>();

        for (ListEntry e : fileList) {
            ItemAction itm = e.getItem();
            String t = itm.getName();
            boolean includeFile = false;

            // Entries named as lang_labels[1] are left out; the rest pass when the show-hidden
            // setting is on, or else when the name passes the prefix check.
            if (!t.equals("") && !t.equals(lang_labels[1])) {
                if (AppContext.getInstance().getSettings().isShowHidden()) {
                    includeFile = true;
                } else if (!t.startsWith("")) {
                    includeFile = true;
                }
            }

            // only directories when filtering is on
            if (filterOn && !itm.isDirectory() && !itm.isDirectoryLink()) {
                // filterOn comes from the command token found in updateSuggestions.
                includeFile = false;
            }

            if (includeFile) {
                filtered.add(e);
            }
        }

        fileList = filtered;
        String logOutMsg = lang_labels[12] + fileList.size();
        Logger2.log(logOutMsg);
        if (fileList == null) {
            fileList = new ArrayList<ListEntry>();
        }
        l.setEntries(fileList);
        return l;
    }

    /**
     * No extra entries are offered; the list comes only from getSourceModel.
     */
    @Override
    protected EntryList getExtraModel() {
        EntryList extraModel = new EntryList();
        return extraModel;
    }

    /**
     * Every entry counts as visible here; selection of entries happens in getSourceModel.
     */
    @Override
    public boolean isVisibleFor(ListEntry e) {
        return true;
    }

    /**
     * The query is the popup's own filter field, trimmed, not the command field.
     */
    @Override
    protected String getQueryText() {
        return inputField.getText().trim();
    }

    @Override
    public void itemRemoved(ListEntry e, int idx) {

    }

    public boolean isPopupVisible() {
        return popupVisible;
    }

    /**
     * Keeps the flag and the hint label's visibility in step; hintLabel must still exist, so this
     * must not be called after releaseReferences.
     */
    public void setPopupVisible(boolean popupVisible) {
        this.popupVisible = popupVisible;
        hintLabel.setVisible(popupVisible);
    }

    /**
     * Drops references to the editor and labels; after this, getSourceModel returns empty lists
     * because session is null.
     */
    @Override
    public void releaseReferences() {
        session = null;
        prefix = null;
        currentWord = null;
        actionButton = null;
        hintLabel = null;
        statusLabel = null;
        currentPath = null;
        resolvedPath = null;
    }

    /**
     * Schedules a ShowLaterTask on the shared scheduler with the AppPaths.DEFAULT delay.
     */
    @Override
    public void registerHandler() {
        AppContext.scheduler.schedule(
                new ShowLaterTask(this),
                AppPaths.DEFAULT);
    }

    /**
     * Static accessor for helper classes; returns searchField, the command field.
     */
    static SearchField getInputField(PathCompletionField _this) {
        return _this.searchField;
    }

    /**
     * Returns inputField, the popup's filter field.
     */
    static SearchField getEditField(PathCompletionField _this) {
        return _this.inputField;
    }

    /**
     * Replaces the array shared by all instances; the static block sets it to null.
     */
    public static void setSharedStrings(String[] _lang) {
        ls = _lang;
    }

    public static String[] getSharedStrings() {
        return ls;
    }

}
