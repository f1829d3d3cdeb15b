/*
 * Draws the frame's own icon through the title pane and reports its size. It reads the frame's
 * icon again on every call, so a changed icon takes effect at the next paint. With no icon it
 * paints nothing but still takes up 16 by 16 pixels.
 */
package com.allarel;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class TitleIcon implements Icon {
        final TitlePane titlePane;

        TitleIcon(TitlePane titlePane) {
            this.titlePane = titlePane;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            if ((TitlePane.frameForPaint(titlePane)).getFrameIcon() != null) {
                (TitlePane.frameForPaintIcon(titlePane)).getFrameIcon().paintIcon(c, g, x, y);
            }
        }

        public int getIconWidth() {
            // A 16 pixel width is kept when there is no icon, so the title layout does not shift
            // when an icon is added later.
            return (TitlePane.frameForWidth(titlePane)).getFrameIcon() != null ?
                    (TitlePane.frameForWidthIcon(titlePane)).getFrameIcon().getIconWidth() :
                    16;
        }

        public int getIconHeight() {
            return (TitlePane.frameForHeight(titlePane)).getFrameIcon() != null ?
                    (TitlePane.frameForHeightIcon(titlePane)).getFrameIcon().getIconHeight() :
                    16;
        }
    }
