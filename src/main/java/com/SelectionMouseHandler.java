/*
 * Turns mouse input on a zoomed image canvas into edits of a content-inset rectangle and of row
 * and column patch intervals, plus wheel zoom and middle-button panning. Every listener callback
 * goes through one dispatcher into a single long decision method, which repaints only when that
 * method reports a visible change. A press picks one gesture by hit-testing in a fixed order, sets
 * that gesture's flag and takes the canvas lock. Later drags and the release are routed back to
 * the same gesture by its flag, and the release drops the lock, records history and fires a
 * change.
 */
package com;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import javax.swing.SwingUtilities;

/**
 * One instance is a stateful listener: the gesture flags, drag origin and snapshots below persist
 * between events, so press, drag and release of one gesture must reach the same instance.
 */
class SelectionMouseHandler extends MouseAdapter {
   /**
    * Canvas whose image, zoom, model, lock and scrollbars every event reads and updates;
    * package-visible and fixed for the handler's life.
    */
   final ZoomableImagePanel canvas;
   /**
    * True between a middle-button press and its release; it lets pan drags through even though the
    * pan itself set the canvas lock.
    */
   private boolean panning;
   /**
    * Gesture flags from here down: each is set on a press that claims that gesture and cleared on
    * that gesture's release, and a set flag sends later events back to the same branch while the
    * lock blocks new hit tests.
    */
   private boolean movingHorizontalInsets;
   private boolean draggingLeftInset;
   private boolean draggingRightInset;
   private boolean movingVerticalInsets;
   private boolean draggingTopInset;
   private boolean draggingBottomInset;
   private boolean movingContent;
   private boolean movingColumnPatch;
   private boolean resizingColumnStart;
   private boolean resizingColumnEnd;
   private boolean movingRowPatch;
   private boolean resizingRowStart;
   private boolean resizingRowEnd;
   private boolean creatingColumnPatch;
   private boolean creatingRowPatch;
   private boolean erasingColumns;
   private boolean erasingRows;
   /**
    * Screen position of the press that started the current horizontal gesture, in canvas pixels
    * (viewport pixels while panning); -1 before any press.
    */
   private int dragStartX;
   /**
    * Vertical counterpart of dragStartX, used by row, top, bottom and vertical-move gestures; -1
    * before any press.
    */
   private int dragStartY;
   /**
    * Visible rectangle at the moment panning began; pan drags offset the scrollbars from its
    * origin rather than from their current value.
    */
   private Rectangle panStartRect;
   /**
    * Insets captured on press; each drag recomputes from this snapshot plus the total mouse
    * offset, so truncation of partial cells never accumulates across events.
    */
   private Insets startInsets;
   /**
    * For move and resize, a clone taken on press that supplies the original bounds and the label
    * used to find the live patch again; for creation, the new patch itself, which drags mutate in
    * place.
    */
   private PatchInterval activePatch;
   /**
    * Cell range a right-button drag is clearing from the row or column mask; rebuilt from the
    * press cell on every drag.
    */
   private PatchInterval erasedRange;

   /**
    * Starts with no gesture active and both drag coordinates at -1; only the canvas reference is
    * taken from the caller.
    */
   private SelectionMouseHandler(ZoomableImagePanel canvas) {
      this.panning = false;
      this.movingHorizontalInsets = false;
      this.draggingLeftInset = false;
      this.draggingRightInset = false;
      this.movingVerticalInsets = false;
      this.draggingTopInset = false;
      this.draggingBottomInset = false;
      this.movingContent = false;
      this.movingColumnPatch = false;
      this.resizingColumnStart = false;
      this.resizingColumnEnd = false;
      this.movingRowPatch = false;
      this.resizingRowStart = false;
      this.resizingRowEnd = false;
      this.creatingColumnPatch = false;
      this.creatingRowPatch = false;
      this.erasingColumns = false;
      this.erasingRows = false;
      this.dragStartX = -1;
      this.dragStartY = -1;
      this.panStartRect = null;
      this.startInsets = null;
      this.activePatch = null;
      this.erasedRange = null;
      this.canvas = canvas;
   }

   @Override
   public void mouseWheelMoved(MouseWheelEvent event) {
      // Every listener override passes its event and a type tag to dispatch, so all gesture logic
      // lives in handle.
      this.dispatch(event, MouseEventType.mouseWheelMoved);
   }

   @Override
   public void mousePressed(MouseEvent event) {
      this.dispatch(event, MouseEventType.mousePressed);
   }

   @Override
   public void mouseDragged(MouseEvent event) {
      this.dispatch(event, MouseEventType.mouseDragged);
   }

   @Override
   public void mouseReleased(MouseEvent event) {
      this.dispatch(event, MouseEventType.mouseReleased);
   }

   @Override
   public void mouseEntered(MouseEvent event) {
      this.dispatch(event, MouseEventType.mouseEntered);
   }

   @Override
   public void mouseExited(MouseEvent event) {
      this.dispatch(event, MouseEventType.mouseExited);
   }

   @Override
   public void mouseMoved(MouseEvent event) {
      this.dispatch(event, MouseEventType.mouseMoved);
   }

   /**
    * Repaints only when handle reports a change; handle may still change zoom, scroll or cursor
    * without asking for a repaint.
    */
   private void dispatch(MouseEvent event, MouseEventType type) {
      if (this.handle(event, type)) {
         this.canvas.repaint();
      }

   }

