package com.raltelin.util.text;

/**
 * Reads numbers as the server formats them: an optional sign, an optional currency symbol,
 * digits with "," grouping, an optional "." fraction and exponent, and an optional trailing "%"
 * (which is dropped, so "12%" gives 12). Surrounding blanks are ignored; anything else gives NaN.
 */
public class DefaultNumberParser implements NumberParser {
	private static final java.util.regex.Pattern NUMBER = java.util.regex.Pattern.compile(
			"([+-]?)[$\u20ac\u00a3\u00a5]?((?:\\d{1,3}(?:,\\d{3})+|\\d+)(?:\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?%?");

	public double parseDouble(final String text) {
		if (text == null) {
			return Double.NaN;
		}
		final java.util.regex.Matcher m = NUMBER.matcher(text.trim());
		if (!m.matches()) {
			return Double.NaN;
		}
		final StringBuffer digits = new StringBuffer(m.group(1));
		final String mantissa = m.group(2);
		for (int i = 0; i < mantissa.length(); i++) {
			if (mantissa.charAt(i) != ',') {
				digits.append(mantissa.charAt(i));
			}
		}
		if (m.group(3) != null) {
			digits.append(m.group(3));
		}
		return Double.parseDouble(digits.toString());
	}
}
