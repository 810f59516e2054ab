package com.ibm.doc.conversionservices;

/**
 * Formatter input collector. FormatterInput implements it by appending entries and treats
 * setPageLayoutTempFile as a no-op.
 */
public interface IFormatterInput {

	/**
	 * @param tName String path to temporary file containing resolved
	 * ODF XML data for the file.
	 */
	public void appendParagraphTempFile(String paragraphName, String tName);
	
	/**
	 * @param tName String path to temporary file containing resolved
	 * ODF XML data for the file.
	 */
	public void setPageLayoutTempFile(String paragraphName, String tName);
	
    /**
     * @param dim int dimension of the dynamic table
     */
    public void appendDynamicTableTempFile(String tableName, String tableTempFileName, String queryName, int dim);
    

	/**
	 * @param data String stylepart description of this section.
	 */
	public void appendSpString(String paragraphName, String data);
	
}
