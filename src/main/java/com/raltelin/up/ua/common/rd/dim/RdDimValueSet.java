package com.raltelin.up.ua.common.rd.dim;

import com.raltelin.up.ua.common.util.collection.BoundedSortedIntSet;

/**
 * The values of one dimension found in some data, in value order.
 */
public final class RdDimValueSet {
	private final RdDim dim;
	private final int[] dimValueSels;

	/** The empty set. */
	public RdDimValueSet(final RdDim dim) {
		this(dim, new BoundedSortedIntSet(0));
	}

	public RdDimValueSet(final RdDim dim, final BoundedSortedIntSet values) {
		if (dim == null || values == null) {
			throw new IllegalArgumentException();
		}
		this.dim = dim;
		this.dimValueSels = new int[values.getSize()];
		for (int i = 0; i < dimValueSels.length; i++) {
			dimValueSels[i] = values.getElementAt(i);
		}
	}

	public RdDim getDim() {
		return dim;
	}

	public int getNumDimValues() {
		return dimValueSels.length;
	}

	public int getDimValueSel(final int indexInSet) {
		return dimValueSels[indexInSet];
	}

	public String getDimValueLabel(final int indexInSet) {
		return dim.getValueLabelIfAny(dimValueSels[indexInSet]);
	}

	/** @return the position of the value in this set, or -1 */
	public int getIndexInSetIfAnyForDimValueSel(final int dimValueSel) {
		for (int i = 0; i < dimValueSels.length; i++) {
			if (dimValueSels[i] == dimValueSel) {
				return i;
			}
		}
		return -1;
	}
}
