/*
 * A non-opaque BasePanel whose corner arc starts at RenderDefaults2.minLevel.
 */
package com;

public class TransparentPanel extends BasePanel {

    public TransparentPanel()
    {
        super(true);
        setOpaque(false);
        setArcSize(RenderDefaults2.minLevel);
    }
}
