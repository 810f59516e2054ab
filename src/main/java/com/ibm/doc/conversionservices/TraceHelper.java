/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.doc.conversionservices;

public class TraceHelper {
	
}
