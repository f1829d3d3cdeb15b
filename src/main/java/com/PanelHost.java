/*
 * Interface offering a mode setter, a describe call, three accessors and a refresh.
 */
package com;

public interface PanelHost
{
    void setMode(final int p0);

    String describe(final DisplayMode p0, final int p1);

    Document2 getModel();

    ReportWriter getController();

    StyleKey getRenderer();

    void refresh();
}
