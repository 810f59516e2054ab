package com.ibm.doc.conversionservices;

import com.ibm.doc.commons.config.DocConfigObject;
import com.ibm.doc.commons.logging.DocLogger;
import com.ibm.doc.commons.logging.DocTracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Helper class for Document XSL Transformations. These methods are 
 * called directly from XSL and must therefore be public. Another use
 * of this helper class is for passing an object to the transformer 
 * that can listen for errors and capture output exceptions. The 
 * transformer calls error(), fatalError(), and warning() with an 
 * exception parameter whenever it encounters a problem.<p>
 * A third use of this helper class is for implementing a URIResolver. URI 
 * Resolution is a function that gets called by the XSL engine (a URIResolver) 
 * when a sub-transformation is needed, ie one stylesheet imports another. 
 * Although the stylesheet does not make an explicit call to the resolver, 
 * the transformer needs one, and this is where it will get it. The import line in the stylesheet
 * should look like this:<p><code>&lt;xsl:import href="./resources/xsl/docbase.xsl"/&gt;</code><p>
 *  The location in the <code>href</code> is simply a symbolic name that is interpreted at runtime by this resolver. 
 */
public class XslHelper implements javax.xml.transform.ErrorListener, javax.xml.transform.URIResolver {

	protected static final String ERR_CONVERTING = "DOC4567E Error converting document to DCF";

	// Error message IDs
	protected static final String ID_CONVERR   = "DOC4001E";

	// Message IDs
	protected static final String ID_EXCP_DATA = "DOC4002I";
	protected static final String ID_DUMMY     = "DOC5000I";
	protected static final String ID_ERROR     = "DOC5002E";
	protected static final String ID_SEVERE    = "DOC5003S";


	// Handy Constants
	protected static final char WIN_SEPCHAR = '\\';
	protected static final char X_SEPCHAR   = '/';
	protected static final String FILEURL_PREFIX = "file:/";

	// ----- Instance Data
	protected DocConfigObject mCO;
	protected String          msDocRoot;
	protected String          msXSLPath;
	protected String          mSepChar;
	protected String          msXSLMessage;

	// A 'test mode' can be set to adjust behavior for testing
	protected boolean mbTestMode = false;


	// Transactional data/object names
	public static final String TD_ALLDATA  = "TD_ALLDATA";
	public static final String TD_ARRAYTREE = "TD_ARRAYTREE";
	public static final String TD_PARMCACHE = "TD_PARMCACHE";
	public static final String TD_FORMAT    = "TD_FORMAT";
	public static final String TD2_DEFAULT  = " TD2_FORMAT_DEFAULT"; // Leave the leading blank
	public static final String TD_LOCALE    = "TD_LOCALE";


	/**
	 * Internal Helper - Performs sanity checks. This must be called prior to performing lookups, etc..
	 * @param transData Hashmap with transactional data
	 * @param source Name of XSL data variable being processed for diagnostic/trace purposes
	 * @return true if the arguments and the transactional data are usable
	 */
    private static boolean doSanityCheck(HashMap transData, String source)
    {
        boolean bSane = true;
        TraceHelper traceID = new TraceHelper();
        DocTracer tracer = DocTracer.getInstance();
        tracer.traceUser(traceID, "Entering XslHelper.getValue");
        if (transData == null || source == null || 0 == source.length()) {
            tracer.traceError(traceID, "Bad arguments passed to XslHelper.getValue()");
            return false;
        }
        
        // The map must hold a TD_ALLDATA entry; a missing entry fails the check, and a non-HashMap
        // value there throws ClassCastException from the cast.
        HashMap hm1 = (HashMap)transData.get(TD_ALLDATA);
    	if (hm1 == null) {
    		tracer.traceError(traceID, "null transactional data detected");
            return false;
    	}
    	return bSane;
    }

