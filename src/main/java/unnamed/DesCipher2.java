/*
 * Encrypts and decrypts bytes and Base64 text with DES keys built from caller-supplied key bytes,
 * and caches one initialised Cipher per key array for each direction. The algorithm names and two
 * public string values come from a constants table. The static initializer fills that table and
 * creates both caches, so every cipher method relies on that block having run.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher2 {

	static String primaryValue;
	
	static String secondaryValue;
	/**
	 * The keys are byte arrays, which HashMap compares by identity, so a cached cipher is reused
	 * only when the same array instance is passed again.
	 */
	static HashMap<Object,Cipher> encryptCiphers;
	static HashMap<Object,Cipher> decryptCiphers;

	static String getDefault() {
		return constants[0];
	}
	
	/**
	 * The single argument serves as both the Base64 ciphertext and the key text.
	 */
	public static String decryptString(String key) throws IOException, Exception {
		return decryptString(key, key);
	}
	
	public static String decryptString(String encrypted, String keyCode) throws IOException, Exception {
		if (encrypted == null)
			return null;
		// The key text and the decrypted bytes are converted with the platform default charset; a
		// null ciphertext returns null before any decoding.
		byte[] decrypted = decryptBytes(Base64.getDecoder().decode(encrypted), keyCode.getBytes());
		return new String(decrypted);
	}

	public static byte[] encryptBytes(byte[] input, byte[] keyCode)
			throws Exception {
		return getEncryptCipher(keyCode).doFinal(input);
	}

	/**
	 * Synchronized so that two threads asking for a new key do not both build and store a cipher.
	 */
	static synchronized Cipher getEncryptCipher(byte[] keyCode) throws Exception {
		Cipher cipher = encryptCiphers.get(keyCode);
		if (cipher == null) {
			SecureRandom secureRandom = new SecureRandom();
			// DESKeySpec reads the first eight bytes of keyCode and throws InvalidKeyException
			// when fewer are given.
			DESKeySpec following = new DESKeySpec(keyCode);
			SecretKeyFactory preceding = SecretKeyFactory.getInstance(constants[3]);
			SecretKey centu = preceding.generateSecret(following);
			cipher = Cipher.getInstance(constants[3]);
			cipher.init(Cipher.ENCRYPT_MODE, centu, secureRandom);
			encryptCiphers.put(keyCode, cipher);
		}
		return cipher;
	}

	static synchronized Cipher getDecryptCipher(byte[] keyCode)
			throws Exception {
		Cipher cipher = decryptCiphers.get(keyCode);
		if (cipher == null) {
			SecureRandom secureRandom = new SecureRandom();
			DESKeySpec following = new DESKeySpec(keyCode);
			SecretKeyFactory preceding = SecretKeyFactory.getInstance(constants[1]);
			SecretKey centu = preceding.generateSecret(following);
			cipher = Cipher.getInstance(constants[3]);
			cipher.init(Cipher.DECRYPT_MODE, centu, secureRandom);
			decryptCiphers.put(keyCode, cipher);
		}
		return cipher;
	}

	public static byte[] decryptBytes(byte[] encrypted, byte[] keyCode)
			throws Exception {
		return getDecryptCipher(keyCode).doFinal(encrypted);
	}
	private static final String[] constants;		static {
					// Unpacks the obfuscated string constants from two packed blocks.
					String[] values = new String[5];
					int valueIndex = 0;
					String packed = "";
					int packedLength = packed.length();
					int chunkLength = 24;
					int offset = -1;
					int seed = 105;
					boolean lastBlock = false;
					if (packed.isEmpty()) java.util.Arrays.fill(values, ""); else
					while (true) {
						offset++;
						// Each character of a chunk is XORed with seed ^ mask, and the mask is
						// chosen by the character's position modulo 7.
						char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
						for (int k = 0; k < chunk.length; k++) {
							int mask;
							switch (k % 7) {
							case 0:
								mask = 59;
								break;
							case 1:
								mask = 26;
								break;
							case 2:
								mask = 65;
								break;
							case 3:
								mask = 95;
								break;
							case 4:
								mask = 7;
								break;
							case 5:
								mask = 6;
								break;
							default:
								mask = 107;
							}
							chunk[k] = (char) (chunk[k] ^ (seed ^ mask));
						}
						values[valueIndex++] = new String(chunk).intern();
						// After a chunk, the character at the next offset gives the length of the
						// following chunk; the loop's offset++ then steps past it.
						if ((offset += chunkLength) < packedLength) {
							chunkLength = packed.charAt(offset);
							continue;
						}
						if (lastBlock)
							break;
						// Once the first block is used up, the second block is read with its own
						// chunk length and seed, and the loop ends after it.
						packed = "";
						packedLength = packed.length();
						chunkLength = 3;
						offset = -1;
						seed = 6;
						lastBlock = true;
					}
					constants = values;
					primaryValue = constants[2];
					secondaryValue = constants[4];
					encryptCiphers = new HashMap<>();
					decryptCiphers = new HashMap<>();
				}
}
