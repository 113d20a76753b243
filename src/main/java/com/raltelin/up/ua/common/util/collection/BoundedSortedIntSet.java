package com.raltelin.up.ua.common.util.collection;

/**
 * A set of ints from 0 to a bound (exclusive), read in ascending order.
 */
public final class BoundedSortedIntSet {
	private final boolean[] members;
	private int size = 0;

	public BoundedSortedIntSet(final int bound) {
		this.members = new boolean[bound];
	}

	/**
	 * Throws IndexOutOfBoundsException for a value outside 0 to bound - 1.
	 */
	public void addElement(final int value) {
		if (value < 0 || value >= members.length) {
			throw new IndexOutOfBoundsException(String.valueOf(value));
		}
		if (!members[value]) {
			members[value] = true;
			size++;
		}
	}

	public int getSize() {
		return size;
	}

	/**
	 * The index-th smallest member.
	 */
	public int getElementAt(final int index) {
		int seen = 0;
		for (int v = 0; v < members.length; v++) {
			if (members[v] && seen++ == index) {
				return v;
			}
		}
		throw new IndexOutOfBoundsException(String.valueOf(index));
	}
}
