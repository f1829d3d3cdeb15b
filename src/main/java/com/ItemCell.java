/*
 * Wraps one component of a ButtonGroupPanel and tracks its hovered and selected state. It computes
 * its own margins from the owner's padding settings and its position among the owner's cells.
 * Mouse, toggle-action and focus behaviour are wired in the constructor to helpers that receive
 * both the cell and its owner.
 */
package com;

import java.awt.Component;

import org.m.AppException;

public class ItemCell extends BasePanel {
   private final Overlay highlight;
   private boolean hovered = false;
   private boolean selected = false;
   /**
    * Owning panel; every margin and index computation reads it, so it is fixed at construction.
    */
   final ButtonGroupPanel owner;

   public ItemCell(ButtonGroupPanel owner) {
      this.owner = owner;
      // When built by wrapComponent this runs before the cell is added to the inner panel; the
      // relayout that wrapComponent runs afterwards corrects the margins.
      this.updateBounds();
      this.setAction(new ToggleAction(owner));
      MouseHandler mouseHandler = new MouseHandler(this, owner);
      this.addMouseListener(mouseHandler);
      this.addMouseMotionListener(mouseHandler);
      this.highlight = new OverlayView(this, true, owner);
      FocusBinder.bind(this, this.highlight);
   }

   public void updateBounds() {
      int index = this.getIndex();
      LayoutItem.getFlags();
      boolean leftToRight = this.getComponentOrientation().isLeftToRight();
      int top;
      // Top and bottom add a one-pixel gap except at the ends. With padding 2 and three cells, the
      // middle cell gets top 3 and bottom 3, and the first gets top 2 and bottom 3.
      if (index == 0) {
         top = ButtonGroupPanel.getPaddingFor(this.owner).top;
      } else {
         top = ButtonGroupPanel.getPaddingFor(this.owner).top + 1;
      }

      // leading edge gets extra room when the cells fill the width and are centered
      int left;
      if (ButtonGroupPanel.isFillWidthFor(this.owner)
         && ButtonGroupPanel.isCenteredFor(this.owner)
         && leftToRight) {
         left = ButtonGroupPanel.getPaddingFor(this.owner).left + 7;
      } else {
         left = ButtonGroupPanel.getPaddingFor(this.owner).left;
      }

      int bottom;
      // Last position is judged against the item map's size, while index comes from layout order.
      if (index == ButtonGroupPanel.getItemsFor(this.owner).size() - 1) {
         bottom = ButtonGroupPanel.getPaddingFor(this.owner).bottom;
      } else {
         bottom = ButtonGroupPanel.getPaddingFor(this.owner).bottom + 1;
      }

      int right;
      if (ButtonGroupPanel.isFillWidthFor(this.owner)
         && ButtonGroupPanel.isCenteredFor(this.owner)
         && !leftToRight) {
         right = ButtonGroupPanel.getPaddingFor(this.owner).right + 7;
      } else {
         right = ButtonGroupPanel.getPaddingFor(this.owner).right;
      }

      this.setMargins(top, left, bottom, right);
      if (AppException.current() != null) {
         LayoutItem.setFlags(new String[2]);
      }
   }

   public boolean isSelected() {
      return this.selected;
   }

   public boolean isHovered() {
      return this.hovered;
   }

   public Component getContent() {
      return this.getComponent(0);
   }

   public int getIndex() {
      return this.owner.getInnerLayout().indexOf(this);
   }

   /**
    * These static setters only change the field and return the value just assigned; they do not
    * repaint.
    */
   static boolean setHovered(ItemCell cell, boolean hovered) {
      return cell.hovered = hovered;
   }

   static boolean isHoveredFor(ItemCell cell) {
      return cell.hovered;
   }

   static boolean setSelectedFor(ItemCell cell, boolean selected) {
      return cell.selected = selected;
   }
}
