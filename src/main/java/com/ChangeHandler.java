/*
 * Refreshes the owning view on every named change unless the view reports refresh disabled; the
 * change name and info are ignored.
 */
package com;

class ChangeHandler implements NamedChangeListener {
    final RefreshingView owner;

    ChangeHandler(final RefreshingView view) {
        this.owner = view;
    }

    @Override
    public void changed(final String s, final ChangeInfo info) {
        if (this.owner.isRefreshEnabled()) {
            this.owner.refresh();
        }
    }
}
