/*
 * One-method callback for anything that can be asked to refresh.
 */
package com;

public interface Refreshable2
{

    public abstract void refresh();
}
