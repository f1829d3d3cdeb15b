package com;

/**
 * Focus overlay of a scroll component: bound to the scroll pane or scroll bar it styles, it is told when the focus enters or leaves it.
 */
public abstract class EnablePolicy extends Overlay {
}
