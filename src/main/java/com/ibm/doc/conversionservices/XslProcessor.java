/*
 * Builds a new factory and Transformer on each call from the stored stylesheet stream and turns an
 * input string into an output string. The object itself serves as error listener and URI resolver
 * for both the factory and the transformer, so compile errors and imports go through the methods
 * it inherits. A missing stylesheet is logged as an error, and any failure comes back as null.
 */
package com.ibm.doc.conversionservices;

import com.ibm.doc.commons.logging.DocTracer;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Runs one XSL stylesheet on an input string. It is its own ErrorListener and URIResolver, so
 * errors are logged and imported stylesheets are resolved by XslHelper.
 */
public class XslProcessor extends XslHelper {

	/**
	 * Protected so that subclasses such as Html2Dcf can check whether a stylesheet is already set.
	 */
	protected InputStream xslStream;

	/**
	 * @param xsl the stylesheet to run; null when it could not be loaded
	 */
	public void setStreamXSL(InputStream xsl) {
		xslStream = xsl;
	}

	/**
	 * Transforms input with the stylesheet.
	 * @param input the XML text to transform
	 * @return the output text, or null when there is no stylesheet or the transform fails
	 */
	public String runTransform(String input) {
		DocTracer tracer = DocTracer.getInstance();
		if (xslStream == null) {
			msXSLMessage = "No stylesheet to run";
			tracer.traceError(this, msXSLMessage);
			return null;
		}
		try {
			TransformerFactory factory = TransformerFactory.newInstance();
			// The factory's listener and resolver handle errors and imports while the stylesheet
			// compiles.
			factory.setErrorListener(this);
			factory.setURIResolver(this);
			// Compiling the stylesheet reads xslStream; neither the factory nor its settings are
			// kept between calls.
			Transformer transformer = factory.newTransformer(new StreamSource(xslStream));
			// Set again on the transformer so that errors and URI lookups during the run also
			// reach this object.
			transformer.setErrorListener(this);
			transformer.setURIResolver(this);
			StringWriter output = new StringWriter();
			transformer.transform(new StreamSource(new StringReader(input)), new StreamResult(output));
			return output.toString();
		} catch (TransformerException e) {
			tracer.traceThrowable(this, e);
			return null;
		}
	}
}
