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
		List<String> chunks = new ArrayList<>();
		ContentChunk runner = new FileParagraphStub(file.toString()).getChunkChain();
		while (null != (runner = runner.getNextChunk())) {
			chunks.add(runner.getChunkType() + runner.getTheChunk());
		}
		assertEquals(List.of("d.sp 2", "g:p.", "tHello", "tSee ", "g:hp1.", "tthis", "p&name.", "t and ",
			"p&x", "t, ok ", "g:ehp1.", "tplain text"), chunks);
	}

	@Test
	void missingFileGivesAnEmptyChain(@TempDir Path dir) {
		assertNull(new FileParagraphStub(dir.resolve("none.dcf").toString()).getChunkChain().getNextChunk());
	}
}
