/*
 * Routes the incidents of one owner class to the shared logger and tracer. error logs a message
 * and, if one is given, traces the throwable. issueExceptionDesaster writes a severe trace line
 * and then the exception at FINE, both under the owner.
 */
package com.ibm.doc.commons.incidents;

import com.ibm.doc.commons.logging.DocLogger;
import com.ibm.doc.commons.logging.DocTracer;

/**
 * Reports the incidents of one class: messages through DocLogger, exceptions through DocTracer.
 * Without a source object an incident is reported under that class.
 */
public abstract class AbstractIncident {

	private Class owner;

	protected AbstractIncident(Class owner) {
		this.owner = owner;
	}

	/**
	 * Logs the message messageId with its inserts and traces the throwable, if any.
	 */
	public void error(Object source, String messageId, String[] inserts, Throwable t) {
		// A null source falls back to the owner Class, which DocTracer names by its own class
		// name, so both cases share one logger.
		Object reporter = (source != null) ? source : owner;
		DocLogger.getInstance().log(messageId, inserts, reporter);
		if (t != null) {
			DocTracer.getInstance().traceThrowable(reporter, t);
		}
	}

	/**
	 * Reports an exception that no message covers, as an error trace of the incident's class.
	 */
	public static void issueExceptionDesaster(AbstractIncident incident, Exception e) {
		DocTracer tracer = DocTracer.getInstance();
		tracer.traceError(incident.owner, "Unexpected exception: " + e);
		tracer.traceThrowable(incident.owner, e);
	}
}
