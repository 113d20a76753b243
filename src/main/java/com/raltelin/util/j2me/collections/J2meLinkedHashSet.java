package com.raltelin.util.j2me.collections;

import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;

/**
 * A set that keeps its elements in the order they were first added.
 */
public class J2meLinkedHashSet {
	private final LinkedHashSet set = new LinkedHashSet();

	public boolean add(final Object o) {
		return set.add(o);
	}

	public void addAll(final Object[] os) {
		for (int i = 0; i < os.length; i++) {
			set.add(os[i]);
		}
	}

	public boolean remove(final Object o) {
		return set.remove(o);
	}

	public boolean contains(final Object o) {
		return set.contains(o);
	}

	public int size() {
		return set.size();
	}

	public boolean isEmpty() {
		return set.isEmpty();
	}

	public void clear() {
		set.clear();
	}

	/**
	 * Fills out, which must hold at least size() elements, in insertion order and returns it.
	 */
	public Object[] toArray(final Object[] out) {
		return set.toArray(out);
	}

	/**
	 * Walks a snapshot of the elements in insertion order.
	 */
	public Enumeration getEnumeration() {
		return new ArrayEnumeration(set.toArray(), false);
	}

	/**
	 * Walks a snapshot of the elements, last added first.
	 */
	public Enumeration getReverseEnumeration() {
		return new ArrayEnumeration(set.toArray(), true);
	}

	private static final class ArrayEnumeration implements Enumeration {
		private final Object[] items;
		private final boolean reverse;
		private int i = 0;

		ArrayEnumeration(final Object[] items, final boolean reverse) {
			this.items = items;
			this.reverse = reverse;
		}

		public boolean hasMoreElements() {
			return i < items.length;
		}

		public Object nextElement() {
			if (i >= items.length) {
				throw new NoSuchElementException();
			}
			return items[reverse ? items.length - 1 - i++ : i++];
		}
	}
}
