/*
 * Turns a byte array of transactional data into host line commands. runTransForm decodes the
 * bytes, honouring a leading byte order mark, and transforms them with the product stylesheet
 * named by styleSheetname. returnXFormedData then passes that result to Html2Dcf.
 * setStyleSheetname must be called before either method, because the stylesheet is loaded by that
 * name on each call.
 */
package com.ibm.doc.conversions;

import com.ibm.doc.commons.logging.DocTracer;
import com.ibm.doc.conversionservices.XslLoader;
import com.ibm.doc.conversionservices.XslProcessor;
import com.ibm.doc.util.AsfFileUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class TransDataTransformer {
	
	private String styleSheetname;
	private String mimeType;
	private byte[] inputTransdata;
	
	public TransDataTransformer(byte[] tdata, String mType) {
		mimeType = mType;
		inputTransdata = tdata;
	}
	
	public String getStyleSheetname() {
		return styleSheetname;
	}
	public void setStyleSheetname(String styleSheetname) {
		this.styleSheetname = styleSheetname;
	}

	/**
	 * Runs the xsl transform on the transactional data and converts
	 * the result into host line commands.
	 */
	public String returnXFormedData() {
		
		DocTracer t = DocTracer.getInstance();

			String data = runTransForm();
			
			// When runTransForm yields null, the Html2Dcf conversion and its trace are skipped and
			// null is returned.
			if (data != null) {
				t.traceUser(this, "*WS* Output=" + data);
				Html2Dcf h2d = new Html2Dcf(); 
				data = h2d.returnLineCmds(data);
				t.traceUser(this, "*WS* Host lines=" + data);
			}
		return data;
	}
	
	public String runTransForm() {

		DocTracer t = DocTracer.getInstance();

		String input = null;
		
		t.traceUser(this, "*WS* About to transform transactional data xml");
		
		String result = null;

		InputStream xslStream = XslLoader.getInstance().loadProductXsl(styleSheetname);
		
		XslProcessor proc = new XslProcessor();
		proc.setStreamXSL(xslStream);
		
		// Skip a leading byte order mark, if any, and decode
		// the rest with the encoding it indicates
		int bomLen = AsfFileUtils.getBOMSkip(inputTransdata);
				
        try {
			if (bomLen > 0) {
				int dataLen = inputTransdata.length;
				// The skip length doubles as the index into ENCODINGS, so each BOM length selects
				// its encoding name.
				String utfStr = AsfFileUtils.ENCODINGS[bomLen];
				input = new String(inputTransdata, bomLen, dataLen-bomLen, utfStr);				
			} else {			
				// Without a BOM the whole array is taken as UTF-8.
				input = new String(inputTransdata, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}            
		t.traceUser(this, "*WS* Input=" + input);

		// input stays null only when decoding threw, and then no transform runs and null is
		// returned.
		if (input != null) {
			result = proc.runTransform(input);
		}
		return result;

	}
}
