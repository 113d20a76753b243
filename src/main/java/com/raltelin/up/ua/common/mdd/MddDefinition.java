package com.raltelin.up.ua.common.mdd;

import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;

/**
 * What an MDD widget shows: the dimensions of its joined relations, the relations, and the
 * namespace they come from.
 */
public final class MddDefinition {
	private final RdDimList joinRelDimSet;
	private final RdRelList relSet;
	private final RdDimNamespace dimState;
	private final boolean hasHiddenRowIndexDim;

	public MddDefinition(final RdDimList joinRelDimSet, final RdRelList relSet, final RdDimNamespace dimState,
			final boolean hasHiddenRowIndexDim) {
		if (joinRelDimSet == null || relSet == null || dimState == null) {
			throw new IllegalArgumentException();
		}
		this.joinRelDimSet = joinRelDimSet;
		this.relSet = relSet;
		this.dimState = dimState;
		this.hasHiddenRowIndexDim = hasHiddenRowIndexDim;
	}

	public RdDimList getJoinRelDimSet() {
		return joinRelDimSet;
	}

	public RdRelList getRelSet() {
		return relSet;
	}

	public RdDimNamespace getDimState() {
		return dimState;
	}

	public boolean getHasHiddenRowIndexDim() {
		return hasHiddenRowIndexDim;
	}
}
