/*
 * Holds a spacing value, a margin value and an ordered list of child components as plain mutable
 * properties; nothing here lays the children out or checks the values.
 */
package com;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ComponentGroup {
    private int spacing = 0;
    private int margin = 0;
    private List<Component> children = new ArrayList<>();

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Returns the live list, so changes made through it are seen by addChild and vice versa.
     */
    public List<Component> getChildren() {
        return children;
    }

    /**
     * Replaces the reference; addChild then appends to the supplied list itself.
     */
    public void setChildren(List<Component> children) {
        this.children = children;
    }

    public void addChild(Component child) {
        this.children.add(child);
    }
}
