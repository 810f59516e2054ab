/*
 * Marks up one source line at a time in a chain of ContentChunk objects. A line starting with a
 * period is retyped as a whole; other lines are scanned with one regex, and each match is split
 * out of the chunk that holds the line's remaining text. The returned chunk is the end of the
 * chain after that line.
 */
package com.ibm.doc.conversions;

import com.ibm.doc.conversionservices.ContentChunk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tags the lines of a DCF source: control word lines, GML tags, symbols and text.
 */
public class DcfTagger {

	/**
	 * A GML tag (":" and a name up to its closing ".") or a symbol ("&amp;" and a name, ending
	 * at "." or at the first character that is neither a letter nor a digit).
	 */
	private static final Pattern MARKUP = Pattern.compile(":[A-Za-z][^.]*\\.|&[A-Za-z0-9]+\\.?");

	/**
	 * Singleton instance.
	 */
	private static DcfTagger instance = new DcfTagger();

	private DcfTagger() {
	}

	/**
	 * Get the singleton instance.
	 */
	public static DcfTagger getInstance() {
		return instance;
	}

	/**
	 * Tags one line. A control word line becomes one CHUNK_DCF chunk; in other lines each tag
	 * and symbol is split out of the line's text chunk, left to right.
	 * @param lineChunk the CHUNK_TEXT chunk of the whole line, last in its chain
	 * @param line the text of the line
	 * @return the last chunk of the line
	 */
	public ContentChunk tagLine(ContentChunk lineChunk, String line) {
		// Control words start in column one, so nothing inside such a line is split out; in
		// TaggerTest ".sp 2" stays one chunk, "d.sp 2".
		if (line.startsWith(".")) {
			lineChunk.setChunkType(ContentChunk.CHUNK_DCF);
			return lineChunk;
		}
		ContentChunk last = lineChunk;
		Matcher m = MARKUP.matcher(line);
		while (m.find()) {
			// The first character of the match decides the type: ':' gives CHUNK_GML and '&' gives
			// CHUNK_PARM.
			char type = (line.charAt(m.start()) == ':') ? ContentChunk.CHUNK_GML : ContentChunk.CHUNK_PARM;
			// Matches come left to right, so each one lies in the text after the previous split,
			// which is the chunk held in last.
			ContentChunk rest = last;
			ContentChunk tag = new ContentChunk(rest, type, line, m.start(), m.end());
			// the constructor links the tag forward from rest; splitChunk does the real linking
			rest.setNextChunk(null);
			// If splitChunk reports no split, rest itself is retyped to the markup's type instead
			// of a chunk being added.
			if (rest.splitChunk(tag)) {
				// After a split, the text right of the match follows the tag and becomes the new
				// rest. For example, in "See :hp1.this" the rest after ":hp1." is "this". A match
				// at the end of the line leaves the tag last.
				last = (tag.getNextChunk() != null) ? tag.getNextChunk() : tag;
			} else {
				rest.setChunkType(type);
			}
		}
		// For a control word line, or a line without markup, this is lineChunk itself.
		return last;
	}
}
