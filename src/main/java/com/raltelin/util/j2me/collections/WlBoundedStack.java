package com.raltelin.util.j2me.collections;

/**
 * A stack holding at most a fixed number of elements. When full, a push either drops the oldest
 * element (dropOldestWhenFull) or throws IllegalStateException.
 */
public class WlBoundedStack {
	private final Object[] elements;
	private final boolean dropOldestWhenFull;
	private int bottom = 0;
	private int size = 0;

	public WlBoundedStack(final int capacity, final boolean dropOldestWhenFull) {
		if (capacity < 1) {
			throw new IllegalArgumentException();
		}
		this.elements = new Object[capacity];
		this.dropOldestWhenFull = dropOldestWhenFull;
	}

	public void push(final Object o) {
		if (size == elements.length) {
			if (!dropOldestWhenFull) {
				throw new IllegalStateException("Stack full");
			}
			elements[bottom] = null;
			bottom = (bottom + 1) % elements.length;
			size--;
		}
		elements[(bottom + size) % elements.length] = o;
		size++;
	}

	public Object pop() {
		if (size == 0) {
			throw new IllegalStateException("Stack empty");
		}
		size--;
		final int top = (bottom + size) % elements.length;
		final Object result = elements[top];
		elements[top] = null;
		return result;
	}

	public boolean getIsEmpty() {
		return size == 0;
	}
}
