/*
 * Tests XslHelper's static lookups on a transformation's instance data map: plain values, decimals
 * formatted by locale and pattern, and cells of arrays inside groups. It also tests two string
 * helpers.
 */
package com.ibm.doc.conversionservices;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class XslHelperTest {

	private static HashMap instanceData() {
		HashMap items = new HashMap(Map.of("price", new ArrayList(List.of("1.5", "2"))));
		HashMap all = new HashMap(Map.of("name", "Ann", "total", "1234.5", "rate", "0.5",
			"due-date", "2026-12-31", "items", items));
		// The parameters given this cache entry are the ones whose values come back formatted
		// below; name and due-date have none and come back as stored.
		Map decimal = Map.of("PARM_FORMAT", "F");
		HashMap instance = new HashMap();
		instance.put(XslHelper.TD_ALLDATA, all);
		instance.put(XslHelper.TD_PARMCACHE, new HashMap(Map.of("total", decimal, "rate", decimal, "price", decimal)));
		// rate has its own pattern, and all other formatted values use the default one.
		instance.put(XslHelper.TD_FORMAT, new HashMap(Map.of(XslHelper.TD2_DEFAULT, "#,##0.00", "rate", "0.000")));
		// The German locale gives a comma as decimal separator and a period for grouping, as the
		// expected strings show.
		instance.put(XslHelper.TD_LOCALE, Locale.GERMANY);
		return instance;
	}

	@Test
	void getValueResolvesScalarsDecimalsAndArrayCells() {
		HashMap data = instanceData();
		assertEquals("Ann", XslHelper.getValue(data, "name"));
		// 1234.5 with #,##0.00 in the German locale gives 1.234,50.
		assertEquals("1.234,50", XslHelper.getValue(data, "total"));
		// 0.5 with the pattern 0.000 gives 0,500.
		assertEquals("0,500", XslHelper.getValue(data, "rate"));
		// items__price.1 reads group items, array price, cell 1 counted from 1, so "1.5" formatted
		// gives 1,50.
		assertEquals("1,50", XslHelper.getValue(data, "items__price.1"));
		// A cell past the end of the array gives the empty string here.
		assertEquals("", XslHelper.getValue(data, "items__price.3"));
		// An underscore in the name matches the hyphen in the key due-date.
		assertEquals("2026-12-31", XslHelper.getValue(data, "due_date"));
		assertEquals("", XslHelper.getValue(data, "other__price.1"));
		data.remove(XslHelper.TD_LOCALE);
		// Without a locale even a plain value gives **ERROR**, and missing data does the same
		// below.
		assertEquals("**ERROR**", XslHelper.getValue(data, "name"));
		data.remove(XslHelper.TD_ALLDATA);
		assertEquals("**ERROR**", XslHelper.getValue(data, "name"));
	}

	@Test
	void getArrayValueGivesCellNoValueOrTheSource() {
		HashMap data = instanceData();
		// getArrayValue separates group and array with --, and here the cell comes back as stored,
		// "2", not formatted.
		assertEquals("2", XslHelper.getArrayValue(data, "items--price.2", false));
		// Past the end gives NO-VALUE, unlike the empty string from getValue.
		assertEquals("NO-VALUE", XslHelper.getArrayValue(data, "items--price.3", false));
		// An unknown group, or a name without the separator, gives the source name in brackets.
		assertEquals("[other--price.1]", XslHelper.getArrayValue(data, "other--price.1", false));
		assertEquals("[items.1]", XslHelper.getArrayValue(data, "items.1", false));
	}

	@Test
	void splitStringDropsEmptyTokensAndPadIntegerKeepsTheRightmostDigits() {
		// Empty tokens from leading, doubled and trailing commas are dropped.
		assertEquals(List.of("a", "b"), XslHelper.splitString(",a,,b,", ","));
		assertEquals("00042", XslHelper.padInteger(42, '0', 5));
		// Padding never widens past the width: 12345 in three places keeps 345, the rightmost
		// digits.
		assertEquals("345", XslHelper.padInteger(12345, '0', 3));
	}
}
