/*
 * Gives a plain incident for any class; each getInstance call builds a new object and nothing is
 * cached.
 */
package com.ibm.doc.commons.incidents;

/**
 * The incident of a class that has no incident type of its own.
 */
public class BaseIncident extends AbstractIncident {

	private BaseIncident(Class owner) {
		super(owner);
	}

	/**
	 * Returns the incident that reports for the class owner.
	 */
	public static AbstractIncident getInstance(Class owner) {
		return new BaseIncident(owner);
	}
}
