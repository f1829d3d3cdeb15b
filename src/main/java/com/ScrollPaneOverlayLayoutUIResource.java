/*
 * The overlay layout marked as a UIResource, so look-and-feel code treats it as set by the UI.
 */
package com;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

public class ScrollPaneOverlayLayoutUIResource extends ScrollPaneOverlayLayout implements UIResource {
    public ScrollPaneOverlayLayoutUIResource(JComponent overlay) {
        super(overlay);
    }
}
