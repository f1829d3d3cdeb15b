/*
 * Converts bytes to and from the standard Base64 alphabet with '=' padding, and the String
 * variants convert through a named charset whose default comes from the class's string table.
 * encodeBase64 works in three passes: it packs each 3-byte group into four 6-bit values, maps
 * every value to its alphabet character, then pads the rest of the output. decodeBase64 runs the
 * reverse path: it strips trailing '=', maps each character back to a 6-bit value, rebuilds bytes
 * from groups of four, and then handles a 2- or 3-character tail.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class Base64Codec {

	/**
	 * Uses the charset name held in table slot 4.
	 */
	public static String encodeToString(byte[] buf)
			throws UnsupportedEncodingException {
		return encodeToString(buf, strings[4]);
	}

	public static String encodeToString(byte[] buf, String charsetName)
			throws UnsupportedEncodingException {
		if (buf == null)
			throw new IllegalArgumentException(strings[7]);
		return new String(encodeBase64(buf), charsetName);
	}

	/**
	 * The default charset here comes from table slot 5, not slot 4 as in the other no-charset
	 * overloads.
	 */
	public static byte[] encode(String buf) throws UnsupportedEncodingException {
		return encode(buf, strings[5]);
	}

	public static byte[] encode(String buf, String charsetName)
			throws UnsupportedEncodingException {
		if (buf == null) {
			throw new IllegalArgumentException(strings[2]);
		}
		return encodeBase64(buf.getBytes(charsetName));
	}

	public static final byte[] encodeBase64(byte[] buf) {
		if (buf == null)
			throw new IllegalArgumentException(strings[6]);
		// Every 3 input bytes, with a partial group rounded up, give 4 output characters; e.g. 4
		// bytes give ((4 + 2) / 3) * 4 = 8.
		byte[] charArr = new byte[((buf.length + 2) / 3) * 4];
		int index = 0;
		int charArrIndex = 0;
		// Only whole 3-byte groups are handled here, because index < length - 2 keeps index + 2 in
		// range.
		while (index < buf.length - 2) {

			// The & 0x3F drops the sign bits that >>> brings in when a negative byte is widened to
			// int, which leaves bits 7..2 of the byte.
			int j = (buf[index] >>> 2) & 0x3F;
			charArr[charArrIndex++] = (byte) j;

			// The low 2 bits of the first byte, moved up to bits 5..4, are joined with the high 4
			// bits of the second byte.
			j = ((buf[index] << 4) & 0x3F) | (buf[index + 1] >>> 4 & 0x0F);
			charArr[charArrIndex++] = (byte) j;

			j = ((buf[index + 1] << 2) & 0x3F) | (buf[index + 2] >>> 6 & 0x03);
			charArr[charArrIndex++] = (byte) j;

			j = buf[index + 2] & 0x3F;
			charArr[charArrIndex++] = (byte) j;

			index += 3;
		}

		// A 2-byte tail gives three values and a 1-byte tail gives two, with the missing low bits
		// as zero.
		if (index < buf.length) {
			int j = (buf[index] >>> 2) & 0x3F;
			charArr[charArrIndex++] = (byte) j;

			if (index < buf.length - 1) {
				j = ((buf[index] << 4) & 0x3F)
						| ((buf[index + 1] >>> 4) & 0x0F);
				charArr[charArrIndex++] = (byte) j;
				j = ((buf[index + 1] << 2) & 0x3F);
				charArr[charArrIndex++] = (byte) j;

			} else {
				j = ((buf[index] << 4) & 0x3F);
				charArr[charArrIndex++] = (byte) j;
			}
		}

		// Maps 0-25 to 'A'-'Z', 26-51 to 'a'-'z', 52-61 to '0'-'9', 62 to '+' and 63 to '/'; e.g.
		// "Man" packs to 19, 22, 5, 46, which become "TWFu".
		for (int i = 0; i < charArrIndex; i++) {
			if (charArr[i] < 26) {
				charArr[i] += 'A';
			} else if (charArr[i] < 52) {
				charArr[i] = (byte) ((charArr[i] + 'a') - 26);
			} else if (charArr[i] < 62) {
				charArr[i] = (byte) ((charArr[i] + '0') - 52);
			} else if (charArr[i] < 63) {
				charArr[i] = '+';
			} else {
				charArr[i] = '/';
			}
		}

		// Slots left unfilled become '='; e.g. 1 input byte gives 2 characters followed by "==".
		for (; charArrIndex < charArr.length; charArrIndex++)
			charArr[charArrIndex] = '=';

		return charArr;
	}

	public static String decodeToString(byte[] buf)
			throws UnsupportedEncodingException {
		return decodeToString(buf, strings[4]);
	}

	public static String decodeToString(byte[] buf, String charsetName)
			throws UnsupportedEncodingException {
		if (buf == null)
			throw new IllegalArgumentException(strings[0]);
		return new String(decodeBase64(buf), charsetName);
	}

	public static final byte[] decode(String buf)
			throws UnsupportedEncodingException {
		return decode(buf, strings[4]);
	}

	public static final byte[] decode(String buf, String charsetName)
			throws IllegalArgumentException, UnsupportedEncodingException {
		if (null == buf) {
			throw new IllegalArgumentException(strings[1]);
		}
		return decodeBase64(buf.getBytes(charsetName));
	}

	public static final byte[] decodeBase64(byte[] buf)
			throws IllegalArgumentException {
		if (buf == null)
			throw new IllegalArgumentException(strings[7]);
		// Holds one 6-bit value for each input character, at the same index.
		byte[] bytes = new byte[buf.length];

		int i = buf.length;

		// Trailing '=' are trimmed, but the loop stops at index 1, so at least one character is
		// kept.
		while (i - 1 > 0 && buf[i - 1] == '=')
			i--;
		// Input that trims to a single character, such as "A===", returns null, while empty input
		// skips this check and yields an empty array.
		if (i - 1 == 0)
			return null;
		// e.g. "TWE=" trims to i = 3, which gives 9 / 4 = 2 output bytes.
		byte[] base64 = new byte[(i * 3) / 4];

		// Digits map to their value plus 4 and upper case to 0-25, and a character outside every
		// tested range leaves its slot at 0.
		for (int k = 0; k < i; k++) {
			if (buf[k] == '+')
				bytes[k] = 62;
			else if (buf[k] == '/')
				bytes[k] = 63;
			else if (buf[k] < 58)
				bytes[k] = (byte) ((buf[k] + 52) - 48);
			else if (buf[k] < 91)
				bytes[k] = (byte) (buf[k] - 65);
			else if (buf[k] < 123) {
				bytes[k] = (byte) ((buf[k] + 26) - 97);
			}
		}

		int asciiIndex = 0;
		int byteArrIndex = 0;
		// The loop caps at whole byte triples, so the tail goes to the branch below; e.g. i = 6
		// gives an output of length 4, one pass, and a 2-character tail.
		while ((asciiIndex < i) && (byteArrIndex < (base64.length / 3) * 3)) {
			int j =
			// take 6bits form 1st byte,0xFC = 0b 1111 1100.
			bytes[asciiIndex] << 2 & 0xFC;
			j |=
			// take 2 bits from 2nd byte.
			// 0x03=0b 0000 0011.
			bytes[asciiIndex + 1] >>> 4 & 0x03;
			base64[byteArrIndex++] = (byte) j;

			j = bytes[asciiIndex + 1] << 4 & 0xF0;
			j |= bytes[asciiIndex + 2] >>> 2 & 0x0F;
			base64[byteArrIndex++] = (byte) j;

			j = (bytes[asciiIndex + 2] << 6) & 0xC0;
			j |= bytes[asciiIndex + 3] & 0x3F;
			base64[byteArrIndex++] = (byte) j;
			asciiIndex += 4;
		}

		// A 3-character tail yields 2 bytes, a 2-character tail yields 1, and a lone character
		// throws with message slot 3.
		if (asciiIndex < i) {
			if (asciiIndex < i - 2) {
				base64[byteArrIndex++] = (byte) ((bytes[asciiIndex] << 2) & 0xFC | (bytes[asciiIndex + 1] >>> 4) & 0x03);
				base64[byteArrIndex++] = (byte) ((bytes[asciiIndex + 1] << 4) & 0xF0 | (bytes[asciiIndex + 2] >>> 2) & 0x0F);
			} else if (asciiIndex < i - 1)
				base64[byteArrIndex++] = (byte) ((bytes[asciiIndex] << 2) & 0xFC | (bytes[asciiIndex + 1] >>> 4) & 0x03);
			else
				throw new IllegalArgumentException(strings[3]);
		}
		return base64;
	}

	/**
	 * The static block fills this table, and its slots serve as both error messages and default
	 * charset names.
	 */
	private final static String strings[];

	// unpacks the XOR-masked string table
	static {
		String[] decoded = new String[8];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// The first chunk has a fixed length, and each later chunk length is read from the
		// character just before that chunk, which pos++ then skips.
		int chunkLength = 22;
		int pos = -1;
		int key = 37;
		boolean lastPart = false;
		if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 64;
					break;
				case 1:
					mask = 74;
					break;
				case 2:
					mask = 39;
					break;
				case 3:
					mask = 88;
					break;
				case 4:
					mask = 63;
					break;
				case 5:
					mask = 24;
					break;
				default:
					mask = 93;
					break;
				}
				// Each character is XORed with key ^ mask, and the mask cycles through seven
				// values by position within the chunk.
				chars[k] = (char) (chars[k] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastPart)
				break;
			// Once the first packed string is used up, the loop switches to a second one with its
			// own key and first chunk length, and lastPart ends the loop after it.
			packed = "";
			packedLength = packed.length();
			chunkLength = 23;
			pos = -1;
			key = 56;
			lastPart = true;
		}
		strings = decoded;
	}
}
