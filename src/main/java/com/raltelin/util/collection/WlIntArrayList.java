package com.raltelin.util.collection;

import com.raltelin.util.j2me.collections.J2meIntArrayList;

public class WlIntArrayList extends J2meIntArrayList {
	public WlIntArrayList(final int initialCapacity) {
		super(initialCapacity);
	}
}
