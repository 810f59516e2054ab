/*
 * A checked exception whose message is the conversion text; getConversionResult only returns
 * getMessage.
 */
package com.ibm.doc.util;

/**
 * Thrown when an XSL transformation gives no result.
 */
public class DocXSLFailedException extends Exception {

	public DocXSLFailedException(String conversionResult) {
		super(conversionResult);
	}

	/**
	 * @return the message of the failed transformation
	 */
	public String getConversionResult() {
		return getMessage();
	}
}