	/**
	 * Gets a value from one of the Array data structures in HashMap xslData
	 * @param xslData - HashMap of xslData
	 * @param source The instance of arrayName, column name, and row
	 * @param bFromLoop not used
	 * @return an XSL-friendly version of the value passed in
	 */
	public static String getArrayValue(HashMap xslData, String source, boolean bFromLoop)
	{
		// This is here to support as-of-yet unexplained
		// error path when converting a restricted word
		// to a value that's not in an array.
				
	    // Set up logging/tracing
		String value = "[" + source + "]";
		TraceHelper traceID = new TraceHelper();
		DocTracer tracer = DocTracer.getInstance();
		try {

			// Get the various pieces out.
			int index1st = source.indexOf("--");
			// The source has the form arrayName--column.row, e.g. "items--price.2" gives array
			// "items", column "price", row "2". The column ends at the first dot after "--".
			String arrayName = source.substring(0, index1st);
			String remainder = source.substring(index1st + 2);
			int index2nd = remainder.indexOf('.');
			String column = remainder.substring(0,index2nd);
			String cell = remainder.substring(index2nd + 1);
			
			// Get the array hashmap
			HashMap hm1 = (HashMap)xslData.get(TD_ALLDATA);
			
			// Dump what we're trying to do
			tracer.traceUser(traceID, "About to retrieve data for array=" + arrayName + "; column=" + column + "; cell=" + cell);

			// Indexes are 1-based.  Therefore, (index -1) needs to be used in the retrieval
			int index = Integer.parseInt(cell);
			index--;
			// An unknown array name makes the inner get() return null and throws here, so the
			// caught path returns the bracketed source. An unknown column instead gives a null
			// list and "NO-VALUE".
			ArrayList al = (ArrayList)((HashMap)hm1.get(arrayName)).get(column);
	   		
			// A row past the end of the list, e.g. row 4 of a 3-element list, gives "NO-VALUE"
			// rather than an exception.
			if (al != null && index < al.size()) {
				value = al.get(index).toString();
			}
			else {
				value = "NO-VALUE";
			}
		}
		catch (Throwable e) {
			// Any failure keeps the initial "[source]" value. This includes a missing "--" or ".",
			// a non-numeric row, or an unknown array. The XSL call then gets text instead of an
			// exception.
			tracer.traceThrowable(traceID, e);
			e.printStackTrace();
		}
		return value;
	}


	/**
	 * Gets a value from a transactional data object.
	 * @param xslData The name of the transactional data object, which is an XSL variable
	 * @param source The instance of the data from within the object<br>
	 * e.g. <code>getValue(TD_FORMAT, "acliento.code")</code>
	 * @return an XSL-friendly version of the value passed in
	 */
	public static String getValue(Object xslData, String source)
	{
		DocTracer tracer = DocTracer.getInstance();
		String sClass = "null";
		String sKey = "null";
		TraceHelper traceID = new TraceHelper();
		String value = "**ERROR**"; // default, in case we barf
		try {
			if (xslData != null) {
				sClass = xslData.getClass().getName();
			}
			if (source != null) {
				sKey = source;
			}
			tracer.traceUser(traceID, "getValue from XSLT; key=" + sKey + " ;instanceDataType=" + sClass);
			// The cast throws for anything that is not a HashMap, including a null-free non-map
			// argument. The caught path then returns "**ERROR**".
			XslGetVarRequest oRequest = new XslGetVarRequest((HashMap)xslData, source);
			value = oRequest.getData();
			tracer.traceUser(traceID, "Returned to XSLT; value=" + value);

		} 
		catch (Throwable e) {
			// Every Throwable is swallowed so the extension call never aborts the transformation.
			// The stylesheet sees "**ERROR**" instead.
			tracer.traceUser(traceID, "Throwable caught for key=" + source);
			tracer.traceThrowable(traceID, e);			

			// let's continue, after logging
		}
		
		return value;
	}


	/**
	 * Checks Hashmap xslData to make sure that it contains the variable
	 * named source.  If not, fixes the variable name
	 * @param source variable to check
	 * @param xslData HashMap
	 * @return original or fixed variable name
	 */
	private static String getVariableKey(String source, HashMap xslData)
	{
		String sKey = source;
		// Only when the exact key is absent is the underbar-to-hyphen form tried, e.g. "item_code"
		// becomes "item-code". That form is returned even if it is not present either.
		if (xslData.get(sKey) == null) {
			// try converting underbar to hyphen, and going from there			
			sKey = source.replace('_', '-');
		}
		return sKey;
	}


	/**
	 * Extracts the next token in a String starting at the index specified and stopping at the 
	 * point defined by the delimiter specified
	 * @param tokenString The String to be tokenized
	 * @param startIndex The index at which to start the cursor
	 * @param delimiter The String which serves as a delimiter between tokens
	 * @return the requested token String
	 */
	private static String nextStringToken(String tokenString, int startIndex, String delimiter)
	{
		int nextIndex = tokenString.indexOf(delimiter, startIndex);
		// A start index at or past the end returns null, which ends the loop in splitString.
		if (startIndex >= tokenString.length()) {
			return null;
		}
		else if (-1 == nextIndex) {
			return tokenString.substring(startIndex);
		}
		else {
			return tokenString.substring(startIndex, nextIndex);
		}
	}

