package com.raltelin.util.collection;

/**
 * Creates the collections the platform shares; a platform may subclass it.
 */
public class WlCollectionFactory {
	/**
	 * Capacity of the queues from createBoundedQueue.
	 */
	public static final int DEFAULT_QUEUE_CAPACITY = 256;

	public BoundedQueue createBoundedQueue() {
		return new BoundedQueue(DEFAULT_QUEUE_CAPACITY);
	}

	public IntHashtable createIntHashtable() {
		return new IntHashtable();
	}
}
