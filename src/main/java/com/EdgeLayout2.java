/*
 * Lays out a container's components in bands around its edges: a top row, a bottom row, a left
 * column and a right column, then five fixed regions. Every step reads rectangles, sizes and
 * component lists from an EdgeLayout3 that layoutContainer builds at the start of each pass from
 * this layout and the container. In each band the first list is packed forward from the band's
 * start, and the second list is packed backward from an anchor. That anchor sits at the far edge
 * when the band fits and otherwise just past the first list. Constraints given when components are
 * added are kept in componentNames, and preferredLayoutSize reports a zero size.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import org.m.AppException;

public class EdgeLayout2 extends DefaultLayout  implements Flag {

    private boolean visible = true;

    private String label = null;

    /**
     * Applied inside the metrics bounds in every band: left and top move the starting point in,
     * right and bottom pull the far anchors back.
     */
    private Insets padding = new Insets(1, 1, 1, 1);

    /**
     * Space added after every placed component along a band; the fallback anchor subtracts one gap
     * to drop the trailing one left by the first list.
     */
    private int gap = 0;

    private int maxSize = 20;

    private Insets margin = new Insets(0, 0, 0, 0);

    private Insets border = new Insets(0, 0, 0, 0);

    /**
     * Filled by onComponentAdded with each component's constraint. getComponentNames returns this
     * map itself, so callers see and can change it, and setComponentNames swaps in the map that
     * later adds go to.
     */
    private Map<Component, String> componentNames = new HashMap<>();

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Insets getPadding() {
        return padding;
    }

    public void setPadding(Insets padding) {
        this.padding = padding;
    }

    public int getGap() {
        return this.gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public Insets getMargin() {
        return margin;
    }

    public void setMargin(Insets margin) {
        this.margin = margin;
    }

    public Insets getBorder() {
        return border;
    }

    public void setBorder(Insets border) {
        this.border = border;
    }

    public Map<Component, String> getComponentNames() {
        return componentNames;
    }

    public void setComponentNames(Map<Component, String> componentNames) {
        this.componentNames = componentNames;
    }

    /**
     * Null until the first layoutContainer call and replaced on every call, so getMetrics returns
     * the values of the most recent pass.
     */
    private EdgeLayout3 metrics = null;

    public EdgeLayout3 getMetrics() {
        return this.metrics;
    }

    @Override
    public void onComponentAdded(Component component, Object value) {
        // The constraint must be a String or null; anything else fails the cast with
        // ClassCastException before the map changes. Adding the same component again replaces its
        // earlier name.
        this.componentNames.put(component, (String) value);
    }

    @Override
    public void onComponentRemoved(Component component) {
        this.componentNames.remove(component);
    }

    @Override
    public Dimension preferredLayoutSize(Container container) {
        // Always reports zero by zero, whatever the container holds.
        int width = 0;
        int height = 0;
        return new Dimension(width, height);
    }

    @Override
    public void layoutContainer(Container container) {
        // Only whether this is null is used below; the array's contents are never read.
        AppException[] exceptions = LayoutUtil.getExceptions();
        // Rebuilt on every pass, so all sections below see bounds and lists computed for this
        // call.
        this.metrics = new EdgeLayout3(this, container);
        Insets padding = this.padding;
        // Without the array, each loop stops after its first component and the next section is skipped.
        upToNorth:
        {
            upToLower:
            {
                upToMiddle:
                {
                    upToBottom:
                    {
                        if (this.metrics.hasTop) {
                            // The top row sits padding.top below the bounds and starts right of
                            // the left column's width plus padding.left.
                            int baseTopY = this.metrics.bounds.y + padding.top;
                            int baseTopWidth = this.metrics.bounds.x + this.metrics.middleLeftBounds.width + padding.left;
                            int offset = 0;
                            boolean interrupted = false;
                            // Left group: each component gets its preferred width and the row's
                            // shared height, so offset ends as the summed widths plus one gap per
                            // component.
                            for (Component component : this.metrics.topLeftComponents) {
                                Dimension size = component.getPreferredSize();
                                component.setBounds(baseTopWidth + offset, baseTopY, size.width, this.metrics.topSize.height);
                                offset += size.width + this.gap;
                                if (exceptions == null) {
                                    interrupted = true;
                                    break;
                                }
                            }
                            // The right group is anchored at the far edge only if the row width
                            // plus both side columns is strictly narrower than the bounds.
                            // Example: bounds x 0 and width 300, columns 40 each, row 200,
                            // padding.right 1: 280 < 300, so the anchor is 300 - 40 - 1 = 259.
                            boolean isSpaceEnough = !interrupted && (this.metrics.topSize.width + this.metrics.middleLeftBounds.width + this.metrics.middleRightBounds.width) < this.metrics.bounds.width;
                            if (isSpaceEnough) {
                                baseTopWidth = this.metrics.bounds.x + this.metrics.bounds.width - this.metrics.middleRightBounds.width - padding.right;
                            } else {
                                // Without room, the anchor follows the left group: offset less its
                                // trailing gap, plus extraSpace and the right group's width.
                                // Example: left widths 30 and 20, gap 5, extraSpace 0, start 41:
                                // offset 60 gives 96, then plus 70 minus 1 gives 165. An empty
                                // left list leaves offset 0, so no gap is removed.
                                if (offset > 0) {
                                    baseTopWidth += offset - this.gap + this.metrics.extraSpace;
                                }
                                baseTopWidth += this.metrics.topRightSize.width - padding.right;
                            }
                            offset = 0;
                            // Packed right to left: offset grows by a width before setBounds, so
                            // the first right edge is the anchor and each later one sits a gap
                            // left of the previous component.
                            for (Component component : this.metrics.topRightComponents) {
                                Dimension size = component.getPreferredSize();
                                offset += size.width;
                                component.setBounds(baseTopWidth - offset, baseTopY, size.width, this.metrics.topSize.height);
                                offset += this.gap;
                                if (exceptions == null) {
                                    break upToBottom;
                                }
                            }
                        }
                        if (this.metrics.hasBottom) {
                            // The bottom row's top edge is its height plus padding.bottom up from
                            // the bottom of the bounds; its horizontal steps mirror the top row.
                            int baseBottomY = this.metrics.bounds.y + this.metrics.bounds.height - padding.bottom - this.metrics.bottomSize.height;
                            int baseBottomX = this.metrics.bounds.x + this.metrics.middleLeftBounds.width + padding.left;
                            int offset = 0;
                            boolean interrupted = false;
                            for (Component component : this.metrics.bottomLeftComponents) {
                                Dimension size = component.getPreferredSize();
                                component.setBounds(baseBottomX + offset, baseBottomY, size.width, this.metrics.bottomSize.height);
                                offset += size.width + this.gap;
                                if (exceptions == null) {
                                    interrupted = true;
                                    break;
                                }
                            }
                            boolean havingSpace = !interrupted && (this.metrics.bottomSize.width + this.metrics.middleLeftBounds.width + this.metrics.middleRightBounds.width) < this.metrics.bounds.width;
                            if (havingSpace) {
                                baseBottomX = this.metrics.bounds.x + this.metrics.bounds.width - this.metrics.middleRightBounds.width - padding.right;
                            } else {
                                if (offset > 0) {
                                    baseBottomX += offset - this.gap + this.metrics.extraSpace;
                                }
                                baseBottomX += this.metrics.bottomRightSize.width - padding.right;
                            }
                            offset = 0;
                            for (Component component : this.metrics.bottomRightComponents) {
                                Dimension size = component.getPreferredSize();
                                offset += size.width;
                                component.setBounds(baseBottomX - offset, baseBottomY, size.width, this.metrics.bottomSize.height);
                                offset += this.gap;
                                if (exceptions == null) {
                                    break upToMiddle;
                                }
                            }
                        }
                    }
                    if (this.metrics.hasMiddle) {
                        // Left column: a fixed x and the column's shared width, with components
                        // stacked downward from padding.top below the top band.
                        int baseMiddleX = this.metrics.bounds.x + padding.left;
                        int baseMiddleY = this.metrics.bounds.y + this.metrics.topBounds.height + padding.top;
                        int offset = 0;
                        boolean interrupted = false;
                        for (Component component : this.metrics.middleLeftComponents) {
                            Dimension size = component.getPreferredSize();
                            component.setBounds(baseMiddleX, baseMiddleY + offset, this.metrics.middleSize.width, size.height);
                            offset += size.height + this.gap;
                            if (exceptions == null) {
                                interrupted = true;
                                break;
                            }
                        }
                        // The same room test, done vertically: the column height plus the top and
                        // bottom band heights must be strictly less than the bounds height.
                        boolean accommodate = !interrupted && (this.metrics.middleSize.height + this.metrics.topBounds.height + this.metrics.bottomBounds.height) < this.metrics.bounds.height;
                        if (accommodate) {
                            // With room, the second list is stacked upward from the top of the
                            // bottom band, less padding.bottom.
                            baseMiddleY = this.metrics.bounds.y + this.metrics.bounds.height - this.metrics.bottomBounds.height - padding.bottom;
                        } else {
                            if (offset > 0) {
                                baseMiddleY += offset - this.gap + this.metrics.extraSpace;
                            }
                            // Without room, the anchor moves below the first list by its height
                            // less the trailing gap plus extraSpace, then down by the second
                            // list's height, so the two lists end up one after the other.
                            baseMiddleY += this.metrics.middleRightSize.height - padding.bottom;
                        }
                        offset = 0;
                        for (Component component : this.metrics.middleRightComponents) {
                            Dimension size = component.getPreferredSize();
                            offset += size.height;
                            component.setBounds(baseMiddleX, baseMiddleY - offset, this.metrics.middleSize.width, size.height);
                            offset += this.gap;
                            if (exceptions == null) {
                                break upToLower;
                            }
                        }
                    }
                }
                if (this.metrics.hasLower) {
                    // The right column is flush with the right edge less padding.right, and its
                    // vertical steps match the left column's, using the lower sizes.
                    int baseLowerX = this.metrics.bounds.x + this.metrics.bounds.width - padding.right - this.metrics.lowerSize.width;
                    int baseLowerY = this.metrics.bounds.y + this.metrics.topBounds.height + padding.top;
                    int offset = 0;
                    boolean interrupted = false;
                    for (Component component : this.metrics.lowerLeftComponents) {
                        Dimension size = component.getPreferredSize();
                        component.setBounds(baseLowerX, baseLowerY + offset, this.metrics.lowerSize.width, size.height);
                        offset += size.height + this.gap;
                        if (exceptions == null) {
                            interrupted = true;
                            break;
                        }
                    }
                    boolean suitable = !interrupted && (this.metrics.lowerSize.height + this.metrics.topBounds.height + this.metrics.bottomBounds.height) < this.metrics.bounds.height;
                    if (suitable) {
                        baseLowerY = this.metrics.bounds.y + this.metrics.bounds.height - this.metrics.bottomBounds.height - padding.bottom;
                    } else {
                        if (offset > 0) {
                            baseLowerY += offset - this.gap + this.metrics.extraSpace;
                        }
                        baseLowerY += this.metrics.lowerRightSize.height - padding.bottom;
                    }
                    offset = 0;
                    for (Component component : this.metrics.lowerRightComponents) {
                        Dimension size = component.getPreferredSize();
                        offset += size.height;
                        component.setBounds(baseLowerX, baseLowerY - offset, this.metrics.lowerSize.width, size.height);
                        offset += this.gap;
                        if (exceptions == null) {
                            break upToNorth;
                        }
                    }
                }
            }
            // Skipped only by the break out of the lower band's second loop; the four regions
            // below are set on every pass.
            if (this.metrics.northComponent != null) {
                this.metrics.northComponent.setBounds(this.metrics.centerTopBounds);
            }
        }
        // These rectangles are used exactly as the metrics hold them, with no padding or gap
        // applied here.
        if (this.metrics.westComponent != null) {
            this.metrics.westComponent.setBounds(this.metrics.centerLeftBounds);
        }
        if (this.metrics.eastComponent != null) {
            this.metrics.eastComponent.setBounds(this.metrics.centerRightBounds);
        }
        if (this.metrics.southComponent != null) {
            this.metrics.southComponent.setBounds(this.metrics.centerBottomBounds);
        }
        if (this.metrics.centerComponent != null) {
            this.metrics.centerComponent.setBounds(this.metrics.centerBounds);
        }
    }
}
