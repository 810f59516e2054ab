/*
 * Tests XhtmlData converting XHTML to DCF lines and keeping its source lines.
 */
package com.ibm.doc.conversionservices;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class XhtmlDataTest {

	@Test
	void blocksBecomeDcfLinesOfAtMost72Columns() {
		// ":p." and the twenty words make 102 columns. The first record holds ":p." and fourteen
		// words, exactly 72 columns, and the remaining six words go to the next.
		String words = "word ".repeat(20).trim();
		XhtmlData data = new XhtmlData("<body xmlns=\"http://www.w3.org/1999/xhtml\">\n"
			+ "<h2>Title</h2><p>Dear <b>you</b>,<br/>thanks <em>a lot</em></p>\n"
			+ "<ol><li>one</li><li>two</li></ol><p>" + words + "</p></body>");
		assertEquals(List.of(":h2.Title", ":p.Dear :hp2.you:ehp2.,", ".br", "thanks :hp1.a lot:ehp1.",
			":ol.", ":li.one", ":li.two", ":eol.",
			":p." + "word ".repeat(13) + "word", "word ".repeat(6)), data.getDcfLines());
		// Three source lines, split at the two newlines of the input.
		assertEquals(3, data.getHtmlLines().size());
	}

	@Test
	void malformedXhtmlGivesNoLines() {
		XhtmlData data = new XhtmlData("<p>open <b>bold</p>");
		// Unbalanced tags make both lists null rather than empty.
		assertNull(data.getDcfLines());
		assertNull(data.getHtmlLines());
	}
}
