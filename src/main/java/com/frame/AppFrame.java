package com.frame;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * Base application frame that can place itself centred on the screen the mouse is on.
 */
public class AppFrame extends JFrame {

    public AppFrame() {
        super();
    }

    /**
     * Centres the frame in the usable area (without task bars) of the screen that holds
     * the mouse pointer, shrinking it first when it is larger than that area.
     */
    public void positionOnScreen() {
        GraphicsConfiguration config = getGraphicsConfiguration();
        PointerInfo pointer = MouseInfo.getPointerInfo();
        if (pointer != null) {
            config = pointer.getDevice().getDefaultConfiguration();
        } else if (config == null) {
            config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        }

        Rectangle screen = config.getBounds();
        Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(config);
        Rectangle usable = new Rectangle(screen.x + screenInsets.left, screen.y + screenInsets.top,
                screen.width - screenInsets.left - screenInsets.right,
                screen.height - screenInsets.top - screenInsets.bottom);

        int width = Math.min(getWidth(), usable.width);
        int height = Math.min(getHeight(), usable.height);
        setBounds(usable.x + (usable.width - width) / 2, usable.y + (usable.height - height) / 2, width, height);
    }
}
