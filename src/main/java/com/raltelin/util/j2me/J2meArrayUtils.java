package com.raltelin.util.j2me;

import com.raltelin.util.j2me.collections.J2meCollectionUtils;

/**
 * Array helpers. Elements are compared with equals (null matches null).
 */
public final class J2meArrayUtils {
	private J2meArrayUtils() {
	}

	private static boolean same(final Object a, final Object b) {
		return a == b || (a != null && a.equals(b));
	}

	/**
	 * The index of the first element equal to o, or -1.
	 */
	public static int searchLinear(final Object[] array, final Object o) {
		for (int i = 0; i < array.length; i++) {
			if (same(array[i], o)) {
				return i;
			}
		}
		return -1;
	}

	public static int computeIndexInArrayIfAny(final Object[] array, final Object o) {
		return searchLinear(array, o);
	}

	public static boolean contains(final Object[] array, final Object o) {
		return searchLinear(array, o) != -1;
	}

	public static boolean containsInt(final int[] array, final int value) {
		for (int i = 0; i < array.length; i++) {
			if (array[i] == value) {
				return true;
			}
		}
		return false;
	}

	public static boolean containsNull(final Object[] array) {
		return searchLinear(array, null) != -1;
	}

	/**
	 * True when both are null, or both have the same length and equal elements.
	 */
	public static boolean equals(final Object[] a, final Object[] b) {
		if (a == b) {
			return true;
		}
		if (a == null || b == null || a.length != b.length) {
			return false;
		}
		for (int i = 0; i < a.length; i++) {
			if (!same(a[i], b[i])) {
				return false;
			}
		}
		return true;
	}

	public static boolean equals(final int[] a, final int[] b) {
		return java.util.Arrays.equals(a, b);
	}

	public static int hashCode(final Object[] array) {
		if (array == null) {
			return 0;
		}
		int h = 1;
		for (int i = 0; i < array.length; i++) {
			h = 31 * h + (array[i] == null ? 0 : array[i].hashCode());
		}
		return h;
	}

	/**
	 * Like "[a, b]"; "null" for a null array.
	 */
	public static String toString(final Object[] array) {
		if (array == null) {
			return "null";
		}
		final StringBuffer sb = new StringBuffer("[");
		for (int i = 0; i < array.length; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(array[i]);
		}
		return sb.append(']').toString();
	}

	/**
	 * Copies every element of from into to, which must be at least as long.
	 */
	public static void copyAll(final Object[] from, final Object[] to) {
		System.arraycopy(from, 0, to, 0, from.length);
	}

	public static void fillInt(final int[] array, final int value) {
		for (int i = 0; i < array.length; i++) {
			array[i] = value;
		}
	}

	public static void fillBoolean(final boolean[] array, final boolean value) {
		for (int i = 0; i < array.length; i++) {
			array[i] = value;
		}
	}

	public static int[] cloneInts(final int[] array) {
		return array == null ? null : (int[]) array.clone();
	}

	public static String[] cloneStrings(final String[] array) {
		return array == null ? null : (String[]) array.clone();
	}

	/**
	 * A copy down to the innermost arrays.
	 */
	public static double[][][] cloneDoublesss(final double[][][] array) {
		if (array == null) {
			return null;
		}
		final double[][][] result = new double[array.length][][];
		for (int i = 0; i < array.length; i++) {
			if (array[i] != null) {
				result[i] = new double[array[i].length][];
				for (int j = 0; j < array[i].length; j++) {
					result[i][j] = array[i][j] == null ? null : (double[]) array[i][j].clone();
				}
			}
		}
		return result;
	}

	/**
	 * A copy down to the innermost arrays.
	 */
	public static String[][][] cloneStringsss(final String[][][] array) {
		if (array == null) {
			return null;
		}
		final String[][][] result = new String[array.length][][];
		for (int i = 0; i < array.length; i++) {
			if (array[i] != null) {
				result[i] = new String[array[i].length][];
				for (int j = 0; j < array[i].length; j++) {
					result[i][j] = array[i][j] == null ? null : (String[]) array[i][j].clone();
				}
			}
		}
		return result;
	}

	/**
	 * A new array: first, then the elements of rest.
	 */
	public static String[] prependString(final String first, final String[] rest) {
		final String[] result = new String[rest.length + 1];
		result[0] = first;
		System.arraycopy(rest, 0, result, 1, rest.length);
		return result;
	}

	/**
	 * Sorts in place, stably, in the comparator's order.
	 */
	public static void sort(final Object[] array, final J2meComparator comparator) {
		J2meCollectionUtils.sort(array, comparator);
	}
}
