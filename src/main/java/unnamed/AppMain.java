/*
 * Runs a fixed sequence of test and benchmark routines after configuring the session from the
 * command-line arguments. Status lines come from a string table that is unmasked when the class
 * loads. The routines run strictly in order inside one try block. A RecordException from any of
 * them skips the rest, prints a failure line and exits with status 1, while a normal finish prints
 * a closing line. A second argument equal to a table entry turns off the handshake flag passed to
 * the serial loopback suite.
 */
package unnamed;

public class AppMain {
	public static void main(String[] args) throws Exception {
		// configure runs first, so the server address printed next reflects the parsed arguments.
		Session4.configure(args);
		try {
			System.out.println(nv[3]);
			System.out.println(nv[4] + Session4.getServerAddress());
			CoreTest.runSetup();
			CoreTest.runChecks();
			CoreTest.runTeardown();
		
			SessionTest.runSelfTest();
			BaudRateTest.runTest(19200);
			ConnectionTest.runTest();
			ProtocolTest.runTest();
			CommandTest.runTest();
			ResponseTest.runTest();
			TimeoutTest.runTest();
			boolean handshake = true;
			// Only the second argument is checked; with zero or one argument, handshake stays
			// true.
			if (args.length > 1) {
				if (args[1].equals(nv[0]))
					handshake = false;
			}
			SerialLoopbackTest.runSuite(handshake);

			ThroughputTest.measureThroughput();
			StreamBenchmark.runBenchmark();
			StartupSequence.runStartup();
			TransferBenchmark.runSpeedTest();
			RecoveryTest.runTest();
			ShutdownTest.runTest();
			CleanupTest.runTest();

			System.out.println(nv[1]);
		} catch (RecordException ex) {
			System.out.println(nv[2]);
			// Exceptions other than RecordException are not caught here and leave main through its
			// throws clause.
			System.exit(1);
		}
	}

	private static final String nv[] = decodeStrings();

	// Rebuilds the string table from two XOR-masked blobs of length-prefixed segments.
	private static String[] decodeStrings() {
		String[] decoded = new String[5];
		int count = 0;
		String blob = "";
		int blobLength = blob.length();
		int segmentLength = 7;
		int pos = -1;
		int key = 115;
		boolean secondBlob = false;
		while (true) {
			pos++;
			decoded[count++] = decode(blob.substring(pos, pos + segmentLength), key);
			pos += segmentLength;
			if (pos < blobLength) {
				// The character after each segment gives the next segment's length; once pos
				// passes the blob's end, that blob is finished.
				segmentLength = blob.charAt(pos);
				continue;
			}
			if (secondBlob)
				return decoded;
			blob = "";
			blobLength = blob.length();
			segmentLength = 23;
			pos = -1;
			key = 40;
			secondBlob = true;
		}
	}

	private static String decode(String segment, int key) {
		char[] chars = segment.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int mask;
			switch (j % 7) {
			case 0:
				mask = 96;
				break;
			case 1:
				mask = 122;
				break;
			case 2:
				mask = 21;
				break;
			case 3:
				mask = 3;
				break;
			case 4:
				mask = 6;
				break;
			case 5:
				mask = 70;
				break;
			default:
				mask = 50;
				break;
			}
			chars[j] = (char) (chars[j] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
