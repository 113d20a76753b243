package com.raltelin.up.ua.common.rd;

import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSelMap;

/**
 * A table layout (RdTableConfigSpec) with its row dimensions worked out.
 */
public final class RdTableConfig {
	private final RdTableConfigSpec spec;
	private final RdDimList rowDimSet;

	private RdTableConfig(final RdTableConfigSpec spec) {
		this.spec = spec;
		this.rowDimSet = spec.getRowDimList();
	}

	public static RdTableConfig create(final RdTableConfigSpec spec) {
		if (spec == null) {
			throw new IllegalArgumentException();
		}
		return new RdTableConfig(spec);
	}

	public RdTableConfigSpec getSpec() {
		return spec;
	}

	public RdRelList getJoinRelSet() {
		return spec.getJoinRelList();
	}

	public RdDim getPrimaryColDimIfAny() {
		return spec.getPrimaryColDimIfAny();
	}

	public RdDimList getFixedDimSet() {
		return spec.getFixedDimList();
	}

	public RdDimValueSelMap.ReadOnly getFixedDimValueSelMap() {
		return spec.getFixedDimValueSelMap();
	}

	public RdDimList getRowDimSet() {
		return rowDimSet;
	}

	public String computeLabel() {
		return spec.getLabelAlgorithm().computeLabel(getJoinRelSet(), getPrimaryColDimIfAny(), getFixedDimSet(), rowDimSet);
	}
}
