package com.raltelin.up.ua.common.mdd;

import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSelMap;

/**
 * A table layout for an MDD widget given by the server (its default layout): the joined
 * relations, the column dimension if any, and the fixed dimensions with any picked values.
 */
public final class MddServerBookmark {
	private final String label;
	private final RdRelList joinRelSet;
	private final RdDim primaryColDimIfAny;
	private final RdDimList fixedDimSet;
	private final RdDimValueSelMap.ReadOnly fixedDimValueSelMap;

	public MddServerBookmark(final String label, final RdRelList joinRelSet, final RdDim primaryColDimIfAny,
			final RdDimList fixedDimSet, final RdDimValueSelMap.ReadOnly fixedDimValueSelMap) {
		if (joinRelSet == null || fixedDimSet == null || fixedDimValueSelMap == null) {
			throw new IllegalArgumentException();
		}
		this.label = label;
		this.joinRelSet = joinRelSet;
		this.primaryColDimIfAny = primaryColDimIfAny;
		this.fixedDimSet = fixedDimSet;
		this.fixedDimValueSelMap = fixedDimValueSelMap;
	}

	/** The first relation of the MDD, all its dimensions as rows, one column for it. */
	public static MddServerBookmark createAny(final String label, final MddDefinition mddDef) {
		final RdRelList rels = mddDef.getRelSet();
		final RdRelList joinRelSet = rels.getIsEmpty() ? rels : RdRelList.fromRel(rels.getRel(0));
		return new MddServerBookmark(label, joinRelSet, null, RdDimList.getEmpty(),
			new RdDimValueSelMap(RdDimList.getEmpty()).createReadOnly());
	}

	public String getLabel() {
		return label;
	}

	public RdRelList getJoinRelSet() {
		return joinRelSet;
	}

	public RdDim getPrimaryColDimIfAny() {
		return primaryColDimIfAny;
	}

	public RdDimList getFixedDimSet() {
		return fixedDimSet;
	}

	public RdDimValueSelMap.ReadOnly getFixedDimValueSelMap() {
		return fixedDimValueSelMap;
	}
}
