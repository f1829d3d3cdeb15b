/*
 * Watches model changes in a text editor and acts once the model size reaches a threshold, then
 * resets the scroll range.
 */
package com;

import javax.swing.SwingUtilities;

class RangeWatcher implements Task {
    final int offset;
    final int limit;
    final TextEditor owner;

    RangeWatcher(TextEditor owner, int offset, int limit) {
        this.owner = owner;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public void modelChanged() {
        // Triggers when size - 1 + offset reaches limit; with offset 5 and limit 10 it fires at
        // size 6.
        if (TextEditor.getModel(owner).state.size - 1 + offset >= limit) {
            // limit reached: stop listening and reset the range on the event thread
            TextEditor.getView(owner).removeListener(this);
            // The scroll-range reset is queued on the event thread; endUpdate sits in finally so
            // an exception from setRangeProperties still closes the update.
            SwingUtilities.invokeLater(() -> {
                TextEditor.getView(owner).beginUpdate();
                try {
                    TextEditor.getScrollModel(owner).setRangeProperties(0, owner.rows.count(),
                            -TextEditor.getView(owner).getOffset(), owner.rows.count(), false);
                } finally {
                    TextEditor.getView(owner).endUpdate();
                }
            });
        }
    }

}
