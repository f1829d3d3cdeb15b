/*
 * Tracks which table cell is under the mouse and stores it in the UI's lastPoint as a Point with x
 * as column and y as row. Moving or dragging updates it; leaving the table or pointing outside any
 * cell clears it. Each change is passed to the renderer delegate with old and new coordinates.
 */
package com;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableHoverListener extends MouseAdapter {
   TableHoverListener(StyledTableUI table) {
      this.table = table;
   }

   @Override
   public void mouseMoved(MouseEvent e) {
      this.updateHover(e);
   }

   @Override
   public void mouseDragged(MouseEvent e) {
      this.updateHover(e);
   }

   @Override
   public void mouseExited(MouseEvent e) {
      this.clearHover();
   }

   private void updateHover(MouseEvent e) {
      String[] flags = TableModelProvider.getFlags();
      Point point = e.getPoint();
      Point cell = new Point(StyledTableUI.getTableOfListener(this.table).columnAtPoint(point), StyledTableUI.getTableOfModel(this.table).rowAtPoint(point));
      // columnAtPoint and rowAtPoint return -1 outside the table, so a miss on either axis falls
      // through to clearHover.
      if (cell.x != -1 && cell.y != -1) {
         // Staying in the same cell skips the renderer call.
         if (ObjectUtil.equalObjects(this.table.lastPoint, cell)) {
            return;
         }

         this.setHover(this.table.lastPoint, cell);
         if (flags == null) {
            return;
         }
      }

      this.clearHover();
   }

   private void clearHover() {
      if(this.table.lastPoint != null) {
         this.setHover(this.table.lastPoint, null);
      }

   }

   private void setHover(Point old, Point current) {
      // lastPoint is updated before the renderer is notified, and is updated even when no renderer
      // is set.
      this.table.lastPoint = current;
      RendererDelegate renderer = this.table.getTableModel();
      if(renderer != null) {
         // A missing point is sent as row and column -1; leaving column 2, row 5 sends old row 5,
         // column 2 and new -1, -1.
         int oldRow = old != null?old.y:-1;
         int oldColumn = old != null?old.x:-1;
         int currentRow = current != null?current.y:-1;
         int currentColumn = current != null?current.x:-1;
         renderer.updateSelection(StyledTableUI.getTableOfCorner(this.table), oldRow, oldColumn, currentRow, currentColumn);
      }

   }

   final StyledTableUI table;
}
