/*
 * Runnable that reads lines from a reader until end of stream and prints each to standard output
 * after a fixed prefix. The prefix is built once in the static initializer. An IOException is
 * printed rather than thrown.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;

import org.support.AppException;

class StreamPrinter2 implements Runnable {

	final BufferedReader reader;
	private static final String prefix;

	static {
		// decodes the obfuscated prefix
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 11;
				break;
			case 1:
				mask = 28;
				break;
			case 2:
				mask = 103;
				break;
			case 3:
				mask = 79;
				break;
			case 4:
				mask = 74;
				break;
			case 5:
				mask = 119;
				break;
			default:
				mask = 89;
				break;
			}
			// Each char is XORed with 52 ^ mask, where the mask cycles through seven values by
			// index mod 7.
			chars[index] = (char) (chars[index] ^ (52 ^ mask));
		}
		prefix = new String(chars).intern();
	}

	StreamPrinter2(BufferedReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		// Read once before the loop; a null result ends the loop after the first printed line.
		AppException[] flags = FlagRegistry.getFlags();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				System.out.println(prefix + line);
				if (flags == null) {
					return;
				}
			}
			// Reached only when readLine returns null.
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
