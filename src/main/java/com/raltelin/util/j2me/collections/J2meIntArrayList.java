package com.raltelin.util.j2me.collections;

/**
 * A growable list of ints.
 */
public class J2meIntArrayList {
	private int[] values;
	private int size = 0;

	public J2meIntArrayList(final int initialCapacity) {
		values = new int[Math.max(initialCapacity, 1)];
	}

	public void add(final int value) {
		if (size == values.length) {
			final int[] bigger = new int[size * 2];
			System.arraycopy(values, 0, bigger, 0, size);
			values = bigger;
		}
		values[size++] = value;
	}

	public int get(final int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return values[index];
	}

	public int getSize() {
		return size;
	}

	public void clear() {
		size = 0;
	}

	/**
	 * The index of the first occurrence of the value, or -1.
	 */
	public int find(final int value) {
		for (int i = 0; i < size; i++) {
			if (values[i] == value) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Sorts the values in ascending order.
	 */
	public void sort() {
		java.util.Arrays.sort(values, 0, size);
	}

	public int[] toArray() {
		final int[] result = new int[size];
		System.arraycopy(values, 0, result, 0, size);
		return result;
	}
}
