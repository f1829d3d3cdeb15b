package com;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;

import org.core.AppException;

/**
 * AWT event listener that passes focus changes on to {@link FocusBinder}
 * while it has entries.
 * <p>
 * <strong>Event Types:</strong>
 * <ul>
 *   <li>{@link FocusEvent#FOCUS_GAINED} (id 1004): reports the move from the opposite component to the focused one</li>
 *   <li>{@link FocusEvent#FOCUS_LOST} (id 1005) without an opposite component: reports the move from the component to nothing</li>
 * </ul>
 * </p>
 *
 * @see FocusBinder
 */
class FocusTracker implements AWTEventListener {
   @Override
   public void eventDispatched(AWTEvent event) {
      AppException[] flags = Overlay.getState();
      if (event instanceof FocusEvent && FocusBinder.bindings.size() > 0) {
         FocusEvent focusEvent = (FocusEvent)event;
         if (focusEvent.getID() == 1005 && focusEvent.getOppositeComponent() == null) {
            FocusBinder.focusMoved(focusEvent.getComponent(), (Component)null);
            if (flags != null) {
               return;
            }
         }

         if (focusEvent.getID() == 1004) {
            FocusBinder.focusMoved(focusEvent.getOppositeComponent(), focusEvent.getComponent());
         }
      }

   }
}
