/*
 * Builds the iconify button for a title pane. It starts enabled only if the frame returned by
 * TitlePane.frameForIconify is iconifiable, and it shares the close button's flat, unfocusable
 * base styling.
 */
package com.allarel;

import com.ActionButton;
import com.UiTheme2;
import org.app.AppException;

import javax.swing.BorderFactory;

class IconifyButton extends ActionButton {

    final TitlePane titlePane;

    IconifyButton(TitlePane titlePane) {
        super();
        AppException[] ph = TitlePane.probe();
        this.titlePane = titlePane;
        setEnabled(TitlePane.frameForIconify(titlePane).isIconifiable());
        setFilled(false);
        setRadius(0);
        setPadding(UiTheme2.cellPadding);
        setGap(2);
        setFocusable(false);
        if (titlePane.isIconVisible()) {
            setShadowVisible(false);
            setRollover(true);
            setHighlight(false);
            setBordered(true);
            // Only an icon-visible pane with a null probe result returns here. Every other case
            // falls through to the setup below, which sets selection on and applies the same 4, 7,
            // 4, 6 border.
            if (ph == null) {
                setBorder(BorderFactory.createEmptyBorder(4, 7, 4, 6));
                return;
            }
        }
        setPressedEffect(false);
        setSelectable(true);
        setShadowVisible(false);
        setRollover(true);
        setBorder(BorderFactory.createEmptyBorder(4, 7, 4, 6));
    }
}
