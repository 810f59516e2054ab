package com.ibm.doc.conversionservices;

import com.ibm.doc.commons.logging.DocTracer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Resolves a value requested from an XSL stylesheet by key against the
 * transactional data held in the instance data map. Fields of type "F"
 * are formatted as decimal values using the data locale and either a
 * field specific or the default decimal format.
 * 
 * <p>Keys of the form <code>array__column.row</code> address a cell of
 * an array; any other key addresses a scalar value.</p>
 */
public class XslGetVarRequest {

	// private members
	private String key;
    /**
     * instanceData must hold TD_ALLDATA, TD_PARMCACHE, TD_FORMAT and TD_LOCALE. The format map
     * must hold the default format under a key that begins with a space.
     */
    private HashMap instanceData;
    private HashMap allData;
	private HashMap parmCache = new HashMap();
	private HashMap dataFormatMap = new HashMap();
	private Locale dataLocale;
	private String defaultFormat;
	
	private boolean isArrayCell = false;
	private String scalarName;
	private String arrayName;
	private String columnName;
	private int rowNumber;
	
	/**
	 * Cleared by the first failed check, after which the later checks are skipped. getData then
	 * returns "**ERROR**".
	 */
	private boolean objectSane = true;

	/**
	 * @param thisInstanceData
	 * @param thisKey
	 */
	public XslGetVarRequest(HashMap thisInstanceData, String thisKey) {
		
		instanceData = thisInstanceData;
		key = thisKey;

		DocTracer t = DocTracer.getInstance();
		t.traceUser(this, "XslGetVarRequest()");

		if ((instanceData ==  null) || (key == null) || (0 == key.length())) {
			t.traceError(this, "Bad arguments passed to XslHelper.getValue()");
			objectSane = false;
		}
		t.traceUser(this, "Key=" + key);
		
		
		// Validate instance data
		if (objectSane) {
			if (instanceData == null) {
				t.traceError(this, "instanceData was null");
				objectSane = false;
			} else {
			    allData = (HashMap) instanceData.get(XslHelper.TD_ALLDATA);
			    if (allData == null) {
				t.traceError(this, "null transactional data detected");
				objectSane = false;
			    }			
			}
		}

		
		if (objectSane) {
		    parmCache = (HashMap) instanceData.get(XslHelper.TD_PARMCACHE);
		    dataFormatMap = (HashMap) instanceData.get(XslHelper.TD_FORMAT);
		    dataLocale = (Locale) instanceData.get(XslHelper.TD_LOCALE);
		    if ((parmCache == null) || (dataFormatMap == null) || (dataLocale == null)) {
		    	t.traceError(this, "merge data incomplete");
		    	objectSane = false;
		    }
		}
		
		if (objectSane) {
			defaultFormat = (String) dataFormatMap.get(XslHelper.TD2_DEFAULT);
			if (defaultFormat== null) {
				objectSane = false;
				t.traceError(this, "null default decimal format detected");
			}
		}
		
		if (objectSane) {
			// Parsing runs last because convertName looks names up in instanceData and allData,
			// which are set by now.
			objectSane = parseRequest();
		}

		if (objectSane) {
			t.traceUser(this, "Good request for key=" + key);
			if (isArrayCell) {
				t.traceUser(this, "Array cell request, array name=" + arrayName + " column name=" + columnName + " row number=" + rowNumber);
			} else {
				t.traceUser(this, "Scalar request, name=" + scalarName);
			}
		} else {
			t.traceError(this, "Bad request for key=" + key);
		}
	}
	
	private boolean parseRequest() {
		
		boolean parsedOk = true;
		
		// Array keys need both "__" and a dot. For example, "items__price.3" gives array items,
		// column price and row 3.
		int arrayIndex = key.indexOf("__");
		int columnIndex = key.indexOf('.');
		
		String remainder;
		
		if ((-1 < arrayIndex) && (-1 < columnIndex)) {
			isArrayCell = true;
			arrayName = convertName(key.substring(0, arrayIndex));
			remainder = key.substring(2 + arrayIndex);
			// The dot is searched again after "__", so the column name ends at the first dot
			// following the array name.
			columnIndex = remainder.indexOf('.');
			columnName = convertName(remainder.substring(0, columnIndex));
			try {
			// A non-numeric row marks the whole request bad.
			rowNumber = Integer.parseInt(remainder.substring(1 + columnIndex));
			} catch (NumberFormatException nf) {
				parsedOk = false;
			}
		} else {
			scalarName = convertName(key);
		}
		
		return parsedOk;
	}

