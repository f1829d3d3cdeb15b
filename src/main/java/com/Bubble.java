/*
 * Balloon component with a tail, placed in its parent next to a target component and faded by the
 * opacity it paints with. Adding it to a parent runs addNotify, which positions it and then either
 * restarts the fade timer or starts it at once; start notifies the SocketHolder registration, and
 * removeNotify ends it. The border reserves TAIL pixels on the tail's side so the content stays
 * inside the balloon body, and createShape builds the same outline for painting and for hit
 * testing. hide fades out through the timer when it can; dismiss and dispose take the bubble out
 * at once.
 */
package com;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * A balloon tip: content in a rounded balloon whose tail points at a target component, shown in the window's bubble layer and faded in and out.
 */
@SuppressWarnings("serial")
public class Bubble extends JComponent implements FadeComponent {

    private static final int FADE_DURATION = 200;
    /**
     * The timer delay is 1000 / FRAME_RATE, which is 33 with integer division.
     */
    private static final int FRAME_RATE = 30;
    /**
     * Tail length in pixels, and also the extra border on the tail's side.
     */
    private static final int TAIL = 8;
    private static final int ARC = 10;
    private static final int PADDING = 5;
    /**
     * Distance in pixels between the target and the balloon.
     */
    private static final int GAP = 2;

    private Component component;
    private JComponent content;
    /**
     * Never null: a null placement given to the constructor becomes BubbleCallback.down.
     */
    private final BubbleCallback placement;
    private final boolean fadeable;

    /**
     * Copies of the anchor point and target rectangle are kept, so later changes by the caller do
     * not move the bubble.
     */
    private Point anchor;
    private Rectangle targetBounds;

    private FadeMode fadeMode = FadeMode.fadeIn;
    private float opacity = 1.0f;
    private final Timer animator;

    private SocketHolder registration;
    private boolean started;
    /**
     * While true, dismiss leaves the parent alone; it is true only while removeNotify runs the
     * registration's onEnd.
     */
    private boolean ending;

    public Bubble(Component component, JComponent content, BubbleCallback placement, boolean fadeable) {
        this.component = component;
        this.content = content;
        this.placement = placement != null ? placement : BubbleCallback.down;
        this.fadeable = fadeable;
        // The timer's ticks go to a FadeTimerListener built with this bubble.
        this.animator = new DelayTimer(1000 / FRAME_RATE, new FadeTimerListener(this));
        setOpaque(false);
        setLayout(new BorderLayout());
        // PADDING on every side plus TAIL on the side the tail sticks out of: top for down, left
        // or right for the side placements. Example: a trailing bubble on a left-to-right target
        // gets 5, 13, 5, 5 as top, left, bottom, right.
        setBorder(BorderFactory.createEmptyBorder(
                PADDING + (this.placement == BubbleCallback.down ? TAIL : 0),
                PADDING + (isTailLeft() ? TAIL : 0),
                PADDING,
                PADDING + (isTailRight() ? TAIL : 0)));
        if (content != null) {
            add(content, BorderLayout.CENTER);
        }
    }

    public Bubble(Component component, Icon icon, String text, BubbleCallback placement, boolean fadeable) {
        this(component, createContent(icon, text), placement, fadeable);
    }

    public Bubble(JComponent subject, String text, BubbleCallback placement) {
        this(subject, (Icon) null, text, placement, true);
    }

    /** The default content of a bubble: a label with the icon and the text. */
    public static JComponent createContent(Icon icon, String text) {
        JLabel label = new JLabel(text, icon, SwingConstants.LEADING);
        label.setOpaque(false);
        // Colours and font follow the look and feel's tool tip keys when they are set, and are
        // left alone otherwise.
        Color foreground = UIManager.getColor("ToolTip.foreground");
        if (foreground != null) {
            label.setForeground(foreground);
        }
        if (UIManager.getFont("ToolTip.font") != null) {
            label.setFont(UIManager.getFont("ToolTip.font"));
        }
        return label;
    }

    public static int getFadeDuration() {
        return FADE_DURATION;
    }

    public static int getFrameRate() {
        return FRAME_RATE;
    }

    static FadeMode getFadeMode(Bubble bubble) {
        return bubble.fadeMode;
    }

    static float getOpacity(Bubble bubble) {
        return bubble.opacity;
    }

    static void setOpacity(Bubble bubble, float opacity) {
        bubble.opacity = opacity;
    }

    static Timer getAnimator(Bubble bubble) {
        return bubble.animator;
    }

    /** The bubble is fully shown: its registration starts listening. */
    static void fadeInDone(Bubble bubble) {
        bubble.opacity = 1.0f;
        // start does nothing once the bubble has started, so the registration is notified a single
        // time.
        bubble.start();
    }

