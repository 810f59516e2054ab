/*
 * Loads a text file into a list of lines when constructed, then turns those lines into one linked
 * chain of ContentChunk objects. getChunkChain starts from an empty dummy head. For each line it
 * builds a text chunk spanning the whole line, linked after the current tail, and hands it to the
 * DcfTagger singleton. The chunk the tagger returns becomes the predecessor for the next line.
 * Callers walk the chain from the head's next link.
 */
package com.ibm.doc.conversionservices;

import com.ibm.doc.commons.incidents.AbstractIncident;
import com.ibm.doc.commons.incidents.BaseIncident;
import com.ibm.doc.conversions.DcfTagger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Test stub that reads a file and keeps its contents line by line.
 */


public class FileParagraphStub {
    
    private static AbstractIncident incident = BaseIncident.getInstance(FileParagraphStub.class);
    
    private ArrayList rawLines = new ArrayList(); 
    private ListIterator nextLineIter;
    
    public FileParagraphStub(String fileName) {
        super();

        File stubFile = new File(fileName);
        // On a missing file the error is reported and the list stays empty, so getChunkChain then
        // returns a head with no next chunk.
        try (BufferedReader br = new BufferedReader(new FileReader(stubFile))) {
            String line = null;
      
            while (null != (line = br.readLine())) {
                System.out.println(line);
                rawLines.add(line);
            }
        } catch (FileNotFoundException e) {
            incident.error(null, "DOC0501E", new String[]{fileName}, e);
        } catch (IOException e) {
            AbstractIncident.issueExceptionDesaster(incident, e);
        }
    }
    
    public ArrayList getRawTextLines() {
        return rawLines;
    }

    /**
     * Every line, the last one included, is followed by a newline, so an empty list gives an empty
     * string.
     */
    public String getRawTextString() {
        StringBuffer sb = new StringBuffer();
        final String NL = "\n";

        for (ListIterator li = rawLines.listIterator(); li.hasNext();) {
            sb.append(li.next());
            sb.append(NL);
        }
        return sb.toString();
    }
    
    public ContentChunk getChunkChain() {
        ContentChunk dummyHead = new ContentChunk();
        // prime the iterator
        nextLineIter = rawLines.listIterator();
        ContentChunk currentChunk = dummyHead;
        while (nextLineIter.hasNext()) {
            currentChunk = chunkLine(currentChunk, (String) nextLineIter.next());
        }
        return dummyHead;
    }

    /**
     * The whole-line chunk covers offsets 0 to the line length, and its constructor links it after
     * startChunk; an empty line still adds an empty chunk to the chain.
     */
    private ContentChunk chunkLine(ContentChunk startChunk, String line) {
        // first, build a ContentChunk out of the whole line
        ContentChunk rawLine = new ContentChunk(startChunk, ContentChunk.CHUNK_TEXT,
                                                line, 0, line.length());
        DcfTagger tagger = DcfTagger.getInstance();
        return tagger.tagLine(rawLine, line);
    }
 
}
