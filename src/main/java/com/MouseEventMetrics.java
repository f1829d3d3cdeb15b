/*
 * Turns a Swing mouse event into Metrics. The width slot holds a button code and the height slot
 * holds a modifier bitmask, and the event is kept for toString. The class initializer sets the
 * static checked flag to true, since it starts as false. getModifiers reads the flag, and while it
 * is false it resets AppException's marks.
 */
package com;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.support.AppException;

public final class MouseEventMetrics extends Metrics {
    private final MouseEvent mouseEvent;
    private static boolean checked;

    static {
        if (!isChecked()) {
            setChecked(true);
        }
    }

    public MouseEventMetrics(@NotNull MouseEvent event) {
        super(getButton(event), getModifiers(event));
        this.mouseEvent = event;
    }

    @Override
    public String toString() {
        return mouseEvent.toString();
    }

    /**
     * Buttons are tested left, middle, right: left gives 0, middle 1, right -1. A wheel event with
     * no button gives 4 for rotation at or below zero and 5 for positive rotation. Any other event
     * also gives -1, the same code as right.
     */
    static int getButton(@NotNull MouseEvent event) {

        if (SwingUtilities.isLeftMouseButton(event)) {
            return 0;
        }
        if (SwingUtilities.isMiddleMouseButton(event)) {
            return 1;
        }
        if (SwingUtilities.isRightMouseButton(event)) {
            return -1;
        }

        if (event instanceof MouseWheelEvent) {
            if (((MouseWheelEvent) event).getWheelRotation() <= 0) {
                return 4;
            }
            return 5;
        }

        return -1;
    }

    /**
     * Ctrl adds 16, Shift adds 4 and Meta adds 8, so Ctrl+Shift yields 20; Alt contributes
     * nothing.
     */
    static int getModifiers(@NotNull MouseEvent event) {
        final boolean unchecked = isUnchecked();
        int modifiers = 0;
        if (event.isControlDown()) {
            modifiers |= 16;
        }
        if (event.isShiftDown()) {
            modifiers |= 4;
        }
        if (event.isMetaDown()) {
            modifiers |= 8;
        }

        if (unchecked) {
            // Runs only after setChecked(false) has been called, because class initialisation
            // leaves the flag true.
            AppException.setMarks(new int[4]);
        }

        return modifiers;
    }

    public static void setChecked(boolean checked) {
        MouseEventMetrics.checked = checked;
    }

    public static boolean isChecked() {
        return checked;
    }

    public static boolean isUnchecked() {
        return !isChecked();
    }
}
