/*
 * Runs Bouncy Castle's TwofishEngine in SIC (counter) mode. setKey shortens the IV to 16 bytes and
 * the key to the subclass's getBlockSize, then builds a new cipher. processBlock passes bytes
 * through that cipher. setKey must come first: the cipher is null until then and is reset to null
 * when setKey fails. getKeySize always reports 16, whichever subclass is used.
 */
package com;

import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.modes.SICBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

abstract class TwofishCipherBase
implements BlockCodec
{
    private SICBlockCipher cipher;

    @Override
    public int getKeySize() {
      return 16;
    }

    @Override
    public void setKey(int direction, byte [] key, byte [] iv)
    throws Exception
    {
        // An IV longer than 16 bytes keeps only its first 16 bytes; a shorter IV is used as given.
        if(iv.length > 16) {
            byte[] tmp = new byte[16];
            System.arraycopy(iv, 0, tmp, 0, tmp.length);
            iv = tmp;
        }
        int size = getBlockSize();
        // An over-long key keeps its first bytes only; a 40-byte key in Twofish256Cipher becomes
        // 32 bytes.
        if(key.length > size) {
            byte[] tmp = new byte[size];
            System.arraycopy(key, 0, tmp, 0, tmp.length);
            key = tmp;
        }
        try {
            ParametersWithIV kiv = new ParametersWithIV(new KeyParameter(
              key, 0, key.length), iv, 0, iv.length);
            try {
                cipher = new SICBlockCipher(new TwofishEngine());
                // direction 0 initialises for encryption
                cipher.init(direction == 0, kiv);
            }
            catch(Exception e) {
                throw passThrough(e);
            }
        }
        catch(Exception e) {
            // Clears the cipher on any failure, so a processBlock call after a failed setKey
            // throws NullPointerException.
            cipher = null;
            throw e;
        }
    }

    @Override
    public void processBlock(byte [] src, int offset, int length, byte [] dst, int dst_offs)
    throws Exception
    {
        // Counter mode transforms bytes the same way in both directions, so this one call serves
        // encryption and decryption of any length.
        cipher.processBytes(src, offset, length, dst, dst_offs);
    }

    private static Exception passThrough(Exception x) {
      return x;
    }

    @Override
    public boolean isReady() {
      return false;
    }
}
