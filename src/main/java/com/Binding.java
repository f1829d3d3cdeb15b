/*
 * Pairs an owning Options2 with whatever payload.clone() returns, and reports that payload's
 * length and emptiness. toString joins the payload length, the owner and the payload with two
 * strings from a static table, which the class fills when it loads.
 */
package com;

import org.jetbrains.annotations.NotNull;

public class Binding {
    private final Options2 owner;
    private final CharSlice payload;

    public Binding(@NotNull Options2 owner, @NotNull CharSlice payload) {
        this.owner = owner;
        // Stores the clone result rather than the caller's reference, while getPayload returns
        // this stored object itself.
        this.payload = payload.clone();
    }

    public Options2 getOwner() {
        return owner;
    }

    public CharSlice getPayload() {
        return payload;
    }

    public int payloadLength() {
        return payload.length();
    }

    public boolean isPayloadEmpty() {
        return payload.isEmpty();
    }

    @Override
    public String toString() {
        // Output order is length, ss[1], owner, ss[0], payload; the cast to Object selects
        // append(Object), which appends String.valueOf(payload).
        return new StringBuilder().append(payload.length()).append(ss[1]).append(owner).append(ss[0]).append((Object) payload).toString();
    }

    /**
     * Assigned once by the static initializer below; toString reads entries 0 and 1.
     */
    private static final String[] ss;

    // Decodes the obfuscated strings; each chunk's length is stored before it
    static {
        String[] decoded = new String[2];
        int index = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\b';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 72;
                        break;
                    case 1:
                        mask = 25;
                        break;
                    case 2:
                        mask = 58;
                        break;
                    case 3:
                        mask = 119;
                        break;
                    case 4:
                        mask = 60;
                        break;
                    case 5:
                        mask = 8;
                        break;
                    default:
                        mask = 67;
                        break;
                }
                // Each character is XORed with a mask picked by its index modulo 7 and combined
                // with a fixed constant, and the result is interned into the table in order.
                chars[k] = (char) (chars[k] ^ (5 ^ mask));
            }
            decoded[index++] = new String(chars).intern();
            if ((pos += chunkLength) >= dataLength) {
                break;
            }
            // The character at pos gives the length of the next chunk, and the loop stops once pos
            // reaches the data's end.
            chunkLength = data.charAt(pos);
        }
        ss = decoded;
    }
}
