/*
 * Derives keys with BouncyCastle's SCrypt using the salt, cost N, block size r and parallelism p
 * stored by init. init must run before deriveKey, because deriveKey reads those fields directly. A
 * missing BouncyCastle class shows up in init as an AppException.
 */
package com;

import org.bouncycastle.crypto.generators.SCrypt;

public class SCryptDeriver implements KeyDeriver {

    private byte[] salt;

    private int costN;

    private int blockR;

    private int parallelP;

    private Class<?> implClass;

    @Override
    public void init(byte[] salt, int costN, int blockR, int parallelP) throws Exception {
        try {
            // fails with NoClassDefFoundError when BouncyCastle is not available
            this.implClass = SCrypt.class;
        } catch (NoClassDefFoundError error) {
            throw new AppException(errorMessage, error);
        }
        // The salt array is stored by reference, not copied, so later changes by the caller alter
        // the keys derived afterwards.
        this.salt = salt;
        this.costN = costN;
        this.blockR = blockR;
        this.parallelP = parallelP;
    }

    @Override
    public byte[] deriveKey(byte[] password, int keyLen) {
        // keyLen sets the output length in bytes; the same password, salt and parameters always
        // give the same key.
        return SCrypt.generate(password, salt, costN, blockR, parallelP, keyLen);
    }

    private static final String errorMessage;
    static {
        char[] chars = "".toCharArray();
        int charLength = chars.length;
        char[] chars2 = chars;
        int key = 86;
        int index = 0;
        while (true) {
            int length = charLength;
            char[] chars3 = chars2;
            int key2 = key;
            charLength = length;
            if (length <= index) break;
            char scrambledChar = chars3[index];
            scrambledChar = (char)(scrambledChar ^ (key2 ^ (index % 7 == 0 ? 118 : (index % 7 == 1 ? 93 : (index % 7 == 2 ? 114 : (index % 7 == 3 ? 124 : (index % 7 == 4 ? 4 : (index % 7 == 5 ? 22 : 14))))))));
            chars3[index] = scrambledChar;
            ++index;
        }
        errorMessage = new String(chars2).intern();
    }

}
