package com.raltelin.up.ua.common.app;

/**
 * Checks text the user typed.
 */
public interface InputValidator {
	/**
	 * @return the message telling what is wrong, or null when the input is valid
	 */
	String validate(String input);
}
