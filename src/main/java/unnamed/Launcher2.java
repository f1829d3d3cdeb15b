/*
 * Command-line entry point that lists RegistryEntry items and prints their names. In verbose mode
 * it also opens the last entry listed as a Connection7 and wires a ChecksumResponder to its
 * streams. The static block fills the strings table that the console labels and the open address
 * come from; the JVM finishes class init before main runs.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

public class Launcher2 {

	private static final String[] strings;

	// Decodes the obfuscated string table
	static {
		String[] values = new String[4];
		int index = 0;
		String data = "";
		int dataLength = data.length();
		char chunk = 16;
		int pos = -1;
	l44: while (true) {
			int seed = 67;
			pos++;
			// Each piece's length is the char just before it (chunk = data.charAt(pos)), so the
			// data alternates a length char and that many encoded chars.
			String piece = data.substring(pos, pos + chunk);
			int mode = -1;
			while (true) {
				int switchMode = mode;
				int mode2 = mode;
				char[] chars = piece.toCharArray();
				int charCount = chars.length;
				char[] chars1 = chars;
				int keyBase = seed;
				int j = 0;
				while (true) {
					int limit = charCount;
					char[] chars2 = chars1;
					int key = keyBase;
					charCount = limit;
					if (limit <= j) {
						String decoded = new String(chars1).intern();
						int len = charCount;
						switch (switchMode) {
							case 0:
								values[index++] = decoded;
								if ((pos += chunk) < dataLength) {
									chunk = data.charAt(pos);
									break;
								} else {
									strings = values;
									break l44;
								}
							default:
								values[index++] = decoded;
								if ((pos += chunk) < dataLength) {
									chunk = data.charAt(pos);
									continue l44;
								} else {
									data = "";
									dataLength = "".length();
									chunk = 4;
									pos = -1;
								}
						}
						// After the first segment ends, decoding moves to a second segment with a
						// new seed; mode 0 makes its last piece assign the finished table.
						seed = 56;
						pos++;
						piece = data.substring(pos, pos + chunk);
						mode = 0;
						break;
					}
					{
						char[] target = chars1;
						int key2 = keyBase;
						int idx = j;
						char ch = target[idx];
						int mask;
						switch (j % 7) {
							case 0:
								mask = 77;
								break;
							case 1:
								mask = 71;
								break;
							case 2:
								mask = 32;
								break;
							case 3:
								mask = 97;
								break;
							case 4:
								mask = 47;
								break;
							case 5:
								mask = 8;
								break;
							default:
								mask = 39;
								break;
						}
						// Each char is XORed with the segment seed and a mask picked by its index
						// modulo 7, so the mask pattern repeats every seven chars.
						target[idx] = (char) (ch ^ (key2 ^ mask));
						j++;
					}
				}
			}
		}
	}

	public static void main(String args[]) {
		boolean verbose = DebugFlags2.isVerbose();
		try {
			System.out.println(strings[1]);
			RegistryEntry entry = null;
			Enumeration e = RegistryEntry.list();
			while (e.hasMoreElements()) {
				entry = (RegistryEntry) e.nextElement();
				try {
					System.out.println(strings[3] + entry.getName());
					// Without verbose, main returns after printing the first entry; with verbose
					// the loop visits every entry, so entry ends as the last one.
					if (!verbose)
						return;
					if (verbose)
						continue;
				} catch (Exception x) {
					// passThrough returns its argument, so this rethrows x to the outer handler,
					// which prints its stack trace.
					throw passThrough(x);
				}
				break;
			}
			if (entry != null) {
				System.out.println(strings[2] + entry.getName());
				Connection7 conn = (Connection7) entry.open(strings[0], 1000);
				conn.setBlocking(true);
				conn.setKeepAlive(true);
				conn.setTimeout(12);
				OutputStream os = conn.getOutputStream();
				InputStream is = conn.getInputStream();
				final boolean[] done = new boolean[] { false };
				conn.setListener(new ChecksumResponder(is, os));
				// Polls every 100 ms while done[0] is false; a non-verbose run breaks after one
				// pass, also after an interrupted sleep.
				while (!done[0]) {
					try {
						Thread.sleep(100);
					} catch (Exception e2) {
						e2.printStackTrace();
						if (!verbose)
							break;
					}
					if (!verbose)
						break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static Exception passThrough(Exception x) {
		return x;
	}

}
