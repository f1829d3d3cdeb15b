package com;

import javax.swing.JPanel;

/**
 * A panel that lays itself out and repaints again whenever a value it watches changes, unless refreshing is off.
 */
public class RefreshingView extends JPanel {
    private static final long serialVersionUID = 1L;

    private final NamedChangeListener changeHandler;
    private boolean refreshEnabled = true;

    public RefreshingView() {
        changeHandler = new ChangeHandler(this);
    }

    /** The listener to register with the values this view shows. */
    public NamedChangeListener getChangeListener() {
        return changeHandler;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void refresh() {
        revalidate();
        repaint();
    }
}
