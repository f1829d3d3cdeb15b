/*
 * Carries a numeric I/O error code and a message. When no message is given, the message is looked
 * up in two fixed tables: one for codes whose upper 16 bits are zero and one indexed by those
 * upper bits. Both tables are views into a string table that the static initializer builds once.
 */
package unnamed;

import java.io.IOException;

import org.common.AppException;

public class CodedIOException extends IOException {
	/**
	 * The index into this table is the code itself, so it only covers codes 0 to 8.
	 */
	final static String[] LOW_MESSAGES;
	/**
	 * The index into this table is (code >> 16) - 1, so the high half 1 selects entry 0.
	 */
	final static String[] HIGH_MESSAGES;
	String message;
	int code;
	private static final String[] RAW_STRINGS;

	public CodedIOException(int code) {
		super();
		AppException[] keyTable = RemoteEndpoint2.getKeyTable();
		this.code = code;

		// A code with an empty high half, such as 3, takes LOW_MESSAGES[3]. Codes past the table's
		// end take a fixed fallback entry instead. The method returns here only when the key table
		// is null.
		if ((code >> 16) == 0) {
			message = ((code < LOW_MESSAGES.length) ? LOW_MESSAGES[code]
					: RAW_STRINGS[11]);
			if (keyTable == null)
				return;
		}
		// The upper 16 bits select the message. For example, code 0x20005 gives index 1, and
		// indexes past the table's end take a second fallback entry.
		int index = (code >> 16) - 1;
		message = ((index < HIGH_MESSAGES.length) ? HIGH_MESSAGES[index]
				: RAW_STRINGS[14]);

	}

	/**
	 * Uses the given text as the message as it stands, with no table lookup.
	 */
	public CodedIOException(int code, String message) {
		super();
		this.code = code;
		this.message = message;

	}

	public int getCode() {
		return code;
	}

	/**
	 * Returns only the message, without the class name that Throwable's default toString would
	 * add.
	 */
	@Override
	public String toString() {
		return message;
	}

	static {
		// Each chunk's characters are XORed with seed ^ key, where the key depends on the position
		// mod 7. The character right after a chunk holds the next chunk's length.
		String[] decoded = new String[17];
		int strings = 0;

		String str = "";
		int size = str.length();
		char chunk = 21;
		int seed = 12;
		boolean secondPart = false;
		int m = -1;
		while (true) {
			char[] buffer = str.substring(++m, m + chunk).toCharArray();
			for (int pos = 0; pos < buffer.length; pos++) {
				int key;
				switch (pos % 7) {
				case 0:
					key = 85;
					break;
				case 1:
					key = 122;
					break;
				case 2:
					key = 26;
					break;
				case 3:
					key = 9;
					break;
				case 4:
					key = 126;
					break;
				case 5:
					key = 89;
					break;
				default:
					key = 126;
					break;
				}
				buffer[pos] = (char) (buffer[pos] ^ (seed ^ key));
			}
			decoded[strings++] = new String(buffer).intern();
			if ((m += chunk) < size) {
				chunk = str.charAt(m);
				continue;
			}
			if (secondPart)
				break;
			// the remaining strings are packed separately with another seed
			str = "";
			size = str.length();
			// The second pass starts with a chunk length of 9 and appends to the same 17-slot
			// table.
			chunk = '\t';
			m = -1;
			seed = 94;
			secondPart = true;
		}

		RAW_STRINGS = decoded;
		// Both message tables pick decoded entries by fixed positions, so their order does not
		// follow the order of decoding.
		LOW_MESSAGES = new String[] { decoded[15], decoded[9], decoded[4], decoded[10],
				decoded[13], decoded[1], decoded[3], decoded[5], decoded[7] };
		HIGH_MESSAGES = new String[] { decoded[2], decoded[8], decoded[6], decoded[16],
				decoded[0], decoded[12] };
	}

}
