package com.raltelin.util.j2me.collections;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * A set that keeps its elements in the order they were first added; elements must not be null.
 */
public class J2meLinkedHashSet {
	private final Hashtable index = new Hashtable();
	private final WlArrayList order = new WlArrayList(8);

	public boolean add(final Object o) {
		if (index.containsKey(o)) {
			return false;
		}
		index.put(o, o);
		order.add(o);
		return true;
	}

	public void addAll(final Object[] os) {
		for (int i = 0; i < os.length; i++) {
			add(os[i]);
		}
	}

	public boolean remove(final Object o) {
		if (index.remove(o) == null) {
			return false;
		}
		order.remove(o);
		return true;
	}

	public boolean contains(final Object o) {
		return index.containsKey(o);
	}

	public int size() {
		return order.getSize();
	}

	public boolean isEmpty() {
		return order.getIsEmpty();
	}

	/**
	 * Fills out, which must hold at least size() elements, in insertion order and returns it.
	 */
	public Object[] toArray(final Object[] out) {
		order.toArray(out);
		return out;
	}

	public void clear() {
		index.clear();
		order.clear();
	}

	/**
	 * Walks a snapshot of the elements in insertion order.
	 */
	public Enumeration getEnumeration() {
		return new ArrayEnumeration(snapshot(), false);
	}

	/**
	 * Walks a snapshot of the elements, last added first.
	 */
	public Enumeration getReverseEnumeration() {
		return new ArrayEnumeration(snapshot(), true);
	}

	private Object[] snapshot() {
		final Object[] result = new Object[order.getSize()];
		order.toArray(result);
		return result;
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
