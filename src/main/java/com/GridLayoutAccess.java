/*
 * Gives read access to grid components grouped by role, each as a count plus an indexed getter. It
 * also gives the preferred size and a cell lookup by x and y.
 */
package com;

import java.awt.Component;
import java.awt.Dimension;

public interface GridLayoutAccess<C extends Component> extends BaseTitled {
    int getIconCount();

    C getIconAt(int index);

    int getLabelCount();

    C getLabelAt(int index);

    int getRendererCount();

    C getRendererAt(int index);

    int getEditorCount();

    C getEditorAt(int index);

    int getHeaderCount();

    C getHeaderAt(int index);

    int getFooterCount();

    C getFooterAt(int index);

    Dimension getPreferredSize();

    C getCellAt(int x, int y);
}
