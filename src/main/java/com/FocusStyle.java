package com;

/**
 * How the focus of a component is shown.
 */
public enum FocusStyle {
    /** A ring around the whole field. */
    fieldFocus
}
