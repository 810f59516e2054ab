/*
 * Holds one public notice string as a constant; the class is final and has no other members or
 * behaviour.
 */
package com.ibm.doc.conversions;

public final class PackageInfo {

  /**
   * Built from concatenated lines that each end in a newline except the closing rule.
   */
  public static final String COPYRIGHT =
	"---------------------------------------------------------------------------\n"
		+ " Acme Confidential\n"
		+ "\n"
		+ " OCO Source Materials\n"
		+ "\n"
		+ " 5655-002\n"
		+ "\n"
		+ " Copyright Acme Ltd 2003, 2009\n"
		+ "\n"
		+ " The source code for this program is not published or otherwise\n"
		+ " divested of its trade secrets, irrespective of what has been\n"
		+ " deposited with the US Copyright Office.\n"
		+ "---------------------------------------------------------------------------";
}
