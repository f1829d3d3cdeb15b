package com;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple DES block codec.
 */
public class TripleDesCipher implements BlockCodec
{
  private Cipher cipher;
  private static final String[] STRINGS;
  
  // decodes the stored strings
  static
  {
    String[] decoded = new String[3];
    int count = 0;
    String data = "";
    int length = data.length();
    int chunkLength = 6;
    int position = -1;
    
    if (data.isEmpty()) java.util.Arrays.fill(decoded, ""); else
    while (true)
    {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      
      for (int j = 0; j < chars.length; j++)
      {
        int key;
        switch (j % 7)
        {
          case 0: key = 98; break;
          case 1: key = 100; break;
          case 2: key = 28; break;
          case 3: key = 31; break;
          case 4: key = 12; break;
          case 5: key = 18; break;
          default: key = 127; break;
        }
        chars[j] = (char) (chars[j] ^ (6 ^ key));
      }
      
      decoded[count++] = new String(chars).intern();
      
      if ((position += chunkLength) < length)
      {
        chunkLength = data.charAt(position);
        continue;
      }
      
      break;
    }
    
    STRINGS = decoded;
  }
  
  /**
   * The IV size (in bytes).
   * @return 8 (64 bit block size)
   */
  @Override
  public int getKeySize()
  {
    return 8; // because of IV
  }
  
  /**
   * always returns 24 (192 bit key)
   */
  @Override
  public int getBlockSize()
  {
    return 24;
  }
  
  @Override
  public void setKey(int mode, byte[] kv, byte[] iv) throws Exception
  {
    if (iv.length > 8) // truncate if too many bytes for IV
    {
      byte[] nv = new byte[8];
      System.arraycopy(iv, 0, nv, 0, nv.length);
      
      iv = nv;
    }
    
    if (kv.length > 24) // truncate if too many bytes for key value
    {
      byte[] nv = new byte[24];
      System.arraycopy(kv, 0, nv, 0, nv.length);
      
      kv = nv;
    }
    
    try
    {
      cipher = Cipher.getInstance(STRINGS[2] + STRINGS[1]);
      DESedeKeySpec ks = new DESedeKeySpec(kv);
      SecretKey kg = SecretKeyFactory.getInstance(STRINGS[0]).generateSecret(ks);
      
      cipher.init((mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE), kg, new IvParameterSpec(iv));
    }
    
    catch (Exception e)
    {
      cipher = null;
      
      throw e;
    }
  }
  
  /**
   * method to process a block of bytes
   * @param in the input byte array from which to read
   * @param inOff starting offset in the input byte array
   * @param inLen size of the block being read in
   * @param out output byte array as buffer to store the result
   * @param outOff starting offset in the output byte array
   * @throws Exception if failure occurs
   */
  @Override
  public void processBlock(byte[] in, int inOff, int inLen, byte[] out, int outOff) throws Exception
  {
    cipher.update(in, inOff, inLen, out, outOff);
  }
  
  @Override
  public boolean isReady() { return true; }
}
