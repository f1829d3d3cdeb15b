/*
 * Metrics for a wheel event: width holds the button code from MouseEventMetrics, which is 4 or 5
 * for wheels, and height holds the modifier mask.
 */
package com;

import java.awt.event.MouseWheelEvent;

import org.jetbrains.annotations.NotNull;
import org.support.AppException;

public final class WheelEventMetrics extends DefaultMetrics {
    private final MouseWheelEvent wheelEvent;

    public WheelEventMetrics(@NotNull MouseWheelEvent wheelEvent) {
        super(MouseEventMetrics.getButton(wheelEvent), MouseEventMetrics.getModifiers(wheelEvent));
        final boolean unchecked = MouseEventMetrics.isUnchecked();
        this.wheelEvent = wheelEvent;
        // When AppException has marks, the checked flag is written back with the value read above;
        // otherwise it is left as it was.
        if (AppException.getMarks() == null) {
            return;
        }
        MouseEventMetrics.setChecked(!unchecked);
    }

    @Override
    public String toString() {
        return wheelEvent.toString();
    }
}
