package com.raltelin.up.ua.common.rd.dim;

/**
 * A selected value, or none (-1), for each dimension of a list: e.g. the values picked for the
 * fixed dimensions of a table.
 */
public final class RdDimValueSelMap extends RdDimValueOrSelValueMap {

	public RdDimValueSelMap(final RdDimList dimList) {
		super(dimList);
		pkgSetAllDimValueSelsToNoValue();
	}

	/** Sets the dim's selection; -1 for none. */
	public void setDimValueSel(final RdDim dim, final int dimValueSel) {
		pkgSetDimValueSel(dim, dimValueSel);
	}

	/** Takes the other map's selections for the dims of this one (-1 for those it lacks). */
	public void setAllDimValueSels(final RdDimValueOrSelValueMap.AbstractReadOnly that) {
		pkgSetAllDimValueSels(that.pkgGetNestedMap());
	}

	public ReadOnly createReadOnly() {
		final RdDimValueSelMap copy = new RdDimValueSelMap(getDomainDimList());
		copy.pkgSetAllDimValueSels(this);
		return new ReadOnly(copy);
	}

	public RdDimValueMap.ReadOnly createReadOnlyDimValueMap() {
		final RdDimValueMap map = new RdDimValueMap(getDomainDimList());
		map.pkgSetAllDimValueSels(this);
		return map.createReadOnlyDimValueMap();
	}

	public static final class ReadOnly extends RdDimValueOrSelValueMap.AbstractReadOnly {
		ReadOnly(final RdDimValueSelMap map) {
			super(map);
		}

		public RdDimValueSelMap createMutableClone() {
			final RdDimValueSelMap clone = new RdDimValueSelMap(getDomainDimList());
			clone.pkgSetAllDimValueSels(pkgGetNestedMap());
			return clone;
		}

		public boolean getIsSameAs(final ReadOnly that) {
			return pkgGetNestedMap().pkgGetIsSameAs(that.pkgGetNestedMap());
		}
	}
}
