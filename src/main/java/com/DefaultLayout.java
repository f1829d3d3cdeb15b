package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

/**
 * Base class for custom layout managers.
 * <p>
 * This abstract class implements the {@code LayoutManager2} interface and provides
 * default behavior for common layout operations, so subclasses only override what they need.
 * </p>
 * <p>
 * Components added with either an object constraint or a string name are both passed
 * to {@link #onComponentAdded(Component, Object)}.
 * </p>
 */
public abstract class DefaultLayout implements LayoutManager2 {
   private static String defaultName;

   @Override
   public void addLayoutComponent(Component comp, Object constraints) {
      this.onComponentAdded(comp, constraints);
   }

   @Override
   public void addLayoutComponent(String name, Component comp) {
      this.onComponentAdded(comp, name);
   }

   @Override
   public void removeLayoutComponent(Component comp) {
      this.onComponentRemoved(comp);
   }

   public void onComponentAdded(Component comp, Object constraints) {
   }

   public void onComponentRemoved(Component comp) {
   }

   @Override
   public Dimension minimumLayoutSize(Container parent) {
      return this.preferredLayoutSize(parent);
   }

   @Override
   public Dimension maximumLayoutSize(Container target) {
      return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
   }

   @Override
   public float getLayoutAlignmentX(Container target) {
      return 0.5F;
   }

   @Override
   public float getLayoutAlignmentY(Container target) {
      return 0.5F;
   }

   @Override
   public void invalidateLayout(Container target) {
   }

   public static void setDefaultName(String name) {
      defaultName = name;
   }

   public static String getDefaultName() {
      return defaultName;
   }

   static {
      if (getDefaultName() != null) {
         setDefaultName("");
      }

   }
}
