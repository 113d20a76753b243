package com.raltelin.util.collection;

/**
 * A first-in first-out queue holding at most a fixed number of items. Enqueueing into a full
 * queue waits for room; dequeueing from an empty queue waits for an item.
 */
public class BoundedQueue {
	private final Object[] items;
	private int head = 0;
	private int count = 0;

	public BoundedQueue(final int capacity) {
		if (capacity < 1) {
			throw new IllegalArgumentException();
		}
		this.items = new Object[capacity];
	}

	/**
	 * Waits up to timeoutMillis for room and throws IllegalStateException when there is still
	 * none.
	 */
	public synchronized void enqueue(final Object item, final long timeoutMillis) throws InterruptedException {
		final long end = System.currentTimeMillis() + timeoutMillis;
		while (count == items.length) {
			final long left = end - System.currentTimeMillis();
			if (left <= 0) {
				throw new IllegalStateException("Queue full");
			}
			wait(left);
		}
		items[(head + count) % items.length] = item;
		count++;
		notifyAll();
	}

	/**
	 * Waits up to timeoutMillis (0: without limit) for an item; null when none came.
	 */
	public synchronized Object dequeue(final long timeoutMillis) throws InterruptedException {
		final long end = System.currentTimeMillis() + timeoutMillis;
		while (count == 0) {
			if (timeoutMillis == 0) {
				wait();
			} else {
				final long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return null;
				}
				wait(left);
			}
		}
		final Object item = items[head];
		items[head] = null;
		head = (head + 1) % items.length;
		count--;
		notifyAll();
		return item;
	}

	/**
	 * The queued items, oldest first, or null when the queue is empty.
	 */
	public synchronized Object[] getItemsSnapshotIfNotEmpty() {
		if (count == 0) {
			return null;
		}
		final Object[] result = new Object[count];
		for (int i = 0; i < count; i++) {
			result[i] = items[(head + i) % items.length];
		}
		return result;
	}
}
