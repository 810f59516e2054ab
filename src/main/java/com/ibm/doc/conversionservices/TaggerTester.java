package com.ibm.doc.conversionservices;

/**
 * This is just a tester for the Dcf Tagger.
 */
public class TaggerTester {

    public static void main(String[] args) {
        int numArgs = args.length;
        
        for (int i = 0 ; i < numArgs; i++) {
            System.out.println("args[" + i + "]=" + args[i]);
        }
        // At least one argument is needed, or this throws ArrayIndexOutOfBoundsException.
        String testFileName = args[0];
        
        FileParagraphStub fTest = new FileParagraphStub(testFileName);
        System.out.println(fTest.getRawTextString());
        ContentChunk runner = fTest.getChunkChain();
        // Loop over the chain - starting with the dummtHead, of course
        while (null != (runner = runner.getNextChunk()) ) {
            System.out.println(runner.toString());
        }
    }
}
