/*
 * Holds four ToggleListener slots and three roles that point into them: primary, secondary and a
 * one-shot pending slot. translate passes Dispatch the pending slot if one is set, otherwise
 * primary, together with secondary. Taking the pending slot clears it. Slot ids are reduced modulo
 * 4.
 */
package com;

import org.jetbrains.annotations.NotNull;

public class InputSlots {
    private final ToggleListener[] slots;
    private ToggleListener primary;
    private ToggleListener secondary;
    private ToggleListener pending;

    public InputSlots() {
        boolean ready = Dispatch.isReady();
        slots = new ToggleListener[4];
        for (int i = 0; i < slots.length; ++i) {
            slots[i] = new ToggleListener(i);
            // When Dispatch is not ready, the constructor returns after creating only slot 0,
            // leaving slots 1 to 3 null and all three roles unset.
            if (!ready) {
                return;
            }
        }
        // resetSlots sets slot 1 to '0' and the others to 'B', then makes slot 0 primary and slot
        // 1 secondary.
        resetSlots();
    }

    @NotNull
    public ToggleListener getSecondary() {
        return secondary;
    }

    @NotNull
    public ToggleListener getSlot(int i) {
        // The remainder keeps non-negative ids in range, e.g. id 6 maps to slot 2.
        return slots[i % 4];
    }

    public char translate(char ch) {
        // Consumes the pending slot, so a setPending call affects only the next translate.
        return Dispatch.translate(ch, takePending(), getSecondary());
    }

    public void dispatch(int id, KeyValue v) {
        getSlot(id).setValue(v);
    }

    public int pendingValue() {
        // -1 means no pending slot is set.
        return pending != null ? pending.getCode() : -1;
    }

    public void setPending(int id) {
        pending = getSlot(id);
    }

    public void sendChar(@NotNull ToggleListener gl, char ch) {
        gl.setValue(KeyValue.of(ch));
    }

    public void setPrimary(int id) {
        primary = getSlot(id);
    }

    public void setSecondary(int id) {
        secondary = getSlot(id);
    }

    public void resetSlots() {
        boolean ready = Dispatch.isReady();
        for (int i = 0; i < slots.length; ++i) {
            // When Dispatch is not ready, only pending is cleared; slot values and the primary and
            // secondary roles stay as they were.
            if (!ready) {
                pending = null;
                return;
            }
            slots[i].setValue(KeyValue.of(i == 1 ? '0' : 'B'));
        }
        primary = slots[0];
        secondary = slots[1];
        pending = null;
    }

    @NotNull
    public ToggleListener takePending() {
        // Falls back to primary when nothing is pending; a pending slot is returned once and then
        // cleared.
        ToggleListener g = primary;
        if (pending != null) {
            g = pending;
            pending = null;
        }
        return g;
    }
}
