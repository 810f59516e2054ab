/*
 * Formats a message id and its inserts into one line and hands it to DocTracer.log, which picks
 * the java.util.logging logger.
 */
package com.ibm.doc.commons.logging;

import java.util.logging.Level;

/**
 * Message logger of the document services. A message is one line, its id followed by its
 * inserts, logged under the class name of its source; ids ending in I are informational, all
 * others are logged as severe.
 */
public class DocLogger {

	/**
	 * Singleton instance.
	 */
	private static DocLogger instance = new DocLogger();

	private DocLogger() {
	}

	/**
	 * Get the singleton instance.
	 */
	public static DocLogger getInstance() {
		return instance;
	}

	public void log(String messageId, String[] inserts, Object source) {
		Level level = messageId.endsWith("I") ? Level.INFO : Level.SEVERE;
		// Inserts are joined with single spaces, so id "X" with {"a","b"} gives "X a b" and no
		// inserts give "X " with a trailing space; a null array makes String.join throw.
		DocTracer.log(source, level, messageId + " " + String.join(" ", inserts), null);
	}
}
