package com.raltelin.util.collection;

import java.util.Hashtable;

/**
 * A table from int keys to objects.
 */
public class IntHashtable {
	private final Hashtable table = new Hashtable();

	public Object put(final int key, final Object value) {
		return table.put(Integer.valueOf(key), value);
	}

	public Object get(final int key) {
		return table.get(Integer.valueOf(key));
	}
}
