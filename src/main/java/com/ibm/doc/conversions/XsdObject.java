/*
 * Reads a schema file as UTF-8 text and transforms it in the constructor with the product
 * docschema2csv.xsl stylesheet. The text result is kept for getCsvObject, which wraps it in a new
 * CsvObject with 2 as the second argument on each call.
 */
package com.ibm.doc.conversions;

import com.ibm.doc.conversionservices.XslLoader;
import com.ibm.doc.conversionservices.XslProcessor;
import com.ibm.doc.util.CsvObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class XsdObject {

	private String csvString;
	
	public XsdObject(String fileName) throws FileNotFoundException, IOException {

		XslProcessor proc = new XslProcessor();
		InputStream xslStream = XslLoader.getInstance().loadProductXsl("docschema2csv.xsl");
		proc.setStreamXSL(xslStream);
		String xsd = readXsd(fileName);		
		// If reading fails, readXsd returns null, the transform is skipped and csvString stays
		// null.
		if (xsd != null) {
			csvString = proc.runTransform(xsd);
			System.out.println(csvString);
		}
	}
	
	public CsvObject getCsvObject() {
		return new CsvObject(csvString, 2);
	}
		
	private String readXsd(String xsdName) {

		String xsdString = null;

		try {
			File f = new File(xsdName);
			// The buffer is sized to the file's reported length, cast to int.
			byte[] bytes = new byte[(int) f.length()];
			try (FileInputStream fis = new FileInputStream(f)) {
				fis.read(bytes);
			}
			xsdString = new String(bytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xsdString;
	}	

}
