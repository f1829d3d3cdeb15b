package com;

/**
 * Parts of a colour panel the mouse can point at.
 */
public enum ClassCheck {
    /** Arrow that swaps the two colours. */
    colorSwitch,
    /** Small swatches that restore the default colours. */
    defaultColor,
    /** Front swatch of the first colour. */
    color1,
    /** Back swatch of the second colour. */
    color2
}
