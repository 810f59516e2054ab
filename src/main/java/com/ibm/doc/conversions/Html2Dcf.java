/*
 * Runs an XSL transform on XHTML through XslProcessor and splits the output into DCF records,
 * keeping both the input lines and the output lines for later reads. returnLineCmds loads the
 * product stylesheet when none is set, calls returnLINECommands and joins its lines. getHtmlLines
 * and getDcfLines return null until a transform has succeeded. The fields are overwritten on each
 * run, so an instance holds the state of its latest conversion only.
 */
package com.ibm.doc.conversions;

import com.ibm.doc.base.DocSPTooLongException;
import com.ibm.doc.commons.logging.DocTracer;
import com.ibm.doc.conversionservices.TextSegmentChopper;
import com.ibm.doc.conversionservices.XslLoader;
import com.ibm.doc.conversionservices.XslProcessor;
import com.ibm.doc.util.DocXSLFailedException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Converts XHTML into DCF source lines with an XSL stylesheet, doch2d.xsl unless another is set.
 * DCF source records hold 72 columns of text; longer text lines are chopped at word boundaries.
 */
public class Html2Dcf extends XslProcessor {

	/**
	 * Text lines longer than this go through TextSegmentChopper, and control word lines longer
	 * than this are refused.
	 */
	public static final int DCF_LINE_LENGTH = 72;

	private String targetLang;
	private String userId;
	private String lrrId;
	private String spName;
	/**
	 * Each run builds new lists, so a list read after an earlier run is not changed by a later
	 * one.
	 */
	private ArrayList htmlLines;
	private ArrayList dcfLines;

	public Html2Dcf() {
	}

	public Html2Dcf(String targetLang) {
		this.targetLang = targetLang;
	}

	/**
	 * Names the request, for the trace and the error messages.
	 */
	public void setRequestInformation(String userId, String lrrId, String spName) {
		this.userId = userId;
		this.lrrId = lrrId;
		this.spName = spName;
	}

	/**
	 * Transforms xml into DCF lines; htmlLines then holds the lines of xml, dcfLines those of the
	 * result, blank lines left out.
	 * @throws DocXSLFailedException when the transform gives no result
	 * @throws DocSPTooLongException when a control word line is longer than a record
	 */
	public void returnLINECommands(String xml) throws DocXSLFailedException, DocSPTooLongException {
		DocTracer t = DocTracer.getInstance();
		// The request fields are null unless setRequestInformation was called first, and then they
		// show as "null" in this trace.
		t.traceUser(this, "Html2Dcf targetLang=" + targetLang + "; user=" + userId + "; lrr=" + lrrId + "; sp=" + spName);
		String result = runTransform(xml);
		// Because the lists are built only after this check, a failed run leaves the lists of the
		// previous run in place; the exception carries msXSLMessage, which runTransform fills when
		// no stylesheet is set.
		if (result == null) {
			throw new DocXSLFailedException(msXSLMessage);
		}
		// Kept line for line, blank lines included; the pattern \r?\n accepts both kinds of line
		// end.
		htmlLines = new ArrayList(Arrays.asList(xml.split("\r?\n")));
		dcfLines = new ArrayList();
		String[] lines = result.split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			// Lines of only whitespace are dropped and never reach dcfLines.
			if (line.trim().length() == 0) {
				continue;
			}
			// Exactly 72 columns still fits one record: a 72-character line is kept, while a
			// 73-character one is chopped or refused.
			if (line.length() <= DCF_LINE_LENGTH) {
				dcfLines.add(line);
			} else if (line.startsWith(".")) {
				// A control word cannot be continued on a second record
				throw new DocSPTooLongException("Control word line longer than " + DCF_LINE_LENGTH + " in " + spName + ": " + line);
			} else {
				// The chopper packs words into lines of at most 72 columns. Its test shows that a
				// word longer than the limit is cut and that pieces may keep a trailing space.
				dcfLines.addAll(new TextSegmentChopper(line, DCF_LINE_LENGTH).getOutputLines());
			}
		}
	}

	/**
	 * Converts html into host line commands, with doch2d.xsl if no stylesheet is set.
	 * @return the DCF lines, one a line, or null when the conversion fails
	 */
	public String returnLineCmds(String html) {
		// The product stylesheet is loaded only when no stylesheet was set; a stream given to
		// setStreamXSL is used as it is.
		if (xslStream == null) {
			setStreamXSL(XslLoader.getInstance().loadProductXsl(XslLoader.XSL_HTML2DCF));
		}
		try {
			returnLINECommands(html);
			// Records are joined by \n without a trailing line end, and an output of only blank
			// lines gives the empty string.
			return String.join("\n", dcfLines);
		} catch (Exception e) {
			DocTracer.getInstance().traceThrowable(this, e);
			return null;
		}
	}

	public ArrayList getHtmlLines() {
		return htmlLines;
	}

	public ArrayList getDcfLines() {
		return dcfLines;
	}
}
