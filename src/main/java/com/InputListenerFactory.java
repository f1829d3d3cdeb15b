/*
 * Declares factories that wrap callback objects in AWT adapter classes for mouse, keyboard and
 * focus events. Each event kind has a plain variant that takes only a handler. Several also have a
 * For variant that adds a DragSource2 or a Hotkey argument. The interface extends BaseTitled, so
 * implementers carry its members too.
 */
package com;

import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

/**
 * Factory interface for creating mouse, key and focus listeners.
 */
public interface InputListenerFactory extends BaseTitled {

    // Mouse event handlers
    MouseAdapter mouseClickListener(MouseClickListener handler);

    /**
     * Takes a DragSource2 in addition to the handler, like mouseDragListenerFor and
     * mousePressListenerFor.
     */
    MouseAdapter mouseClickListenerFor(DragSource2 source, MouseClickListener handler);

    MouseAdapter mouseDragListener(MouseClickListener handler);

    MouseAdapter mouseMoveListener(MouseClickListener handler);

    MouseAdapter mousePressListener(MouseClickListener handler);

    MouseAdapter mouseDragListenerFor(DragSource2 source, MouseClickListener handler);

    MouseAdapter mouseReleaseListener(MouseClickListener handler);

    MouseAdapter mousePressListenerFor(DragSource2 source, MouseClickListener handler);

    /**
     * MouseAdapter also implements MouseWheelListener and MouseMotionListener, so one return type
     * serves wheel, move and drag listeners alike.
     */
    MouseAdapter mouseWheelListener(MouseClickListener handler);

    MouseAdapter mouseExitListener(MouseClickListener handler);

    // Keyboard event handlers
    KeyAdapter keyPressListener(KeyCallback handler);

    /**
     * Takes a Hotkey in addition to the KeyCallback, as keyTypeListenerFor and
     * keyReleaseListenerFor also do.
     */
    KeyAdapter keyPressListenerFor(Hotkey hotkeyAction, KeyCallback handler);

    KeyAdapter keyReleaseListener(KeyCallback handler);

    KeyAdapter keyTypeListenerFor(Hotkey hotkeyAction, KeyCallback handler);

    KeyAdapter keyTypeListener(KeyCallback handler);

    KeyAdapter keyReleaseListenerFor(Hotkey hotkeyAction, KeyCallback handler);

    // Focus event handlers
    FocusAdapter focusGainedListener(FocusCallback handler);

    FocusAdapter focusLostListener(FocusCallback handler);
}
