/*
 * Splits text into lines, and each nonempty line into at most columns fields, keeping the rows in
 * input order.
 */
package com.ibm.doc.util;

import java.util.ArrayList;

/**
 * Comma separated values, split into rows of at most a given number of fields.
 */
public class CsvObject {

	private ArrayList rows = new ArrayList();

	/**
	 * @param csv the text, one row a line; null gives no rows
	 * @param columns the most fields a row has; the last keeps any further commas
	 */
	public CsvObject(String csv, int columns) {
		if (csv != null) {
			String[] lines = csv.split("\r?\n");
			for (int i = 0; i < lines.length; i++) {
				// An empty line gives no row, but a line of spaces does.
				if (lines[i].length() > 0) {
					// A positive limit keeps trailing empty fields, so "a," gives {"a", ""}; a
					// limit of zero or less means no limit.
					rows.add(lines[i].split(",", columns));
				}
			}
		}
	}

	/**
	 * @return the rows, each a String[] of its fields
	 */
	public ArrayList getRows() {
		return rows;
	}
}
