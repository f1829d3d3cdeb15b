package com;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Finds or installs the bubble layer of a component's window, in the layered pane above the popups' layer.
 */
public final class EncoderFactory {

    private static final Integer LAYER = Integer.valueOf(JLayeredPane.POPUP_LAYER.intValue() + 1);

    private EncoderFactory() {
    }

    /** The bubble layer of the component's window, installed when the window has none yet. */
    public static BubbleLayer create(Component component) {
        return layerOf(component);
    }

    /** The bubble layer of the window holding the component (or of the window itself); null when it has no root pane. */
    public static BubbleLayer layerOf(Component component) {
        if (component == null) {
            return null;
        }
        JRootPane rootPane = SwingUtilities.getRootPane(component);
        if (rootPane == null) {
            return null;
        }
        JLayeredPane layeredPane = rootPane.getLayeredPane();
        for (Component child : layeredPane.getComponentsInLayer(LAYER.intValue())) {
            if (child instanceof BubbleLayer) {
                return (BubbleLayer) child;
            }
        }
        BubbleLayer layer = new BubbleLayer();
        layer.setBounds(0, 0, layeredPane.getWidth(), layeredPane.getHeight());
        layeredPane.add(layer, LAYER);
        layeredPane.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent event) {
                layer.setBounds(0, 0, layeredPane.getWidth(), layeredPane.getHeight());
            }
        });
        return layer;
    }
}
