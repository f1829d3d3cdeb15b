/*
 * Collects the non-space characters drawn by the editor into per-row track lists keyed by row
 * number, creating a row's list the first time a character lands on it.
 */
package com;

import java.util.HashMap;

public class TextRowMap {

    HashMap<Integer, TrackList> rows = new HashMap<>();

    TextEditor editor;

    public TextRowMap(TextEditor editor) {
        this.editor = editor;
    }

    public void clear() {
        rows.clear();
    }

    public synchronized void addChar(char c, int x, int y, boolean u) {
        // Spaces are never recorded, so a row holding only spaces has no entry in the map.
        if (c != ' ') {
            TrackList r = rows.get(y);
            if (r == null) {
                r = new TrackList(y);
                rows.put(y, r);
            }
            r.add(c, x, u);
        }
    }

    public synchronized void flush() {
    }

    public synchronized void reset() {
    }

    public Renderer getRenderer() {
        return editor.renderer;
    }

    public HashMap<Integer, TrackList> getRows() {
        return rows;
    }

    public void setRows(HashMap<Integer, TrackList> rows) {
        this.rows = rows;
    }

    public int getViewWidth() {
        return editor.viewSize.width;
    }

    public int getViewHeight() {
        return editor.viewSize.height;
    }
}
