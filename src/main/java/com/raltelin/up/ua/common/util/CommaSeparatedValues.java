package com.raltelin.up.ua.common.util;

import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Splits a line of comma-separated values. A value may be put in double quotes, in which commas
 * are kept and "" stands for one quote.
 */
public final class CommaSeparatedValues {
	private final int expectedNumValues;

	/**
	 * The number of values each parsed line must hold.
	 */
	public CommaSeparatedValues(final int expectedNumValues) {
		this.expectedNumValues = expectedNumValues;
	}

	/**
	 * Null or "" gives no values. Throws IllegalArgumentException when the line does not hold the
	 * expected number of values or a quote is not closed.
	 */
	public String[] parse(final String line) {
		final WlArrayList values = new WlArrayList(Math.max(expectedNumValues, 1));
		if (line != null && line.length() > 0) {
			final StringBuffer value = new StringBuffer();
			boolean quoted = false;
			for (int i = 0; i < line.length(); i++) {
				final char c = line.charAt(i);
				if (quoted) {
					if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
						value.append('"');
						i++;
					} else if (c == '"') {
						quoted = false;
					} else {
						value.append(c);
					}
				} else if (c == '"') {
					quoted = true;
				} else if (c == ',') {
					values.add(value.toString());
					value.setLength(0);
				} else {
					value.append(c);
				}
			}
			if (quoted) {
				throw new IllegalArgumentException("Unclosed quote in " + line);
			}
			values.add(value.toString());
		}
		if (values.getSize() != expectedNumValues) {
			throw new IllegalArgumentException("Expected " + expectedNumValues + " values in " + line);
		}
		final String[] result = new String[values.getSize()];
		values.toArray(result);
		return result;
	}
}
