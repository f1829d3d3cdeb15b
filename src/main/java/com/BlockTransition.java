package com;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

public class BlockTransition extends Animation {

    // =========================================================================
    // TRANSITION STYLE
    // =========================================================================

    /** Size of each block in pixels. */
    private int blockSize;

    /** The smallest distance a block moves per step in slide mode. */
    private int minSize;

    /** The distance a block moves per step. */
    private int maxSize;

    /** Whether or not the blocks are blended in while they move. */
    private boolean stretched;

    // =========================================================================
    // TRANSITION STATE
    // =========================================================================

    /** The concrete style this transition is using for this run. */
    private Effect mode;

    /** The concrete direction this transition is using for this run. */
    private Direction direction;

    /** The concrete side this transition is using for this run. */
    private Side side;

    /** Per-block distance traveled in pixels. */
    private int[] steps;

    /** The shape applied to the back state in fill mode. */
    private Shape clip;

    private static final String[] keys;

    static {
        // decode the attribute keys
        String[] decoded = new String[12];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char chunkLength = '\f';
        int offset = -1;
        int seed = 117;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 113;
                        break;
                    case 1:
                        mask = 6;
                        break;
                    case 2:
                        mask = 10;
                        break;
                    case 3:
                        mask = 113;
                        break;
                    case 4:
                        mask = 54;
                        break;
                    case 5:
                        mask = 31;
                        break;
                    default:
                        mask = 86;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            // switch to the second encoded part
            lastPart = true;
            encoded = "";
            encodedLength = encoded.length();
            chunkLength = '\f';
            offset = -1;
            seed = 85;
        }
        keys = decoded;
    }

    // =========================================================================
    // ATTRIBUTE ACCESSORS
    // =========================================================================

    /**
     * @return the size of each block in pixels
     */
    public int getBlockSize() {
        return getAttribute(keys[1], 80);
    }

    /**
     * Size of each block in pixels.
     *
     * @param blockSize
     *            new value
     */
    public void setBlockSize(int blockSize) {
        putAttribute(keys[5], blockSize);
    }

    /**
     * @return the minimum block distance traveled per step in pixels
     */
    public int getMinSize() {
        return getAttribute(keys[11], 1);
    }

    /**
     * The smallest distance a block moves per step in slide mode.
     *
     * @param minSize
     *            new value
     */
    public void setMinSize(int minSize) {
        putAttribute(keys[2], minSize);
    }

    /**
     * @return the block distance traveled per step in pixels
     */
    public int getMaxSize() {
        return getAttribute(keys[9], 4);
    }

    /**
     * The distance a block moves per step.
     *
     * @param maxSize
     *            new value
     */
    public void setMaxSize(int maxSize) {
        putAttribute(keys[3], maxSize);
    }

    /**
     * @return whether or not the blocks are blended in while they move
     */
    public boolean isStretched() {
        return getAttribute(keys[0], true);
    }

    /**
     * Whether or not the blocks are blended in while they move.
     *
     * @param stretched
     *            new value
     */
    public void setStretched(boolean stretched) {
        putAttribute(keys[6], stretched);
    }

    /**
     * @return the animation style
     */
    public Effect getMode() {
        return getAttribute(keys[10], Effect.random);
    }

    /**
     * The style of animation to use.
     *
     * @param mode
     *            new value
     */
    public void setMode(Effect mode) {
        putAttribute(keys[7], mode);
    }

    /**
     * @return the side that the animations come from
     */
    public Side getSide() {
        return getAttribute(keys[4], Side.random);
    }

    /**
     * The side that the slide animations start at.
     *
     * @param side
     *            new value
     */
    public void setSide(Side side) {
        putAttribute(keys[8], side);
    }

    // =========================================================================
    // LIFECYCLE
    // =========================================================================

    @Override
    public void start(RenderTarget2 view) {
        blockSize = getBlockSize();
        minSize = getMinSize();
        maxSize = getMaxSize();
        stretched = isStretched();
        mode = Randomizer.resolveEffect(getMode());
        direction = Randomizer.resolveDirection(getEasing());
        side = Randomizer.resolveSide(getSide());

        //Number of Blocks
        int viewSize = direction.isVertical() ? view.getHeight() : view.getWidth();
        if (viewSize % blockSize != 0) {
            viewSize = viewSize / blockSize * blockSize + blockSize;
        }
        int lines = viewSize / blockSize;
        steps = new int[lines];
        for (int lineIndex = 0; lineIndex < lines; lineIndex++) {
            steps[lineIndex] = 0;
        }

        if (direction.equals(Direction.right) || direction.equals(Direction.down)) {
            steps[0] = clampStep(view, 0);
        } else {
            steps[lines - 1] = clampStep(view, 0);
        }

        if (mode.equals(Effect.fill)) {
            clip = buildClip(steps, view);
        }

        view.repaint();
    }

    @Override
    public boolean step(RenderTarget2 view) {
        int target = getTravel(view);
        boolean done = true;

        for (int i = 0, limit = steps.length; i < limit; i++) {
            if (steps[i] >= target) {
                continue;
            }
            if (steps[i] > 0) {
                steps[i] = clampStep(view, steps[i]);
            } else if (shouldDraw(i, steps, target)) {
                steps[i] = clampStep(view, steps[i]);
            }
            if (done && steps[i] < target) {
                done = false;
            }
        }

        if (mode.equals(Effect.fill)) {
            clip = buildClip(steps, view);
        }

        if (!done) {
            view.repaint();
            return false;
        }

        clip = null;
        mode = null;
        return true;
    }

    /**
     * Apply eased movement to one block and clamp it to the target travel distance.
     *
     * @param view
     *            active render target
     * @param oldValue
     *            previous block step
     * @return the next block step
     */
    private int clampStep(RenderTarget2 view, int oldValue) {
        int target = getTravel(view);
        return Math.min(oldValue + easedStep(oldValue, target), target);
    }

    /**
     * @param view
     *            active render target
     * @return the pixel distance each block should travel
     */
    private int getTravel(RenderTarget2 view) {
        return mode.equals(Effect.slide) && direction.isHorizontal() ? view.getHeight() : mode.equals(Effect.slide) ? view.getWidth() : blockSize;
    }

    /**
     * Get the movement for the next animation step; slide mode slows down towards the end.
     *
     * @param currentStep
     *            distance already traveled
     * @param target
     *            final distance this block should travel
     * @return the number of pixels to move this step
     */
    private int easedStep(int currentStep, int target) {
        if (mode.equals(Effect.slide)) {
            float remaining = (float) (target - currentStep) / (float) target;
            return Math.max(minSize, Math.round(maxSize * (float) Math.sqrt(remaining)));
        }
        return maxSize;
    }

    /**
     * Check if a block that has not started yet should start, based on how far its neighbours have traveled.
     *
     * @param index
     *            block index
     * @param steps
     *            current block steps
     * @param target
     *            final distance a block travels
     * @return whether or not the block should start moving
     */
    private boolean shouldDraw(int index, int[] steps, int target) {
        if (!direction.equals(Direction.right) && !direction.equals(Direction.down)) {
            if (index < steps.length - 1 && steps[index + 1] > target / 4) {
                return true;
            }
            if (index < steps.length - 2 && steps[index + 2] > target * 2 / 4) {
                return true;
            }
            return index < steps.length - 3 && steps[index + 3] > target * 3 / 4;
        } else {
            if (index > 0 && steps[index - 1] > target / 4) {
                return true;
            }
            if (index > 1 && steps[index - 2] > target * 2 / 4) {
                return true;
            }
            return index > 2 && steps[index - 3] > target * 3 / 4;
        }
    }

    /**
     * Create the clip shape that reveals the current image over the previous image in fill mode.
     *
     * @param steps
     *            current block steps
     * @param view
     *            active render target
     * @return the clip shape for the current step
     */
    private Shape buildClip(int[] steps, RenderTarget2 view) {
        GeneralPath clip = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        for (int i = 0; i < steps.length; i++) {
            if (direction.isVertical()) {
                clip.append(new Rectangle(0, i * blockSize, view.getWidth(), steps[i]), false);
            } else {
                clip.append(new Rectangle(i * blockSize, 0, steps[i], view.getHeight()), false);
            }
        }
        return clip;
    }

    @Override
    public void paint(Graphics2D g, RenderTarget2 view) {
        int width = view.getWidth(), height = view.getHeight(), target = getTravel(view);

        g.drawImage(view.getPreviousImage(), 0, 0, width, height, null);
        BufferedImage i = view.getCurrentImage();

        if (mode.equals(Effect.fade) || mode.equals(Effect.fill) && stretched) {
            for (int index = 0, limit = steps.length; index < limit; index++) {
                int step = steps[index];
                if (step <= 0) {
                    continue;
                }
                if (direction.isVertical()) {
                    // horizontal strips
                    int dy = 0;
                    int sy = index * blockSize;  //source upper left y, y1
                    int remaining = height - index * blockSize;
                    int size = mode.equals(Effect.fill) && stretched ? step : blockSize;
                    size = Math.min(remaining, size);

                    int dx = dy + width;
                    int sx = sy + size;
                    float alpha = (float) step / blockSize;
                    boolean restore = step < blockSize;
                    Composite ac = GraphicsState.applyAlpha(g, alpha, restore); // alpha composite
                    g.drawImage(i, dy, sy, dx, sx, dy, sy, dx, sx, null);
                    restore = step < blockSize;
                    GraphicsState.restoreComposite(g, ac, restore);
                } else {
                    // vertical strips
                    int sx = index * blockSize;
                    int remaining = width - index * blockSize;
                    int size = mode.equals(Effect.fill) && stretched ? step : blockSize;
                    size = Math.min(remaining, size);
                    int dx = sx + size;
                    int sy = 0;
                    int dy = sy + height;
                    float alpha = (float) step / blockSize;
                    boolean restore = step < blockSize;
                    Composite ac = GraphicsState.applyAlpha(g, alpha, restore); // alpha composite
                    g.drawImage(i, sx, sy, dx, dy, sx, sy, dx, dy, null);
                    restore = step < blockSize;
                    GraphicsState.restoreComposite(g, ac, restore);
                }
            }
        } else if (mode.equals(Effect.fill)) {
            Shape ic = GraphicsState.applyClip(g, clip);
            g.drawImage(i, 0, 0, width, height, null);
            GraphicsState.restoreClip(g, ic);
        } else if (mode.equals(Effect.slide)) {
            for (int index = 0, limit = steps.length; index < limit; index++) {
                int step = steps[index];
                if (step <= 0) {
                    continue;
                }
                if (direction.isVertical()) {
                    // Horizontal Slide
                    int sign = side.equals(Side.left) ? direction.equals(Direction.up) ? -1 : 1
                            : side.equals(Side.right) ? direction.equals(Direction.up) ? 1 : -1 : index % 2 == 0 ? 1 : -1;
                    int dx = sign * Math.round(width * ((float) step / target)) - sign * width, sx = dx + width;
                    int dy = index * blockSize;
                    int sy = dy + Math.min(height - index * blockSize, blockSize);
                    float alpha = (float) step / target;
                    boolean restore = stretched && step < target;
                    Composite ac = GraphicsState.applyAlpha(g, alpha, restore); // alpha composite
                    g.drawImage(i, dx, dy, sx, sy, 0, dy, width, sy, null);
                    restore = stretched && step < target;
                    GraphicsState.restoreComposite(g, ac, restore);
                } else {
                    // Vertical Slide
                    int sign = side.equals(Side.left) ? direction.equals(Direction.left) ? -1 : 1
                            : side.equals(Side.right) ? direction.equals(Direction.left) ? 1 : -1 : index % 2 == 0 ? 1 : -1;
                    int dx = index * blockSize;
                    int sx = dx + Math.min(width - index * blockSize, blockSize);
                    int dy = sign * Math.round(height * ((float) step / target)) - sign * height, sy = dy + height;
                    float alpha = (float) step / target;
                    boolean restore = stretched && step < target;
                    Composite ac = GraphicsState.applyAlpha(g, alpha, restore); // alpha composite
                    g.drawImage(i, dx, dy, sx, sy, dx, 0, sx, height, null);
                    GraphicsState.restoreComposite(g, ac, stretched && step < target);
                }
            }
        }
    }
}
