/*
 * Stores string key-value pairs as RMS records, with the key and then the value written by
 * writeUTF in each record. The constructor opens or creates the named store and keeps it in
 * recordStore. addRecord, findRecord, updateRecord and close all use that field, so close must
 * come last. addRecord always appends, so one key may sit in several records; findRecord and
 * updateRecord scan record IDs from 1 upward and act on the first match. Every failure is printed
 * to System.err and never thrown, including a store that never opened.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * RmsStore keeps key-value pairs in an RMS record store.
 */
public final class RmsStore {
    // the name of the underlying record store
    private String storeName = "";     
    
    // the underlying record store
    private RecordStore recordStore = null;    
    
        
    /**
     * If openRecordStore fails, recordStore stays null. Each later method then fails inside its
     * own try and only prints the error.
     */
    public RmsStore(String name) {   
        storeName = name;         
        try {      
            // open the record store with the given name, creating it if needed
            recordStore = RecordStore.openRecordStore(storeName, true);  
        }         
        catch (Exception e) {
            // report the error and go on without a record store
            System.err.println (e.toString());
        }        
    } // constructor RmsStore
    
    
    // closes the record store
    public final void close() {        
        try {
            recordStore.closeRecordStore();
        }         
        catch (Exception e) {
            System.err.println (e.toString());
        }                            
    } // method close    
    
        
    /**
     * Returns a new KeyValue holding the first matching pair. Key and value are both "" when no
     * record matches or a read fails.
     */
    public final KeyValue findRecord (String key) {
        // a KeyValue where the record's key-value pair will be stored
        KeyValue record = new KeyValue("", "");         
        
        // a KeyValue where the Key-Value retrieved 
        // from the database will be stored
        KeyValue tempRecord = new KeyValue("", ""); 
        
        try {
            // each record is read into a buffer of at least this size
            final int maxChars = 50;
            // Each record is copied into this array, which both streams read. A pair takes
            // two length bytes per string plus its encoded bytes, so key "name" with value "Bob"
            // uses 2+4+2+3 = 11 bytes. Leftover bytes from a longer earlier record stay behind the
            // new data but are never read, because readUTF stops at each length prefix.
            byte[] recData = new byte[maxChars]; 
            ByteArrayInputStream recordIn = new ByteArrayInputStream(recData);
            DataInputStream inputStream = new DataInputStream(recordIn);
                
            // loop through all the keys
            for (int i = 1; i <= recordStore.getNumRecords(); i++) { 
                // a longer record gets a buffer of its own size
                if (recordStore.getRecordSize(i) > recData.length) {
                    recData = new byte[recordStore.getRecordSize(i)];
                    recordIn = new ByteArrayInputStream(recData);
                    inputStream = new DataInputStream(recordIn);
                }
                // store the result of the read operation in recData
                recordStore.getRecord(i, recData, 0);                                                
                // retrieve and store the Key and Value from recData                                
                tempRecord.key = inputStream.readUTF();
                tempRecord.value = inputStream.readUTF();
                
                // compare the Key given with the Key found in this record                
                 if (tempRecord.key.equals(key)) {     
                     // store the Key in the field for the results                     
                     record.key = tempRecord.key;
                     // store the Value in the field for the results                     
                     record.value = tempRecord.value;                     
                     // Rewinds recordIn to position 0 on both branches, so the next readUTF starts
                     // at the front of the buffer that getRecord refills. DataInputStream keeps no
                     // buffer of its own, so rewinding the inner stream is enough.
                     recordIn.reset();
                     break;                     
                 } 
                 else {
                     recordIn.reset();
                 }        
            } // for            
            recordIn.close();
            inputStream.close();            
        }         
        catch (Exception e) {
            System.err.println (e.toString());
        }                
        
        return record;
    }  // method findRecord
       
    
    /**
     * Always appends a new record, even when the key is already stored. The new record gets a
     * higher ID, so findRecord's upward scan still returns the older pair for that key.
     */
    public final void addRecord (KeyValue newRecord) { 
        try {  
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(byteOut);
            // store the Key in the dataOut buffer
            dataOut.writeUTF(newRecord.key);
            // store the Value in the dataOut buffer
            dataOut.writeUTF(newRecord.value);
            // Flushing before toByteArray makes sure every byte written through dataOut has reached
            // byteOut.
            dataOut.flush();
            byte[] recData = byteOut.toByteArray();
            // store the record in the database
            recordStore.addRecord(recData, 0, recData.length);                       
            // recData already holds its own copy from toByteArray and the store has taken it, so
            // discarding byteOut's buffer loses nothing.
            byteOut.reset();            
            byteOut.close();
            dataOut.close();
        }         
        catch (Exception e) {
            System.err.println (e.toString());
        }                            
    } // method addRecord
    
    
    /**
     * Rewrites the first record whose key equals key so it holds that key with newValue. When
     * no key matches, nothing is written and no record is added, so a new key needs addRecord.
     */
    public final void updateRecord (String key, String newValue) {        
        // a KeyValue where the key-value pair read from the database will be stored
        KeyValue record = new KeyValue("", ""); 
        
        try {
            // each record is read into a buffer of at least this size
            final int maxChars = 50; 
            byte[] recData = new byte[maxChars];                       
            ByteArrayInputStream recordIn = new ByteArrayInputStream(recData);
            DataInputStream stream = new DataInputStream(recordIn);
            
            // loop through all the Keys
            int i = 1;
            while (i <= recordStore.getNumRecords()) {
                // a longer record gets a buffer of its own size
                if (recordStore.getRecordSize(i) > recData.length) {
                    recData = new byte[recordStore.getRecordSize(i)];
                    recordIn = new ByteArrayInputStream(recData);
                    stream = new DataInputStream(recordIn);
                }
                // store the result of the read operation in recData                
                recordStore.getRecord(i, recData, 0);                                
                // retrieve and store the key and value from recData
                record.key = stream.readUTF();
                record.value = stream.readUTF();
                
                // compare the key given with the Key found in this record
                if (record.key.equals (key)) {
                    // create a ByteArrayOutputStream to store the record in the Database
                    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                    DataOutputStream dataOut = new DataOutputStream(byteOut);      
                    // store the Key in the dataOut buffer
                    dataOut.writeUTF(record.key);  
                    // store the new Value in the dataOut buffer
                    dataOut.writeUTF(newValue); 
                    dataOut.flush();
                    // The new bytes go into a separate array, so the rewritten record may be
                    // longer or shorter than the old one. setRecord replaces the whole data of
                    // record i.
                    byte[] recData1 = byteOut.toByteArray();
                    // update the Value of the current record in the database
                    recordStore.setRecord(i, recData1, 0, recData1.length);                                                            
                    recordIn.reset();  
                    recordIn.close ();
                    stream.close();
                    recordIn.reset();
                    break;
                }         
                else {
                    recordIn.reset();
                    ++i;
                }         
            }            
            recordIn.close ();
            stream.close();
        }         
        catch (Exception e) {
            System.err.println (e.toString());
        }                    
    } // method updateRecord
                         

} // class RmsStore
