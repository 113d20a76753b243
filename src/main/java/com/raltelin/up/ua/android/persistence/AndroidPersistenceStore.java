/*
 * Stores numbered records in a flat SharedPreferences map. A count key "RecordEntryCount<id>"
 * holds a record's entry count, each entry lives under "Record<id>Entry<i>", and array elements
 * live under "Record<id>Entry<i>Index<j>". The constructor scans the keys once to build an
 * in-memory list of record IDs, and new IDs are taken as one past the largest. Deletions, and
 * writes through the single reused writer, go into one shared editor and reach storage only when
 * close commits it. Readers read prefs directly, so they see only committed data.
 */
package com.raltelin.up.ua.android.persistence;

import android.content.SharedPreferences;
import android.util.Log;

import com.raltelin.up.ua.common.platform.persistence.PersistenceListener;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordReader;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordWriter;
import com.raltelin.up.ua.common.platform.persistence.PersistenceStore;

import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public final class AndroidPersistenceStore implements PersistenceStore {
  
  private static final String RECORD_ENTRY_COUNT_PREFIX = "RecordEntryCount";
  private static final String RECORD_ENTRY_KEY_PREFIX = "Record";
  private static final String RECORD_ENTRY_INDEX_SEP = "Entry";
  private static final String RECORD_ENTRY_ARRAY_INDEX_SEP = "Index";
  
  private final SharedPreferences prefs;
  /**
   * Created once and shared with the record writer; every pending change piles up here until close
   * calls commit.
   */
  private final SharedPreferences.Editor prefsEditor;
  /**
   * Built once from the count keys and then kept in step only by deleteRecord and getNewRecordId;
   * it is never reread from prefs.
   */
  private final Vector<Integer> recordIdVector;
  private AndroidPersistenceRecordWriter recordWriterIfAny;
  
  private static final class RecordIterator implements Iterator {
    private final Enumeration<Integer> recordEnum;
    public RecordIterator(Enumeration<Integer> recordEnum) {
      this.recordEnum = recordEnum;
    }
    public int getNextRecordId() { return recordEnum.nextElement(); }
    public boolean hasMoreIds() { return recordEnum.hasMoreElements(); }
  }
  
  private AndroidPersistenceStore(SharedPreferences prefs) {
    if (prefs == null) {
      throw new IllegalArgumentException();
    }
    this.prefs = prefs;
    this.prefsEditor = prefs.edit();
    // Must run after this.prefs is assigned, because the scan reads that field.
    recordIdVector = getRecordIdVector();
  }
  
  public static AndroidPersistenceStore getOrCreateStore(SharedPreferences prefs) {
    // Always builds a new store; for an empty prefs the result simply has no record IDs.
    return new AndroidPersistenceStore(prefs);
  }
  
  public static AndroidPersistenceStore getStoreOrThrow(SharedPreferences prefs)
      throws AndroidPersistenceException {
    if (prefs == null) {
      throw new IllegalArgumentException();
    }
    // A prefs with no keys at all counts as a store that does not exist, so the caller gets an
    // exception instead of an empty store.
    if (getIsEmpty(prefs)) {
      throw new AndroidPersistenceException("Could not open store.");
    }
    return new AndroidPersistenceStore(prefs);
  }
  
  public static void clearStore(SharedPreferences prefs) throws AndroidPersistenceException {
    // Uses its own editor and commits at once, independent of any open store's pending edits.
    final SharedPreferences.Editor prefsEditor = prefs.edit();
    prefsEditor.clear();
    if (!prefsEditor.commit()) {
      throw new AndroidPersistenceException("Could not delete record store.");
    }
  }
  
  /**
   * Implements PersistenceStore.close().
   */
  public void close(PersistenceListener listener) {
    // commit returns false on failure; the listener then gets a message, while null signals
    // success.
    if (!prefsEditor.commit()) {
      listener.operationCompleted("Could not persist record store.");
      return;
    }
    listener.operationCompleted(null);
  }
  
  /**
   * Implements PersistenceStore.deleteRecord()
   */
  public void deleteRecord(int recordId) throws Exception {
    final String recordEntryCountKey = getRecordEntryCountKey(recordId);
    // Existence is judged by the count key alone, so a record whose count key was never committed
    // is reported as missing.
    final boolean recordExists = prefs.contains(recordEntryCountKey);
    if (!recordExists) {
      throw new AndroidPersistenceException("Record with ID (" + recordId + ") does not exist.");
    }
    // Remove all of a record's entries.
    final int recordEntries = prefs.getInt(recordEntryCountKey, 0);
    // The key set comes from committed values, so array keys still pending in the editor are not
    // found by this scan.
    final Set<String> prefsKeySet = prefs.getAll().keySet();
    for (int i = 0; i < recordEntries; i++) {
      final String recordEntryKey = getRecordEntryKey(recordId, i);
      prefsEditor.remove(recordEntryKey);
      // Array elements of this entry are stored under "<entry key>Index<j>".
      final String arrayKeyPrefix = recordEntryKey + RECORD_ENTRY_ARRAY_INDEX_SEP;
      for (String key : prefsKeySet) {
        // Because "Index" follows the entry number directly, the prefix "Record5Entry1Index"
        // matches "Record5Entry1Index0" but not keys of entry 10, "Record5Entry10Index0".
        if (key.startsWith(arrayKeyPrefix)) {
          prefsEditor.remove(key);
        }
      }
    }
    // Finally, remove the record.
    prefsEditor.remove(recordEntryCountKey);
    // Boxing selects Vector.remove(Object); passing the int would select remove(int) and drop
    // whatever sits at that position.
    recordIdVector.remove(new Integer(recordId));
  }
  

  /**
   * Implements PersistenceStore.getRecordIdIterator().
   */
  public Iterator getRecordIdIterator() throws Exception {
    // The enumeration walks the live vector, so it reflects the IDs held at the moment of each
    // step.
    return new RecordIterator(recordIdVector.elements());
  }

  /**
   * Implements PersistenceStore.getRecordReader().
   */
  public PersistenceRecordReader getRecordReader(int recordId)  throws Exception {
    return new AndroidPersistenceRecordReader(prefs, recordId);
  }

  /**
   * Implements PersistenceStore.getRecordWriter().
   */
  public PersistenceRecordWriter getRecordWriter() throws Exception {
    // The new ID is added to the ID list immediately, before anything is written for it.
    return getRecordWriter(getNewRecordId(), true);
  }
  
  public PersistenceRecordWriter getRecordWriter(int recordId, boolean newRecord) throws Exception {
    // A single writer is reused and retargeted, so a writer obtained earlier now points at the new
    // record ID.
    if (recordWriterIfAny == null) {
      recordWriterIfAny = new AndroidPersistenceRecordWriter(prefs, prefsEditor, recordId, newRecord);
    } else {
      recordWriterIfAny.setRecordId(recordId, newRecord);
    }
    return recordWriterIfAny;
  }
  
  static String getRecordEntryCountKey(int recordId) {
    return RECORD_ENTRY_COUNT_PREFIX + recordId;
  }
  
  static String getRecordEntryKey(int recordId, int entryIndex) {
    // Record 5, entry 2 gives "Record5Entry2".
    return RECORD_ENTRY_KEY_PREFIX + recordId + RECORD_ENTRY_INDEX_SEP + entryIndex;
  }
  
  public static String getRecordArrayEntryKey(int recordId, int entryIndex, int arrayIndex) {
    // Record 5, entry 2, array index 0 gives "Record5Entry2Index0".
    return getRecordEntryKey(recordId, entryIndex) + RECORD_ENTRY_ARRAY_INDEX_SEP + arrayIndex;
  }
  
  /**
   * @return Returns the record ID embedded in a record's key name if record
   * keyName has a valid record key prefix; otherwise returns -1.
   */
  static int getRecordIdFromEntryCountKey(String key) {
    int recordId = -1;
    // "RecordEntryCount12" yields 12 and "RecordEntryCountX" logs a warning and yields -1. Entry
    // keys such as "Record5Entry0" lack this prefix and also yield -1.
    if (key.startsWith(RECORD_ENTRY_COUNT_PREFIX)) {
      try {
        String entryCountStr = key.substring(RECORD_ENTRY_COUNT_PREFIX.length());
        recordId = Integer.parseInt(entryCountStr);
      } catch (NumberFormatException ex) {
        String tag = citrix.java.lang.Class.getSimpleName(AndroidPersistenceStore.class) +
          ".getRecordIdFromEntryCountKey";
        Log.w(tag, "Invalid record key (" + key + ") in store.");
      }
    }
    return recordId;
  }
  
  /**
   * @return Returns the number of entries stored for the given recordId, as
   * held under the record's entry count key, or 0 if there is no such key.
   */
  static int getNumEntries(SharedPreferences prefs, int recordId) {
    return prefs.getInt(AndroidPersistenceStore.getRecordEntryCountKey(recordId), 0);
  }
  
  /**
   * @return Returns true if the SharedPreferences object holds no entries at
   * all; otherwise returns false.
   */
  private static boolean getIsEmpty(SharedPreferences prefs) {
    final Map<String, ?> prefsMap = prefs.getAll();
    // A null map is treated the same as an empty one.
    return (prefsMap == null || prefsMap.isEmpty());
  }
  
  private Vector<Integer> getRecordIdVector() {
    final Vector<Integer> recordIdVector = new Vector<Integer> ();
    final Set<String> prefsKeySet = prefs.getAll().keySet();
    for (String key : prefsKeySet) {
      final int recordId = getRecordIdFromEntryCountKey(key);
      // Skips the -1 returned for non-count keys, and also any count key whose suffix parses as a
      // negative number.
      if (recordId >= 0) {
        recordIdVector.add(new Integer(recordId));
      }
    }
    return recordIdVector;
  }
  
  private int getNewRecordId() {
    int newRecordId = 0;
    final int numRecords = recordIdVector.size();
    // The IDs are unordered because they arrive in key-set order, so the code scans for the
    // maximum: IDs {0, 4, 2} give 5, and an empty list gives 0.
    if (recordIdVector.size() > 0) {
      // Find the largest record ID currently in the store.
      Integer largestRecordId = recordIdVector.firstElement();
      for (int i = 1; i < numRecords; i++) {
        final Integer currentRecordId = recordIdVector.elementAt(i);
        if (largestRecordId.compareTo(currentRecordId) < 0) {
          largestRecordId = currentRecordId;
        }
      }
      newRecordId = largestRecordId.intValue() + 1;
    }
    recordIdVector.add(new Integer(newRecordId));
    return newRecordId;
  }
}
