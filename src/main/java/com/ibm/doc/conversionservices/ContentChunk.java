package com.ibm.doc.conversionservices;

/**
 * The embedded chunk structure defined by DCF Tagger
 */
public class ContentChunk {
    /**
     * Type codes held in chunkType. Chunks built for a whole line use CHUNK_TEXT.
     */
    public static final char CHUNK_TEXT = 't';
    public static final char CHUNK_PARM = 'p';
    public static final char CHUNK_DCF  = 'd';
    public static final char CHUNK_GML  = 'g';
    public static final char CHUNK_UNKN = 'u';
    
    /**
     * Codes returned by determineSplitType. SPLIT_CONFLICT means the insert is not inside this
     * chunk.
     */
    public static final int SPLIT_MIDDLE  = 0;
    public static final int SPLIT_START   = 1;
    public static final int SPLIT_END     = 2;
    public static final int SPLIT_REPLACE = 3;
    public static final int SPLIT_CONFLICT = 99;
    
    private char        chunkType;
    private ContentChunk previousChunk = null;
    private ContentChunk nextChunk     = null;
    private String      theWhole;
    private String      theChunk;
    private int[]       chunkLoc;   // int offsets of the chunk in the entire line
    private int         chunkStart;
    private int         chunkEnd;

    /**
     * Leaves links, text and offsets null or zero; used as the dummy head of a chain.
     */
    public ContentChunk() {
        super();
    }
    /** This is used to construct the full chain of chuncks for a single
     *  line in a parse tree
     *  @param prev the link that this one immediately follows
     *  @param type the chunk type
     *  @param entire the entire line of text
     *  @param start offset iun that line
     *  @param end offset in that line
     */
    public ContentChunk(ContentChunk prev, char type, String entire, int start, int end) {
        // prev must be non-null, because it is linked forward below. Offsets follow substring
        // rules: 0 <= start <= end <= entire.length(), with end exclusive.
        previousChunk = prev;
        chunkType     = type;
        theWhole      = entire;
        chunkStart    = start;
        chunkEnd      = end;
        // For example, entire "abcdef" with start 1 and end 4 gives "bcd".
        theChunk      = theWhole.substring(chunkStart, chunkEnd);
        // and kludgily link forward
        prev.setNextChunk(this);
    }
    
    public int[] getChunkLoc() {
        return chunkLoc;
    }

    public void setChunkLoc(int[] chunkLoc) {
        this.chunkLoc = chunkLoc;
    }

    public char getChunkType() {
        return chunkType;
    }

    public void setChunkType(char chunkType) {
        this.chunkType = chunkType;
    }

    public ContentChunk getNextChunk() {
        return nextChunk;
    }

    public void setNextChunk(ContentChunk nextChunk) {
        this.nextChunk = nextChunk;
    }

    public ContentChunk getPreviousChunk() {
        return previousChunk;
    }

    public void setPreviousChunk(ContentChunk previousChunk) {
        this.previousChunk = previousChunk;
    }

    public String getTheChunk() {
        return theChunk;
    }

    public void setTheChunk(String theChunk) {
        this.theChunk = theChunk;
    }

    public String getTheWhole() {
        return theWhole;
    }

    public void setTheWhole(String theWhole) {
        this.theWhole = theWhole;
    }
    
