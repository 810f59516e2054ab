/*
 * Tests that FormatterInput records each appended entry as a FormattingEntry with its type and
 * data, and that appending another FormatterInput adds that input's entries after its own.
 */
package com.ibm.doc.conversionservices;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FormatterInputTest {

	@Test
	void entriesKeepTheirTypesAndDataAndAppendedInputs() {
		FormatterInput input = new FormatterInput();
		input.appendParagraphTempFile("para", "/tmp/para.xml");
		// The page layout is not counted among the entries: with it set, the list still holds
		// three.
		input.setPageLayoutTempFile("layout", "/tmp/layout.xml");
		FormatterInput more = new FormatterInput();
		more.appendSpString("sp", ".sp 1");
		more.appendDynamicTableTempFile("table", "/tmp/table.xml", "query", 3);
		input.appendFormatterInput(more);

		// Three entries: para first, then sp and table from more, in that order.
		assertEquals(3, input.size());
		FormattingEntry para = (FormattingEntry) input.get(0);
		assertEquals(FormatterInput.SP_ODF, para.getEntryType());
		assertEquals("/tmp/para.xml", para.getEntryData());
		FormattingEntry sp = (FormattingEntry) input.get(1);
		assertEquals(FormatterInput.SP_DCF, sp.getEntryType());
		assertEquals(".sp 1", sp.getEntryData());
		FormattingEntry table = (FormattingEntry) input.get(2);
		// A dynamic table entry also keeps its array name and its dimension.
		assertEquals(FormatterInput.SP_ODF_DT, table.getEntryType());
		assertEquals("query", table.getArrayName());
		assertEquals(3, table.getDyntableDim());
	}
}
