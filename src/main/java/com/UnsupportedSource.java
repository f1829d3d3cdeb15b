/*
 * Implements BinaryStore so that construction and each of its three operations throw
 * UnsupportedOperationException, taking every message from a two-entry string table. The static
 * initializer completes that table before the constructor can run, so each throw has its message
 * ready.
 */
package com;

/**
 * {@link BinaryStore} that throws {@link UnsupportedOperationException} for all operations.
 */
public class UnsupportedSource implements BinaryStore {
    /**
     * Index 0 is the message for readAll; index 1 serves the constructor, writeEntry and
     * readChunk.
     */
    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkSize = '!';
        int pos = -1;
        // An empty encoded text fills both slots alike and skips decoding; otherwise the loop
        // below splits it into length-prefixed chunks.
        if (encoded.isEmpty()) { java.util.Arrays.fill(decoded, ""); strings = decoded; } else
        l1:
        while (true) {
            pos++;
            // The first chunk is 33 characters long ('!'); after each chunk the character at the
            // new pos becomes the next length and pos++ skips over it.
            char[] chars = encoded.substring(pos, pos + chunkSize).toCharArray();
            int charCount = chars.length;
            char[] charsCopy = chars;
            int key = 88;
            int j = 0;
            while (true) {
                int count = charCount;
                char[] charsCopy2 = charsCopy;
                int keyCopy = key;
                charCount = count;
                if (count <= j) {
                    // Once j reaches the chunk length the decoded text is interned and stored at
                    // the next index.
                    String text = new String(charsCopy).intern();
                    int countCopy = charCount;
                    decoded[index++] = text;
                    if ((pos += chunkSize) < encodedLength) {
                        chunkSize = encoded.charAt(pos);
                        break;
                    }
                    strings = decoded;
                    break l1;
                }
                char[] chars3 = charsCopy;
                int keyCopy2 = key;
                int jCopy = j;
                char ch = chars3[jCopy];
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 94;
                        break;
                    case 1:
                        mask = 69;
                        break;
                    case 2:
                        mask = 41;
                        break;
                    case 3:
                        mask = 127;
                        break;
                    case 4:
                        mask = 71;
                        break;
                    case 5:
                        mask = 73;
                        break;
                    default:
                        mask = 70;
                        break;
                }
                // Each character is XORed with 88 ^ mask, the mask chosen by j % 7, so the eighth
                // character (j = 7) reuses the mask of the first.
                chars3[jCopy] = (char) (ch ^ (keyCopy2 ^ mask));
                j++;
            }
        }
    }

    public UnsupportedSource() {
        // Construction fails at once, so this constructor never yields an instance.
        throw new UnsupportedOperationException(strings[1]);
    }

    /**
     * Not supported — always throws {@link UnsupportedOperationException}.
     */
    @Override
    public void writeEntry(String key, int length) throws Exception {
        throw new UnsupportedOperationException(strings[1]);
    }

    /**
     * Not supported — always throws {@link UnsupportedOperationException}.
     */
    @Override
    public byte[] readAll() {
        throw new UnsupportedOperationException(strings[0]);
    }

    /**
     * Not supported — always throws {@link UnsupportedOperationException}.
     */
    @Override
    public byte[] readChunk() {
        throw new UnsupportedOperationException(strings[1]);
    }
}
