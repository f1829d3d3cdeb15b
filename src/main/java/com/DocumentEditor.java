/*
 * Adapts text input calls onto a Document2. Each character insert or range delete edits a copy of
 * the line the ReportWriter points at, then hangs that copy on the line's parent field, so
 * consecutive edits accumulate in one pending version. commit reaches the document only when an
 * edit happened since the last commit. undo, redo and cancel pass straight through, and enabled
 * state, timestamp and default style come from the Theme2 settings.
 */
package com;

import org.jetbrains.annotations.NotNull;

public class DocumentEditor implements TextInputHandler {

    @NotNull
    private final ReportWriter cursor;

    @NotNull
    private final Document2 document;

    @NotNull
    private final Theme2 history;

    /**
     * Set by every insert or delete and cleared by commit, so commit can skip the document when
     * nothing changed.
     */
    private boolean dirty;

    @NotNull
    private MoveGranularity state = MoveGranularity.Unknown;

    public DocumentEditor(@NotNull final ReportWriter cursor, @NotNull final Document2 document, @NotNull final Theme2 history) {
        this.cursor = cursor;
        this.document = document;
        this.history = history;
        dirty = false;
    }

    @Override
    public void insertChar(final char c, final int unionEdit) {
        dirty = true;
        final StyledText line = currentEdit();
        line.insert(unionEdit, new CharSlice(c, 1), history.getSettings().getDefault());
        attachEdit(line);
    }

    @Override
    public void deleteRange(final int start, final int end) {
        dirty = true;
        final StyledText line = currentEdit();
        line.delete(start, end, Options2.NONE);
        attachEdit(line);
    }

    @Override
    public void cancel() {
        document.cancel();
    }

    @Override
    public void setPosition(int i) {

    }

    @Override
    public void commit() {
        // A commit with no edits never reaches the document, but dirty is reset either way.
        if (dirty)
            document.commit();
        dirty = false;
    }

    @Override
    public void undo() {
        document.undo();
    }

    @Override
    public void redo() {
        document.redo();
    }

    @Override
    public boolean canUndo() {
        return document.canUndo();
    }

    @Override
    public boolean isEnabled() {
        return history.getSettings().isEnabled();
    }

    @Override
    public long getTimestamp() {
        return history.getSettings().getTimestamp();
    }

    @Override
    public @NotNull MoveGranularity getGranularity() {
        return state;
    }

    public void setGranularity(MoveGranularity granularity) {
        state = granularity;
    }

    @Override
    public @NotNull TextCursor getLineCursor() {
        final StyledText line = document.getLine(cursor.getLength() - 1);
        return new TextCursor(new StringBuffer(line.getText()), cursor.getIndex() - 1);
    }

    @Override
    public int getMode() {
        return cursor.getMode();
    }

    /**
     * Starts from the pending edit when one is attached, else from the line itself, and returns
     * its copy() so the new edit applies to that copy.
     */
    @NotNull
    private StyledText currentEdit() {
        StyledText line = document.getLine(cursor.getLength() - 1);
        if (line.parent != null)
            line = line.parent;
        return line.copy();
    }

    /**
     * Records the edited copy as the current line's parent, so the next currentEdit builds on it
     * and keystrokes stack.
     */
    private void attachEdit(@NotNull StyledText userEdit) {
        document.getLine(cursor.getLength() - 1).parent = userEdit;
    }

}