	private String convertName(String keyval) {
		
		String resultName = keyval;
		
		// If the key is found as is, return it unchanged.
		Object inData = instanceData.get(keyval);
		Object otData = allData.get(keyval);
		
		// The name is tried as given first. Only when neither map holds it are underscores turned
		// into dashes, so "due_date" becomes "due-date", which is not checked again.
		if ((inData == null) && (otData == null)) {
			// Our key was not found, so switch out the underbar
			// for the dash and use that form of the name.
			resultName = keyval.replace('_', '-');
		}
		
		return resultName;
	}

	/**
	 * getData
	 * 
	 * @return The data of the key passed in the ctor as a String.
	 * 
	 */
	public String getData() {
		
		String varData= "";
		String varName = "";
		
		if (!objectSane) {
			return "**ERROR**";
		}
		// The decimal format applies here:
		if (isArrayCell) {
			varData = getArrayCellData();
			varName = columnName;
		} else {
			// Scalar data
			varData = (String) allData.get(scalarName);
			varName = scalarName;
		}
		
		// Here we determine if the component is a decimal value.
		// If this is the case then we format it according to the
		// behaviours expected
		if (getDataType(varName).equals("F")) {
			varData = formatDecimalValue(varName, varData);
		}		
		
		return varData;
	}
	
	private String getArrayCellData() {
		
		String simpleValue = "";
		
		// First get the model...
		HashMap model = (HashMap) allData.get(arrayName);
		
		// and get the columns...
		// An unknown array, like an unknown column, gives the empty string.
		ArrayList dataList = (model == null) ? null : (ArrayList) model.get(columnName);
		
		if (dataList != null) {
			int dataLen = dataList.size();
			// Row numbers are 1-based, so row 1 reads index 0. Rows past the end give the empty
			// string.
			int element = rowNumber - 1;
			if (element < dataLen) {
				simpleValue = dataList.get(element).toString();
			}
		}
		return simpleValue;
	}
	
 	/**
 	 * Get type information for this parm
 	 * 
 	 * @return the parameter format, "X" if the parameter is unknown
 	 */
 	private String getDataType(String parameterName) {
 		
 		String pFormat = "X";
 		Map parmCacheEntry = (Map) parmCache.get(parameterName);
 		if (parmCacheEntry != null) {
 			pFormat = (String) parmCacheEntry.get("PARM_FORMAT");
 		}
 		
 		return pFormat;
 	}

	/**
	 * @param data The simple string representation of the data
	 * 
	 * @return String formatted data
	 */
    private String formatDecimalValue(String parmName, String data) {
    	
    	String formattedData = data;
    	String actualFormat = defaultFormat;
		// See if the format map has an entry specific
		// for this name. If its not null, then we use this instead
		String colSpecificFormat = (String) dataFormatMap.get(parmName);
		if (colSpecificFormat != null) {
			// We have a component specific format override, so use it
			// instead of the defaultFormat
			actualFormat = colSpecificFormat;
		}
		
    	try {
    		
    		if ((data != null) && (0 < data.length())) {
    			
        		System.out.println("Locale=" + dataLocale.toString());
        		DecimalFormatSymbols dfs = new DecimalFormatSymbols(dataLocale);
        		System.out.println("Symbols=" + dfs.toString());
        		// Input must use a dot decimal separator whatever the locale; the locale only
        		// shapes the output. Example: "1234.5" with "#,##0.00" and a German locale gives
        		// "1.234,50".
        		double s = Double.parseDouble(data);
        		DecimalFormat d = new DecimalFormat(actualFormat, dfs);
        		formattedData = d.format(s);
        		
    		} else {
    			formattedData = "";
    		}

    		
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Throwable e ) {
			e.printStackTrace();
		}
    	
    	return formattedData;
    }
    
}
