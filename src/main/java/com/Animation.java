/*
 * Base class for timed animations. Each instance keeps its settings in a string-keyed attribute
 * map. It runs a two-phase lifecycle through update: the first call marks it active and runs
 * start, and later calls run step until step reports completion, which clears the active flag so
 * the next update starts it again. Subclasses supply start and step. A static depth value is
 * shared by all instances and decides whether the constructor and update call into GuardException.
 */
package com;

import java.util.HashMap;
import java.util.Map;

import org.runtime.GuardException;

public abstract class Animation implements Animatable {
    /**
     * Settings are stored by key here. getAttribute falls back to a caller-given default only when
     * the key is absent; a key that is present but holds null still returns null.
     */
    protected Map<String, Object> attributes;
    protected boolean active;
    /**
     * One value is shared by every Animation and subclass. The constructor writes it, and update
     * reads it.
     */
    private static int depth;
    private static final String[] strings;

    static {
        // Decodes the string table.
        String[] decoded = new String[2];
        int idx = 0;
        String data = "";
        int dataLen = "".length();
        // This is the length of the first chunk. Each later chunk length is read from the data
        // character that follows the previous chunk.
        char chunkLen = 9;
        setDepth(0);
        int pos = -1;
      l1:
        while (true) {
            pos++;
            String chunk = data.substring(pos, pos + chunkLen);
            char[] chars = chunk.toCharArray();
            int len = chars.length;
            char[] buf = chars;
            int key = '-';
            int i = 0;
            while (i < len) {
                char c = buf[i];
                int k;
                switch (i % 7) {
                    case 0:
                        k = 11;
                        break;
                    case 1:
                        k = 5;
                        break;
                    case 2:
                        k = 87;
                        break;
                    case 3:
                        k = 14;
                        break;
                    case 4:
                        k = 125;
                        break;
                    case 5:
                        k = 18;
                        break;
                    default:
                        k = 78;
                        break;
                }
                // Each character is XORed with the key combined with a value chosen by its index
                // modulo 7, so the sequence of seven values repeats every seven characters.
                buf[i] = (char) (c ^ (key ^ k));
                i++;
            }
            String tok = new String(buf).intern();
            {
                decoded[idx++] = tok;
                // This leaves pos on the length character of the next chunk. The pos++ at the top
                // of the loop then steps past it before the next substring is taken.
                pos += chunkLen;
                if (pos < dataLen) {
                    chunkLen = data.charAt(pos);
                } else {
                    strings = decoded;
                    break l1;
                }
            }
        }
    }

    public Animation() {
        // With depth 0, initialDepth gives 16, so a non-null GuardException.current() stores 17 as
        // the new depth. With any other depth it stores 1.
        int g = initialDepth();
        try {
            attributes = new HashMap<>();
            active = false;
            if (GuardException.current() != null) {
                g++;
                setDepth(g);
            }
        } catch (GuardException ex) {
            throw unwrap(ex);
        }
    }

    @Override
    public long getDelay() {
        return UiTheme2.delayMs;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public Direction getEasing() {
        // Returns Direction.random until an easing has been stored under this key.
        return getAttribute(strings[0], Direction.random);
    }

    public void setEasing(Direction easing) {
        putAttribute(strings[1], easing);
    }

    protected Map<String, Object> getAttributes() {
        return attributes;
    }

    protected void setAttributes(Map<String, Object> attrs) {
        // The map passed in is used directly rather than copied, so later puts, removes and clears
        // act on the caller's map.
        this.attributes = attrs;
    }

    protected void putAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    protected void removeAttribute(String key) {
        attributes.remove(key);
    }

    protected void clearAttributes() {
        attributes.clear();
    }

    /**
     * The cast is unchecked. A stored value of the wrong type surfaces as a ClassCastException
     * where the caller assigns the result, not here.
     */
    @SuppressWarnings("unchecked")
    protected <T> T getAttribute(String key, T defaultValue) {
        try {
            return attributes.containsKey(key) ? (T) attributes.get(key) : defaultValue;
        } catch (GuardException ex) {
            throw unwrap(ex);
        }
    }

    @Override
    public boolean update(RenderTarget2 target) {
        int current = getDepth();
        try {
            // On the first call (or the first after completion), only start runs and false is
            // returned, so step first runs on the following call. Trace: call 1 runs start and
            // returns false; call 2 runs step, which returns false; call N runs step, which
            // returns true, clearing active, so call N+1 runs start again.
            if (!active) {
                active = true;
                start(target);
                return false;
            }
        } catch (GuardException ex) {
            throw unwrap(ex);
        }
        boolean finished = step(target);
        try {
            if (finished) active = false;
        } catch (GuardException ex) {
            throw unwrap(ex);
        }
        try {
            if (current != 0) {
                // This runs only when the depth captured at entry was non-zero, even if the depth
                // changed during start or step.
                GuardException.record(new int[3]);
            }
        } catch (GuardException ex) {
            throw unwrap(ex);
        }
        return finished;
    }

    public abstract void start(RenderTarget2 target);

    public abstract boolean step(RenderTarget2 target);

    public static void setDepth(int depth) {
        Animation.depth = depth;
    }

    public static int getDepth() {
        return depth;
    }

    public static int initialDepth() {
        int current = getDepth();
        try {
            // 0 ^ 16 is 16, so a zero depth yields 16 and any other depth yields 0.
            return current == 0 ? 0 ^ 16 : 0;
        } catch (GuardException ex) {
            throw unwrap(ex);
        }
    }

    private static GuardException unwrap(GuardException tmp) {
        return tmp;
    }
}
