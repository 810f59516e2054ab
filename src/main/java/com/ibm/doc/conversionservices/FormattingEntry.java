package com.ibm.doc.conversionservices;

import com.ibm.doc.commons.logging.DocTracer;

/**
 *    FormattingEntry represents formatting data entry required to complete
 *    formatting request. 
 */
public class FormattingEntry {

	/**
	 * entryType holds one of the FormatterInput SP_ constants. arrayName stays null and
	 * dyntableDim stays 0 unless the five argument constructor is used.
	 */
	private byte entryType;
	private String entryData;
	private int dyntableDim = 0;
	private String arrayName;
	
	/**
	 * @return the arrayName
	 */
	public String getArrayName() {
		return arrayName;
	}

	/**
	 * @return the paragraphName
	 */
	public String getParagraphName() {
		return paragraphName;
	}

	private String paragraphName = null;
	/**
	 * 
	 * @param type byte type of the formatting entry
	 * @param name String name of the paragraph
	 * @param data String data for the entry
	 */
	public FormattingEntry(byte type, String name, String data) {
		entryType = type;
		entryData = data;
		paragraphName = name;
	}
	/**
	 * 
	 * @param type byte type of the formatting entry
	 * @param name String name of the paragraph
	 * @param data String data for the entry
	 * @param arrName String name of the array
	 * @param dim int dimension of the dynamic table
	 */
	public FormattingEntry(byte type, String name, String data, String arrName, int dim) {
		// Used for dynamic tables. arrName receives the query name passed in by
		// FormatterInput.appendDynamicTableTempFile.
		entryType = type;
		entryData = data;
		dyntableDim=dim;
		arrayName = arrName;
		paragraphName = name;
	}

	/**
	 * @return  the entryType
	 */
	public byte getEntryType() {
		return entryType;
	}

	public String getEntryData() {
		return entryData;
	}
	
	/**
	 * @return int dimension of the dynamic table, 0 if not set
	 */
	
	public int getDyntableDim(){
		return dyntableDim;
	}
	
	/**
	 * Diagnostic routine: dump this entry to Docs tracer.
	 * @param debug -- flag to indicate if the same data should be printed to system console
	 */
	public void dumpEntry(boolean debug) {

		DocTracer t = DocTracer.getInstance();
		// Builds one line so that the tracer and the console get identical text. The array name is
		// not part of the dump.
		StringBuffer logBuff = new StringBuffer();
		logBuff.append("FormattingEntry; type=");
		logBuff.append(entryType);
		logBuff.append("; spname=");
		logBuff.append(paragraphName);
		logBuff.append(" ;table-dim=");
		logBuff.append(dyntableDim);
		logBuff.append(" ;data=");
		logBuff.append(entryData);
		String outLogString = logBuff.toString();
		t.traceUser(this, outLogString);
		if (debug) {
			System.out.println(outLogString);
		}
	}

}
