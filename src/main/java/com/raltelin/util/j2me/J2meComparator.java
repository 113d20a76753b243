package com.raltelin.util.j2me;

/**
 * Orders two objects: negative, zero or positive as the first comes before, with or after the
 * second.
 */
public interface J2meComparator {
	int compare(Object obj1, Object obj2);
}
