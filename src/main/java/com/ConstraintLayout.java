/*
 * Stacks components top to bottom, each stretched to the container's inner width at its own
 * preferred height. The order comes from this layout's own list rather than from the container's
 * child order. The add and remove callbacks and insertComponent fill that list. An optional
 * integer per component moves that component down by that many pixels without moving the ones
 * after it.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConstraintLayout extends DefaultLayout {

    /**
     * Defines the stacking order, and getComponents returns this same list, so changes made
     * through it change the layout.
     */
    protected List<Component> components = new ArrayList<Component>();
    protected Map<Component, Integer> constraints = new HashMap<Component, Integer>();

    public List<Component> getComponents() {
        return components;
    }

    public void putConstraint(Component component, Integer integer) {
        constraints.put(component, integer);
    }

    public Integer getConstraint(Component component) {
        return constraints.get(component);
    }

    public int indexOf(Component component) {
        return components.indexOf(component);
    }

    public Component getComponent(int index) {
        return components.get(index);
    }

    @Override
    public void onComponentAdded(Component component, Object constraints) {
        components.add(component);
    }

    @Override
    public void onComponentRemoved(Component component) {
        components.remove(component);
    }

    public void insertComponent(int index, Component component) {
        components.add(index, component);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = insets.left + insets.right;
        int height = insets.top + insets.bottom;

        for (Component component : components) {
            Dimension componentSize = component.getPreferredSize();
            width = Math.max(width, insets.left + componentSize.width + insets.right);
            // Offsets from the constraint map are not counted here, so a shifted component can
            // reach below the preferred height.
            height += componentSize.height;
        }

        return new Dimension(width, height);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int top = insets.top;

        for (Component component : components) {
            Dimension componentSize = component.getPreferredSize();
            Integer constraint = constraints.get(component);
            // The offset moves only this component, because top still advances by its height
            // alone; a positive offset can make it overlap the next one.
            component.setBounds(insets.left,
                    constraint == null ? top : top + constraint,
                    parent.getWidth() - insets.left - insets.right,
                    componentSize.height
            );
            top += componentSize.height;
        }
    }
}
