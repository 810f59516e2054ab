/*
 * A checked exception that carries only its message text.
 */
package com.ibm.doc.base;

/**
 * Thrown when a style part holds a line that does not fit into a host record.
 */
public class DocSPTooLongException extends Exception {

	public DocSPTooLongException(String message) {
		super(message);
	}
}
