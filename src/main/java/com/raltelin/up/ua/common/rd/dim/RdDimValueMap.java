package com.raltelin.up.ua.common.rd.dim;

/**
 * A value for each dimension of a list.
 */
public final class RdDimValueMap extends RdDimValueOrSelValueMap {

	public RdDimValueMap(final RdDimList dimList) {
		super(dimList);
		pkgSetAllDimValueSelsToNoValue();
	}

	public RdDimValueMap.ReadOnly createReadOnlyDimValueMap() {
		final RdDimValueMap copy = new RdDimValueMap(getDomainDimList());
		copy.pkgSetAllDimValueSels(this);
		return new ReadOnly(copy);
	}

	public static final class ReadOnly extends RdDimValueOrSelValueMap.AbstractReadOnly {
		ReadOnly(final RdDimValueMap map) {
			super(map);
		}
	}
}
