package com.taltetia.ui;

/**
 * The two kinds of combo box cell: the value shown in the box itself and the cells of the drop-down list.
 */
public enum CellKind
{
  /** the value shown in the combo box */
  box,
  /** a cell of the drop-down list */
  list
}
