/*
 * Checks that TrackList merges adjacent positions into one node and starts a new node on a gap.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextTracksTest {

	@Test
	void addGroupsAdjacentPositionsIntoCounters() {
		TrackList track = new TrackList(3);
		track.add('a', 0, false);
		track.add('b', 1, false);
		// Position 10 is not next to position 1, so it starts a second node.
		track.add('c', 10, false);
		assertEquals(2, track.getNodes().size());
		// The first node covers positions 0 and 1, so its elapsed value is 2.
		assertEquals(2, track.getNodes().get(0).getElapsed());
		assertEquals(10, track.getNodes().get(1).getStart());
		assertEquals(0, track.getFirst());
		assertEquals(10, track.getLast());
	}
}
