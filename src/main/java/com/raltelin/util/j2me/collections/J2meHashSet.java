package com.raltelin.util.j2me.collections;

import java.util.Hashtable;

/**
 * A hash set over java.util.Hashtable; elements must not be null.
 */
public class J2meHashSet {
	private final Hashtable table = new Hashtable();

	/**
	 * False when the element was already in the set.
	 */
	public boolean add(final Object o) {
		return table.put(o, o) == null;
	}

	public boolean contains(final Object o) {
		return table.containsKey(o);
	}

	public int size() {
		return table.size();
	}

	/**
	 * Fills out, which must hold at least size() elements, and returns it.
	 */
	public Object[] toArray(final Object[] out) {
		int i = 0;
		for (final java.util.Enumeration e = table.keys(); e.hasMoreElements();) {
			out[i++] = e.nextElement();
		}
		return out;
	}
}
