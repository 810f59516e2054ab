package com.ibm.doc.conversionservices;

/**
 *    PdfSecurity gathers parameters for PDF security
 *    into a single place
 */
public class PdfSecurity {
	
	/**
	 * Protection models. PM_NOSECURITY is what the no argument constructor leaves in place.
	 */
	public final static int PM_NOSECURITY = -1;
	public final static int PM_UPLSECURITY = 0;
	public final static int PM_INVOCATION = 1;

	/**
	 * Protection levels are single bit flags and combine with bitwise OR; for example, PL_PRINT |
	 * PL_COPY gives 3.
	 */
	public final static byte PL_PRINT = 1;
	public final static byte PL_COPY = 2;
	public final static byte PL_EDIT = 4;
	public final static byte PL_ANNOTATE = 8;
	
	// Data members
	private String uplUser = "PDFOWNR";
	/**
	 * Stays null until setPdfPassword is called.
	 */
	private String pdfPassword = null;
	private int protectionModel = PM_NOSECURITY;
	// Protection level is net cumulative setting
	private byte protectionLevel = 0;

	/**
	 * A default constructor sets the object with defaults
	 * for the citizens -- no security
	 */
	public PdfSecurity() {
		// All defaults
	}
	
	/**
	 * @param model one of the three protection models
	 */
	public PdfSecurity(int model) {
		protectionModel = model;
		// Giving a model explicitly starts the level at edit permission only, instead of the zero
		// level that the default constructor keeps.
		protectionLevel = PL_EDIT;
	}	
	
	/**
	 * @return the uplUser
	 */
	public String getUplUser() {
		return uplUser;
	}

	/**
	 * @param uplUser the uplUser to set
	 */
	public void setUplUser(String uplUser) {
		this.uplUser = uplUser;
	}

	/**
	 * @param pdfPassword the pdfPassword to set
	 */
	public void setPdfPassword(String pdfPassword) {
		this.pdfPassword = pdfPassword;
	}
	/**
	 * @return the pdfPassword
	 */
	public String getPdfPassword() {
		return pdfPassword;
	}

	/**
	 * @return the protectionModel
	 */
	public int getProtectionModel() {
		return protectionModel;
	}

	/**
	 * @param protectionModel the protectionModel to set
	 */
	public void setProtectionModel(int protectionModel) {
		this.protectionModel = protectionModel;
	}

	/**
	 * @return the protectionLevel
	 */
	public byte getProtectionLevel() {
		return protectionLevel;
	}

	/**
	 * @param protectionLevel the protectionLevel to set
	 */
	public void setProtectionLevel(byte protectionLevel) {
		this.protectionLevel = protectionLevel;
	}
			
}
