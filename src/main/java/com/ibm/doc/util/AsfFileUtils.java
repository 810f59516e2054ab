/*
 * Detects a leading byte order mark by comparing the data's first bytes with a fixed table and
 * reports the mark's length.
 */
package com.ibm.doc.util;

import java.util.Arrays;

/**
 * File data helpers.
 */
public class AsfFileUtils {

	/**
	 * Charset names indexed by the length of the byte order mark that selects them.
	 */
	public static final String[] ENCODINGS = { null, null, "UTF-16", "UTF-8", "UTF-32" };

	private static final byte[][] BOMS = {
		{ 0, 0, (byte) 0xFE, (byte) 0xFF },
		{ (byte) 0xEF, (byte) 0xBB, (byte) 0xBF },
		{ (byte) 0xFE, (byte) 0xFF } };

	/**
	 * @return the length of the byte order mark that data starts with, 0 if there is none
	 */
	public static int getBOMSkip(byte[] data) {
		// Marks are tried in table order, four bytes, then three, then two, and the first full
		// match wins; empty data returns 0.
		for (int i = 0; i < BOMS.length; i++) {
			byte[] bom = BOMS[i];
			int len = bom.length;
			// The length check keeps data shorter than a mark from being tested against it,
			// because a range comparison past the array's end would throw.
			if (data.length >= len && Arrays.equals(data, 0, len, bom, 0, len)) {
				return len;
			}
		}
		return 0;
	}
}
