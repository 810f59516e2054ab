/*
 * Tests TransDataTransformer and Html2Dcf end to end with real stylesheets. The same order
 * document in three byte encodings must give one identical host line, an unknown stylesheet name
 * must give null, and a control word line past 72 columns must raise DocSPTooLongException naming
 * the style part.
 */
package com.ibm.doc.conversions;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.doc.base.DocSPTooLongException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class TransDataTransformerTest {

	/**
	 * The non-ASCII name checks that the bytes are decoded with the right charset in every
	 * encoding case.
	 */
	private static final String ORDER = "<order id=\"7\"><customer>Jürgen</customer></order>";

	private static String transform(byte[] data, String stylesheet) {
		TransDataTransformer tdt = new TransDataTransformer(data, "text/xml");
		tdt.setStyleSheetname(stylesheet);
		return tdt.returnXFormedData();
	}

	/** testorder.xsl imports testcustomer.xsl by its bare name, through XslHelper.resolve. */
	@Test
	void transformsDataWithOrWithoutByteOrderMarkIntoHostLines() {
		byte[] utf8 = ORDER.getBytes(StandardCharsets.UTF_8);
		// The copy below starts at offset 3, leaving room for the three mark bytes in front.
		byte[] utf8Bom = new byte[utf8.length + 3];
		utf8Bom[0] = (byte) 0xEF;
		utf8Bom[1] = (byte) 0xBB;
		utf8Bom[2] = (byte) 0xBF;
		System.arraycopy(utf8, 0, utf8Bom, 3, utf8.length);
		// Java's UTF-16 encoder writes a big-endian byte order mark first, so this case covers a
		// two-byte mark.
		byte[] utf16Bom = ORDER.getBytes(StandardCharsets.UTF_16);
		for (byte[] data : new byte[][] { utf8, utf8Bom, utf16Bom }) {
			assertEquals(":p.Order 7 for :hp2.Jürgen:ehp2.", transform(data, "testorder.xsl"));
		}
	}

	@Test
	void unknownStylesheetGivesNull() {
		// No stylesheet of this name exists, so returnXFormedData is expected to give null.
		assertNull(transform(ORDER.getBytes(StandardCharsets.UTF_8), "nosuch.xsl"));
	}

	@Test
	void overLongControlWordLineIsRefused() {
		// The stylesheet emits ".sp " and 80 digits, 84 columns in all, which is a control word
		// line over the 72-column limit.
		String xsl = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:output method='text'/><xsl:template match='/'>.sp " + "9".repeat(80) + "</xsl:template></xsl:stylesheet>";
		Html2Dcf h2d = new Html2Dcf();
		h2d.setRequestInformation("USER", "LRR", "MYSP");
		h2d.setStreamXSL(new ByteArrayInputStream(xsl.getBytes()));
		// returnLINECommands is called directly because returnLineCmds would catch the exception
		// and return null.
		DocSPTooLongException e = assertThrows(DocSPTooLongException.class, () -> h2d.returnLINECommands("<a/>"));
		// The message must name the style part that setRequestInformation set.
		assertTrue(e.getMessage().contains("MYSP"));
	}
}
