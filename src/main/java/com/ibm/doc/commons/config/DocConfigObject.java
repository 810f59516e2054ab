package com.ibm.doc.commons.config;

/**
 * Configuration of a document transformation, as held by XslHelper; it has no members yet.
 */
public class DocConfigObject {
}
