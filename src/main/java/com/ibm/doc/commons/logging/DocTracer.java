/*
 * Sends every trace and log message through one static log method to the java.util.logging logger
 * named after the source's class, so a handler added to that logger sees them all.
 */
package com.ibm.doc.commons.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tracer of the document services. Traces go to java.util.logging under the class name of
 * their source: user traces at FINE (off by default), errors at SEVERE.
 */
public class DocTracer {

	/**
	 * Singleton instance.
	 */
	private static DocTracer instance = new DocTracer();

	private DocTracer() {
	}

	/**
	 * Get the singleton instance.
	 */
	public static DocTracer getInstance() {
		return instance;
	}

	/**
	 * Logs text under the name of the source: a Class by its own name, any other object by its
	 * class.
	 */
	static void log(Object source, Level level, String text, Throwable t) {
		// Accepting a Class lets callers with no instance, such as AbstractIncident's owner, log
		// under the same name as that class's objects; a null source throws here.
		String name = ((source instanceof Class) ? (Class) source : source.getClass()).getName();
		// logp is given the class name explicitly, so the record does not have to infer a caller
		// frame.
		Logger.getLogger(name).logp(level, name, null, text, t);
	}

	public void traceUser(Object source, String text) {
		log(source, Level.FINE, text, null);
	}

	public void traceError(Object source, String text) {
		log(source, Level.SEVERE, text, null);
	}

	public void traceThrowable(Object source, Throwable t) {
		// The throwable is logged at FINE, below the default INFO threshold, so its stack trace
		// shows only when the logger's level is lowered.
		log(source, Level.FINE, t.toString(), t);
	}
}
