package com.ibm.doc.conversionservices;

import com.ibm.doc.base.AbstractRuntimeContext;
import com.ibm.doc.commons.logging.DocTracer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * XSL Loader Object.  This object is responsible for loading either the documentum top-level
 * stylesheets or a custom top-level stylesheet into the XSL engine.
 */
public class XslLoader {
    
    /**
     * Singleton instance.
     */
    private static XslLoader instance = new XslLoader();
    
    // constants
    public static final String FILE_TEMPLATE_BASE = "com/ibm/doc/stylesheets/";
    /**
     * A "custom/..." name passed to loadProductXsl resolves under this directory, because it is
     * appended to FILE_TEMPLATE_BASE.
     */
    public static final String FILE_TEMPLATE_CUSTOM = FILE_TEMPLATE_BASE + "custom/";
    public static final String XSL_DCF2HTML = "docd2h.xsl";
    public static final String XSL_HTML2DCF = "doch2d.xsl";
    public static final String XSL_QUICKPREVIEW = "docqprv.xsl";    
    public static final String XSL_CONFIGBASE = "docbase.xsl";
    public static final String XSL_CONFIGCONFIG = "docconfig.xsl";
    public static final String XSL_CONFIGGLOBALS = "docconfigglobals.xsl";
    public static final String XSL_CONFIGCONVERSION = "docconversionconfig.xsl";
    public static final String XSL_CONFIGNETWORK = "docnetworkconfig.xsl";
    public static final String XSL_CONFIGNETWORKCOMMON = "docnetworkconfigcommon.xsl";
    public static final String XSL_CONFIGNETWORKPROCESS = "docnetworkconfigprocess.xsl";
     
    public static final String CUSTOM_PREFIX = "custom/";
    
    /**
     * Private Constructor.
     */
    private XslLoader() {
    }
    
    /**
     * Load the documentum top-level xsl file.
     */
    public InputStream loadProductXsl(String stylesheet) {
        return loadXslFromPackage(FILE_TEMPLATE_BASE, stylesheet);
    }

    /**
     * Loads a xsl file from the classpath, based on a directory
     * prefix and the file base name.
     */
    private InputStream loadXslFromPackage(String directory, String stylesheet) {
        InputStream returnStream = null;
        ClassLoader classloader = this.getClass().getClassLoader();
        StringBuffer filepath = new StringBuffer();
        filepath.append(directory);
        filepath.append(stylesheet);
        // The path has no leading slash, so it is relative to the classpath root, e.g.
        // "com/ibm/doc/stylesheets/docbase.xsl". Null is returned when no such resource exists.
        returnStream = classloader.getResourceAsStream(filepath.toString());
        return returnStream;      
    }
    
    /**
     * Load a custom top-level XSL file.  This file is loaded from the custom directory
     * of the runtime context.  If no custom directory is found, then the documentum
     * top-level file is loaded instead.
     */
    public InputStream loadCustomXsl(String stylesheet) {
        InputStream returnStream = null;
        String separator = System.getProperty("file.separator");
        String customDirectory = AbstractRuntimeContext.getInstance().getCustomPath();
        if (customDirectory != null) {
            StringBuffer filepath = new StringBuffer();
            filepath.append(customDirectory);
            filepath.append(separator);
            // Drops the first CUSTOM_PREFIX.length() characters, so the name must start with
            // "custom/". For example, "custom/ns/a.xsl" becomes customDirectory + separator +
            // "ns/a.xsl". A name shorter than the prefix throws StringIndexOutOfBoundsException.
            filepath.append(stylesheet.substring(CUSTOM_PREFIX.length()));
            String fullPath = filepath.toString();
            try {
                returnStream = new FileInputStream(fullPath);
            } catch (FileNotFoundException fnfe) {
                DocTracer tracer = DocTracer.getInstance();
                // A missing custom file yields null here; there is no fallback to the product
                // stylesheet in this case.
                tracer.traceUser(this, "Custom stylesheet not found: " + fullPath);
                tracer.traceThrowable(this, fnfe);
            }
        } else {
            // The full name, including "custom/", is passed on, so the lookup lands under
            // FILE_TEMPLATE_CUSTOM on the classpath.
            returnStream = loadProductXsl(stylesheet);
        }
        return returnStream;
    }
    
    /**
     * Get the singleton instance.
     */
    public static XslLoader getInstance() {
        // Always the same instance, created when the class is loaded.
        return instance;
    }
}
