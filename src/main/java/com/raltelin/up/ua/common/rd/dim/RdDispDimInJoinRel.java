package com.raltelin.up.ua.common.rd.dim;

/**
 * A displayed (non time-of-day) dimension of a joined relation, whose values can head columns.
 */
public abstract class RdDispDimInJoinRel extends RdDim {
	RdDispDimInJoinRel(final RdDimNamespace dimState, final String id, final int indexInDs, final String name,
			final int valuesFieldPath, final int numValuesFieldPath) {
		super(dimState, id, indexInDs, name, valuesFieldPath, numValuesFieldPath);
	}
}