   // Returns true when the canvas needs a repaint.
   private boolean handle(MouseEvent event, MouseEventType type) {
      // Read on every event; many branches below return early only when these flags are non-null,
      // and otherwise fall through to the drag and release checks of the same branch.
      int[] optionsFlags = OptionsModel.getFlags();
      BufferedImage image = this.canvas.getSourceImage();
      // With no source image nothing can be measured, so the event is ignored and no repaint is
      // requested.
      if (image == null) {
         return false;
      }
      int mouseX = event.getX();
      int mouseY = event.getY();
      int width = this.canvas.getWidth();
      int height = this.canvas.getHeight();
      // Zoom is an integer number of screen pixels per image pixel; for example a 50 px wide image
      // at zoom 4 is drawn 200 px wide.
      int zoomedWidth = image.getWidth() * ZoomableImagePanel.zoomOf(this.canvas);
      int zoomedHeight = image.getHeight() * ZoomableImagePanel.zoomOf(this.canvas);
      Insets insets = ZoomableImagePanel.modelOf(this.canvas).getContentInsets();
      // Centers the zoomed image in the canvas, shifting it by 10 px when the overlay is on; width
      // 500 and zoomed width 200 give imageX 150, or (520 / 2) - 100 = 160 with the overlay.
      int imageX = (width + (ZoomableImagePanel.overlayOf(this.canvas) ? 20 : 0)) / 2 - zoomedWidth / 2;
      int imageY = (height + (ZoomableImagePanel.overlayOf(this.canvas) ? 20 : 0)) / 2 - zoomedHeight / 2;
      boolean changed = false;
      // Screen positions of the content rectangle's four edges, derived from the current insets;
      // they drive the edge and bar hit tests and the content-move rectangle.
      int leftX = ZoomableImagePanel.leftEdgeXOf(this.canvas, imageX, insets);
      int rightX = ZoomableImagePanel.rightEdgeXOf(this.canvas, imageX, zoomedWidth, insets);
      int topY = ZoomableImagePanel.topEdgeYOf(this.canvas, imageY, insets);
      int bottomY = ZoomableImagePanel.bottomEdgeYOf(this.canvas, imageY, zoomedHeight, insets);
      if (type.equals(MouseEventType.mousePressed)) {
         // Taking keyboard focus on any press makes the canvas the target of later key events.
         this.canvas.requestFocusInWindow();
      }

      // Because && binds tighter than ||, plain moves repaint only when a crosshair or pointer is
      // shown, while every drag, enter and exit repaints.
      if ((ZoomableImagePanel.crosshairOf(this.canvas) || ZoomableImagePanel.pointerOf(this.canvas)) && type.equals(MouseEventType.mouseMoved) || type.equals(MouseEventType.mouseDragged) || type.equals(MouseEventType.mouseEntered) || type.equals(MouseEventType.mouseExited)) {
         changed = true;
      }

      // Wheel with a modifier key changes the zoom.
      if (!ZoomableImagePanel.lockedOf(this.canvas) && type.equals(MouseEventType.mouseWheelMoved) && (WindowUtil.isPrimaryZoomModifier(event) || WindowUtil.isSecondaryZoomModifier(event))) {
         // Safe cast: the condition above admits only wheel-moved events, which the listener
         // delivers as MouseWheelEvent.
         MouseWheelEvent wheelEvent = (MouseWheelEvent)event;
         // Wheel rotation is negative when turned away from the user, so zoom 4 with rotation -1
         // becomes 5; rotation +2 gives 2.
         this.canvas.setZoom(this.canvas.getZoom() - wheelEvent.getWheelRotation());
         this.canvas.setCursor(Cursor.getDefaultCursor());
         // Wheel events never set changed above, so dispatch does not repaint from here.
         return changed;
      }

      // Middle button pans the view.
      if (SwingUtilities.isMiddleMouseButton(event) && (this.panning || !ZoomableImagePanel.lockedOf(this.canvas))) {
         if (type.equals(MouseEventType.mousePressed)) {
            ZoomableImagePanel.setLockedOf(this.canvas, true);
            this.panning = true;
            this.panStartRect = this.canvas.getVisibleRect();
            // Converting to the viewport component gives coordinates that do not shift while the
            // view scrolls; canvas coordinates would move with every scrollbar change and make the
            // pan feed back on itself.
            event = SwingUtilities.convertMouseEvent(this.canvas, event, ZoomableImagePanel.viewportOf(this.canvas));
            this.dragStartX = event.getX();
            this.dragStartY = event.getY();
            // Predefined cursor 12 is Cursor.HAND_CURSOR, shown for the whole pan.
            this.canvas.setCursor(Cursor.getPredefinedCursor(12));
            if (optionsFlags != null) {
               return changed;
            }
         }

         if (this.panning && type.equals(MouseEventType.mouseDragged)) {
            MouseEvent converted = SwingUtilities.convertMouseEvent(this.canvas, event, ZoomableImagePanel.viewportOf(this.canvas));
            // Scrolls against the mouse motion: with start origin x 300 and a drag of 50 px to the
            // right, the horizontal bar is set to 250.
            ZoomableImagePanel.viewportOf(this.canvas).getHorizontalBar().setValue(this.panStartRect.x - (converted.getX() - this.dragStartX));
            ZoomableImagePanel.viewportOf(this.canvas).getVerticalBar().setValue(this.panStartRect.y - (converted.getY() - this.dragStartY));
            this.canvas.setCursor(Cursor.getPredefinedCursor(12));
            if (optionsFlags != null) {
               return changed;
            }
         }

         // The release unlocks the canvas so other gestures can hit-test again.
         if (this.panning && type.equals(MouseEventType.mouseReleased)) {
            ZoomableImagePanel.setLockedOf(this.canvas, false);
            this.panning = false;
            this.canvas.setCursor(Cursor.getDefaultCursor());
         }

         // Any middle-button event that reaches this block ends here, so middle clicks never reach
         // the model gestures.
         return changed;
      }

      // Model gestures need both the model and the panel's image; without them only the repaint
      // decision above applies.
      if (ZoomableImagePanel.modelOf(this.canvas) != null && ZoomableImagePanel.imageOf(this.canvas) != null) {
         // The nesting runs inside-out: this level is skipped into only when no horizontal move is
         // active and the pointer is not on the one-cell strip below the image between the content
         // edges; otherwise control drops to the horizontal-move code at the end of this block.
         if (!this.movingHorizontalInsets && (ZoomableImagePanel.lockedOf(this.canvas) || !(new Rectangle(leftX, imageY + zoomedHeight, rightX - leftX, ZoomableImagePanel.zoomOf(this.canvas))).contains(mouseX, mouseY))) {
            // Same test for the one-cell strip to the right of the image between topY and bottomY,
            // leading to the vertical-move code when hit.
            if (!this.movingVerticalInsets && (ZoomableImagePanel.lockedOf(this.canvas) || !(new Rectangle(imageX + zoomedWidth, topY, ZoomableImagePanel.zoomOf(this.canvas), bottomY - topY)).contains(mouseX, mouseY))) {
               // Left edge hit: unlocked, at or below the image top, and within margin pixels of
               // leftX on either side; a hit or an active left drag drops to the left-inset code.
               if (!this.draggingLeftInset && (ZoomableImagePanel.lockedOf(this.canvas) || mouseY < imageY || leftX + ZoomableImagePanel.marginOf(this.canvas) < mouseX || leftX - ZoomableImagePanel.marginOf(this.canvas) > mouseX)) {
                  // Right edge hit uses the same band around rightX.
                  if (!this.draggingRightInset && (ZoomableImagePanel.lockedOf(this.canvas) || mouseY < imageY || rightX + ZoomableImagePanel.marginOf(this.canvas) < mouseX || rightX - ZoomableImagePanel.marginOf(this.canvas) > mouseX)) {
                     // Top edge hit: unlocked, at or right of the image's left side, and within
                     // margin pixels of topY.
                     if (!this.draggingTopInset && (ZoomableImagePanel.lockedOf(this.canvas) || mouseX < imageX || topY + ZoomableImagePanel.marginOf(this.canvas) < mouseY || topY - ZoomableImagePanel.marginOf(this.canvas) > mouseY)) {
                        // Bottom edge hit uses the same band around bottomY; passing all six tests
                        // leads to patches, content and creation handling.
                        if (!this.draggingBottomInset && (ZoomableImagePanel.lockedOf(this.canvas) || mouseX < imageX || bottomY + ZoomableImagePanel.marginOf(this.canvas) < mouseY || bottomY - ZoomableImagePanel.marginOf(this.canvas) > mouseY)) {
                           // Column patches are scanned first; the second loop below reuses this
                           // iterator variable for row patches.
                           Iterator iterator = ZoomableImagePanel.modelOf(this.canvas).getColumnPatches().iterator();
                           // Holds a patch's inclusive flag during the column scan and, in the
                           // second loop, whether another row patch remains.
                           boolean condition = false;
                           // Second-loop state: 0 means refresh condition from hasNext on the next
                           // pass, 1 means act on the condition already held.
                           int phase;
                           while (true) {
                              if (iterator.hasNext()) {
                                 PatchInterval patch = (PatchInterval)iterator.next();
                                 condition = patch.getInclusive();
                                 // With no options flags the column scan stops at its first patch
                                 // and enters the second loop at phase 1, carrying that patch's
                                 // inclusive flag as the condition.
                                 if (optionsFlags == null) {
                                    phase = 1;
                                    break;
                                 }

                                 // Inclusive patches are never hit-tested, so only non-inclusive
                                 // ones can be moved or resized with the mouse.
                                 if (!condition) {
                                    // Move target: the patch's span in the one-cell strip above
                                    // the image, extended down over the image when selections are
                                    // shown; with zoom 4, start 2 and end 5 it covers x from
                                    // imageX+8 for 16 px. An active move on a patch with the same
                                    // label matches regardless of position.
                                    if (this.movingColumnPatch && this.activePatch.hasSameLabel(patch) || !ZoomableImagePanel.lockedOf(this.canvas) && new Rectangle(imageX + patch.getStart() * ZoomableImagePanel.zoomOf(this.canvas), imageY - ZoomableImagePanel.zoomOf(this.canvas), (patch.getEnd() - patch.getStart() + 1) * ZoomableImagePanel.zoomOf(this.canvas), ZoomableImagePanel.zoomOf(this.canvas) + (ZoomableImagePanel.hasSelectionsOf(this.canvas) ? zoomedHeight : 0)).contains(mouseX, mouseY)) {
                                       if (type.equals(MouseEventType.mousePressed)) {
                                          ZoomableImagePanel.setLockedOf(this.canvas, true);
                                          this.movingColumnPatch = true;
                                          this.dragStartX = mouseX;
                                          // Snapshot of the bounds at press; the live patch in the
                                          // list is the one changed by drags.
                                          this.activePatch = patch.clone();
                                          if (optionsFlags != null) {
                                             // Predefined cursor 13 is Cursor.MOVE_CURSOR.
                                             this.canvas.setCursor(Cursor.getPredefinedCursor(13));
                                             return changed;
                                          }
                                       }

                                       if (this.movingColumnPatch && type.equals(MouseEventType.mouseDragged)) {
                                          // Integer division truncates toward zero, so with zoom 8
                                          // a 20 px drag moves 2 cells and -7 px moves none.
                                          int delta = (mouseX - this.dragStartX) / ZoomableImagePanel.zoomOf(this.canvas);
                                          int start = this.activePatch.getStart() + delta;
                                          // Start and end are each clamped into 0..width-1 on
                                          // their own; with width 100, a patch 95..98 pushed 5
                                          // cells right becomes 99..99.
                                          if (start < 0) {
                                             start = 0;
                                          }

                                          if (start > image.getWidth() - 1) {
                                             start = image.getWidth() - 1;
                                          }

                                          int end = this.activePatch.getEnd() + delta;
                                          if (end < 0) {
                                             end = 0;
                                          }

                                          if (end > image.getWidth() - 1) {
                                             end = image.getWidth() - 1;
                                          }

                                          patch.setStart(start);
                                          patch.setEnd(end);
                                          changed = true;
                                          if (optionsFlags != null) {
                                             this.canvas.setCursor(Cursor.getPredefinedCursor(13));
                                             return changed;
                                          }
                                       }

                                       // Rebuilding the column mask, adding a history entry and
                                       // firing a change happen once, on release; drags only move
                                       // the interval.
                                       if (this.movingColumnPatch && type.equals(MouseEventType.mouseReleased)) {
                                          ZoomableImagePanel.setLockedOf(this.canvas, false);
                                          this.movingColumnPatch = false;
                                          ZoomableImagePanel.updateColumnMaskOf(this.canvas);
                                          changed = true;
                                          ZoomableImagePanel.updateHistoryOf(this.canvas);
                                          ZoomableImagePanel.fireChangeOf(this.canvas);
                                       }

                                       // Every event routed into this patch, including moves over
                                       // it, ends here with the move cursor.
                                       this.canvas.setCursor(Cursor.getPredefinedCursor(13));
                                       return changed;
                                    }

                                    // Edges are grabbable only down to the bottom of the image.
                                    // Because the move rectangle is tested first, inside the top
                                    // strip only the half of a margin band outside the patch span
                                    // resizes; over the image the full band resizes when
                                    // selections are not shown.
                                    if (mouseY <= imageY + zoomedHeight) {
                                       // Start edge: within margin pixels of the patch's left
                                       // screen line imageX + start*zoom, or an active start
                                       // resize of the same-label patch.
                                       if (this.resizingColumnStart && this.activePatch.hasSameLabel(patch) || !ZoomableImagePanel.lockedOf(this.canvas) && imageX + patch.getStart() * ZoomableImagePanel.zoomOf(this.canvas) - ZoomableImagePanel.marginOf(this.canvas) <= mouseX && mouseX <= imageX + patch.getStart() * ZoomableImagePanel.zoomOf(this.canvas) + ZoomableImagePanel.marginOf(this.canvas)) {
                                          if (type.equals(MouseEventType.mousePressed)) {
                                             ZoomableImagePanel.setLockedOf(this.canvas, true);
                                             this.resizingColumnStart = true;
                                             this.dragStartX = mouseX;
                                             this.activePatch = patch.clone();
                                             if (optionsFlags != null) {
                                                // Predefined cursor 11 is Cursor.E_RESIZE_CURSOR, a
                                                // horizontal resize arrow.
                                                this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                                                return changed;
                                             }
                                          }

                                          if (this.resizingColumnStart && type.equals(MouseEventType.mouseDragged)) {
                                             int delta = (mouseX - this.dragStartX) / ZoomableImagePanel.zoomOf(this.canvas);
                                             int start = this.activePatch.getStart() + delta;
                                             if (start < 0) {
                                                start = 0;
                                             }

                                             // Start cannot pass the snapshot's end, so the patch
                                             // shrinks to at least one cell; start 2, end 5, drag
                                             // +6 cells gives 5..5.
                                             if (start > this.activePatch.getEnd()) {
                                                start = this.activePatch.getEnd();
                                             }

                                             patch.setStart(start);
                                             changed = true;
                                             if (optionsFlags != null) {
                                                this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                                                return changed;
                                             }
                                          }

                                          if (this.resizingColumnStart && type.equals(MouseEventType.mouseReleased)) {
                                             ZoomableImagePanel.setLockedOf(this.canvas, false);
                                             this.resizingColumnStart = false;
                                             ZoomableImagePanel.updateColumnMaskOf(this.canvas);
                                             changed = true;
                                             ZoomableImagePanel.updateHistoryOf(this.canvas);
                                             ZoomableImagePanel.fireChangeOf(this.canvas);
                                          }

                                          this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                                          return changed;
                                       }

                                       // End edge sits at the right screen line of the last cell,
                                       // imageX + (end+1)*zoom; with zoom 4 and end 5 that is
                                       // imageX+24.
                                       if (this.resizingColumnEnd && this.activePatch.hasSameLabel(patch) || !ZoomableImagePanel.lockedOf(this.canvas) && imageX + (patch.getEnd() + 1) * ZoomableImagePanel.zoomOf(this.canvas) - ZoomableImagePanel.marginOf(this.canvas) <= mouseX && mouseX <= imageX + (patch.getEnd() + 1) * ZoomableImagePanel.zoomOf(this.canvas) + ZoomableImagePanel.marginOf(this.canvas)) {
                                          if (type.equals(MouseEventType.mousePressed)) {
                                             ZoomableImagePanel.setLockedOf(this.canvas, true);
                                             this.resizingColumnEnd = true;
                                             this.dragStartX = mouseX;
                                             this.activePatch = patch.clone();
                                             if (optionsFlags != null) {
                                                this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                                                return changed;
                                             }
                                          }

                                          if (this.resizingColumnEnd && type.equals(MouseEventType.mouseDragged)) {
                                             int delta = (mouseX - this.dragStartX) / ZoomableImagePanel.zoomOf(this.canvas);
                                             int end = this.activePatch.getEnd() + delta;
                                             // End is kept between the snapshot's start and the
                                             // last column, so the patch never inverts or leaves
                                             // the image.
                                             if (end < this.activePatch.getStart()) {
                                                end = this.activePatch.getStart();
                                             }

                                             if (end > image.getWidth() - 1) {
                                                end = image.getWidth() - 1;
                                             }

                                             patch.setEnd(end);
                                             changed = true;
                                             if (optionsFlags != null) {
                                                this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                                                return changed;
                                             }
                                          }

                                          if (this.resizingColumnEnd && type.equals(MouseEventType.mouseReleased)) {
                                             ZoomableImagePanel.setLockedOf(this.canvas, false);
                                             this.resizingColumnEnd = false;
                                             ZoomableImagePanel.updateColumnMaskOf(this.canvas);
                                             changed = true;
                                             ZoomableImagePanel.updateHistoryOf(this.canvas);
                                             ZoomableImagePanel.fireChangeOf(this.canvas);
                                          }

                                          this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                                          return changed;
                                       }
                                    }
                                 }

                                 // With options flags the scan moves to the next column patch;
                                 // after the last one it switches to the row patches.
                                 if (optionsFlags != null) {
                                    continue;
                                 }
                              }

                              // Phase 0 makes the second loop read hasNext on the row iterator
                              // before taking a patch.
                              iterator = ZoomableImagePanel.modelOf(this.canvas).getRowPatches().iterator();
                              phase = 0;
                              break;
                           }

                           // Row scan and fallback. Each pass with a remaining row patch hit-tests
                           // it; once none remain, content move, creation and erasing are tried.
                           while (true) {
                              if (phase != 0) {
                                 boolean flag;
                                 if (condition) {
                                    PatchInterval patch = (PatchInterval)iterator.next();
                                    flag = patch.getInclusive();
                                    if (optionsFlags != null) {
                                       if (!flag) {
                                          // Row move target: the patch's span in the one-cell
                                          // strip left of the image, widened across the image when
                                          // selections are shown, mirroring the column rectangle.
                                          if (this.movingRowPatch && this.activePatch.hasSameLabel(patch) || !ZoomableImagePanel.lockedOf(this.canvas) && new Rectangle(imageX - ZoomableImagePanel.zoomOf(this.canvas), imageY + patch.getStart() * ZoomableImagePanel.zoomOf(this.canvas), ZoomableImagePanel.zoomOf(this.canvas) + (ZoomableImagePanel.hasSelectionsOf(this.canvas) ? zoomedWidth : 0), (patch.getEnd() - patch.getStart() + 1) * ZoomableImagePanel.zoomOf(this.canvas)).contains(mouseX, mouseY)) {
                                             if (type.equals(MouseEventType.mousePressed)) {
                                                ZoomableImagePanel.setLockedOf(this.canvas, true);
                                                this.movingRowPatch = true;
                                                this.dragStartY = mouseY;
                                                this.activePatch = patch.clone();
                                                if (optionsFlags != null) {
                                                   // Move cursor again, Cursor.MOVE_CURSOR.
                                                   this.canvas.setCursor(Cursor.getPredefinedCursor(13));
                                                   return changed;
                                                }
                                             }

                                             if (this.movingRowPatch && type.equals(MouseEventType.mouseDragged)) {
                                                // Vertical drag in whole cells, truncated toward
                                                // zero the same way as for columns.
                                                int delta = (mouseY - this.dragStartY) / ZoomableImagePanel.zoomOf(this.canvas);
                                                int start = this.activePatch.getStart() + delta;
                                                if (start < 0) {
                                                   start = 0;
                                                }

                                                // Start and end are clamped into 0..height-1
                                                // independently, as with column moves.
                                                if (start > image.getHeight() - 1) {
                                                   start = image.getHeight() - 1;
                                                }

                                                int end = this.activePatch.getEnd() + delta;
                                                if (end < 0) {
                                                   end = 0;
                                                }

                                                if (end > image.getHeight() - 1) {
                                                   end = image.getHeight() - 1;
                                                }

                                                patch.setStart(start);
                                                patch.setEnd(end);
                                                changed = true;
                                                if (optionsFlags != null) {
                                                   this.canvas.setCursor(Cursor.getPredefinedCursor(13));
                                                   return changed;
                                                }
                                             }

                                             // The row mask is rebuilt only on release, followed
                                             // by a history entry and a change event.
                                             if (this.movingRowPatch && type.equals(MouseEventType.mouseReleased)) {
                                                ZoomableImagePanel.setLockedOf(this.canvas, false);
                                                this.movingRowPatch = false;
                                                ZoomableImagePanel.updateRowMaskOf(this.canvas);
                                                changed = true;
                                                ZoomableImagePanel.updateHistoryOf(this.canvas);
                                                ZoomableImagePanel.fireChangeOf(this.canvas);
                                             }

                                             this.canvas.setCursor(Cursor.getPredefinedCursor(13));
                                             return changed;
                                          }

                                          // Row edges are grabbable only up to the right side of
                                          // the image, mirroring the column rule.
                                          if (mouseX <= imageX + zoomedWidth) {
                                             // Start edge: within margin pixels of imageY +
                                             // start*zoom, or an active start resize of the
                                             // same-label patch.
                                             if (this.resizingRowStart && this.activePatch.hasSameLabel(patch) || !ZoomableImagePanel.lockedOf(this.canvas) && imageY + patch.getStart() * ZoomableImagePanel.zoomOf(this.canvas) - ZoomableImagePanel.marginOf(this.canvas) <= mouseY && mouseY <= imageY + patch.getStart() * ZoomableImagePanel.zoomOf(this.canvas) + ZoomableImagePanel.marginOf(this.canvas)) {
                                                if (type.equals(MouseEventType.mousePressed)) {
                                                   ZoomableImagePanel.setLockedOf(this.canvas, true);
                                                   this.resizingRowStart = true;
                                                   this.dragStartY = mouseY;
                                                   this.activePatch = patch.clone();
                                                   if (optionsFlags != null) {
                                                      // Predefined cursor 9 is Cursor.S_RESIZE_CURSOR, a
                                                      // vertical resize arrow.
                                                      this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                                                      return changed;
                                                   }
                                                }

                                                if (this.resizingRowStart && type.equals(MouseEventType.mouseDragged)) {
                                                   int delta = (mouseY - this.dragStartY) / ZoomableImagePanel.zoomOf(this.canvas);
                                                   int start = this.activePatch.getStart() + delta;
                                                   if (start < 0) {
                                                      start = 0;
                                                   }

                                                   // Start is capped at the snapshot's end so the patch
                                                   // keeps at least one row.
                                                   if (start > this.activePatch.getEnd()) {
                                                      start = this.activePatch.getEnd();
                                                   }

                                                   patch.setStart(start);
                                                   changed = true;
                                                   if (optionsFlags != null) {
                                                      this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                                                      return changed;
                                                   }
                                                }

                                                if (this.resizingRowStart && type.equals(MouseEventType.mouseReleased)) {
                                                   ZoomableImagePanel.setLockedOf(this.canvas, false);
                                                   this.resizingRowStart = false;
                                                   ZoomableImagePanel.updateRowMaskOf(this.canvas);
                                                   changed = true;
                                                   ZoomableImagePanel.updateHistoryOf(this.canvas);
                                                   ZoomableImagePanel.fireChangeOf(this.canvas);
                                                }

                                                this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                                                return changed;
                                             }

                                             // End edge at imageY + (end+1)*zoom, the bottom line
                                             // of the patch's last row.
                                             if (this.resizingRowEnd && this.activePatch.hasSameLabel(patch) || !ZoomableImagePanel.lockedOf(this.canvas) && imageY + (patch.getEnd() + 1) * ZoomableImagePanel.zoomOf(this.canvas) - ZoomableImagePanel.marginOf(this.canvas) <= mouseY && mouseY <= imageY + (patch.getEnd() + 1) * ZoomableImagePanel.zoomOf(this.canvas) + ZoomableImagePanel.marginOf(this.canvas)) {
                                                if (type.equals(MouseEventType.mousePressed)) {
                                                   ZoomableImagePanel.setLockedOf(this.canvas, true);
                                                   this.resizingRowEnd = true;
                                                   this.dragStartY = mouseY;
                                                   this.activePatch = patch.clone();
                                                   if (optionsFlags != null) {
                                                      this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                                                      return changed;
                                                   }
                                                }

                                                if (this.resizingRowEnd && type.equals(MouseEventType.mouseDragged)) {
                                                   int delta = (mouseY - this.dragStartY) / ZoomableImagePanel.zoomOf(this.canvas);
                                                   int end = this.activePatch.getEnd() + delta;
                                                   // End is kept between the snapshot's start and the
                                                   // last image row.
                                                   if (end < this.activePatch.getStart()) {
                                                      end = this.activePatch.getStart();
                                                   }

                                                   if (end > image.getHeight() - 1) {
                                                      end = image.getHeight() - 1;
                                                   }

                                                   patch.setEnd(end);
                                                   changed = true;
                                                   if (optionsFlags != null) {
                                                      this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                                                      return changed;
                                                   }
                                                }

                                                if (this.resizingRowEnd && type.equals(MouseEventType.mouseReleased)) {
                                                   ZoomableImagePanel.setLockedOf(this.canvas, false);
                                                   this.resizingRowEnd = false;
                                                   ZoomableImagePanel.updateRowMaskOf(this.canvas);
                                                   changed = true;
                                                   ZoomableImagePanel.updateHistoryOf(this.canvas);
                                                   ZoomableImagePanel.fireChangeOf(this.canvas);
                                                }

                                                this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                                                return changed;
                                             }
                                          }
                                       }

                                       // With options flags, phase 0 makes the next pass ask the
                                       // iterator for another row patch; inclusive row patches
                                       // arrive here directly and are skipped.
                                       if (optionsFlags != null) {
                                          phase = 0;
                                          continue;
                                       }

                                       // Without options flags, the fill setting decides whether
                                       // content moving is offered.
                                       flag = ZoomableImagePanel.fillOf(this.canvas);
                                    }
                                 } else {
                                    // No row patch remains: content moving is offered only while
                                    // the fill setting is on.
                                    flag = ZoomableImagePanel.fillOf(this.canvas);
                                 }

                                 // Content move: dragging inside the content rectangle between the
                                 // four edge positions, or continuing an active content move.
                                 if (flag && (this.movingContent || !ZoomableImagePanel.lockedOf(this.canvas) && (new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)).contains(mouseX, mouseY))) {
                                    if (type.equals(MouseEventType.mousePressed)) {
                                       ZoomableImagePanel.setLockedOf(this.canvas, true);
                                       this.movingContent = true;
                                       this.dragStartX = mouseX;
                                       this.dragStartY = mouseY;
                                       // Keeps the Insets object read for this event; each drag
                                       // builds new values from it and does not write into it.
                                       this.startInsets = insets;
                                       if (optionsFlags != null) {
                                          this.canvas.setCursor(Cursor.getPredefinedCursor(13));
                                          return changed;
                                       }
                                    }

                                    if (this.movingContent && type.equals(MouseEventType.mouseDragged)) {
                                       // Shifts the whole content rectangle: top grows and bottom
                                       // shrinks by the same cell count. With height 40, top 5,
                                       // bottom 10 and delta 3 the result is top 8, bottom 7.
                                       int deltaY = (mouseY - this.dragStartY) / ZoomableImagePanel.zoomOf(this.canvas);
                                       int top = this.startInsets.top + deltaY;
                                       if (top < 0) {
                                          top = 0;
                                       }

                                       // Each inset is clamped to 0..height-1 on its own, so
                                       // pushing past an edge stops one side while the other keeps
                                       // changing.
                                       if (top > image.getHeight() - 1) {
                                          top = image.getHeight() - 1;
                                       }

                                       int bottom = this.startInsets.bottom - deltaY;
                                       if (bottom < 0) {
                                          bottom = 0;
                                       }

                                       if (bottom > image.getHeight() - 1) {
                                          bottom = image.getHeight() - 1;
                                       }

                                       // Horizontal part of the move: left grows and right shrinks
                                       // by deltaX, each clamped to 0..width-1.
                                       int deltaX = (mouseX - this.dragStartX) / ZoomableImagePanel.zoomOf(this.canvas);
                                       int left = this.startInsets.left + deltaX;
                                       if (left < 0) {
                                          left = 0;
                                       }

                                       if (left > image.getWidth() - 1) {
                                          left = image.getWidth() - 1;
                                       }

                                       int right = this.startInsets.right - deltaX;
                                       if (right < 0) {
                                          right = 0;
                                       }

                                       if (right > image.getWidth() - 1) {
                                          right = image.getWidth() - 1;
                                       }

                                       ZoomableImagePanel.modelOf(this.canvas).setContentInsets(top, left, bottom, right);
                                       changed = true;
                                       // A change is fired on every drag so listeners track the
                                       // moving rectangle; history is recorded only on release.
                                       ZoomableImagePanel.fireChangeOf(this.canvas);
                                    } else if (this.movingContent && type.equals(MouseEventType.mouseReleased)) {
                                       ZoomableImagePanel.setLockedOf(this.canvas, false);
                                       this.movingContent = false;
                                       ZoomableImagePanel.updateHistoryOf(this.canvas);
                                       ZoomableImagePanel.fireChangeOf(this.canvas);
                                    }

                                    // Move cursor for any event routed into the content rectangle.
                                    this.canvas.setCursor(Cursor.getPredefinedCursor(13));
                                    return changed;
                                 }

                                 // Left button above or beside the image creates a new patch.
                                 leftButton: {
                                    if (SwingUtilities.isLeftMouseButton(event)) {
                                       columnCreation: {
                                          if (this.creatingColumnPatch || !ZoomableImagePanel.lockedOf(this.canvas)) {
                                             // Press must lie strictly inside the image's
                                             // horizontal span and above its top edge; this keeps
                                             // the initial cell within 0..width-1.
                                             if (type.equals(MouseEventType.mousePressed) && mouseX > imageX && mouseX < imageX + zoomedWidth && mouseY < imageY) {
                                                ZoomableImagePanel.setLockedOf(this.canvas, true);
                                                this.creatingColumnPatch = true;
                                                this.dragStartX = mouseX;
                                                // Converts the press to a column cell: with imageX
                                                // 10 and zoom 4, mouseX 31 gives cell 5.
                                                this.activePatch = new PatchInterval((mouseX - imageX) / ZoomableImagePanel.zoomOf(this.canvas), false);
                                                // The new patch is added to the model immediately,
                                                // so drags reshape a patch that is already listed
                                                // and drawn.
                                                ZoomableImagePanel.modelOf(this.canvas).addColumnPatch(this.activePatch);
                                                changed = true;
                                                if (optionsFlags != null) {
                                                   // Skips the drag and release checks for the press
                                                   // event; the row-creation check that follows is then
                                                   // blocked by the new lock.
                                                   break columnCreation;
                                                }
                                             }

                                             if (this.creatingColumnPatch && type.equals(MouseEventType.mouseDragged)) {
                                                // The interval always spans from the press cell to
                                                // the current cell in either direction; press cell 5
                                                // and current cell 2 give 2..5.
                                                int startCell = (this.dragStartX - imageX) / ZoomableImagePanel.zoomOf(this.canvas);
                                                int currentCell = (mouseX - imageX) / ZoomableImagePanel.zoomOf(this.canvas);
                                                // Start is floored at 0 and end capped at the last
                                                // column, so dragging past either side of the image
                                                // stays in range.
                                                this.activePatch.setStart(Math.max(0, Math.min(startCell, currentCell)));
                                                this.activePatch.setEnd(Math.min(image.getWidth() - 1, Math.max(startCell, currentCell)));
                                                changed = true;
                                             } else if (this.creatingColumnPatch && type.equals(MouseEventType.mouseReleased)) {
                                                ZoomableImagePanel.setLockedOf(this.canvas, false);
                                                this.creatingColumnPatch = false;
                                                // The mask is rebuilt from the finished patch once,
                                                // on release, then history and listeners are
                                                // updated.
                                                ZoomableImagePanel.updateColumnMaskOf(this.canvas);
                                                changed = true;
                                                ZoomableImagePanel.updateHistoryOf(this.canvas);
                                                ZoomableImagePanel.fireChangeOf(this.canvas);
                                             }
                                          }
                                       }

                                       if (this.creatingRowPatch || !ZoomableImagePanel.lockedOf(this.canvas)) {
                                          // Row creation mirrors columns: press strictly inside
                                          // the image's vertical span and left of its left edge.
                                          if (type.equals(MouseEventType.mousePressed) && mouseY > imageY && mouseY < imageY + zoomedHeight && mouseX < imageX) {
                                             ZoomableImagePanel.setLockedOf(this.canvas, true);
                                             this.creatingRowPatch = true;
                                             this.dragStartY = mouseY;
                                             this.activePatch = new PatchInterval((mouseY - imageY) / ZoomableImagePanel.zoomOf(this.canvas), false);
                                             ZoomableImagePanel.modelOf(this.canvas).addRowPatch(this.activePatch);
                                             changed = true;
                                             if (optionsFlags != null) {
                                                // Leaves the left-button block; the right-button
                                                // check and the default-cursor return follow.
                                                break leftButton;
                                             }
                                          }

                                          if (this.creatingRowPatch && type.equals(MouseEventType.mouseDragged)) {
                                             int startCell = (this.dragStartY - imageY) / ZoomableImagePanel.zoomOf(this.canvas);
                                             int currentCell = (mouseY - imageY) / ZoomableImagePanel.zoomOf(this.canvas);
                                             this.activePatch.setStart(Math.max(0, Math.min(startCell, currentCell)));
                                             // Same normalisation as columns, capped at the last
                                             // image row.
                                             this.activePatch.setEnd(Math.min(image.getHeight() - 1, Math.max(startCell, currentCell)));
                                             changed = true;
                                             if (optionsFlags != null) {
                                                break leftButton;
                                             }
                                          }

                                          if (this.creatingRowPatch && type.equals(MouseEventType.mouseReleased)) {
                                             ZoomableImagePanel.setLockedOf(this.canvas, false);
                                             this.creatingRowPatch = false;
                                             ZoomableImagePanel.updateRowMaskOf(this.canvas);
                                             changed = true;
                                             ZoomableImagePanel.updateHistoryOf(this.canvas);
                                             ZoomableImagePanel.fireChangeOf(this.canvas);
                                          }
                                       }
                                    }
                                 }

                                 // Right button above or beside the image erases a range.
                                 if (SwingUtilities.isRightMouseButton(event)) {
                                    columnErasing: {
                                       if (this.erasingColumns || !ZoomableImagePanel.lockedOf(this.canvas)) {
                                          if (type.equals(MouseEventType.mousePressed) && mouseX > imageX && mouseX < imageX + zoomedWidth && mouseY < imageY) {
                                             ZoomableImagePanel.setLockedOf(this.canvas, true);
                                             this.erasingColumns = true;
                                             this.dragStartX = mouseX;
                                             // Range starts as the single pressed cell; the press
                                             // bounds keep it within 0..width-1.
                                             this.erasedRange = new PatchInterval((mouseX - imageX) / ZoomableImagePanel.zoomOf(this.canvas), false);
                                             // Clearing happens on press, so a click without a
                                             // drag already clears one column.
                                             this.clearColumnRange();
                                             changed = true;
                                             if (optionsFlags != null) {
                                                break columnErasing;
                                             }
                                          }

                                          if (this.erasingColumns && type.equals(MouseEventType.mouseDragged)) {
                                             int startCell = (this.dragStartX - imageX) / ZoomableImagePanel.zoomOf(this.canvas);
                                             int currentCell = (mouseX - imageX) / ZoomableImagePanel.zoomOf(this.canvas);
                                             this.erasedRange.setStart(Math.max(0, Math.min(startCell, currentCell)));
                                             this.erasedRange.setEnd(Math.min(image.getWidth() - 1, Math.max(startCell, currentCell)));
                                             // Each drag clears the recomputed range again.
                                             this.clearColumnRange();
                                             changed = true;
                                             if (optionsFlags != null) {
                                                break columnErasing;
                                             }
                                          }

                                          if (this.erasingColumns && type.equals(MouseEventType.mouseReleased)) {
                                             ZoomableImagePanel.setLockedOf(this.canvas, false);
                                             this.erasingColumns = false;
                                             // Release only unlocks and records history; the mask
                                             // was already written by each clear.
                                             changed = true;
                                             ZoomableImagePanel.updateHistoryOf(this.canvas);
                                             ZoomableImagePanel.fireChangeOf(this.canvas);
                                          }
                                       }
                                    }

                                    if (this.erasingRows || !ZoomableImagePanel.lockedOf(this.canvas)) {
                                       // Row erasing mirrors column erasing in the strip left of
                                       // the image.
                                       if (type.equals(MouseEventType.mousePressed) && mouseY > imageY && mouseY < imageY + zoomedHeight && mouseX < imageX) {
                                          ZoomableImagePanel.setLockedOf(this.canvas, true);
                                          this.erasingRows = true;
                                          this.dragStartY = mouseY;
                                          this.erasedRange = new PatchInterval((mouseY - imageY) / ZoomableImagePanel.zoomOf(this.canvas), false);
                                          this.clearRowRange();
                                          changed = true;
                                          if (optionsFlags != null) {
                                             // Row-erase events leave with the default cursor and
                                             // a repaint.
                                             this.canvas.setCursor(Cursor.getDefaultCursor());
                                             return changed;
                                          }
                                       }

                                       if (this.erasingRows && type.equals(MouseEventType.mouseDragged)) {
                                          int startCell = (this.dragStartY - imageY) / ZoomableImagePanel.zoomOf(this.canvas);
                                          int currentCell = (mouseY - imageY) / ZoomableImagePanel.zoomOf(this.canvas);
                                          this.erasedRange.setStart(Math.max(0, Math.min(startCell, currentCell)));
                                          this.erasedRange.setEnd(Math.min(image.getHeight() - 1, Math.max(startCell, currentCell)));
                                          this.clearRowRange();
                                          changed = true;
                                          if (optionsFlags != null) {
                                             this.canvas.setCursor(Cursor.getDefaultCursor());
                                             return changed;
                                          }
                                       }

                                       if (this.erasingRows && type.equals(MouseEventType.mouseReleased)) {
                                          ZoomableImagePanel.setLockedOf(this.canvas, false);
                                          this.erasingRows = false;
                                          changed = true;
                                          ZoomableImagePanel.updateHistoryOf(this.canvas);
                                          ZoomableImagePanel.fireChangeOf(this.canvas);
                                       }
                                    }
                                 }

                                 // Nothing on the patch, content or creation paths claimed the
                                 // event, so the default cursor is shown.
                                 this.canvas.setCursor(Cursor.getDefaultCursor());
                                 return changed;
                              }

                              // Phase 0 path: remember whether another row patch exists, then act
                              // on it in phase 1.
                              condition = iterator.hasNext();
                              phase = 1;
                           }
                        }

                        // Bottom-inset gesture, reached on a hit within margin of bottomY or
                        // during an active bottom drag.
                        if (type.equals(MouseEventType.mousePressed)) {
                           ZoomableImagePanel.setLockedOf(this.canvas, true);
                           this.draggingBottomInset = true;
                           this.dragStartY = mouseY;
                           this.startInsets = insets;
                           if (optionsFlags != null) {
                              this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                              return changed;
                           }
                        }

                        if (this.draggingBottomInset && type.equals(MouseEventType.mouseDragged)) {
                           int delta = (mouseY - this.dragStartY) / ZoomableImagePanel.zoomOf(this.canvas);
                           // Dragging the bottom edge down lowers the bottom inset: bottom 10 with
                           // delta 3 gives 7.
                           int bottom = this.startInsets.bottom - delta;
                           if (bottom < 0) {
                              bottom = 0;
                           }

                           // Bottom is capped so at least one content row remains: height 40 and
                           // top 5 allow at most 34.
                           if (bottom > image.getHeight() - this.startInsets.top - 1) {
                              bottom = image.getHeight() - this.startInsets.top - 1;
                           }

                           // Only the bottom inset changes; the other three come from the press
                           // snapshot.
                           ZoomableImagePanel.modelOf(this.canvas).setContentInsets(this.startInsets.top, this.startInsets.left, bottom, this.startInsets.right);
                           changed = true;
                           ZoomableImagePanel.fireChangeOf(this.canvas);
                           if (optionsFlags != null) {
                              this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                              return changed;
                           }
                        }

                        // History is recorded once per inset gesture, on release.
                        if (this.draggingBottomInset && type.equals(MouseEventType.mouseReleased)) {
                           ZoomableImagePanel.setLockedOf(this.canvas, false);
                           this.draggingBottomInset = false;
                           ZoomableImagePanel.updateHistoryOf(this.canvas);
                           ZoomableImagePanel.fireChangeOf(this.canvas);
                        }

                        // Vertical resize cursor, Cursor.S_RESIZE_CURSOR.
                        this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                        return changed;
                     }

                     // Top-inset gesture, reached on a hit within margin of topY or during an
                     // active top drag.
                     if (type.equals(MouseEventType.mousePressed)) {
                        ZoomableImagePanel.setLockedOf(this.canvas, true);
                        this.draggingTopInset = true;
                        this.dragStartY = mouseY;
                        this.startInsets = insets;
                        if (optionsFlags != null) {
                           this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                           return changed;
                        }
                     }

                     if (this.draggingTopInset && type.equals(MouseEventType.mouseDragged)) {
                        int delta = (mouseY - this.dragStartY) / ZoomableImagePanel.zoomOf(this.canvas);
                        // Dragging the top edge down raises the top inset by the cell count.
                        int top = this.startInsets.top + delta;
                        if (top < 0) {
                           top = 0;
                        }

                        // Top is capped so at least one content row remains above the bottom
                        // inset.
                        if (top > image.getHeight() - this.startInsets.bottom - 1) {
                           top = image.getHeight() - this.startInsets.bottom - 1;
                        }

                        ZoomableImagePanel.modelOf(this.canvas).setContentInsets(top, this.startInsets.left, this.startInsets.bottom, this.startInsets.right);
                        changed = true;
                        ZoomableImagePanel.fireChangeOf(this.canvas);
                        if (optionsFlags != null) {
                           this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                           return changed;
                        }
                     }

                     if (this.draggingTopInset && type.equals(MouseEventType.mouseReleased)) {
                        ZoomableImagePanel.setLockedOf(this.canvas, false);
                        this.draggingTopInset = false;
                        ZoomableImagePanel.updateHistoryOf(this.canvas);
                        ZoomableImagePanel.fireChangeOf(this.canvas);
                     }

                     this.canvas.setCursor(Cursor.getPredefinedCursor(9));
                     return changed;
                  }

                  // Right-inset gesture, reached on a hit within margin of rightX or during an
                  // active right drag.
                  if (type.equals(MouseEventType.mousePressed)) {
                     ZoomableImagePanel.setLockedOf(this.canvas, true);
                     this.draggingRightInset = true;
                     this.dragStartX = mouseX;
                     this.startInsets = insets;
                     if (optionsFlags != null) {
                        this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                        return changed;
                     }
                  }

                  if (this.draggingRightInset && type.equals(MouseEventType.mouseDragged)) {
                     int delta = (mouseX - this.dragStartX) / ZoomableImagePanel.zoomOf(this.canvas);
                     // Dragging the right edge right shrinks the right inset: right 30 with delta
                     // 4 gives 26.
                     int right = this.startInsets.right - delta;
                     if (right < 0) {
                        right = 0;
                     }

                     // Right is capped so at least one content column remains: width 100 and left
                     // 20 allow at most 79.
                     if (right > image.getWidth() - this.startInsets.left - 1) {
                        right = image.getWidth() - this.startInsets.left - 1;
                     }

                     ZoomableImagePanel.modelOf(this.canvas).setContentInsets(this.startInsets.top, this.startInsets.left, this.startInsets.bottom, right);
                     changed = true;
                     ZoomableImagePanel.fireChangeOf(this.canvas);
                     if (optionsFlags != null) {
                        this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                        return changed;
                     }
                  }

                  if (this.draggingRightInset && type.equals(MouseEventType.mouseReleased)) {
                     ZoomableImagePanel.setLockedOf(this.canvas, false);
                     this.draggingRightInset = false;
                     ZoomableImagePanel.updateHistoryOf(this.canvas);
                     ZoomableImagePanel.fireChangeOf(this.canvas);
                  }

                  // Horizontal resize cursor, Cursor.E_RESIZE_CURSOR.
                  this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                  return changed;
               }

               // Left-inset gesture, reached on a hit within margin of leftX or during an active
               // left drag.
               if (type.equals(MouseEventType.mousePressed)) {
                  ZoomableImagePanel.setLockedOf(this.canvas, true);
                  this.draggingLeftInset = true;
                  this.dragStartX = mouseX;
                  this.startInsets = insets;
                  if (optionsFlags != null) {
                     this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                     return changed;
                  }
               }

               if (this.draggingLeftInset && type.equals(MouseEventType.mouseDragged)) {
                  int delta = (mouseX - this.dragStartX) / ZoomableImagePanel.zoomOf(this.canvas);
                  // Dragging the left edge right grows the left inset by the cell count.
                  int left = this.startInsets.left + delta;
                  if (left < 0) {
                     left = 0;
                  }

                  // Left is capped so at least one content column remains left of the right inset:
                  // width 100 and right 30 allow at most 69.
                  if (left > image.getWidth() - this.startInsets.right - 1) {
                     left = image.getWidth() - this.startInsets.right - 1;
                  }

                  ZoomableImagePanel.modelOf(this.canvas).setContentInsets(this.startInsets.top, left, this.startInsets.bottom, this.startInsets.right);
                  changed = true;
                  ZoomableImagePanel.fireChangeOf(this.canvas);
                  if (optionsFlags != null) {
                     this.canvas.setCursor(Cursor.getPredefinedCursor(11));
                     return changed;
                  }
               }

               if (this.draggingLeftInset && type.equals(MouseEventType.mouseReleased)) {
                  ZoomableImagePanel.setLockedOf(this.canvas, false);
                  this.draggingLeftInset = false;
                  ZoomableImagePanel.updateHistoryOf(this.canvas);
                  ZoomableImagePanel.fireChangeOf(this.canvas);
               }

               this.canvas.setCursor(Cursor.getPredefinedCursor(11));
               return changed;
            }

            // Vertical move of the content rectangle, started from the strip right of the image.
            if (type.equals(MouseEventType.mousePressed)) {
               ZoomableImagePanel.setLockedOf(this.canvas, true);
               this.movingVerticalInsets = true;
               this.dragStartY = mouseY;
               this.startInsets = insets;
               if (optionsFlags != null) {
                  this.canvas.setCursor(Cursor.getPredefinedCursor(13));
                  return changed;
               }
            }

            if (this.movingVerticalInsets && type.equals(MouseEventType.mouseDragged)) {
               int delta = (mouseY - this.dragStartY) / ZoomableImagePanel.zoomOf(this.canvas);
               // Top grows and bottom shrinks by the same delta, shifting the rectangle without
               // resizing it until a clamp applies.
               int top = this.startInsets.top + delta;
               if (top < 0) {
                  top = 0;
               }

               // Each inset is clamped to 0..height-1 separately.
               if (top > image.getHeight() - 1) {
                  top = image.getHeight() - 1;
               }

               int bottom = this.startInsets.bottom - delta;
               if (bottom < 0) {
                  bottom = 0;
               }

               if (bottom > image.getHeight() - 1) {
                  bottom = image.getHeight() - 1;
               }

               ZoomableImagePanel.modelOf(this.canvas).setContentInsets(top, this.startInsets.left, bottom, this.startInsets.right);
               changed = true;
               ZoomableImagePanel.fireChangeOf(this.canvas);
               if (optionsFlags != null) {
                  this.canvas.setCursor(Cursor.getPredefinedCursor(13));
                  return changed;
               }
            }

            if (this.movingVerticalInsets && type.equals(MouseEventType.mouseReleased)) {
               ZoomableImagePanel.setLockedOf(this.canvas, false);
               this.movingVerticalInsets = false;
               ZoomableImagePanel.updateHistoryOf(this.canvas);
               ZoomableImagePanel.fireChangeOf(this.canvas);
            }

            this.canvas.setCursor(Cursor.getPredefinedCursor(13));
            return changed;
         }

         // Horizontal move of the content rectangle, started from the strip below the image.
         if (type.equals(MouseEventType.mousePressed)) {
            ZoomableImagePanel.setLockedOf(this.canvas, true);
            this.movingHorizontalInsets = true;
            this.dragStartX = mouseX;
            this.startInsets = insets;
            if (optionsFlags != null) {
               this.canvas.setCursor(Cursor.getPredefinedCursor(13));
               return changed;
            }
         }

         if (this.movingHorizontalInsets && type.equals(MouseEventType.mouseDragged)) {
            int delta = (mouseX - this.dragStartX) / ZoomableImagePanel.zoomOf(this.canvas);
            // Left grows and right shrinks by the same delta: left 10, right 10, delta 3 gives 13
            // and 7.
            int left = this.startInsets.left + delta;
            if (left < 0) {
               left = 0;
            }

            // Each inset is clamped to 0..width-1 separately.
            if (left > image.getWidth() - 1) {
               left = image.getWidth() - 1;
            }

            int right = this.startInsets.right - delta;
            if (right < 0) {
               right = 0;
            }

            if (right > image.getWidth() - 1) {
               right = image.getWidth() - 1;
            }

            ZoomableImagePanel.modelOf(this.canvas).setContentInsets(this.startInsets.top, left, this.startInsets.bottom, right);
            changed = true;
            ZoomableImagePanel.fireChangeOf(this.canvas);
            if (optionsFlags != null) {
               this.canvas.setCursor(Cursor.getPredefinedCursor(13));
               return changed;
            }
         }

         if (this.movingHorizontalInsets && type.equals(MouseEventType.mouseReleased)) {
            ZoomableImagePanel.setLockedOf(this.canvas, false);
            this.movingHorizontalInsets = false;
            ZoomableImagePanel.updateHistoryOf(this.canvas);
            ZoomableImagePanel.fireChangeOf(this.canvas);
         }

         this.canvas.setCursor(Cursor.getPredefinedCursor(13));
         return changed;
      }

