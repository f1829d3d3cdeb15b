/*
 * Subclass of the sortable header renderer that adds no behavior and again declares UIResource.
 */
package com;

import javax.swing.plaf.UIResource;

@SuppressWarnings("serial")
public class SortableHeaderResource extends SortableHeaderRenderer implements UIResource {}