	/**
	 * Returns a String representation of the integer passed in, padded with padChar to the
	 * length identified.
	 * @param value Value to Pad
	 * @param padChar Character to use as padding
	 * @param padLength Length to which value should be padded
	 * @return the result as a String
	 */
	public static String padInteger(int value, char padChar, int padLength)
	{
		StringBuffer sbKey = new StringBuffer();
		for (int i = 0; i < padLength; i++) {
			sbKey.append(padChar);
		}
		sbKey.append(Integer.toString(value));
		String key = sbKey.toString();
		// Keeps only the rightmost padLength characters. For example, 42 with '0' and 5 gives
		// "0000042" and then "00042". A value with more digits than padLength loses its leading
		// digits.
		return key.substring(key.length() - padLength);
	}

	/**
	 * Prints String[] to standard out
	 */	
	public static void printStringArray(String[] strings)
	{
		StringBuffer sb = new StringBuffer();
		int stringsLength = strings.length;
		for (int i = 0; i < stringsLength; i++) {
			sb.append(strings[i]);
			sb.append(' ');
		}
		System.out.println(sb.toString());
	}

	/**
	 * Splits the String passed in into a Vector of Strings, delimited by a String passed
	 * in. Better than the String_Token implementation in that empty Strings are skipped.
	 * @param splitString Text to Split into Strings
	 * @param delimiter Delimiter to use
	 * @return the resulting Vector of Strings
	 */
	public static Vector splitString(String splitString, String delimiter)
	{
		// Empty tokens are dropped. For example, "a,,b" split on "," gives ["a", "b"], and an
		// empty input gives an empty Vector.
		int index = 0;
		Vector retSplit = new Vector();
		String nextToken;
		int delimiterLength = delimiter.length();
		int splitStringLength = splitString.length();
		int remaining = splitStringLength;
		while (remaining > 0) {
			nextToken = nextStringToken(splitString, index, delimiter);
			if (null != nextToken) {
				if (!nextToken.equals("")) {
					retSplit.addElement(nextToken); 
				}
				// Skips the token and the delimiter after it. After the last token the index can
				// pass the end, making remaining negative and ending the loop.
				index += nextToken.length() + delimiterLength;
				remaining = splitStringLength - index;
			}
			else {
				remaining = 0;
			}
		}
		return retSplit;
	}


	// ----- javax.xml.transform.ErrorListener functions

	/**
	 * XSL transformation calls this method upon an error.
	 * @param exception An exception encountered during the process of transformation
	 */
	public void error(javax.xml.transform.TransformerException exception)
	    throws javax.xml.transform.TransformerException
	{
		// log the exception
		DocLogger logger = DocLogger.getInstance();
		DocTracer tracer = DocTracer.getInstance();
		// Only the most recent error or fatal message is kept here.
		msXSLMessage = exception.getMessageAndLocation();
		tracer.traceUser(this, "**Errl.error(): " + msXSLMessage);
		// The exception is logged but not rethrown, so the transformation goes on after a
		// recoverable error.
		logger.log(ID_ERROR, new String[]{msXSLMessage}, this);
	}

	/**
	 * XSL transformation calls this method upon a SEVERE exception 
	 * @param exception An exception encountered during the process of transformation
	 */
	public void fatalError(javax.xml.transform.TransformerException exception)
	    throws javax.xml.transform.TransformerException
	{
		// log the exception
		DocLogger logger = DocLogger.getInstance();
		DocTracer tracer = DocTracer.getInstance();
		msXSLMessage = exception.getMessageAndLocation();
		tracer.traceError(this, "**Errl.fatalErr(): " + msXSLMessage);
		logger.log(ID_SEVERE, new String[]{msXSLMessage}, this);
		// Rethrowing makes the transformer stop; logging happens first so the message is recorded
		// either way.
		throw exception;
	}

	/**
	 * Fixes the path separator character in the String passed in, if necessary.
	 * @param fileName The String representing the fully-qualified file name with path
	 * @return the file name using the platform's separator character
	 */
	protected String fixSepChar(String fileName) {
		String fixedName;
		StringBuffer fn = new StringBuffer();
		fixedName = fileName;
    	int fnLen = fileName.length();		
		char underlyingSepChar = File.separatorChar;
		// On a '/' platform backslashes are replaced, and on a '\' platform forward slashes are
		// replaced.
		int lookingFor = WIN_SEPCHAR; // assume we're on unix
	    if (underlyingSepChar == lookingFor) {
	    	lookingFor = X_SEPCHAR; // we're on Windows
	    }
	    // The name is rebuilt only when a foreign separator occurs; otherwise the same String is
	    // returned.
	    if ( fileName.indexOf(lookingFor) > -1) {
	    	for (int inx = 0; inx < fnLen; inx++) {
		    	char cFN = fileName.charAt(inx);
		    	if (cFN == lookingFor) {
		    		fn.append(underlyingSepChar);
	    		}
		 	    else {
		 	    	fn.append(cFN);
		 	    }
	    	}
	    	fixedName = fn.toString();
	    }
	    return fixedName;
	}


