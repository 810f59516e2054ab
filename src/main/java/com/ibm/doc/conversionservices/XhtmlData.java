/*
 * Runs an XHTML string through an editor-document pass and an Html2Dcf conversion as soon as it is
 * constructed, keeping the resulting HTML and DCF line lists for the getters. The conversion uses
 * English as the target language and the product HTML-to-DCF stylesheet loaded through XslLoader.
 * Both line lists are then written to the DocTracer user trace.
 */
package com.ibm.doc.conversionservices;

import com.ibm.doc.base.DocSPTooLongException;
import com.ibm.doc.commons.logging.DocTracer;
import com.ibm.doc.conversions.DocEditorDocument;
import com.ibm.doc.conversions.Html2Dcf;
import com.ibm.doc.util.DocXSLFailedException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Converts an XHTML string into its HTML and DCF line variants.
 */

public class XhtmlData {

    private String xhtmlString;
    private String rawtextString;
    private ArrayList htmlLines, dcfLines;
    
    
    public XhtmlData (String xhtmlStrIn) {
        xhtmlString = xhtmlStrIn;
        html2Dcf(); // separate method for clarity
    }

    public String getRawtextString() {
        return null;
    }

    public ArrayList getRawtextLines() {
        return null;
    }
    
    /**
     * The stylesheet stream must be set before returnLINECommands runs, and the line lists are
     * fetched only after it.
     */
    private void html2Dcf() {
        DocEditorDocument det = new DocEditorDocument (xhtmlString  );
        String edittedXml = det.returnXML();
        String targetLang = "en";
        Html2Dcf h2d = new Html2Dcf(targetLang);
        h2d.setRequestInformation("USERID", "LRRID", "SPNAME");
        InputStream xslTransform = XslLoader.getInstance().loadProductXsl(XslLoader.XSL_HTML2DCF);
        h2d.setStreamXSL(xslTransform);
        // If either caught exception is thrown, the list fields not yet assigned stay null, and
        // their getters then return null.
        try {
            h2d.returnLINECommands(edittedXml);
            htmlLines = h2d.getHtmlLines();
            dcfLines  = h2d.getDcfLines();
            // for testing, let's print it out
            traceArrayList ("HTML Lines", htmlLines);
            traceArrayList ("DCF  Lines", dcfLines);
        } catch (DocXSLFailedException e) {
            e.getConversionResult();
        } catch (DocSPTooLongException e) {
            // something else, not game-changing
        }
    }
    
    /**
     * Writes a start marker, then each entry cast to String, then an end marker, all at user trace
     * level.
     */
    private void traceArrayList (String name, ArrayList al) {
        DocTracer dt = DocTracer.getInstance();
        
        dt.traceUser(this, "Start " + name);
        for (ListIterator li = al.listIterator(); li.hasNext();) {
            dt.traceUser(this, (String) li.next());
        }
        dt.traceUser(this, "End " + name);
    }
    
    /**
     * Returns the DCF lines produced by the conversion.
     */
    public ArrayList getDcfLines() {
        return dcfLines;
    }

    public ArrayList getHtmlLines() {
        return htmlLines;
    }

}
