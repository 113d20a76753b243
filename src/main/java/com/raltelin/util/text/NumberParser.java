package com.raltelin.util.text;

/**
 * Reads a number out of formatted text.
 */
public interface NumberParser {
	/**
	 * NaN when the text is not a number.
	 */
	double parseDouble(String text);
}
