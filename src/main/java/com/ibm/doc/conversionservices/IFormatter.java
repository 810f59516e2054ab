package com.ibm.doc.conversionservices;

/**
 * 	IFormatter is a minimal interface a class must implement
 *  to provide for the document generation services.
 */
public interface IFormatter {
					
		/**
		 * This method allows a class that implements this interface
		 * to return data.
		 * 
		 * @return byte[] - null if the object does not support this method
		 */
		byte[] returnFormattedOutput();
					
		/*
		 * @param fileName the target file name
		 * @return false on error, true otherwise
		 */
		boolean compose2File (String fileName);
		
		/**
		 * Takes a target file name like compose2File and reports its result through the returned
		 * boolean.
		 */
		boolean format2File (String fileName);
						
		/**
		 * @return String - the name of the xml instance formatted as an xml file (can be null)
		 * 
		 */
		public String getFormattedInstanceFilename();

}
