package com.ui;

/**
 * The look a popup menu takes: a plain box, or a drop-down that joins the component it opens from.
 */
public enum FontSpec {
    simple, dropdown
}
