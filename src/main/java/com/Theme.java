package com;

/**
 * The style settings of the com components under their short name: the settings themselves are those of {@link UiTheme2}.
 */
public class Theme extends UiTheme2 {
}
