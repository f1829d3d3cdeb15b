/*
 * ButtonGroup that, when allowDeselect is true, can deselect the chosen button, and that notifies
 * its CompletionListeners after every setSelected call. ControlFlags is consulted on each call. A
 * halted state clears the selection right after selecting and stops addButtons after its first
 * button. A non-running state stops notification after the first listener and list addition after
 * the first button.
 */
package com;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

public class SelectionGroup extends ButtonGroup {
    /**
     * Listeners run in the order they were added; adding the same listener twice makes it run
     * twice.
     */
    private final List<CompletionListener> listeners = new ArrayList<CompletionListener>(1);
    private boolean allowDeselect = true;


    public SelectionGroup() {
    }


    public SelectionGroup(AbstractButton... buttons) {
        addButtons(buttons);
    }


    public SelectionGroup(List<AbstractButton> buttons) {
        addButtonList(buttons);
    }


    public SelectionGroup(boolean allowDeselect) {
        this.setAllowDeselect(allowDeselect);
    }

    public boolean isAllowDeselect() {
        return allowDeselect;
    }

    public void setAllowDeselect(boolean allowDeselect) {
        this.allowDeselect = allowDeselect;
    }

    @Override
    public void setSelected(ButtonModel model, boolean selected) {
        final boolean halted = ControlFlags.isHalted();
        if (selected || !allowDeselect) {
            super.setSelected(model, selected);
            // In the halted state even a successful selection is undone, leaving no button
            // selected.
            if (halted) {
                this.clearSelection();
            }
        } else {
            this.clearSelection();
        }
        // Listeners are notified on both paths, whether the selection changed or not.
        notifyListeners();
    }


    public List<AbstractButton> getButtons() {
        return CollectionUtil.copy((Collection<AbstractButton>) buttons);
    }


    public void addListener(CompletionListener listener) {
        listeners.add(listener);
    }


    public void removeListener(CompletionListener listener) {
        listeners.remove(listener);
    }


    public void notifyListeners() {
        final boolean running = ControlFlags.isRunning();
        // When not running, only the first listener is called before the loop stops.
        for (final CompletionListener listener : CollectionUtil.copy(listeners)) {
            listener.onComplete();
            if (!running) {
                break;
            }
        }
    }


    /**
     * In the halted state only the first button is added and the rest are skipped.
     */
    public void addButtons(AbstractButton... buttons) {
        final boolean halted = ControlFlags.isHalted();
        for (final AbstractButton l : buttons) {
            add(l);
            if (halted) {
                return;
            }
        }
    }


    /**
     * When not running, only the first list element is added.
     */
    public void addButtonList(List<AbstractButton> buttons) {
        final boolean running = ControlFlags.isRunning();
        for (final AbstractButton l : buttons) {
            add(l);
            if (!running) {
                break;
            }
        }
    }

    /**
     * Same as the varargs constructor, with deselection allowed.
     */
    public static SelectionGroup of(AbstractButton... buttons) {
        return new SelectionGroup(buttons);
    }


    /**
     * Same as the list constructor, with deselection allowed.
     */
    public static SelectionGroup ofList(List<AbstractButton> buttons) {
        return new SelectionGroup(buttons);
    }
}
