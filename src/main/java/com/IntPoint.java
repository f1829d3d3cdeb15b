/*
 * Mutable integer point with public x and y, compared and hashed by both coordinates. Its toString
 * text uses a two-entry string table unpacked in the static block. A static guard array, shared by
 * all instances, is read by hashCode and toString, and hashCode replaces it when
 * AppException.current() is non-null.
 */
package com;

import java.util.Objects;

import org.support.AppException;

public final class IntPoint {
    public int x;
    public int y;
    private static final String[] strings;
    private static int[] guard = null;

    public IntPoint() {
        this(0, 0);
    }

    public IntPoint(int x, int y) {
        setCoordinates(x, y);
    }

    /**
     * The argument must be non-null; its fields are read directly, so a null point throws
     * NullPointerException.
     */
    public IntPoint(IntPoint point) {
        copyFrom(point);
    }

    public void setCoordinates(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void copyFrom(IntPoint point) {
        this.x = point.x;
        this.y = point.y;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntPoint)) {
            return false;
        }
        IntPoint pt = (IntPoint) obj;
        if (x != pt.x) {
            return false;
        }
        if (y != pt.y) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Reads the shared guard before hashing; equal points get equal hashes because
        // Objects.hash uses only x and y, matching equals.
        getGuard();
        try {
            int hash = Objects.hash(x, y);
            if (AppException.current() != null) {
                setGuard(new int[4]);
            }
            return hash;
        } catch (AppException failure) {
            throw propagate(failure);
        }
    }

    @Override
    public String toString() {
        int[] current = getGuard();
        try {
            // The result is the class name, first table string, x, second table string, then y.
            String text = getClass().getName() + strings[0] + x +
                    strings[1] + y + "";
            if (current != null) {
                AppException.record(new int[3]);
            }
            return text;
        } catch (AppException failure) {
            throw propagate(failure);
        }
    }

    static {
        String packed[] = new String[2];
        int counter = 0;
        setGuard((int[]) null);
        String data = "";
        int length = "".length();
        int padding = 3;
        int offset = -1;
        while (true) {
            offset++;
            // Each segment is sliced at the pre-incremented offset, then its characters are XORed
            // with 9 combined with a value chosen by position modulo 7.
            char[] chars = data.substring(offset, offset + padding).toCharArray();
            char xor_key = 9;
            for (int index = 0; index < chars.length; index++) {
                int mod7 = index % 7;
                int xor_value = switch (mod7) {
                    case 0 -> 17;
                    case 1 -> 62;
                    case 2 -> 66;
                    case 3 -> 43;
                    case 4 -> 107;
                    case 5 -> 30;
                    default -> 118;
                };
                chars[index] ^= (char) (xor_key ^ xor_value);
            }
            packed[counter++] = String.valueOf(chars).intern();
            offset += padding;
            if (offset >= length) {
                break;
            }
            // The character just past a segment gives the length of the next one, so the offset
            // walks segment by segment until it reaches the data length.
            padding = data.charAt(offset);
        }
        strings = packed;
    }

    private static AppException propagate(AppException failure) {
        return failure;
    }

    public static void setGuard(int guard[]) {
        IntPoint.guard = guard;
    }

    public static int[] getGuard() {
        return guard;
    }
}
