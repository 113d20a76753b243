package com.raltelin.util.xs.re;

/**
 * Thrown for a pattern that is not an XML Schema regular expression.
 */
public class InvalidXsRegexException extends Exception {
	private final String reason;

	public InvalidXsRegexException(final String reason) {
		super(reason);
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}
}
