package com.raltelin.util;

/**
 * Null-safe object helpers.
 */
public class ObjectUtil {
	protected ObjectUtil() {
	}

	/**
	 * True when both are null, the same object, or equal.
	 */
	public static boolean refEquals(final Object a, final Object b) {
		return a == b || (a != null && a.equals(b));
	}
}
