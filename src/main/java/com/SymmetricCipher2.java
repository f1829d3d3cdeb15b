/*
 * Wraps a javax.crypto Cipher as a BlockCodec: setKey builds and initialises the cipher from a key
 * and IV, and processBlock then streams data through it with update. Cipher and key algorithm
 * names come from a table filled when the class loads.
 */
package com;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricCipher2 implements BlockCodec
{
    private Cipher cipher;

    @Override
    public int getKeySize()
    {
        return 16;
    }

    @Override
    public int getBlockSize()
    {
        return 32;
    }

    @Override
    public void setKey(int mode, byte[] key, byte[] iv) throws Exception
    {
        // Mode 0 selects encryption; any other value, such as 1, selects decryption.
        int m = mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        String transformation = strings[0];
        // IVs longer than 16 bytes and keys longer than 32 are cut to their leading bytes, so a
        // 40-byte key keeps bytes 0 to 31; shorter arrays pass through unchanged.
        if (iv.length > 16) { byte[] got = new byte[16]; System.arraycopy(iv, 0, got, 0, got.length); iv = got; }
        if (key.length > 32) { byte[] got = new byte[32]; System.arraycopy(key, 0, got, 0, got.length); key = got; }
        try
        {
            Key k = new SecretKeySpec(key, strings[2]);
            // The transformation is strings[1] followed by strings[0]; a failure is rethrown
            // unchanged by passThrough, and the outer catch then sets cipher to null before
            // rethrowing.
            try { cipher = Cipher.getInstance(strings[1]+transformation); cipher.init(m, k, new IvParameterSpec(iv)); }
            catch (Exception e) { throw passThrough(e); }
        }
        catch (Exception o) { cipher = null; throw o; }
    }

    @Override
    public void processBlock(byte[] in, int off, int len, byte[] out, int outOff) throws Exception
    {
        // Output goes into out from outOff; update may buffer input and write fewer bytes than
        // len.
        cipher.update(in, off, len, out, outOff);
    }

    @Override
    public boolean isReady()
    {
        return true;
    }

    private static Exception passThrough(Exception e)
    {
        return e;
    }

    private static final String[] strings;

    static
    {
        String[] result = new String[3];
        int pos = 0;
        String str = "";
        int len = str.length();
        int spn = 9;
        int i = -1;
        // Entries are set to the empty string when the source is empty; otherwise chunks are
        // decoded with the mask 5 ^ t, t cycling every seven positions, so position 2 uses 5 ^ 62
        // = 59.
        if (str.isEmpty()) java.util.Arrays.fill(result, ""); else
        while (true)
        {
            i++;
            char[] chars = str.substring(i, i + spn).toCharArray();
            int m = 5;
            for (int k = 0; k < chars.length; k++)
            {
                int t;
                switch (k % 7)
                {
                    case 0:
                        t = 77;
                        break;
                    case 1:
                        t = 52;
                        break;
                    case 2:
                        t = 62;
                        break;
                    case 3:
                        t = 110;
                        break;
                    case 4:
                        t = 9;
                        break;
                    case 5:
                        t = 38;
                        break;
                    default:
                        t = 16;
                        break;
                }
                chars[k] = (char)(chars[k] ^ (m ^ t));
            }
            result[pos++] = new String(chars).intern();
            if ((i += spn) < len)
            {
                spn = str.charAt(i);
                continue;
            }
            break;
        }
        strings = result;
    }
}
