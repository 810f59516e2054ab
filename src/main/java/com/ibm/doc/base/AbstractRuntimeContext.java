/*
 * Holds one process-wide runtime context, created when the class loads. getInstance always returns
 * that same anonymous subclass, whose getCustomPath reads the system property again on every call,
 * so a property set or cleared later takes effect on the next call.
 */
package com.ibm.doc.base;

/**
 * The runtime context of the document services. The library's own context takes its custom
 * stylesheet directory from the system property CUSTOM_PATH_PROPERTY.
 */
public abstract class AbstractRuntimeContext {

	public static final String CUSTOM_PATH_PROPERTY = "com.ibm.doc.custompath";

	/**
	 * Singleton instance.
	 */
	private static AbstractRuntimeContext instance = new AbstractRuntimeContext() {
		public String getCustomPath() {
			// System.getProperty gives null when the property is unset, which is the "none" case.
			return System.getProperty(CUSTOM_PATH_PROPERTY);
		}
	};

	/**
	 * Get the singleton instance.
	 */
	public static AbstractRuntimeContext getInstance() {
		return instance;
	}

	/**
	 * @return the directory of the custom stylesheets, null if there is none
	 */
	public abstract String getCustomPath();
}
