package com;

import org.core.AppException;

/**
 * Receives whether the focus is inside the component it is bound to with {@link FocusBinder}.
 */
public abstract class Overlay {
    private static AppException[] state;

    public static AppException[] getState() {
        return state;
    }

    /**
     * @param selected {@code true} when the focus moved into the bound component, {@code false} when it left it
     */
    public abstract void setSelected(boolean selected);
}
