/*
 * SEED block cipher in CBC mode through Bouncy Castle, with 16-byte keys and blocks. setKey must
 * run before processBlock because it builds and initialises the buffered cipher. Mode 0 selects
 * encryption and any other mode selects decryption.
 */
package com;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class SeedCipher implements BlockCodec {
    private BufferedBlockCipher cipher;

    @Override
    public int getKeySize() {
        return 16;
    }

    @Override
    public int getBlockSize() {
        return 16;
    }

    @Override
    public void setKey(int mode, byte[] keyBytes, byte[] iv) throws Exception {
        // IVs and keys longer than 16 bytes are cut to their first 16 bytes; shorter ones pass
        // through unchanged.
        if (iv.length > 16) {
            final byte[] iv2 = new byte[16];
            System.arraycopy(iv, 0, iv2, 0, iv2.length);
            iv = iv2;
        }
        if (keyBytes.length > 16) {
            final byte[] K = new byte[16];
            System.arraycopy(keyBytes, 0, K, 0, K.length);
            keyBytes = K;
        }
        try {
            ParametersWithIV params = new ParametersWithIV(new KeyParameter(keyBytes, 0, keyBytes.length),
                                                            iv, 0, iv.length);

            cipher = new BufferedBlockCipher(new CBCBlockCipher(new SEEDEngine()));
            cipher.init(mode == 0, params);
        } catch (Exception e) {
            // Clears any previously built cipher so a failed setKey leaves none behind, then
            // rethrows.
            cipher = null;
            throw e;
        }
    }

    @Override
    public void processBlock(byte[] in, int inOffset, int blockSize, byte[] buf, int bufOffset) throws Exception {
        // Requires a successful setKey, because cipher is null until then.
        cipher.processBytes(in, inOffset, blockSize, buf, bufOffset);
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
