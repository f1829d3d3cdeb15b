/*
 * Mouse moves and drags go through rowAt, which maps the pointer to a row only when it lies inside
 * that row's cell. setHover stores the row in the UI's anchorIndex and repaints just the old and
 * the new row, and leaving the list clears the hover to -1.
 */
package com;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Tracks the row under the mouse of a list painted by {@link RoundedSelectionListUI}, so the row is painted highlighted.
 */
class ListMouseHandler extends MouseAdapter
{
  final RoundedSelectionListUI ui;

  ListMouseHandler(RoundedSelectionListUI ui)
  {
    this.ui = ui;
  }

  @Override
  public void mouseMoved(MouseEvent e)
  {
    setHover(rowAt(e.getPoint()));
  }

  @Override
  public void mouseDragged(MouseEvent e)
  {
    setHover(rowAt(e.getPoint()));
  }

  @Override
  public void mouseExited(MouseEvent e)
  {
    setHover(-1);
  }

  private int rowAt(Point p)
  {
    JList list = RoundedSelectionListUI.getSelectionList(ui);
    // locationToIndex gives the nearest row even when the point is below the last cell, so the
    // cell bounds are checked as well.
    int row = list.locationToIndex(p);
    if (row == -1)
    {
      return -1;
    }
    Rectangle bounds = list.getCellBounds(row, row);
    return bounds != null && bounds.contains(p) ? row : -1;
  }

  private void setHover(int row)
  {
    int old = ui.anchorIndex;
    // An unchanged row skips both repaints, so moving within one cell costs nothing.
    if (old == row)
    {
      return;
    }
    ui.anchorIndex = row;
    repaintRow(old);
    repaintRow(row);
  }

  private void repaintRow(int row)
  {
    // -1 means no row, as when the hover starts or ends outside the cells.
    if (row < 0)
    {
      return;
    }
    JList list = RoundedSelectionListUI.getSelectionList(ui);
    Rectangle bounds = list.getCellBounds(row, row);
    if (bounds != null)
    {
      list.repaint(bounds);
    }
  }
}
