package com.raltelin.up.ua.android.persistence;

import android.content.SharedPreferences;

import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordWriter;

/**
 * Appends entries to a record through the store's shared editor; they are saved when the store
 * is closed.
 */
final class AndroidPersistenceRecordWriter implements PersistenceRecordWriter {
  
  private final SharedPreferences prefs;
  private final SharedPreferences.Editor prefsEditor;
  private int recordId;
  private int numEntries;
  
  AndroidPersistenceRecordWriter(SharedPreferences prefs, SharedPreferences.Editor prefsEditor,
      int recordId, boolean newRecord) {
    this.prefs = prefs;
    this.prefsEditor = prefsEditor;
    setRecordId(recordId, newRecord);
  }
  
  /**
   * A new record starts empty; an existing one is appended to.
   */
  void setRecordId(int recordId, boolean newRecord) {
    this.recordId = recordId;
    this.numEntries = newRecord ? 0 : AndroidPersistenceStore.getNumEntries(prefs, recordId);
    prefsEditor.putInt(AndroidPersistenceStore.getRecordEntryCountKey(recordId), numEntries);
  }
  
  public int getRecordId() {
    return recordId;
  }
  
  public void writeString(String value) {
    prefsEditor.putString(AndroidPersistenceStore.getRecordEntryKey(recordId, numEntries), value);
    entryWritten();
  }
  
  public void writeInt(int value) {
    prefsEditor.putInt(AndroidPersistenceStore.getRecordEntryKey(recordId, numEntries), value);
    entryWritten();
  }
  
  public void writeLong(long value) {
    prefsEditor.putLong(AndroidPersistenceStore.getRecordEntryKey(recordId, numEntries), value);
    entryWritten();
  }
  
  public void writeBoolean(boolean value) {
    prefsEditor.putBoolean(AndroidPersistenceStore.getRecordEntryKey(recordId, numEntries), value);
    entryWritten();
  }
  
  private void entryWritten() {
    numEntries++;
    prefsEditor.putInt(AndroidPersistenceStore.getRecordEntryCountKey(recordId), numEntries);
  }
}
