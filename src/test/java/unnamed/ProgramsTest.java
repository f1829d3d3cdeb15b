/*
 * Runs small programs with standard output captured and checks what they print and return.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ProgramsTest {

	/**
	 * Captures System.out for the run and restores it in finally even when the program throws,
	 * then removes carriage returns so the checks hold on any line ending.
	 */
	private static String run(Runnable program) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			program.run();
		} finally {
			System.setOut(old);
		}
		return out.toString().replace("\r", "");
	}

	@Test
	void ipAddressPrintsItsBytesThenTheAddress() {
		String out = run(() -> IpAddress.main(new String[] { "192.168.0.200" }));
		// Bytes are signed: 192 prints as -64, 168 as -88 and 200 as -56, followed by the address
		// text.
		assertEquals("-64\n-88\n0\n-56\n192.168.0.200\n", out);
	}

	@Test
	void ipAddressKeepsTheOctetsItCouldParse() {
		// "10.1" gives two octets; the missing ones stay 0.
		String out = run(() -> assertArrayEquals(new byte[] { 10, 1, 0, 0 }, IpAddress.parseAddress("10.1")));
		assertEquals(1, out.split("\n").length, "the parse error is reported on one line");
	}

	@Test
	void byteShortConverterRoundTripsTheLowByte() {
		ByteShortConverter2.main(new String[0]);
		assertEquals(8, ByteShortConverter2.toShort(ByteShortConverter2.toByte((short) 8)));
		// 0x1FF keeps only its low byte 0xFF, which comes back as 255, not -1.
		assertEquals(255, ByteShortConverter2.toShort(ByteShortConverter2.toByte((short) 0x1FF)));
	}

	@Test
	void textUtilsFormatsWholeMegabytesWithItsBlankUnit() {
		TextUtils.main(new String[0]);
		// 5367661568 bytes is 5119 MiB plus 1024 bytes, and only whole megabytes are printed.
		assertEquals("5119", TextUtils.formatMegabytes(5367661568L));
	}

	@Test
	void commandLauncherStopsAtItsBlankCommand() {
		// its command line is a blank string-table entry, so Runtime.exec refuses it
		assertThrows(IllegalArgumentException.class, () -> CommandLauncher.main(new String[0]));
	}
}
