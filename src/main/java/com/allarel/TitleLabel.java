/*
 * A transparent title label in white with the default label font. It passes its text, icon,
 * alignment and any extra arguments straight to TextLabel.
 */
package com.allarel;

import com.TextLabel;
import com.FontDefaults;

import java.awt.Color;

import javax.swing.Icon;

class TitleLabel extends TextLabel {
    final TitlePane titlePane;

    TitleLabel(TitlePane titlePane, String s, Icon icon,
               int horizontalAlignment,
               Object... args) {
        super(s, icon, horizontalAlignment, args);
        this.titlePane = titlePane;
        setOpaque(false);
        setForeground(Color.WHITE);
        setFont(FontDefaults.getLabelFont());
    }

}
