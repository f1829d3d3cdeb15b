/*
 * Shows or hides a component according to whether another component, the owner, has focus and is
 * under the mouse. Each requirement is tri-state: null ignores that condition, TRUE requires it
 * and FALSE requires its absence. attach registers one instance on the owner as a focus listener,
 * a mouse listener or both, only for the requirements that are non-null. Each focus or enter/exit
 * event updates the tracked flag and calls updateVisibility, which applies isVisibilityMatched to
 * the component.
 */
package com;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class FocusHoverVisibility implements FocusListener, MouseListener {

    public static void attach(Component owner, Component component , Boolean focusRequired, Boolean hoverRequired) {
        FocusHoverVisibility visibility = new FocusHoverVisibility(component, focusRequired, hoverRequired);
        // With both requirements null no listener is added, so this instance never changes the
        // component's visibility.
        if (focusRequired != null) {
            owner.addFocusListener(visibility);
        }
        if (hoverRequired != null) {
            owner.addMouseListener(visibility);
        }
    }

    /**
     * Both flags start false and nothing is applied at construction, so visibility follows the
     * rules only after the first event or an explicit updateVisibility call.
     */
    private boolean focused = false;

    private boolean hovered = false;

    private Boolean focusRequired;

    private Boolean hoverRequired;

    private Component component;

    public FocusHoverVisibility(Component component) {
        this(component, null, null);
    }

    public FocusHoverVisibility(Component component, Boolean focusRequired, Boolean hoverRequired) {
        super();
        setComponent(component);
        setFocusRequired(focusRequired);
        setHoverRequired(hoverRequired);
    }

    public Boolean getFocusRequired() {
        return focusRequired;
    }

    /**
     * Setters don't update visibility; a changed rule takes effect on the next event or
     * updateVisibility call.
     */
    public void setFocusRequired(Boolean focusRequired) {
        this.focusRequired = focusRequired;
    }

    public Boolean getHoverRequired() {
        return hoverRequired;
    }

    public void setHoverRequired(Boolean hoverRequired) {
        this.hoverRequired = hoverRequired;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (focusRequired != null) {
            focused = true;
            updateVisibility();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (focusRequired != null) {
            focused = false;
            updateVisibility();
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (hoverRequired != null) {
            hovered = true;
            updateVisibility();
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (hoverRequired != null) {
            hovered = false;
            updateVisibility();
        }
    }

    public void updateVisibility() {
        boolean visible = isVisibilityMatched();
        component.setVisible(visible);
    }

    public boolean isVisibilityMatched() {
        // Example: with focusRequired FALSE and hoverRequired TRUE, the component is visible only
        // while the mouse is over the owner and the owner lacks focus.
        boolean focusMatched = (focusRequired == null) || (focusRequired.booleanValue() == focused);
        boolean hoverMatched = (hoverRequired == null) || (hoverRequired.booleanValue() == hovered);
        return focusMatched && hoverMatched;
    }

}
