package com.raltelin.util.crypto;

/**
 * How a connection attempt or a connection ended: successfully, or with an error message.
 */
public class ConnectionResult {
	private final boolean isError;
	private final String errorMessage;

	public ConnectionResult(final boolean isError, final String errorMessage) {
		this.isError = isError;
		this.errorMessage = errorMessage;
	}

	public boolean getIsError() {
		return isError;
	}

	/**
	 * Null when there was no error.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	public String toString() {
		return isError ? "error: " + errorMessage : "ok";
	}
}
