/*
 * Runs DnsLookup.main without arguments and expects it to finish without throwing.
 */
package org.telveto;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

class DnsLookupTest {

	@Test
	void startsWithItsBlankStringTable() {
		assertDoesNotThrow(() -> DnsLookup.main(new String[0]));
	}
}
