/*
 * Holds XHTML text from the editor and, on request, reparses it with an identity transform so it
 * comes back as serialized XML. A parse failure is traced at FINE and the input is returned
 * unchanged, so callers get text either way.
 */
package com.ibm.doc.conversions;

import com.ibm.doc.commons.logging.DocTracer;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * An XHTML document as the editor hands it in.
 */
public class DocEditorDocument {

	private String xhtml;

	public DocEditorDocument(String xhtml) {
		this.xhtml = xhtml;
	}

	/**
	 * Parses the XHTML and writes it back as XML, without the XML declaration.
	 * @return the XML text; the XHTML as given when it cannot be parsed
	 */
	public String returnXML() {
		try {
			// A transformer built without a stylesheet copies its input as it is, so only the
			// serialization changes.
			Transformer copier = TransformerFactory.newInstance().newTransformer();
			// Without this setting the output would start with an XML declaration.
			copier.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter xml = new StringWriter();
			copier.transform(new StreamSource(new StringReader(xhtml)), new StreamResult(xml));
			return xml.toString();
		} catch (TransformerException e) {
			DocTracer.getInstance().traceThrowable(this, e);
			// The caller cannot tell from the result whether parsing succeeded.
			return xhtml;
		}
	}
}
