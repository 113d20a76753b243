package com.raltelin.util.j2me.collections;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A hash map over java.util.Hashtable; keys and values must not be null.
 */
public class J2meHashMap {
	private final Hashtable table = new Hashtable();

	public Object put(final Object key, final Object value) {
		return table.put(key, value);
	}

	public Object get(final Object key) {
		return table.get(key);
	}

	public boolean containsKey(final Object key) {
		return table.containsKey(key);
	}

	public Object remove(final Object key) {
		return table.remove(key);
	}

	public int size() {
		return table.size();
	}

	public boolean isEmpty() {
		return table.isEmpty();
	}

	public Enumeration getValuesEnumeration() {
		return table.elements();
	}
}
