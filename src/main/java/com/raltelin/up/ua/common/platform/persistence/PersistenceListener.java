package com.raltelin.up.ua.common.platform.persistence;

public interface PersistenceListener {
	/**
	 * @param errorMessageIfAny null when the operation succeeded
	 */
	void operationCompleted(String errorMessageIfAny);
}
