package com;

import javax.swing.Icon;

/**
 * Something that supplies an icon.
 */
public interface IconSource {

	Icon getIcon();
}
