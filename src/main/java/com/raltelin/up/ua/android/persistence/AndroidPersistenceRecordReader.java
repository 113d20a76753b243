package com.raltelin.up.ua.android.persistence;

import android.content.SharedPreferences;

import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordReader;

/**
 * Reads a record's entries in the order they were written, as AndroidPersistenceStore keys them.
 */
final class AndroidPersistenceRecordReader implements PersistenceRecordReader {
  
  private final SharedPreferences prefs;
  private final int recordId;
  private final int numEntries;
  private int nextEntryIndex = 0;
  
  AndroidPersistenceRecordReader(SharedPreferences prefs, int recordId) throws AndroidPersistenceException {
    if (!prefs.contains(AndroidPersistenceStore.getRecordEntryCountKey(recordId))) {
      throw new AndroidPersistenceException("Record with ID (" + recordId + ") does not exist.");
    }
    this.prefs = prefs;
    this.recordId = recordId;
    this.numEntries = AndroidPersistenceStore.getNumEntries(prefs, recordId);
  }
  
  public String readString() throws AndroidPersistenceException {
    return prefs.getString(nextEntryKey(), null);
  }
  
  public int readInt() throws AndroidPersistenceException {
    return prefs.getInt(nextEntryKey(), 0);
  }
  
  public long readLong() throws AndroidPersistenceException {
    return prefs.getLong(nextEntryKey(), 0L);
  }
  
  public boolean readBoolean() throws AndroidPersistenceException {
    return prefs.getBoolean(nextEntryKey(), false);
  }
  
  private String nextEntryKey() throws AndroidPersistenceException {
    if (nextEntryIndex >= numEntries) {
      throw new AndroidPersistenceException("No more entries in record (" + recordId + ").");
    }
    return AndroidPersistenceStore.getRecordEntryKey(recordId, nextEntryIndex++);
  }
}
