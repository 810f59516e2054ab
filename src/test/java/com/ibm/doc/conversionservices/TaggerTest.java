/*
 * Tests the tagging of DCF source into ContentChunk chains, both from a file read by
 * FileParagraphStub and by splitting chunks by hand. Each chunk is written as its type character
 * followed by its text, so one list compares both.
 */
package com.ibm.doc.conversionservices;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TaggerTest {

	@Test
	void chainHoldsEveryLineTaggedInOrder(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("sample.dcf");
		Files.writeString(file, ".sp 2\n:p.Hello\nSee :hp1.this&name. and &x, ok :ehp1.\nplain text\n");
		// The symbol &name. keeps its closing period, &x ends at the comma, and the control word
		// line stays whole.
		assertEquals(List.of("d.sp 2", "g:p.", "tHello", "tSee ", "g:hp1.", "tthis", "p&name.", "t and ",
			"p&x", "t, ok ", "g:ehp1.", "tplain text"), chain(new FileParagraphStub(file.toString()).getChunkChain()));
	}

	@Test
	void splitsKeepTheTextAndTheChunksThatFollow() {
		String line = "abcdefghij";
		// head is an empty anchor; chain reads from the chunk after it.
		ContentChunk head = new ContentChunk();
		ContentChunk first = new ContentChunk(head, ContentChunk.CHUNK_TEXT, line, 0, 6);
		// first covers columns 0 to 6 and the next chunk covers 6 to 10, so splits of first must
		// leave "ghij" untouched.
		new ContentChunk(first, ContentChunk.CHUNK_TEXT, line, 6, 10);
		// Splitting 2..4 out of "abcdef" gives a, cd and ef; the new ContentChunk passed to each
		// tag only serves as its predecessor.
		assertTrue(first.splitChunk(new ContentChunk(new ContentChunk(), ContentChunk.CHUNK_GML, line, 2, 4)));
		// Two steps past first land on "ef", the text right of the first split.
		ContentChunk rest = first.getNextChunk().getNextChunk();
		// A split at the very start of a chunk must leave no empty text chunk before it: "ef"
		// becomes e and f.
		assertTrue(rest.splitChunk(new ContentChunk(new ContentChunk(), ContentChunk.CHUNK_PARM, line, 4, 5)));
		// Splitting first again, at 1..2, shows that first now holds only "ab" after the earlier
		// split.
		assertTrue(first.splitChunk(new ContentChunk(new ContentChunk(), ContentChunk.CHUNK_PARM, line, 1, 2)));
		assertEquals(List.of("ta", "pb", "gcd", "pe", "tf", "tghij"), chain(head));
	}

	private static List<String> chain(ContentChunk runner) {
		List<String> chunks = new ArrayList<>();
		// Starts from the anchor's successor, so the anchor itself is never listed.
		while (null != (runner = runner.getNextChunk())) {
			chunks.add(runner.getChunkType() + runner.getTheChunk());
		}
		return chunks;
	}

	@Test
	void missingFileGivesAnEmptyChain(@TempDir Path dir) {
		// A missing file leaves the anchor with no successor.
		assertNull(new FileParagraphStub(dir.resolve("none.dcf").toString()).getChunkChain().getNextChunk());
	}
}
