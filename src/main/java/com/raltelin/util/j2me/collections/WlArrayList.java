package com.raltelin.util.j2me.collections;

/**
 * A growable list of objects; null elements are allowed.
 */
public class WlArrayList {
	private Object[] elements;
	private int size = 0;

	public WlArrayList(final int initialCapacity) {
		elements = new Object[Math.max(initialCapacity, 1)];
	}

	private void ensureCapacity(final int capacity) {
		if (capacity > elements.length) {
			final Object[] bigger = new Object[Math.max(capacity, elements.length * 2)];
			System.arraycopy(elements, 0, bigger, 0, size);
			elements = bigger;
		}
	}

	public void add(final Object o) {
		ensureCapacity(size + 1);
		elements[size++] = o;
	}

	public void addAll(final Object[] os) {
		ensureCapacity(size + os.length);
		System.arraycopy(os, 0, elements, size, os.length);
		size += os.length;
	}

	public void addAll(final WlArrayList other) {
		ensureCapacity(size + other.size);
		System.arraycopy(other.elements, 0, elements, size, other.size);
		size += other.size;
	}

	/**
	 * Inserts at index (0 to getSize()), moving later elements up by one.
	 */
	public void insertAt(final Object o, final int index) {
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		ensureCapacity(size + 1);
		System.arraycopy(elements, index, elements, index + 1, size - index);
		elements[index] = o;
		size++;
	}

	public Object get(final int index) {
		checkIndex(index);
		return elements[index];
	}

	private void checkIndex(final int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
	}

	public int getSize() {
		return size;
	}

	public boolean getIsEmpty() {
		return size == 0;
	}

	/**
	 * The index of the first element equal to o (the same object for null), or -1.
	 */
	public int find(final Object o) {
		for (int i = 0; i < size; i++) {
			if (o == null ? elements[i] == null : o.equals(elements[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * o must not be null.
	 */
	public boolean containsNonNullObject(final Object o) {
		if (o == null) {
			throw new IllegalArgumentException();
		}
		return find(o) != -1;
	}

	/**
	 * Removes and returns the element at index.
	 */
	public Object remove(final int index) {
		checkIndex(index);
		final Object result = elements[index];
		System.arraycopy(elements, index + 1, elements, index, size - index - 1);
		elements[--size] = null;
		return result;
	}

	/**
	 * Removes the first element equal to o; false when there is none.
	 */
	public boolean remove(final Object o) {
		final int index = find(o);
		if (index != -1) {
			remove(index);
		}
		return index != -1;
	}

	public void clear() {
		for (int i = 0; i < size; i++) {
			elements[i] = null;
		}
		size = 0;
	}

	/**
	 * Copies the elements into out, which must hold at least getSize() elements, and returns it.
	 */
	public Object[] toArray(final Object[] out) {
		System.arraycopy(elements, 0, out, 0, size);
		return out;
	}
}
