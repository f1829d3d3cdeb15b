/*
 * A title pane whose isIconVisible always returns false, so buttons built for it take their
 * no-icon setup.
 */
package com.allarel;

import javax.swing.JInternalFrame;

public class NoIconTitlePane extends TitlePane {
    public NoIconTitlePane(JInternalFrame jif) {
        super(jif);
    }

    protected boolean isIconVisible() {
        return false;
    }
}
