package com.raltelin.up.ua.common.mdd;

import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;

/**
 * One tuple of a relation: a value of each of its dimensions, and the measure value as
 * formatted by the server.
 */
public final class Tuple {
	private final RdDimList dimList;
	private final int[] dimValueSels;
	private final String value;

	/** dimValueSels are in the order of dimList. */
	public Tuple(final RdDimList dimList, final int[] dimValueSels, final String value) {
		if (dimList == null || dimValueSels == null || dimValueSels.length != dimList.getNumDims()) {
			throw new IllegalArgumentException();
		}
		this.dimList = dimList;
		this.dimValueSels = dimValueSels;
		this.value = (value == null) ? "" : value;
	}

	public RdDimList getDimList() {
		return dimList;
	}

	/** @return the tuple's value of the dim, or -1 if it has no such dim */
	public int getDimValueSel(final RdDim dim) {
		final int index = dimList.getIndexInListIfAny(dim);
		return (index >= 0) ? dimValueSels[index] : -1;
	}

	public String getValue() {
		return value;
	}

	/** True if the tuple has exactly the relation's dimensions. */
	public boolean getMatchesRel(final RdRel rel) {
		return dimList.getIsSameAs(rel.getRelDimList());
	}
}