    public Component getComponent() {
        return component;
    }

    public boolean isFadeable() {
        return fadeable;
    }

    /** Point, in the target component's coordinates, the tail points at; null places the bubble by the target bounds. */
    @Override
    public void setLocation(Point location) {
        // Overrides setLocation(Point): the point is not the bubble's own position but an anchor,
        // and updateBounds works out the real position from it.
        this.anchor = location != null ? new Point(location) : null;
        updateBounds();
    }

    /** Part of the target component, in its coordinates, the bubble points at; null means the whole component. */
    public void setTargetBounds(Rectangle bounds) {
        this.targetBounds = bounds != null ? new Rectangle(bounds) : null;
        updateBounds();
    }

    public void setRegistration(SocketHolder registration) {
        SocketHolder previous = this.registration;
        this.registration = registration;
        // A replaced registration is ended, and the new one is started at once if the bubble has
        // already started.
        if (previous != null && previous != registration) {
            previous.onEnd();
        }
        if (registration != null && started) {
            registration.onStart();
        }
    }

    @Override
    public boolean isListening() {
        return fadeable;
    }

    @Override
    public void removeListener(SocketHolder listener) {
        // Clears only the current registration; any other listener is ignored.
        if (registration == listener) {
            registration = null;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /** Hides the bubble, fading it out when it is fadeable. */
    @Override
    public void hide() {
        if (getParent() == null) {
            return;
        }
        // Fading out needs the bubble to be showing; otherwise it is removed at once.
        if (fadeable && isShowing()) {
            fadeMode = FadeMode.fadeOut;
            // restart stops a running timer and begins again, now under the fade-out mode.
            animator.restart();
        } else {
            dismiss();
        }
    }

    /** Takes the bubble away at once, without fading. */
    public void dismiss() {
        // The timer is stopped first, so no fade tick runs on a removed bubble.
        animator.stop();
        Container parent = getParent();
        if (parent != null && !ending) {
            Rectangle bounds = getBounds();
            parent.remove(this);
            // The parent repaints the area the bubble covered, in the parent's coordinates, since
            // the bubble is no longer there to paint over it.
            parent.repaint(bounds.x, bounds.y, bounds.width, bounds.height);
        }
    }

    /** Takes the bubble away and releases its content and target. */
    public void dispose() {
        dismiss();
        if (content != null) {
            remove(content);
            content = null;
        }
        // Without a target, updateBounds places nothing and tailTip falls back to its default tip.
        component = null;
        registration = null;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Positioned as soon as it has a parent, before the first paint.
        updateBounds();
        if (fadeable) {
            fadeMode = FadeMode.fadeIn;
            // A fadeable bubble starts fully transparent, and its registration is started from
            // fadeInDone rather than here.
            opacity = 0.0f;
            animator.restart();
        } else {
            opacity = 1.0f;
            start();
        }
    }

    @Override
    public void removeNotify() {
        animator.stop();
        // started is cleared so that a later addNotify starts the registration again.
        started = false;
        ending = true;
        // The finally clears ending even if onEnd throws, so later dismiss calls still remove the
        // bubble.
        try {
            if (registration != null) {
                registration.onEnd();
            }
        } finally {
            ending = false;
        }
        super.removeNotify();
    }

    private void start() {
        if (!started) {
            started = true;
            if (registration != null) {
                registration.onStart();
            }
        }
    }

    /** Places the bubble in its layer next to the target, by the placement, and keeps it inside the layer. */
    void updateBounds() {
        Container layer = getParent();
        // Nothing is placed while the bubble has no parent or the target is not showing.
        if (layer == null || component == null || !component.isShowing()) {
            return;
        }
        Rectangle target = targetBounds != null ? new Rectangle(targetBounds) : new Rectangle(0, 0, component.getWidth(), component.getHeight());
        // An anchor point overrides the target bounds and becomes an empty rectangle at that
        // point.
        if (anchor != null) {
            target = new Rectangle(anchor.x, anchor.y, 0, 0);
        }
        target = SwingUtilities.convertRectangle(component, target, layer);
        Dimension size = getPreferredSize();
        int x;
        int y;
        if (placement == BubbleCallback.down) {
            // Below the target, the left edge sits ARC + TAIL left of the target's centre, so with
            // the default tip at ARC + TAIL = 18 pixels in, the tip lands on the centre. Example:
            // a centre at x 100 gives x 82.
            x = target.x + target.width / 2 - ARC - TAIL;
            y = target.y + target.height + GAP;
        } else if (isTailLeft()) {
            // A tail on the left means the balloon stands to the right of the target, centred on
            // it vertically.
            x = target.x + target.width + GAP;
            y = target.y + target.height / 2 - size.height / 2;
        } else {
            x = target.x - GAP - size.width;
            y = target.y + target.height / 2 - size.height / 2;
        }
        // Clamped into the layer; a bubble larger than the layer is pinned at 0.
        x = Math.max(0, Math.min(x, layer.getWidth() - size.width));
        y = Math.max(0, Math.min(y, layer.getHeight() - size.height));
        setBounds(x, y, size.width, size.height);
        revalidate();
        layer.repaint();
    }

    // The tail is on the left when the bubble stands after its target, on the right when before it.
    private boolean isTailLeft() {
        // A missing target counts as left to right.
        boolean leftToRight = component == null || component.getComponentOrientation().isLeftToRight();
        // trailing puts the tail on the left in left-to-right orientation, leading puts it there
        // only in right-to-left, and any other placement, down included, gives false.
        return placement == BubbleCallback.trailing ? leftToRight : placement == BubbleCallback.leading && !leftToRight;
    }

    private boolean isTailRight() {
        return placement != BubbleCallback.down && !isTailLeft();
    }

    private Shape createShape() {
        // Minus one so the outline stroke stays inside the component.
        int width = getWidth() - 1;
        int height = getHeight() - 1;
        int left = isTailLeft() ? TAIL : 0;
        int top = placement == BubbleCallback.down ? TAIL : 0;
        int right = isTailRight() ? TAIL : 0;
        // The body is the component minus the tail strip; there is no strip at the bottom, so the
        // body always reaches the bottom edge.
        Area area = new Area(new RoundRectangle2D.Float(left, top, width - left - right, height - top, ARC, ARC));
        Polygon tail = new Polygon();
        if (placement == BubbleCallback.down) {
            int tip = tailTip();
            // The tail's base points sit one pixel inside the body, so the union leaves no seam
            // between tail and body.
            tail.addPoint(tip - TAIL, top + 1);
            tail.addPoint(tip, 0);
            tail.addPoint(tip + TAIL, top + 1);
        } else {
            // Side tails are centred on the height of the body below any top strip.
            int middle = (top + height) / 2;
            if (isTailLeft()) {
                tail.addPoint(left + 1, middle - TAIL);
                tail.addPoint(0, middle);
                tail.addPoint(left + 1, middle + TAIL);
            } else {
                tail.addPoint(width - right - 1, middle - TAIL);
                tail.addPoint(width, middle);
                tail.addPoint(width - right - 1, middle + TAIL);
            }
        }
        area.add(new Area(tail));
        return area;
    }

    // x of the tail tip for a bubble below its target: over the target's centre, kept within the balloon.
    private int tailTip() {
        Container layer = getParent();
        int tip = ARC + TAIL;
        if (layer != null && component != null && component.isShowing()) {
            Rectangle target = anchor != null ? new Rectangle(anchor.x, anchor.y, 0, 0)
                    : targetBounds != null ? targetBounds : new Rectangle(0, 0, component.getWidth(), component.getHeight());
            Rectangle converted = SwingUtilities.convertRectangle(component, target, layer);
            // The tip is the target's centre in the bubble's own x coordinates.
            tip = converted.x + converted.width / 2 - getX();
        }
        // Clamped between ARC / 2 + TAIL and width - ARC / 2 - TAIL - 1, so the tail's base stays
        // on the straight part of the top edge. Example: width 100 allows tips from 13 to 86.
        return Math.max(ARC / 2 + TAIL, Math.min(tip, getWidth() - ARC / 2 - TAIL - 1));
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            // Opacity is clamped to 0..1, the range AlphaComposite accepts, and the composite
            // applies to the balloon and its content alike.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0.0f, Math.min(opacity, 1.0f))));
            super.paint(g2);
        } finally {
            g2.dispose();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Shape shape = createShape();
            Color background = UIManager.getColor("ToolTip.background");
            // Without tool tip colours from the look and feel, the fill is pale yellow and the
            // outline dark gray.
            g2.setColor(background != null ? background : new Color(255, 255, 225));
            g2.fill(shape);
            Color foreground = UIManager.getColor("ToolTip.foreground");
            g2.setColor(foreground != null ? foreground : Color.DARK_GRAY);
            g2.setStroke(new BasicStroke(1.0f));
            g2.draw(shape);
        } finally {
            g2.dispose();
        }
    }

    @Override
    public boolean contains(int x, int y) {
        // Hit testing follows the balloon and its tail, so points in the transparent corners are
        // not taken by the bubble, and an unsized bubble contains no point.
        return getWidth() > 0 && getHeight() > 0 && createShape().contains(x, y);
    }
}
