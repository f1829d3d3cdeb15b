package com;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * One item of a row of collapsible panels: its content slides in and out from the side given
 * by {@code placement} (a SwingConstants side), animated through {@code fade} and {@code scale}.
 */
public class LayoutItem extends BasePanel {
    private static String[] flags;
    private static String[] controlFlags;

    /** Side the content slides from: SwingConstants TOP, LEFT, BOTTOM or RIGHT. */
    int placement;
    /** The component shown in the item. */
    Component content;
    /** Part of the content size shown, 0 (hidden) to 1 (fully shown). */
    float scale = 1f;
    /** Part of the running slide animation still to go, 1 down to 0. */
    float fade;
    /** How much {@code fade} goes down on each animation tick. */
    float fadeStep = 0.1f;
    /** Refreshed when an animation ends, e.g. the container that lays out the items. */
    Refreshable2 controller;

    private final PreferredSizeAdjuster body;
    private final float weight;
    private boolean open = true;
    private boolean opening = true;
    private Timer timer;

    public LayoutItem(Component content, int placement, float weight, Refreshable2 controller) {
        super(new BorderLayout());
        this.placement = placement;
        this.weight = weight;
        this.controller = controller;
        this.body = new PreferredSizeAdjuster(this);
        body.setLayout(new BorderLayout());
        add(body, placement == SwingConstants.TOP || placement == SwingConstants.LEFT ? BorderLayout.SOUTH : BorderLayout.NORTH);
        setContent(content);
    }

    public void setContent(Component content) {
        if (this.content != null) {
            body.remove(this.content);
        }
        this.content = content;
        if (content != null) {
            body.add(content, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public boolean isOpen() {
        return open;
    }

    /** Slides the content in or out; the item counts as open until it is fully hidden. */
    public void setOpen(boolean open) {
        if (open == opening && (timer == null || !timer.isRunning()) && open == this.open) {
            return;
        }
        opening = open;
        if (open) {
            this.open = true;
            body.setVisible(true);
        }
        fade = 1f;
        scale = open ? 0f : 1f;
        if (timer == null) {
            timer = new Timer(15, new FadeActionListener(this));
        }
        timer.restart();
    }

    /** Ends the slide: stops the timer and leaves the content fully shown or hidden. */
    void finishFade() {
        if (timer != null) {
            timer.stop();
        }
        scale = opening ? 1f : 0f;
        if (!opening) {
            open = false;
            body.setVisible(false);
        }
        revalidate();
        repaint();
    }

    @Override
    public void invalidate() {
        // the animation state decides how much of the content the body shows
        if (timer != null && timer.isRunning()) {
            scale = opening ? 1f - fade : fade;
        }
        super.invalidate();
    }

    /** Weight for sharing free space in a uniform row; a closed item takes none. */
    public float getWeight() {
        return open ? weight : 0f;
    }

    /** Size below which a uniform row does not shrink the item. */
    public Dimension getMinimumItemSize() {
        return open ? getMinimumSize() : getPreferredSize();
    }

    public static String[] getFlags() {
        return flags;
    }

    public static void setFlags(String[] value) {
        flags = value;
    }

    public static String[] getControlFlags() {
        return controlFlags;
    }
}
