package com;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A see-through layer over a window's content, in its layered pane: holds the shown bubbles and can paint a translucent snapshot image.
 */
@SuppressWarnings("serial")
public class BubbleLayer extends JComponent {

    private BufferedImage image;
    private Point imageLocation;
    private int imageOpacity;

    public BubbleLayer() {
        setOpaque(false);
        setLayout(null);
    }

    /** Shows the bubble in this layer, or places it again when it is shown here already. */
    public void addBubble(Bubble bubble) {
        if (bubble.getParent() != this) {
            add(bubble);
        }
        bubble.updateBounds();
        bubble.repaint();
    }

    /**
     * Paints the image at the screen location with the opacity in percent; a null image or no opacity clears it.
     */
    public void paint(BufferedImage image, Point screenLocation, int opacity) {
        if (image == null || screenLocation == null || opacity <= 0) {
            this.image = null;
            this.imageLocation = null;
        } else {
            this.image = image;
            this.imageLocation = new Point(screenLocation);
            this.imageOpacity = Math.min(opacity, 100);
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (image != null && isShowing()) {
            Point location = new Point(imageLocation);
            SwingUtilities.convertPointFromScreen(location, this);
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, imageOpacity / 100.0f));
                g2.drawImage(image, location.x, location.y, null);
            } finally {
                g2.dispose();
            }
        }
    }

    // Only the bubbles take the mouse; the rest of the layer lets it through to the window content.
    @Override
    public boolean contains(int x, int y) {
        for (Component child : getComponents()) {
            if (child.isVisible() && child.contains(x - child.getX(), y - child.getY())) {
                return true;
            }
        }
        return false;
    }
}
