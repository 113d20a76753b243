package com.raltelin.up.ua.common.platform.persistence;

/**
 * A store of records, each a sequence of values read back in the order written.
 */
public interface PersistenceStore {
	/**
	 * Iterates over the ids of the records in the store.
	 */
	public static interface Iterator {
		boolean hasMoreIds();
		int getNextRecordId();
	}

	Iterator getRecordIdIterator() throws Exception;

	PersistenceRecordReader getRecordReader(int recordId) throws Exception;

	/**
	 * Returns a writer for a new record.
	 */
	PersistenceRecordWriter getRecordWriter() throws Exception;

	void deleteRecord(int recordId) throws Exception;

	/**
	 * Saves the changes and tells the listener the outcome.
	 */
	void close(PersistenceListener listener) throws Exception;
}
