/*
 * Tests XsdObject, which reads a schema file into a CsvObject of name and type rows, and tests
 * CsvObject's own splitting.
 */
package com.ibm.doc.conversions;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.doc.util.CsvObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XsdObjectTest {

	@Test
	void namedElementsBecomeNameAndTypeRows(@TempDir Path dir) throws Exception {
		Path xsd = dir.resolve("order.xsd");
		Files.writeString(xsd, "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
			+ "<xs:element name='order'><xs:complexType><xs:sequence>"
			+ "<xs:element name='id' type='xs:int'/><xs:element ref='note'/>"
			+ "</xs:sequence></xs:complexType></xs:element>"
			+ "<xs:element name='note' type='xs:string'/></xs:schema>");
		ArrayList rows = new XsdObject(xsd.toString()).getCsvObject().getRows();
		// Only elements with a name attribute count: order, id and the top-level note. The ref
		// element gives no row.
		assertEquals(3, rows.size());
		// An element without a type attribute, here one with an inline complexType, gets an empty
		// type field.
		assertArrayEquals(new String[] { "order", "" }, (String[]) rows.get(0));
		assertArrayEquals(new String[] { "id", "xs:int" }, (String[]) rows.get(1));
		// note comes last, after the element nested in order, so rows follow document order.
		assertArrayEquals(new String[] { "note", "xs:string" }, (String[]) rows.get(2));
	}

	@Test
	void missingFileGivesNoRows(@TempDir Path dir) throws Exception {
		// A missing file is expected to give an empty row list rather than an exception.
		assertTrue(new XsdObject(dir.resolve("none.xsd").toString()).getCsvObject().getRows().isEmpty());
	}

	@Test
	void csvRowsKeepFurtherCommasInTheirLastField() {
		// With columns 2, the first row keeps its second comma in the last field, and the
		// one-field line "d" stays a one-element row without padding.
		ArrayList rows = new CsvObject("a,b,c\nd", 2).getRows();
		assertArrayEquals(new String[] { "a", "b,c" }, (String[]) rows.get(0));
		assertArrayEquals(new String[] { "d" }, (String[]) rows.get(1));
		// Null text gives no rows.
		assertTrue(new CsvObject(null, 2).getRows().isEmpty());
	}
}
