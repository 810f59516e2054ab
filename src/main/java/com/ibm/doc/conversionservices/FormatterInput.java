package com.ibm.doc.conversionservices;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 *    FormatterInput is an AbstractList which permits
 *    the list-like appending of formatting data.
 *    
 *    All extended members of this class are defined in
 *    interface com.ibm.doc.conversionservices.IFormatterInput
 */

public class FormatterInput extends AbstractList implements IFormatterInput {

	/**
	 * Entry type codes stored in FormattingEntry. The ODF variants are offsets from SP_ODF, so
	 * SP_ODF_PL is 65 and SP_ODF_DT is 66.
	 */
	public final static byte SP_DCF     = 0;
	public final static byte SP_ODF     = 64;
	public final static byte SP_ODF_PL  = SP_ODF + 1;
	public final static byte SP_ODF_DT  = SP_ODF + 2;
	
	/**
	 * Every list operation delegates to this list. getEntriesList returns this same instance, so
	 * changes made through it show here.
	 */
	private ArrayList entriesList;
		
	public Iterator iterator() {
		return entriesList.iterator();
	}

	public Object[] toArray() {
		return entriesList.toArray();
	}

	public boolean isEmpty() {
		return entriesList.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.ibm.doc.conversionservices.IFormatterInput#appendParagraphTempFile(java.lang.String, java.lang.String)
	 */
	public void appendParagraphTempFile(String paragraphName, String tName) {
		// Paragraphs get type SP_ODF, with the temp file name as the entry data.
		FormattingEntry fe = new FormattingEntry(FormatterInput.SP_ODF, paragraphName, tName);
		entriesList.add(fe);
	}

	/* (non-Javadoc)
	 * @see com.ibm.doc.conversionservices.IFormatterInput#setPageLayoutTempFile(java.lang.String, java.lang.String)
	 */
	public void setPageLayoutTempFile(String paragraphName, String tName) {
		// Intentionally does nothing in this class
	}

	/* (non-Javadoc)
	 * @see com.ibm.doc.conversionservices.IFormatterInput#appendSpString(java.lang.String, java.lang.String)
	 */
	public void appendSpString(String paragraphName, String data) {
		// Style part strings get type SP_DCF and carry the data itself, not a file name.
		FormattingEntry fe = new FormattingEntry(FormatterInput.SP_DCF, paragraphName, data);
		entriesList.add(fe);
	}

	/**
	 * Returns the element at the specified position in this resource.
	 * 
	 * @param index index of element to return
	 * @return FormattingEntry
	 */
	public Object get(int index) {
		return entriesList.get(index);
	}
	
	public ListIterator listIterator() {
		return entriesList.listIterator();
	}
	
	public FormatterInput(){
		entriesList = new ArrayList();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.doc.conversionservices.IFormatterInput#appendDynamicTableTempFile(java.lang.String, java.lang.String, java.lang.String, int)
	 */
	public void appendDynamicTableTempFile(String tableName, String tableTempFileName, String queryName, int dim){
		// The query name goes into the array name slot of the entry.
		FormattingEntry fe = new FormattingEntry(FormatterInput.SP_ODF_DT, tableName, tableTempFileName, queryName, dim);
		entriesList.add(fe);
		
	}
	
	public void appendFormatterInput(FormatterInput newInputs){
		ArrayList newInputsList = newInputs.getEntriesList();
		// Entries are shared with newInputs, not copied. A null argument throws
		// NullPointerException.
		entriesList.addAll(newInputsList);
	}
	
	public ArrayList getEntriesList(){
		return entriesList;
	}

	public int size() {
		return entriesList.size();
	}
	
}
