/*
 * Marks the list renderer as a UIResource, so a look-and-feel change may replace it.
 */
package com;

import javax.swing.plaf.UIResource;

public class DefaultListRenderer extends ListItemRenderer implements UIResource {}
