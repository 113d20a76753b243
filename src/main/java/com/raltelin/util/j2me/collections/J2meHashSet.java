package com.raltelin.util.j2me.collections;

import java.util.HashSet;

/**
 * A hash set over java.util.HashSet.
 */
public class J2meHashSet {
	private final HashSet set = new HashSet();

	/**
	 * False when the element was already in the set.
	 */
	public boolean add(final Object o) {
		return set.add(o);
	}

	public boolean contains(final Object o) {
		return set.contains(o);
	}

	public int size() {
		return set.size();
	}

	/**
	 * Fills out, which must hold at least size() elements, and returns it.
	 */
	public Object[] toArray(final Object[] out) {
		return set.toArray(out);
	}
}
