/*
 * A RangeMarker that, when disposed, removes itself from the bindings of a separate tracker
 * StyledText.
 */
package com;

class TrackedRange extends RangeMarker {
    final StyledText tracker;

    TrackedRange(StyledText tracker, StyledText owner, int start, int length, Account attributes) {
        super(owner, start, length, attributes);
        this.tracker = tracker;
    }

    @Override
    protected void detach() {
        // Holds the tracker's monitor so the removal cannot interleave with other code
        // synchronizing on the same object.
        synchronized (this.tracker) {
            StyledText.getBindings(this.tracker).remove(this);
        }
    }
}
