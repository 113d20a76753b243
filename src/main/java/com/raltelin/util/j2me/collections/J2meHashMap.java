package com.raltelin.util.j2me.collections;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * A hash map over java.util.HashMap.
 */
public class J2meHashMap {
	private final HashMap map = new HashMap();

	public Object put(final Object key, final Object value) {
		return map.put(key, value);
	}

	public Object get(final Object key) {
		return map.get(key);
	}

	public boolean containsKey(final Object key) {
		return map.containsKey(key);
	}

	public Object remove(final Object key) {
		return map.remove(key);
	}

	public int size() {
		return map.size();
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	/**
	 * Walks a snapshot of the values.
	 */
	public Enumeration getValuesEnumeration() {
		return new Vector(map.values()).elements();
	}
}