    /** Splits a chunk and inserts a new one within it
     * @param isrt The new, insurted chunk
     */
    public boolean splitChunk(ContentChunk isrt) {
        // Returns true only for SPLIT_MIDDLE, SPLIT_START and SPLIT_END. SPLIT_REPLACE has no
        // case, so it reaches default and returns false like SPLIT_CONFLICT.
        System.out.println ("base before split: " + this.toString());
        System.out.println ("isrt before split: " + isrt.toString());
        // return value says whether the split succeeded or not
        boolean rc = true;
    
        ContentChunk newCk = null;
        int insertStart = isrt.getChunkStart();
        int insertEnd   = isrt.getChunkEnd();
        
        switch (determineSplitType(insertStart, insertEnd)) {
        case SPLIT_MIDDLE:
            // need to split
            int saveEnd = chunkEnd; // temporarily save off end of new chunk
            // The base keeps its head up to insertStart. For example, base 0..10 with insert 3..5
            // leaves the base at 0..3.
            chunkEnd = insertStart;
            theChunk = theWhole.substring(chunkStart, chunkEnd);
            ContentChunk saveNext = nextChunk; // the new chunk is linked in before it
            nextChunk = isrt;
            // The remainder starts at insertEnd, so the example gives a new chunk of 5..10
            // with the base's type. The constructor also sets isrt's next link.
            newCk = new ContentChunk(isrt, getChunkType(), theWhole, 
                               insertEnd, saveEnd);
            isrt.setNextChunk(newCk);
            newCk.setNextChunk(saveNext);
            if (saveNext != null) {
                saveNext.setPreviousChunk(newCk);
            }
            System.out.println ("base after split: " + this.toString());
            System.out.println ("isrt after split: " + isrt.toString());
            System.out.println ("new  after split: " + newCk.toString());
            break;
        case SPLIT_START:
            // insert at the start
            isrt.setPreviousChunk(previousChunk);
            previousChunk.setNextChunk(isrt);
            isrt.setNextChunk(this);
            previousChunk = isrt;
            this.chunkStart = isrt.getChunkEnd();
            this.theChunk = theWhole.substring(this.chunkStart, this.chunkEnd);
            System.out.println ("isrt after split: " + isrt.toString());
            System.out.println ("base after split: " + this.toString());
            break;
        case SPLIT_END:
            // For example, base 0..10 with insert 7..10 leaves the base at 0..7.
            this.chunkEnd = insertStart;
            theChunk = theWhole.substring(this.chunkStart, this.chunkEnd);
            isrt.setNextChunk(nextChunk);
            if (nextChunk != null) {
                nextChunk.setPreviousChunk(isrt);
            }
            nextChunk = isrt;
            isrt.setPreviousChunk(this);
            break;
        case SPLIT_CONFLICT:
            // too dumb to resolve ... cries for safety as returns no split
        default:
            rc = false;
        }
        return rc;
    }


    public int getChunkEnd() {
        return chunkEnd;
    }


    public void setChunkEnd(int chunkEnd) {
        this.chunkEnd = chunkEnd;
    }


    public int getChunkStart() {
        return chunkStart;
    }


    public void setChunkStart(int chunkStart) {
        this.chunkStart = chunkStart;
    }
    
    private int determineSplitType(int insStart, int insEnd) {
        int rc = ContentChunk.SPLIT_CONFLICT;
        // dStart is how far the insert begins after this chunk's start. dEnd is how far it ends
        // before this chunk's end.
        int dStart = insStart - this.chunkStart;
        int dEnd   = this.chunkEnd - insEnd;
        System.out.println("dStart=" + dStart + "; dEnd=" + dEnd);
        // Both must be >= 0, meaning the insert lies within this chunk. Otherwise the result stays
        // SPLIT_CONFLICT.
        if (dStart >= 0 && dEnd >= 0) {
            // all looks good so far
            if (dStart > 0) {
                // dStart > 0 and dEnd > 0 gives MIDDLE, and dEnd == 0 gives END. With dStart == 0,
                // dEnd > 0 gives START, and both zero give REPLACE.
                if (dEnd > 0) {
                    rc = ContentChunk.SPLIT_MIDDLE;
                } else {
                    rc = ContentChunk.SPLIT_END;
                }
            } else {
                if (dEnd > 0) {
                    rc = ContentChunk.SPLIT_START;
                } else {
                    // inserting where base goes away
                    rc = ContentChunk.SPLIT_REPLACE;
                }
            }
        } // else was entirely wrong, and a 'split' should be avoided
        System.out.println("result=" + rc);
        return rc;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        sb.append("ContentChunk type=");
        sb.append(getChunkType());
        sb.append(" contents=\"");
        // A chunk from the no-arg constructor prints "null" here.
        sb.append(theChunk);
        sb.append("\"");
        
        return sb.toString();
    }
}