	/**
	 * Returns the array name for the data at hand; currently always empty.
	 */
	private String getArrayName(String source, HashMap xslData)
	{
		String name = "";
		return name;
	}


	// ----- URIResolver implementation Functions

	/**
	 * This method is passed a "symbolic" name in <code>href</code> by the XSL transformer, which interprets it and returns a 
	 * <code>StreamSource</code> to the XSL transformer.<p>
	 * Symbolic names are expected to have the following patterns:<p>
	 * xxx/xxxx/xxx/<i>engine</i>/<i>essence/</i>custom/<i>namespace</i>/stylesheetname.xsl<p>
	 * and all other lookups default to<p>
	 * xxx/xxxx/xxx/<i>engine</i>/<i>essence/</i>stylesheetname.xsl
	 * @see javax.xml.transform.URIResolver#resolve(String, String)
	 */
	public javax.xml.transform.Source resolve(String href, String base) throws javax.xml.transform.TransformerException
	    {
		    String customIndicator;
		    InputStream stream = null;
			DocTracer tracer = DocTracer.getInstance();
			tracer.traceUser(this, "resolve(" + href + ", " + base + ")");
		    XslLoader loader = XslLoader.getInstance();

		    customIndicator = "custom";
		    // This check runs first, so an href containing both "custom" and "xsl" is loaded as a
		    // custom stylesheet.
		    if (-1 != href.indexOf(customIndicator)) {
	            stream = loader.loadCustomXsl(href);	            
		    }
		    else {
		    	// "xsl" anywhere in the href, not only as the extension, selects the classpath
		    	// lookup.
		    	if (-1 != href.indexOf("xsl")) {
		            stream = loader.loadProductXsl(href);	            
			    }
		    	else {
					try {
		    			int hrefLength = href.length();
		    			int prefixLength = FILEURL_PREFIX.length();
		    			File javaFile = null;
		    			// The "file:/" prefix is compared case-insensitively, and only when the
		    			// href is longer than the prefix. Other hrefs are taken as plain file
		    			// paths.
		    			if (hrefLength > prefixLength) {
			    			String prefixSample = href.substring(0,prefixLength);
			    			prefixSample = prefixSample.toLowerCase();
			    			if (prefixSample.equals(FILEURL_PREFIX)) {
			    				// File(URI) takes a file URI, so a prefixed href is parsed as a
			    				// URI before building the File.
			    				URI URIHref = new URI(href);
			    				javaFile = new File(URIHref);
			    			}
			    			else {
			    				javaFile = new File(href);
			    			}
		    			}
		    			else {
		    				javaFile = new File(href);
		    			}
			        	InputStream resultStream = new FileInputStream(javaFile);
						return new javax.xml.transform.stream.StreamSource(resultStream);
					} catch (IOException e) {
						tracer.traceThrowable(this, e);
						e.printStackTrace();
						throw new javax.xml.transform.TransformerException(e);
					} catch (URISyntaxException e) {
						tracer.traceThrowable(this, e);
						e.printStackTrace();
					}
			    }

		    }
		    
			tracer.traceUser(this, "DocXSLHelper.resolve() ");
			tracer.traceUser(this, "href=" + href);
			tracer.traceUser(this, "base=" + base);
		    // The stream is null when the loader found nothing or the file href was not a URI.
		    return new javax.xml.transform.stream.StreamSource(stream);
	    }

    public void setTestMode()
    {
    	mbTestMode = true;
    }


	// ----- warning(TransformerException) only traces; it doesn't throw the exception.
    /**
     * XSL transformer calls this method upon a warning.
     * @param exception An exception encountered during the process of transformation
     */
    public void warning(javax.xml.transform.TransformerException exception)
	    throws javax.xml.transform.TransformerException {
		DocTracer tracer = DocTracer.getInstance();
		tracer.traceUser(this, "**Errl.warning(): " + exception.getMessageAndLocation());
	}

}
