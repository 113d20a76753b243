package com.raltelin.util.j2me.collections;

import com.raltelin.util.j2me.J2meComparator;

import java.util.Enumeration;

public final class J2meCollectionUtils {
	private J2meCollectionUtils() {
	}

	/**
	 * An object that orders itself against another of its kind.
	 */
	public interface J2meComparable {
		int compareTo(Object o);
	}

	/**
	 * Sorts in place, stably, in the comparator's order. The comparator need not be consistent
	 * (one that never answers 0 is fine).
	 */
	public static void sort(final Object[] items, final J2meComparator comparator) {
		mergeSort(items, (Object[]) items.clone(), 0, items.length, comparator);
	}

	/**
	 * Sorts in place, stably, in the elements' own order.
	 */
	public static void sort(final J2meComparable[] items) {
		sort(items, new J2meComparator() {
			public int compare(final Object a, final Object b) {
				return ((J2meComparable) a).compareTo(b);
			}
		});
	}

	/**
	 * A new list of the enumerated elements in the comparator's order.
	 */
	public static WlArrayList sort(final Enumeration elements, final J2meComparator comparator) {
		final WlArrayList list = new WlArrayList(8);
		while (elements.hasMoreElements()) {
			list.add(elements.nextElement());
		}
		final Object[] items = new Object[list.getSize()];
		list.toArray(items);
		sort(items, comparator);
		final WlArrayList result = new WlArrayList(items.length);
		result.addAll(items);
		return result;
	}

	/**
	 * Sorts the values ascending in place and returns the middle one (for an even count, the
	 * mean of the two middle ones, rounded down). The array must not be empty.
	 */
	public static int getMedian(final int[] values) {
		java.util.Arrays.sort(values);
		final int mid = values.length / 2;
		return (values.length % 2 == 1) ? values[mid]
				: (int) Math.floor(((long) values[mid - 1] + values[mid]) / 2.0);
	}

	// sorts from[lo..hi) into to[lo..hi); to starts as a copy of from
	private static void mergeSort(final Object[] to, final Object[] from, final int lo, final int hi, final J2meComparator c) {
		if (hi - lo < 2) {
			return;
		}
		final int mid = (lo + hi) >>> 1;
		mergeSort(from, to, lo, mid, c);
		mergeSort(from, to, mid, hi, c);
		int i = lo;
		int j = mid;
		for (int k = lo; k < hi; k++) {
			if (j >= hi || (i < mid && c.compare(from[i], from[j]) <= 0)) {
				to[k] = from[i++];
			} else {
				to[k] = from[j++];
			}
		}
	}
}
