package com.raltelin.util;

public final class NumberUtils {
	private NumberUtils() {
	}

	/**
	 * Orders like Double.compare: -0.0 before 0.0, and NaN after every number.
	 */
	public static int compare(final double a, final double b) {
		return Double.compare(a, b);
	}
}
