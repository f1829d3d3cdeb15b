/*
 * Cross-fades between the from-image and to-image of a RenderTarget2. start copies the minimum
 * step and speed from the attribute map into fields and resets progress to 0. Each step then
 * advances progress toward 1 by an amount that shrinks near the end but never drops below the
 * minimum, and asks for a repaint. paint draws the from-image at alpha 1 - progress and the
 * to-image at alpha progress. A static reversed flag shared by all instances is flipped in start
 * when GuardException.current() is non-null, and read in paint through isForward.
 */
package com;

import java.awt.Composite;
import java.awt.Graphics2D;

import org.runtime.GuardException;

public class FadeAnimation extends Animation {
    private float minDelta;
    private float speed;
    /**
     * Stays within 0 to 1 because step clamps it with Math.min, so paint's alpha values 1 -
     * progress and progress are both in range.
     */
    private float progress;
    private static boolean reversed;
    private static final String[] strings3;

    static {
        // Decodes the string table: the first pass uses one key, the second pass another.
        String[] decoded3 = new String[4];
        int idx = 0;
        setReversed(false);
        String data = "";
        int dataLen = "".length();
        char chunkLen = 10;
        int pos = -1;
      l1:
        while (true) {
            // The first-pass key is reset for each chunk of the first data set. The second pass
            // switches to its own key after the switch statement.
            int key = 39;
            pos++;
            String chunk = data.substring(pos, pos + chunkLen);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int len = chars.length;
                char[] buf = chars;
                int i = 0;
                while (i < len) {
                    char c = buf[i];
                    int k;
                    switch (i % 7) {
                        case 0:
                            k = 25;
                            break;
                        case 1:
                            k = 50;
                            break;
                        case 2:
                            k = 111;
                            break;
                        case 3:
                            k = 122;
                            break;
                        case 4:
                            k = 97;
                            break;
                        case 5:
                            k = 71;
                            break;
                        default:
                            k = 116;
                            break;
                    }
                    buf[i] = (char) (c ^ (key ^ k));
                    i++;
                }
                String tok = new String(buf).intern();
                switch (mode) {
                    case 0:
                        decoded3[idx++] = tok;
                        pos += chunkLen;
                        if (pos < dataLen) {
                            chunkLen = data.charAt(pos);
                        } else {
                            strings3 = decoded3;
                            break l1;
                        }
                        break;
                    default:
                        decoded3[idx++] = tok;
                        pos += chunkLen;
                        if (pos < dataLen) {
                            chunkLen = data.charAt(pos);
                            continue l1;
                        }
                        data = "";
                        dataLen = "".length();
                        chunkLen = 10;
                        pos = -1;
                        break;
                }
                key = 15;
                pos++;
                chunk = data.substring(pos, pos + chunkLen);
                mode = 0;
            }
        }
    }

    public float getMinDelta() {
        // Defaults to 0.02 while nothing is stored under this key.
        return getAttribute(strings3[3], 0.02F);
    }

    public void setMinDelta(float minDelta) {
        putAttribute(strings3[1], minDelta);
    }

    public float getSpeed() {
        // Defaults to 0.1 while nothing is stored under this key.
        return getAttribute(strings3[0], 0.1F);
    }

    public void setSpeed(float speed) {
        putAttribute(strings3[2], speed);
    }

    @Override
    public void start(RenderTarget2 target) {
        boolean wasRev = isReversed();
        // The values are copied at start, so attribute changes made during a running fade take
        // effect only at the next start.
        minDelta = getMinDelta();
        try {
            speed = getSpeed();
            progress = 0.0F;
            target.repaint();
            if (GuardException.current() != null) {
                setReversed(!wasRev);
            }
        } catch (GuardException ex) {
            throw unwrap2(ex);
        }
    }

    @Override
    public boolean step(RenderTarget2 target) {
        try {
            // Once progress reaches 1.0, step returns true without repainting. The clamp
            // guarantees exactly 1.0 is reached rather than overshot.
            if (progress < 1.0F) {
                progress = Math.min(progress + computeDelta(), 1.0F);
                target.repaint();
                return false;
            }
        } catch (GuardException ex) {
            throw unwrap2(ex);
        }
        return true;
    }

    /**
     * The step is speed times the square root of the remaining distance, with minDelta as a floor.
     * With the defaults, progress 0 gives max(0.02, 0.1) = 0.1. Progress 0.96 gives 0.1 *
     * sqrt(0.04) = 0.02. Progress 0.99 gives 0.01, raised to 0.02, and the clamp in step then
     * stops at 1.0.
     */
    private float computeDelta() {
        return Math.max(minDelta, speed * (float) Math.sqrt((1.0F - progress) / 1.0F));
    }

    @Override
    public void paint(Graphics2D g2, RenderTarget2 target) {
        // The composite in force before the call is kept and restored after each image, so the
        // second alpha is set from the original state and g2 is left as found. With progress 0.25,
        // the from-image is drawn at 0.75 and the to-image at 0.25.
        Composite originalComposite = GraphicsState.applyAlpha(g2, 1.0F - progress);
        boolean fwd = isForward();
        g2.drawImage(target.getFromImage(), 0, 0, target.getWidth(), target.getHeight(), null);
        GraphicsState.setComposite(g2, originalComposite);
        GraphicsState.applyAlpha(g2, progress);
        try {
            g2.drawImage(target.getToImage(), 0, 0, target.getWidth(), target.getHeight(), null);
            GraphicsState.setComposite(g2, originalComposite);
            if (!fwd) {
                GuardException.record(new int[2]);
            }
        } catch (GuardException ex) {
            throw unwrap2(ex);
        }
    }

    public static void setReversed(boolean value) {
        reversed = value;
    }

    public static boolean isReversed() {
        return reversed;
    }

    public static boolean isForward() {
        boolean rev = isReversed();
        try {
            // This is true when reversed is false and false when it is true.
            return !rev ? true ^ false : false ^ false;
        } catch (GuardException ex) {
            throw unwrap2(ex);
        }
    }

    private static GuardException unwrap2(GuardException tmp) {
        return tmp;
    }
}
