package com;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * Helpers that change the state of a Graphics2D (hints, alpha, clip, stroke)
 * and hand back what was there before so it can be put back.
 */
public final class GraphicsState {

    private GraphicsState() {
    }

    /** What save/saveState/enableQuality took from a Graphics2D. */
    private static final class Saved {
        final RenderingHints hints;
        final Composite composite;
        final Stroke stroke;
        final Paint paint;

        Saved(Graphics2D g) {
            hints = (RenderingHints) g.getRenderingHints().clone();
            composite = g.getComposite();
            stroke = g.getStroke();
            paint = g.getPaint();
        }

        void restore(Graphics2D g) {
            g.setRenderingHints(hints);
            g.setComposite(composite);
            g.setStroke(stroke);
            g.setPaint(paint);
        }
    }

    /**
     * Saves the state of the graphics and turns anti-aliasing on.
     */
    public static Object save(Graphics2D g) {
        Saved saved = new Saved(g);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return saved;
    }

    /**
     * Puts back a state taken by save, saveState or enableQuality.
     */
    public static void restore(Graphics2D g, Object state) {
        if (state instanceof Saved) {
            ((Saved) state).restore(g);
        }
    }

    /**
     * Saves the state of the graphics without changing it.
     */
    public static Object saveState(Graphics2D g) {
        return new Saved(g);
    }

    public static void restoreState(Graphics2D g, Object state) {
        restore(g, state);
    }

    /**
     * Saves the state and switches on anti-aliasing and quality rendering.
     */
    public static Object enableQuality(Graphics2D g) {
        Object saved = save(g);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        return saved;
    }

    /**
     * Sets an alpha composite of the given opacity and returns the previous composite.
     */
    public static Composite applyAlpha(Graphics2D g, float alpha) {
        Composite previous = g.getComposite();
        float value = Math.max(0f, Math.min(1f, alpha));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, value));
        return previous;
    }

    /**
     * Sets an alpha composite only when apply is true; returns the previous composite.
     */
    public static Composite applyAlpha(Graphics2D g, float alpha, boolean apply) {
        if (apply) {
            return applyAlpha(g, alpha);
        }
        return g.getComposite();
    }

    public static Composite setAlpha(Graphics2D g, float alpha) {
        return applyAlpha(g, alpha);
    }

    public static void setComposite(Graphics2D g, Composite composite) {
        if (composite != null) {
            g.setComposite(composite);
        }
    }

    public static void restoreComposite(Graphics2D g, Composite composite) {
        setComposite(g, composite);
    }

    /**
     * Puts back the composite when it was changed (apply true) by applyAlpha.
     */
    public static void restoreComposite(Graphics2D g, Composite composite, boolean apply) {
        if (apply) {
            setComposite(g, composite);
        }
    }

    /**
     * Narrows the clip to the shape (when there is one) and returns the previous clip.
     */
    public static Shape applyClip(Graphics2D g, Shape clip) {
        Shape previous = g.getClip();
        if (clip != null) {
            g.clip(clip);
        }
        return previous;
    }

    /**
     * Narrows the clip only when apply is true; returns the previous clip.
     */
    public static Shape clip(Graphics2D g, Shape clip, boolean apply) {
        Shape previous = g.getClip();
        if (apply && clip != null) {
            g.clip(clip);
        }
        return previous;
    }

    public static void restoreClip(Graphics2D g, Shape previous) {
        g.setClip(previous);
    }

    public static Stroke applyStroke(Graphics2D g, Stroke stroke) {
        Stroke previous = g.getStroke();
        if (stroke != null) {
            g.setStroke(stroke);
        }
        return previous;
    }

    public static void restoreStroke(Graphics2D g, Stroke previous) {
        if (previous != null) {
            g.setStroke(previous);
        }
    }

    /**
     * Paints a soft glow of the given width around the outline of a shape:
     * wide faint strokes first, narrower and stronger ones on top.
     */
    public static void paintBorderGlow(Graphics2D g, Shape outline, Color color, int width) {
        if (color == null || width <= 0) {
            return;
        }
        Object saved = save(g);
        for (int i = width; i > 0; i--) {
            float strength = (float) (width - i + 1) / (width + 1);
            int alpha = Math.round(color.getAlpha() * strength);
            g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
            g.setStroke(new BasicStroke(i * 2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.draw(outline);
        }
        restore(g, saved);
    }
}
