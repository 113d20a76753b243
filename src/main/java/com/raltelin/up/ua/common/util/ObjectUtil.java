package com.raltelin.up.ua.common.util;

/**
 * String helpers of the UA; refEquals comes from com.raltelin.util.ObjectUtil.
 */
public final class ObjectUtil extends com.raltelin.util.ObjectUtil {
	private ObjectUtil() {
	}

	public static boolean isNullOrEmpty(final String s) {
		return s == null || s.length() == 0;
	}

	public static boolean notEmpty(final String s) {
		return !isNullOrEmpty(s);
	}

	public static String emptyForNull(final String s) {
		return s == null ? "" : s;
	}

	/**
	 * "" for null and for a value that is a zero number ("0", "0.0", "-0").
	 */
	public static String emptyForNullOrZero(final String s) {
		if (s == null) {
			return "";
		}
		try {
			if (Double.parseDouble(s.trim()) == 0) {
				return "";
			}
		} catch (final NumberFormatException e) {
			// not a number, kept as it is
		}
		return s;
	}
}
