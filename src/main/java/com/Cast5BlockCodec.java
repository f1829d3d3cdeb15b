/*
 * Wraps the Bouncy Castle CAST5 engine in CBC mode behind the BlockCodec interface. setKey must
 * run before processBlock. It trims the IV and key, builds a new buffered cipher and initialises
 * it to encrypt when mode is 0 and to decrypt otherwise. processBlock then streams bytes through
 * that cipher. A failed setKey leaves the cipher null.
 */
package com;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.DefaultBufferedBlockCipher;
import org.bouncycastle.crypto.engines.CAST5Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class Cast5BlockCodec implements BlockCodec
{
    public Cast5BlockCodec()
    {}

    private BufferedBlockCipher cipher;


    @Override
    public int getKeySize()
    {
        return 8;
    }

    @Override
    public int getBlockSize()
    {
        return 16;
    }

    @Override
    public void setKey(int mode, byte[] key, byte[] iv) throws Exception
    {
        // An IV longer than 8 bytes, the CAST5 block length, keeps only its first 8 bytes, so a
        // 16-byte IV becomes bytes 0 to 7. Shorter IVs are passed on unchanged.
        if (iv.length > 8)
        {
            byte[] iv2 = new byte[8];
            System.arraycopy(iv, 0, iv2, 0, iv2.length);
            iv = iv2;
        }
        // A key longer than 16 bytes (128 bits, the most CAST5 takes) keeps only its first 16
        // bytes.
        if (key.length > 16)
        {
            byte[] key2 = new byte[16];
            System.arraycopy(key, 0, key2, 0, key2.length);
            key = key2;
        }
        try
        {
            ParametersWithIV pIV = new ParametersWithIV(new KeyParameter(key, 0, key.length), iv, 0, iv.length);
            try
            {
                // A new cipher is built on every call, so CBC chaining restarts from the given IV
                // after each re-key.
                this.cipher = new DefaultBufferedBlockCipher(CBCBlockCipher.newInstance(new CAST5Engine()));
                cipher.init(mode == 0, pIV);
            }
            catch (Exception e)
            {
                throw Cast5BlockCodec.checked(e);
            }

        }
        catch (Exception e)
        {
            // With the cipher cleared, a later processBlock fails instead of running with the
            // previous key.
            this.cipher = null;
            throw e;
        }
    }

    @Override
    public void processBlock(byte[] in, int inOff, int length, byte[] out, int outOff) throws Exception
    {
        // The buffered cipher holds back any bytes that don't fill a whole 8-byte block until
        // later input completes it.
        cipher.processBytes(in, inOff, length, out, outOff);
    }

    private static Exception checked(Exception e)
    {
        return e;
}

    @Override
    public boolean isReady()
    {
        return true;
    }


}