      // Without a model or panel image the only effect is the repaint decided earlier for motion,
      // enter and exit events.
      return changed;
   }

   /**
    * Clears the columns in erasedRange from the canvas's column mask and stores the re-encoded
    * mask in the model.
    */
   private void clearColumnRange() {
      // Mask as computed by the canvas, indexed by column; erasedRange indices come from press and
      // drag code that keeps them within 0..width-1.
      boolean[] mask = ZoomableImagePanel.computeColumnMaskOf(this.canvas);
      int[] optionsFlags = OptionsModel.getFlags();

      int index;
      for(index = this.erasedRange.getStart(); index <= this.erasedRange.getEnd(); ++index) {
         mask[index] = false;
         // With options flags every index from start to end is cleared; without them the method
         // returns after the first index and nothing is stored.
         if (optionsFlags == null) {
            return;
         }

         if (optionsFlags == null) {
            break;
         }
      }

      // The boolean mask is encoded before it is stored, then the canvas is touched so it can
      // react to the new mask.
      ZoomableImagePanel.modelOf(this.canvas).setColumnMask(BitMaskUtil.encode(mask));
      ZoomableImagePanel.touchOf(this.canvas);
   }

   /**
    * Row counterpart of clearColumnRange, writing the row mask instead.
    */
   private void clearRowRange() {
      boolean[] mask = ZoomableImagePanel.computeRowMaskOf(this.canvas);
      int[] optionsFlags = OptionsModel.getFlags();

      int index;
      // Clears every row index in the inclusive range start..end, under the same options-flag rule
      // as the column loop.
      for(index = this.erasedRange.getStart(); index <= this.erasedRange.getEnd(); ++index) {
         mask[index] = false;
         if (optionsFlags == null) {
            return;
         }

         if (optionsFlags == null) {
            break;
         }
      }

      // Encoded row mask replaces the model's previous one, followed by the same touch of the
      // canvas.
      ZoomableImagePanel.modelOf(this.canvas).setRowMask(BitMaskUtil.encode(mask));
      ZoomableImagePanel.touchOf(this.canvas);
   }

   /**
    * Builds the handler through the private constructor, so every gesture starts idle and is bound
    * to this canvas.
    */
   SelectionMouseHandler(ZoomableImagePanel canvas, DelegatingTask task) {
      this(canvas);
   }
}
