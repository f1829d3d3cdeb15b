/*
 * Wraps a javax.crypto Cipher as a BlockCodec with 16-byte keys and 16-byte blocks. setKey builds
 * and initialises the cipher from names held in a string table decoded once at class load, and
 * processBlock then streams bytes through it with update. setKey must succeed before processBlock
 * is called, because cipher starts null and is set back to null when setup fails.
 */
package com;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher implements BlockCodec {
  /**
   * Set by setKey; it stays null until a setKey call succeeds.
   */
  private javax.crypto.Cipher cipher;

  /**
   * Three strings read by setKey: slot 2 is the key algorithm, and slots 1 and 0 joined form the
   * transformation name.
   */
  private static final String[] stringTable;

  // decodes the packed string table
  static {
    String[] table = new String[3];
    int index = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk is nine chars long; each later chunk's length is the char that follows the
    // previous chunk.
    char chunkLength = '\t';
    int offset = -1;
    if (packed.isEmpty()) java.util.Arrays.fill(table, ""); else
    while (true) {
      // Offset starts at -1, so this step moves to 0 on the first pass and steps over the length
      // char on later passes.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int key;
        switch (pos % 7) {
          case 0: key = 119; break;
          case 1: key = 121; break;
          case 2: key = 33; break;
          case 3: key = 70; break;
          case 4: key = 109; break;
          case 5: key = 111; break;
          default: key = 53; break;
        }
        // Each char is XORed with 121 combined with a key that repeats every 7 positions.
        chars[pos] = (char) (chars[pos] ^ (121 ^ key));
      }
      table[index++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < packedLength) {
        chunkLength = packed.charAt(offset);
      } else {
        break;
      }
    }
    stringTable = table;
  }

	@Override
	public int getKeySize() {
		return 16;
	}

	@Override
	public int getBlockSize() {
		return 16;
	}

	@Override
	public void setKey(int mode, byte[] key, byte[] iv) throws Exception {
		// An IV or key longer than 16 bytes is cut to its first 16 bytes; shorter arrays are
		// passed on as they are.
		if (iv.length > 16) {
			byte[] ivdata = new byte[16];
			System.arraycopy(iv, 0, ivdata, 0, ivdata.length);
			iv = ivdata;
		}

		if (key.length > 16) {
			byte[] keydata = new byte[16];
			System.arraycopy(key, 0, keydata, 0, keydata.length);
			key = keydata;
		}

		try {
      SecretKeySpec spec =  new SecretKeySpec(key, stringTable[2]);
      try { 
        cipher = Cipher.getInstance(stringTable[1] + stringTable[0]);
      } catch(Exception cause) {throw rethrow(cause);} 
      // Mode 0 encrypts and any other value decrypts.
      cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec, new IvParameterSpec(iv));
		} catch (Exception ex) {
			// A failed setup leaves no cipher behind, so the old one can't be reused by
			// processBlock.
			cipher = null;
			throw ex;
		}
	}

	@Override
	public void processBlock(byte[] src, int off, int length, byte[] dst, int point) throws Exception {
		// Writes the transformed bytes into dst starting at index point; the byte count returned
		// by update is not used.
		cipher.update(src, off, length, dst, point);
	}

	@Override
	public boolean isReady() {
		return true;
	}

  private static Exception rethrow(Exception e) { 
    return e; 
  }
}
