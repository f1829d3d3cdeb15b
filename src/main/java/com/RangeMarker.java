package com;

import org.jetbrains.annotations.NotNull;

/**
 * A range of a {@link StyledText} that carries its own attributes.
 * Subclasses detach the range from its owner when it is disposed.
 */
public abstract class RangeMarker {
    private static final String[] texts;
    private final StyledText owner;
    private final int start;
    private final int end;
    private final Account attributes;
    private boolean disposed = false;

    // Decodes the string table.
    static {
        String[] decoded = new String[5];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        outer:
        while (true) {
            int seed = 123;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                int j = 0;
                while (true) {
                    if (count <= j) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[index++] = value;
                                if ((pos += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(pos);
                                    break;
                                }
                                texts = decoded;
                                break outer;
                            default:
                                decoded[index++] = value;
                                if ((pos += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(pos);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = "".length();
                                chunkLength = '\u0016';
                                pos = -1;
                                break;
                        }
                        seed = 74;
                        pos++;
                        chunk = packed.substring(pos, pos + chunkLength);
                        stage = 0;
                        break;
                    }
                    int key;
                    switch (j % 7) {
                        case 0:
                            key = 5;
                            break;
                        case 1:
                            key = 45;
                            break;
                        case 2:
                            key = 101;
                            break;
                        case 3:
                            key = 27;
                            break;
                        case 4:
                            key = 37;
                            break;
                        case 5:
                            key = 58;
                            break;
                        default:
                            key = 67;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (seed ^ key));
                    j++;
                }
            }
        }
    }

    RangeMarker(@NotNull StyledText owner, int start, int length, @NotNull Account attributes) {
        if (start < 0) {
            throw new IllegalArgumentException(texts[3] + start);
        }
        if (length < 0) {
            throw new IllegalArgumentException(texts[1] + length);
        }
        this.owner = owner;
        this.start = start;
        this.end = start + length;
        this.attributes = attributes;
    }

    @NotNull
    public StyledText getOwner() {
        return this.owner;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public int getLength() {
        return this.end - this.start;
    }

    public boolean isDisposed() {
        return this.disposed;
    }

    public final void dispose() {
        this.detach();
        this.disposed = true;
    }

    protected abstract void detach();

    public boolean overlaps(int from, int to) {
        if (this.end <= from) {
            return false;
        }
        if (to <= this.start) {
            return false;
        }
        return true;
    }

    /** Fills attributes missing in this range from the given ones. */
    @NotNull
    public Account mergeAttributes(@NotNull Account other) {
        Brush foreground = this.attributes.getForeground();
        if (foreground == null) {
            foreground = other.getForeground();
        }
        Brush background = this.attributes.getBackground();
        if (background == null) {
            background = other.getBackground();
        }
        return new Account(foreground, background);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String[] strings = texts;
        return builder.append(strings[4]).append(this.start).append(strings[2]).append(this.end).append(strings[0]).append(this.disposed).toString();
    }
}
