/*
 * Keeps forced, minimum and maximum sizes per component in three weak maps, and resolveSize
 * applies them to a given size. Each setter writes one axis of a mutable Dimension, and a new
 * entry starts with the other axis at -1. Every reader treats -1 as unset, and the getters also
 * return -1 when a component has no entry. A non-null SwingUtil.getState() lets a forced axis skip
 * the min and max clamps in resolveSize.
 */
package com;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Map;
import java.util.WeakHashMap;

public final class ComponentSizeCache {
  /**
   * Keys are held weakly, and each value is a Dimension that the setters change in place rather
   * than replace.
   */
  private static final Map<Component, Dimension> forcedSizes = new WeakHashMap<>();
  private static final Map<Component, Dimension> minimumSizes = new WeakHashMap<>();
  private static final Map<Component, Dimension> maximumSizes = new WeakHashMap<>();

  public static <C extends Component> int getForcedWidth(C component) {
    Dimension dimension = forcedSizes.get(component);
    // -1 means no forced width has been set.
    return dimension != null ? dimension.width : -1;
  }

  public static <C extends Component> C setForcedWidth(C component, int width) {
    String[] strings = SwingUtil.getState();
    Dimension dimension = forcedSizes.get(component);

    if (dimension == null) {
      // A new entry starts with height at -1, so only the width counts as set; the early return
      // below only skips writing the same width again.
      dimension = new Dimension(width, -1);
      forcedSizes.put(component, dimension);

      if (strings != null) {
        return component;
      }
    }
    // An existing entry is changed in place and keeps its other axis.
    dimension.width = width;
    return component;
  }

  public static <C extends Component> int getForcedHeight(C component) {
    Dimension dimension = forcedSizes.get(component);
    return dimension != null ? dimension.height : -1;
  }

  public static <C extends Component> C setForcedHeight(C component, int height) {
    String[] strings = SwingUtil.getState();
    Dimension dimension = forcedSizes.get(component);

    if (dimension == null) {
      // A new entry starts with width at -1, so later width readers still see it as unset.
      dimension = new Dimension(-1, height);
      forcedSizes.put(component, dimension);

      if (strings != null) {
        return component;
      }
    }
    dimension.height = height;
    return component;
  }

  public static <C extends Component> int getMinimumWidth(C component) {
    Dimension dimension = minimumSizes.get(component);
    return dimension != null ? dimension.width : -1;
  }

  public static <C extends Component> C setMinimumWidth(C component, int width) {
    String[] strings = SwingUtil.getState();
    Dimension dimension = minimumSizes.get(component);

    if (dimension == null) {
      // Same pattern as the forced setters, applied to the minimum map.
      dimension = new Dimension(width, -1);
      minimumSizes.put(component, dimension);

      if (strings != null) {
        return component;
      }
    }
    dimension.width = width;
    return component;
  }

  public static <C extends Component> int getMinimumHeight(C component) {
    Dimension dimension = minimumSizes.get(component);
    return dimension != null ? dimension.height : -1;
  }

  public static <C extends Component> C setMinimumHeight(C component, int height) {
    String[] strings = SwingUtil.getState();
    Dimension dimension = minimumSizes.get(component);

    if (dimension == null) {
      // A new minimum entry with width -1 leaves width unclamped in resolveSize.
      dimension = new Dimension(-1, height);
      minimumSizes.put(component, dimension);

      if (strings != null) {
        return component;
      }
    }
    dimension.height = height;
    return component;
  }

  public static <C extends Component> int getMaximumWidth(C component) {
    Dimension dimension = maximumSizes.get(component);
    return dimension != null ? dimension.width : -1;
  }

  public static <C extends Component> C setMaximumWidth(C component, int width) {
    String[] strings = SwingUtil.getState();
    Dimension dimension = maximumSizes.get(component);

    if (dimension == null) {
      // Same pattern as the forced setters, applied to the maximum map.
      dimension = new Dimension(width, -1);
      maximumSizes.put(component, dimension);

      if (strings != null) {
        return component;
      }
    }
    dimension.width = width;
    return component;
  }

  public static <C extends Component> int getMaximumHeight(C component) {
    Dimension dimension = maximumSizes.get(component);
    return dimension != null ? dimension.height : -1;
  }

  public static <C extends Component> C setMaximumHeight(C component, int height) {
    String[] strings = SwingUtil.getState();
    Dimension dimension = maximumSizes.get(component);

    if (dimension == null) {
      // A new maximum entry with width -1 leaves width unbounded above in resolveSize.
      dimension = new Dimension(-1, height);
      maximumSizes.put(component, dimension);

      if (strings != null) {
        return component;
      }
    }
    dimension.height = height;
    return component;
  }

  /**
   * Returns an adjusted copy: on each axis a forced value replaces the input, then a minimum
   * raises it and a maximum lowers it. Example: width 50 with min 80 and max 60 gives max(80, 50)
   * = 80, then min(80, 60) = 60, so the maximum wins when the limits clash.
   */
  public static <C extends Component> Dimension resolveSize(C component, Dimension dimension) {
    Dimension forced = forcedSizes.get(component);
    String[] strings = SwingUtil.getState();
    Dimension min = minimumSizes.get(component);
    Dimension max = maximumSizes.get(component);
    // Works on a copy so that the caller's Dimension is never changed.
    Dimension size = new Dimension(dimension);

    // a forced width replaces the minimum/maximum limits while the state is set
    boolean skipWidthLimits = false;
    if (forced != null && forced.width != -1) {
      size.width = forced.width;
      // When the state is null, a forced width is still clamped by the limits below.
      skipWidthLimits = strings != null;
    }

    if (!skipWidthLimits) {
      if (min != null && min.width != -1)
        size.width = Math.max(min.width, size.width);

      if (max != null && max.width != -1)
        size.width = Math.min(size.width, max.width);
    }

    if (forced != null && forced.height != -1) {
      size.height = forced.height;

      // Returning here skips only the height clamps, because the width has already been settled
      // above.
      if (strings != null)
        return size;
    }
    
    // Limits left at -1 are skipped, so a limit set only for width has no effect on height.
    if (min != null && min.height != -1)
      size.height = Math.max(min.height, size.height);

    if (max != null && max.height != -1)
      size.height = Math.min(size.height, max.height);

    return size;
  }

  /**
   * Sets the preferred size directly without looking at the cached limits, and returns the
   * component so calls can be chained.
   */
  public static <C extends Component> C applyPreferredSize(C component, int width, int height) {
    component.setPreferredSize(new Dimension(width, height));
    return component;
  }
}
