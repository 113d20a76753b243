package com.raltelin.up.ua.common.platform.persistence;

/**
 * Opens and deletes the platform's named record stores. A store belongs to a user; the same name
 * under another user is another store.
 */
public interface Persistor {
	/**
	 * Returns null when the store does not exist and createIfNecessary is false.
	 */
	PersistenceStore openRecordStore(String storeName, String userName, boolean createIfNecessary) throws Exception;

	void deleteRecordStore(String storeName, String userName) throws Exception;
}
