/*
 * Keeps a six-entry local high-score table in static arrays and persists it as one record in the
 * record store named "rms". saveScores sorts the arrays highest first, then writes each entry as
 * an int score followed by a UTF name. loadScores reads entries back in that same order into
 * whatever arrays it is given.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class HighScoreStore {
 
    static ByteArrayInputStream readStream;
    static ByteArrayOutputStream writeStream;
    static DataInputStream dataIn;
    static DataOutputStream dataOut;

   
    /**
     * The table starts with placeholder names and zero scores until loadScores finds a saved
     * record.
     */
    static String[] names = {"A","B","C","D","E","F"};
    static int[]    scores = {0,0,0,0,0,0};

    static RecordStore recordStore;
    static byte[]      recordBytes;
   
    static int  sortIndex;
    
    
    
    /**
     * Sorts in place by exchange, highest score first, swapping names alongside so each pair stays
     * together. Equal scores are never swapped. For example {50,20,80,0,0,90} becomes
     * {90,80,50,20,0,0}. sortIndex starts at 5 and changes only when the entry at index j equals
     * it and moves up to i; here it ends at 0.
     */
    static final void sortScores(String[] playerNames,int[] playerScores) {
    
        sortIndex = 5;
        
        // The score array's length drives the sort, while the name array's length drives reading
        // and writing, so the two arrays must be the same length.
        for(int i = 0; i < playerScores.length - 1; i++) {
            for(int j = i + 1; j < playerScores.length; j++) {
                if(playerScores[i] < playerScores[j]) {
                    
                    
                    int temp = 0;
                    String tempName = null;
                    
                    temp = playerScores[i];
                    playerScores[i] = playerScores[j];
                    
                    if(sortIndex == j) {
                        sortIndex = i;
                    }
                    playerScores[j] = temp;
                    tempName = playerNames[i];
                    playerNames[i] = playerNames[j];
                    playerNames[j] = tempName;
                }
            }
        }
    }
    
    static final void saveScores(String[] playerNames, int[] playerScores) {
            
            try {
                recordStore = RecordStore.openRecordStore("rms",true);
                writeStream = new ByteArrayOutputStream();
                dataOut = new DataOutputStream(writeStream);
                sortScores(playerNames,playerScores);
                for(int i=0;i<playerNames.length;i++) {
                    // Each entry is written as a 4-byte big-endian int followed by a
                    // length-prefixed modified UTF-8 string, the exact order loadScores reads.
                    dataOut.writeInt(playerScores[i]);
                    dataOut.writeUTF(playerNames[i]);
                }
                recordBytes = writeStream.toByteArray();
                // Record IDs start at 1, so once the first save has added a record, every later
                // save overwrites record 1.
                if(recordStore.getNumRecords() > 0) {
                    recordStore.setRecord(1,recordBytes,0,recordBytes.length);
                }
                
                else {
                    recordStore.addRecord(recordBytes,0,recordBytes.length);
                }
                
                recordStore.closeRecordStore();
                dataOut  = null;
                writeStream = null;
            } catch(Exception e) {
                System.out.println("Exception caught " + e);
                try{ recordStore.closeRecordStore(); }catch(Exception ex) {}
            }
  
        }
    
    
    
    /**
     * With no saved record, the arrays keep their current contents. A record with fewer entries
     * than the arrays throws partway through, and the entries read so far stay replaced.
     */
    static final void loadScores(String[] playerNames, int[] playerScores) 
    {
            
            try {
                recordStore = RecordStore.openRecordStore("rms",true);
                if(recordStore.getNumRecords() > 0) {
                    recordBytes = recordStore.getRecord(1);
                    readStream = new ByteArrayInputStream(recordBytes);
                    dataIn = new DataInputStream(readStream);
		
                    for(int i=0;i<playerNames.length;i++) { 
                        playerScores[i] = dataIn.readInt();
                        playerNames[i] = dataIn.readUTF();
                    }
                    dataIn  = null;
                    readStream = null;
                }
                
                
                recordStore.closeRecordStore();

            } catch(Exception e) {
                System.out.println("Exception caught " + e);
                try{ recordStore.closeRecordStore(); }catch(Exception ex) {}
            }
  
        }

}
