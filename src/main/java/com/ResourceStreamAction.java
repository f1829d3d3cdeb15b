/*
 * Opens a resource stream from inside a PrivilegedAction. A static initializer XOR-decodes two
 * resource names once. run then looks up the first name through the current thread's context class
 * loader, or the second name through the system class loader when no context loader is set. Either
 * lookup yields null when the resource is not found.
 */
package com;

import java.io.InputStream;
import java.security.PrivilegedAction;

class ResourceStreamAction implements PrivilegedAction<InputStream> {
    private static final String[] resourceNames;

    static {
        String encoded = "";
        char[] chars;
        int pos = -1;
        int length = encoded.length();
        int segmentIndex = 0;
        // Only the first segment's length is fixed at 19; each later length is read from the
        // prefix character that follows a segment.
        int segmentLength = 19;
        String[] result = new String[2];
        // Without encoded data both names become empty strings and no decoding happens.
        if (encoded.isEmpty()) java.util.Arrays.fill(result, ""); else
        while (true) {
            pos++;
            String segment = encoded.substring(pos, pos + segmentLength);
            chars = segment.toCharArray();
            int i = chars.length;
            // The mask is reset to 113 for every segment and pad repeats every seven positions, so
            // position j is XORed with 113 ^ pad(j % 7); for example, j = 9 uses pad 24.
            int mask = 113;
            int j = 0;
            while (i > j) {
                int pad;
                switch (j % 7) {
                    case 0: {
                        pad = 80;
                        break;
                    }
                    case 1: {
                        pad = 70;
                        break;
                    }
                    case 2: {
                        pad = 24;
                        break;
                    }
                    case 3: {
                        pad = 4;
                        break;
                    }
                    case 4: {
                        pad = 119;
                        break;
                    }
                    case 5: {
                        pad = 65;
                        break;
                    }
                    default: {
                        pad = 14;
                    }
                }
                char value = chars[j];
                int n = mask ^ pad;
                char decoded = (char) (value ^ n);
                chars[j] = decoded;
                j++;
            }
            String s = new String(chars).intern();
            result[segmentIndex++] = s;
            // each following segment is prefixed with its length
            if ((pos += segmentLength) >= length)
                break;
            // The prefix is read at the index just past the segment, and the next pass's pos++
            // steps over it before the substring is taken.
            segmentLength = encoded.charAt(pos);
        }
        resourceNames = result;
    }

    @Override
    public InputStream run() {
        // The context loader is tried first, so resources visible to the thread's own loader are
        // found before the system loader is used.
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        if (contextClassLoader != null) {
            return contextClassLoader.getResourceAsStream(resourceNames[0]);
        }
        // The fallback uses the second decoded name, which is decoded separately from the first.
        return ClassLoader.getSystemResourceAsStream(resourceNames[1]);
    }
}
