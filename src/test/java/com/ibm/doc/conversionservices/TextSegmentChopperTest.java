/*
 * Tests that TextSegmentChopper packs words into lines of at most the limit.
 */
package com.ibm.doc.conversionservices;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class TextSegmentChopperTest {

	@Test
	void wordsArePackedIntoLinesOfAtMostMaxLen() {
		assertEquals(List.of("aaa bbb", "cc dd ", "ee "), new TextSegmentChopper("aaa bbb cc dd ee", 7).getOutputLines());
		// A word longer than the limit is cut at it, and the final piece keeps a trailing space.
		assertEquals(List.of("abcd", "efgh", "ij "), new TextSegmentChopper("abcdefghij", 4).getOutputLines());
	}
}
