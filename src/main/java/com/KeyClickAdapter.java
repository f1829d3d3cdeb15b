/*
 * KeyHandler that answers any key event, whatever its key, by calling doClick on the wrapped
 * button, which presses and releases it in code while holding it down for pressTime milliseconds,
 * zero by default.
 */
package com;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;

public class KeyClickAdapter implements KeyHandler
{
    private final AbstractButton button;
    private final int pressTime;

    public KeyClickAdapter(final AbstractButton abstractButton) {
        this(abstractButton, 0);
    }

    public KeyClickAdapter(final AbstractButton button, final int pressTime) {
        this.button = button;
        this.pressTime = pressTime;
    }

    @Override
    public void handleKey(final KeyEvent keyEvent) {
        this.button.doClick(this.pressTime);
    }
}
