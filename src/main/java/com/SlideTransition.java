package com;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;

import org.core.AppException;

public class SlideTransition extends Animation {
    private int minStep;
    private int stepScale;
    private boolean smooth;
    private TransitionMode mode;
    private Direction direction;
    private int progress;
    private static final String[] keys;

    // Decodes the attribute keys, which are stored in two packed segments.
    static {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0013';
        int position = -1;
        int seed = 57;
        boolean lastSegment = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 102;
                        break;
                    case 1:
                        mask = 110;
                        break;
                    case 2:
                        mask = 11;
                        break;
                    case 3:
                        mask = 8;
                        break;
                    case 4:
                        mask = 86;
                        break;
                    case 5:
                        mask = 85;
                        break;
                    default:
                        mask = 97;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            if (lastSegment) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\u000b';
            position = -1;
            seed = 24;
            lastSegment = true;
        }
        keys = decoded;
    }

    public int getMinStep() {
        return this.getAttribute(SlideTransition.keys[1], Integer.valueOf(1));
    }
    
    public void setMinStep(final int minStep) {
        this.putAttribute(SlideTransition.keys[0], minStep);
    }
    
    public int getStepScale() {
        return this.getAttribute(SlideTransition.keys[2], Integer.valueOf(20));
    }
    
    public void setStepScale(final int stepScale) {
        this.putAttribute(SlideTransition.keys[6], stepScale);
    }
    
    public boolean isSmooth() {
        return this.getAttribute(SlideTransition.keys[5], Boolean.valueOf(true));
    }
    
    public void setSmooth(final boolean smooth) {
        this.putAttribute(SlideTransition.keys[7], smooth);
    }
    
    public TransitionMode getMode() {
        return this.getAttribute(SlideTransition.keys[3], TransitionMode.random);
    }
    
    public void setMode(final TransitionMode transitionMode) {
        this.putAttribute(SlideTransition.keys[4], transitionMode);
    }
    
    @Override
    public void start(final RenderTarget2 renderTarget2) {
        this.minStep = this.getMinStep();
        this.stepScale = this.getStepScale();
        this.smooth = this.isSmooth();
        this.mode = RandomValues.randomVariant(this.getMode());
        this.direction = RandomValues.randomDirection(this.getEasing());
        this.progress = 0;
        renderTarget2.repaint();
    }
    
    @Override
    public boolean step(final RenderTarget2 renderTarget2) {
        final int[] flags = TransitionMode.getFlags();
        final int n = (this.direction.equals(Direction.left) || this.direction.equals(Direction.right)) ? renderTarget2.getWidth() : renderTarget2.getHeight();
        int n2;
        if (this.mode.equals(TransitionMode.moveOld)) {
            n2 = this.progress;
        }
        else {
            n2 = n - this.progress;
        }
        final int max = Math.max(this.minStep, Math.round(this.stepScale * (float)Math.sqrt((float)Math.abs(n2) / n)));
        this.progress = Math.min(this.progress + max, n);
        if (this.progress < n) {
            renderTarget2.repaint();
            return false;
        }
        this.mode = null;
        if (flags == null) {
            AppException.setFlags(new int[1]);
        }
        return true;
    }
    
    @Override
    public void render(final Graphics2D graphics2D, final RenderTarget2 renderTarget2) {
        final int width = renderTarget2.getWidth();
        final int height = renderTarget2.getHeight();
        final float n = (float)this.progress / (this.direction.isHorizontal() ? width : height);
        if (this.mode.equals(TransitionMode.moveNew)) {
            final Point point = new Point(0, 0);
            if (this.direction.equals(Direction.left)) {
                point.x = width - this.progress;
            }
            else if (this.direction.equals(Direction.right)) {
                point.x = -width + this.progress;
            }
            else if (this.direction.equals(Direction.up)) {
                point.y = height - this.progress;
            }
            else if (this.direction.equals(Direction.down)) {
                point.y = -height + this.progress;
            }
            graphics2D.drawImage(renderTarget2.getOldImage(), 0, 0, width, height, null);
            final Composite composite = GraphicsState.applyAlpha(graphics2D, Float.valueOf(n), this.smooth);
            graphics2D.drawImage(renderTarget2.getNewImage(), point.x, point.y, width, height, null);
            GraphicsState.restoreComposite(graphics2D, composite, this.smooth);
        }
        else if (this.mode.equals(TransitionMode.moveOld)) {
            final Point point2 = new Point(0, 0);
            if (this.direction.equals(Direction.left)) {
                point2.x = -this.progress;
            }
            else if (this.direction.equals(Direction.right)) {
                point2.x = this.progress;
            }
            else if (this.direction.equals(Direction.up)) {
                point2.y = -this.progress;
            }
            else if (this.direction.equals(Direction.down)) {
                point2.y = this.progress;
            }
            graphics2D.drawImage(renderTarget2.getNewImage(), 0, 0, width, height, null);
            final Composite composite = GraphicsState.applyAlpha(graphics2D, Float.valueOf(1.0f - n), this.smooth);
            graphics2D.drawImage(renderTarget2.getOldImage(), point2.x, point2.y, width, height, null);
            GraphicsState.restoreComposite(graphics2D, composite, this.smooth);
        }
        else if (this.mode.equals(TransitionMode.moveBoth)) {
            final Point point3 = new Point(0, 0);
            final Point point4 = new Point(0, 0);
            if (this.direction.equals(Direction.left)) {
                point3.x = -this.progress;
                point4.x = width - this.progress;
            }
            else if (this.direction.equals(Direction.right)) {
                point3.x = this.progress;
                point4.x = -width + this.progress;
            }
            else if (this.direction.equals(Direction.up)) {
                point3.y = -this.progress;
                point4.y = height - this.progress;
            }
            else if (this.direction.equals(Direction.down)) {
                point3.y = this.progress;
                point4.y = -height + this.progress;
            }
            graphics2D.drawImage(renderTarget2.getOldImage(), point3.x, point3.y, width, height, null);
            graphics2D.drawImage(renderTarget2.getNewImage(), point4.x, point4.y, width, height, null);
        }
        if (AppException.getFlags() != null) {
            TransitionMode.setFlags(new int[2]);
        }
    }
    
    private static AppException rethrow(final AppException ex) {
        return ex;
    }
}
