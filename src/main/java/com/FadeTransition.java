/*
 * Fades and zooms from a target's old image to its new image over many frames. start snapshots the
 * step settings from the attributes, picks the mode for this run and resets progress to 0. Each
 * step call then advances progress toward 1 and asks for a repaint, and render draws both images
 * from the current progress. start must run before step or render, since they read the fields it
 * sets.
 */
package com;

import java.awt.Composite;
import java.awt.Graphics2D;

import org.core.AppException;

public class FadeTransition extends Animation {
    /**
     * Snapshots of the attribute values taken in start, so changing an attribute during a run
     * takes effect only at the next start.
     */
    private float minStep;
    private float maxStep;
    private FadeMode mode;
    /**
     * Fraction of the transition done, from 0 to 1; step clamps it so it never passes 1.
     */
    private float progress;
    private static final String[] keys;

    // Decodes the attribute keys, which are stored in two packed segments.
    static {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first part; after that, each part's length is read from the character just
        // after the previous part.
        char partLength = '\t';
        // Starts at -1 because each pass increments it before reading, so the first part begins at
        // index 0.
        int position = -1;
        int seed = 71;
        boolean lastSegment = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 101;
                        break;
                    case 1:
                        mask = 101;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 71;
                        break;
                    case 4:
                        mask = 16;
                        break;
                    case 5:
                        mask = 127;
                        break;
                    default:
                        mask = 5;
                        break;
                }
                // Each character is XORed with the seed combined with a mask chosen by its index
                // mod 7.
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            // After the first segment ends, the loop resets to the second segment with its own
            // seed and first length, then stops when that one ends.
            if (lastSegment) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\n';
            position = -1;
            seed = 121;
            lastSegment = true;
        }
        keys = decoded;
    }

    public float getMinStep() {
        return this.getAttribute(FadeTransition.keys[2], Float.valueOf(0.02f));
    }
    
    public void setMinStep(final float minStep) {
        this.putAttribute(FadeTransition.keys[5], minStep);
    }
    
    public float getMaxStep() {
        return this.getAttribute(FadeTransition.keys[6], Float.valueOf(0.1f));
    }
    
    public void setMaxStep(final float maxStep) {
        this.putAttribute(FadeTransition.keys[7], maxStep);
    }
    
    public boolean isBlend() {
        return this.getAttribute(FadeTransition.keys[1], Boolean.valueOf(true));
    }
    
    public void setBlend(final boolean blend) {
        this.putAttribute(FadeTransition.keys[4], blend);
    }
    
    public FadeMode getMode() {
        return this.getAttribute(FadeTransition.keys[0], FadeMode.random);
    }
    
    public void setMode(final FadeMode fadeMode) {
        this.putAttribute(FadeTransition.keys[3], fadeMode);
    }
    
    @Override
    public void start(final RenderTarget2 renderTarget2) {
        this.minStep = this.getMinStep();
        this.maxStep = this.getMaxStep();
        // The configured mode is passed through RandomValues.randomChoice once per run, and render
        // compares the result against zoomIn.
        this.mode = RandomValues.randomChoice(this.getMode());
        this.progress = 0.0f;
        renderTarget2.repaint();
        if (AppException.getFlags() != null) {
            FadeMode.setTag("");
        }
    }
    
    @Override
    public boolean step(final RenderTarget2 renderTarget2) {
        // Returns false while the fade is still running and true once progress has reached 1; the
        // step that clamps progress to 1 still repaints.
        if (this.progress < 1.0f) {
            this.progress = Math.min(this.progress + this.stepSize(), 1.0f);
            renderTarget2.repaint();
            return false;
        }
        return true;
    }
    
    // Step shrinks as the fade approaches completion, but never below the minimum step.
    private float stepSize() {
        // With maxStep 0.1 and minStep 0.02, progress 0 gives 0.1, progress 0.75 gives 0.1 × √0.25
        // = 0.05, and progress 0.99 gives 0.01, which is raised to 0.02.
        return Math.max(this.minStep, this.maxStep * (float)Math.sqrt((1.0f - this.progress) / 1.0f));
    }
    
    @Override
    public void render(final Graphics2D graphics2D, final RenderTarget2 renderTarget2) {
        final String tag = FadeMode.getTag();
        final int width = renderTarget2.getWidth();
        final int height = renderTarget2.getHeight();
        // In zoomIn the old image stays full size while the new one grows from the center with
        // alpha equal to progress.
        if (this.mode.equals(FadeMode.zoomIn)) {
            graphics2D.drawImage(renderTarget2.getOldImage(), 0, 0, width, height, null);
            final Composite composite = GraphicsState.applyAlpha(graphics2D, Float.valueOf(this.progress), this.isBlend());
            // Scaled size, centered by offsetting half of it from the middle; for example, width
            // 800 at progress 0.25 gives 200 pixels at x = 400 − 100 = 300.
            final int round = Math.round(width * this.progress);
            final int round2 = Math.round(height * this.progress);
            graphics2D.drawImage(renderTarget2.getNewImage(), width / 2 - round / 2, height / 2 - round2 / 2, round, round2, null);
            GraphicsState.restoreComposite(graphics2D, composite, this.isBlend());
            if (tag == null) {
                return;
            }
            AppException.setFlags(new int[1]);
        }
        // The zoom-out drawing puts the new image underneath and shrinks the old one toward the
        // center with alpha 1 − progress; for example, width 800 at progress 0.25 gives 600 pixels
        // at x = 100.
        graphics2D.drawImage(renderTarget2.getNewImage(), 0, 0, width, height, null);
        final Composite composite = GraphicsState.applyAlpha(graphics2D, Float.valueOf(1.0f - this.progress), this.isBlend());
        final int round3 = Math.round(width * (1.0f - this.progress));
        final int round4 = Math.round(height * (1.0f - this.progress));
        graphics2D.drawImage(renderTarget2.getOldImage(), width / 2 - round3 / 2, height / 2 - round4 / 2, round3, round4, null);
        GraphicsState.restoreComposite(graphics2D, composite, this.isBlend());
    }
    
    private static AppException rethrow(final AppException ex) {
        return ex;
    }
}
