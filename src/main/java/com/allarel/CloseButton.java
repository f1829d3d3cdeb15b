/*
 * Builds the close button for an internal frame's title pane. It starts enabled only if the frame
 * returned by TitlePane.frameForClose is closable. It then takes a flat, square, unfocusable look
 * with the theme's cell padding and an empty border of 4, 6, 4, 7.
 */
package com.allarel;

import com.ActionButton;
import com.UiTheme2;
import org.app.AppException;

import javax.swing.BorderFactory;

class CloseButton extends ActionButton {

    final TitlePane titlePane;

    CloseButton(TitlePane titlePane) {
        super();
        AppException[] ph = TitlePane.probe();
        this.titlePane = titlePane;
        setEnabled(TitlePane.frameForClose(titlePane).isClosable());
        setFilled(false);
        setRadius(0);
        setPadding(UiTheme2.cellPadding);
        setGap(2);
        setFocusable(false);
        // A pane that shows its icon also gets hover turned on and toggle-only turned off. Every
        // path turns off the pressed effect and selection.
        if (titlePane.isIconVisible()) {
            setPressedEffect(false);
            setSelectable(false);
            setToggleOnly(false);
            setHoverEnabled(true);
            if (ph != null) {
                setPressedEffect(false);
                setSelectable(false);
            }
        }
        else {
            setPressedEffect(false);
            setSelectable(false);
        }
        setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 7));
    }
}
