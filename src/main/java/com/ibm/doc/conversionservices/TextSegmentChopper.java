package com.ibm.doc.conversionservices;

import java.util.ArrayList;

/**
 * This class is used to chop a string into lines of at most
 * maxLen characters, breaking at word separators where possible.
 *<p>
 */
public class TextSegmentChopper {

	private int maxLen;	
	private String inputText;
	private ArrayList outputLines;
	private String sysLineSep;
	
	private static String SPACE = " ";
	// Following list is the set of caracters which may be used to separate words
	public static final char[] WORD_SEPS = { 0x20, 0x09, 0x0A };
	private static final byte STATE_START = 0;
	private static final byte STATE_DELIM = 1;
	private static final byte STATE_WORD = 2;
		
	/**
	 * Constructor
	 * 
	 * @param inputText text used to determine what text to chop
	 * @param maxLen maximum buffer length of an item
	 * 
	 */
	public TextSegmentChopper(String inputText, int maxLen) {
		
		this.inputText = inputText;
		this.maxLen = maxLen;
		this.outputLines = new ArrayList();
		// Platform line separator
        sysLineSep = System.getProperty("line.separator");
		// Text is chopped eagerly here and in setInputText. Null input leaves outputLines empty.
		if (inputText != null) {
			chopText();
		}
	}
	
	/**
	 * Returns an arraylist of which contains the buffer's
	 * apportioned strings.
	 *
	 * @return ArrayList
	 */
	public ArrayList getOutputLines() {
		return outputLines;
	}

	/**
	 * @param maxLen
	 */
	public void setMaxLen(int maxLen) {
		// Does not rechop; the new length applies on the next setInputText call.
		this.maxLen = maxLen;
	}
	
	/**
	 * Sets the string used to determine words
	 * 
	 * @param inputText
     */
    public void setInputText(String inputText) {
    	this.inputText = inputText;
		if (this.inputText != null) {
			chopText();
		}
    }
    
	/**
	 * chopText
	 * 
	 * Splits inputText into words and fills outputLines with lines
	 * of at most maxLen characters.
	 */
	private void chopText() {

		int textLen = inputText.length();
		StringBuffer word = new StringBuffer();
		char wrdChar;
		
		StringBuffer thisChop = new StringBuffer();
		// The starting value has no effect, because determineState derives each state from the
		// current character alone.
		byte initState = STATE_DELIM; // so we don't miss the white space at the beginning
		byte iState = initState;

		outputLines.clear();		

		for (int i=0; i<textLen; i++) {
			wrdChar = inputText.charAt(i);
			iState = determineState(iState, wrdChar);		
			switch (iState) {
				case STATE_DELIM: {
					// The current word is complete; add it to the output
					thisChop = addWord(thisChop, word.toString());
					word.setLength(0);
					break;
				}
				case STATE_WORD: {
					word.append(wrdChar);
					break;
				}
				default:
			}
		}
		// We have to deal with one more word on the way out
		addLastWord(thisChop, word.toString());
	}
	
	
	private StringBuffer addWord(StringBuffer output, String word) {
		int strLen = output.length();
		int roomLeft = maxLen - strLen;
		int wordLen = word.length();
		StringBuffer outStr = output;
		
		// An exact fit ends the line without a trailing space. Example: maxLen 5, buffer "ab " and
		// word "cd" give the line "ab cd".
		if (roomLeft == wordLen) {
			outStr.append(word);
			this.addLine(outStr.toString());
			outStr.setLength(0);
		} else if (roomLeft > wordLen) {
			outStr.append(word);
			// Keep the word on the same output string, but add a space
			outStr.append(SPACE);
		} else if (roomLeft < wordLen) {
			// Let's see if the room left is the empty word,
			// signaling we were just at a line break
			if (roomLeft < maxLen) {
				// The word does not fit on the current line.
				// Therefore, we just put the string
				// onto the array and start off with a new
				// <output> string. Then add the word again
				this.addLine(outStr.toString());
				outStr.setLength(0);
				outStr = addWord(outStr, word);
			} else {
				// If the length of the word is longer than
				// maxLen, then as a best effort, we just chop
				// up the word and use up however many lines is
				// needed for it
				String tempStr = word.substring(0, maxLen);
				this.addLine(tempStr);
				outStr.setLength(0);
				// Now recurse to add the next word to make sure 
				// that we move ahead in the string
				tempStr = word.substring(maxLen);
				outStr = addWord(outStr, tempStr);
			}
		}
		
		return outStr;
	}

	/**
	 * And the last word
	 * @param output
	 * @param word
	 * @return StringBuffer
	 */
	private StringBuffer addLastWord(StringBuffer output, String word) {
		StringBuffer resultSB = output;
		int wordLen = word.length();
		// The last word has no separator after it, so it is added here. Anything left in the
		// buffer becomes the final line.
		if (0 < wordLen) {
			// We have a final word to add into the final mix...
			resultSB = addWord(resultSB, word);
		}
		// and if there is any portion of the string buffer
		// still unadded into the list, it has to go as well
		wordLen = resultSB.length();
		if (0 < wordLen) {
			this.addLine(resultSB.toString());
		}
		return resultSB;
	}
	/**
	 * Adds new line to the list of ouput lines
	 * 
	 * @param newLine
     */
	private void addLine(String newLine) {
		outputLines.add(newLine);
	}
		
	/**
	 * isDelimiter
	 * 
	 * @param delim value to check
	 * @return boolean indicating true if its a delimier
	 */
	private boolean isDelimiter(char delim) {
		int len = WORD_SEPS.length;
		boolean isdelim = false;
		for (int i=0; i<len; i++) {
			if (delim == WORD_SEPS[i]) {
				isdelim = true;
				break;
			}
		}
		return isdelim;
	}	

	/**
	 * Determines whether we are in a delimiter state (between words)
	 * or whether we are in a word.
	 * 
	 * @param currState - current state of at last check
	 * @param currChar - the character to check
	 * @return new state.
	 */
	private byte determineState(byte currState, char currChar) {
				
		byte newState = currState;

		// The previous state is ignored; only the current character decides.
		if (isDelimiter(currChar)) {
			newState = STATE_DELIM;
		} else {
			newState = STATE_WORD;
		}
		return newState;
	}
			
}
