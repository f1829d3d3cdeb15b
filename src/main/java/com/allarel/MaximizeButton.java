/*
 * Builds the maximize button, enabled only if the frame returned by TitlePane.frameForMaximize is
 * maximizable. It is flat, unfocusable and not selectable, with rollover on and an even 4, 6, 4, 6
 * border.
 */
package com.allarel;

import com.ActionButton;
import com.UiTheme2;

import javax.swing.BorderFactory;

class MaximizeButton extends ActionButton {

    final TitlePane titlePane;

    MaximizeButton(TitlePane titlePane) {
        super();
        this.titlePane = titlePane;
        setEnabled(TitlePane.frameForMaximize(titlePane).isMaximizable());
        setFilled(false);
        setRadius(0);
        setPadding(UiTheme2.cellPadding);
        setGap(2);
        setFocusable(false);
        setPressedEffect(false);
        setSelectable(false);
        setShadowVisible(false);
        setRollover(true);
        setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
    }
}
