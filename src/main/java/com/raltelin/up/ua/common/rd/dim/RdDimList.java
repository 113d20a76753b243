package com.raltelin.up.ua.common.rd.dim;

import com.raltelin.util.j2me.J2meArrayUtils;

/**
 * Immutable set of dimensions from one namespace, held in namespace-index order (coarsest
 * first). Duplicates collapse into one entry.
 */
public final class RdDimList {
	/** The dims, in namespace order. */
	final RdDim[] dims;
	/** For each dim of the namespace its index in dims, or -1; empty for the empty list. */
	final int[] dimIndicesByIndexInNs;

	private static final RdDimList EMPTY = new RdDimList(new RdDim[0], new int[0]);

	private RdDimList(final RdDim[] dims, final int[] dimIndicesByIndexInNs) {
		this.dims = dims;
		this.dimIndicesByIndexInNs = dimIndicesByIndexInNs;
	}

	public static RdDimList getEmpty() {
		return EMPTY;
	}

	public static RdDimList fromDimArray(final RdDim[] dimArray) {
		if (dimArray == null || J2meArrayUtils.containsNull(dimArray)) {
			throw new IllegalArgumentException();
		}
		if (dimArray.length == 0) {
			return EMPTY;
		}
		final RdDimNamespace namespace = dimArray[0].dimState;
		final boolean[] included = new boolean[namespace.getNumDimsInNs()];
		for (int i = 0; i < dimArray.length; i++) {
			if (dimArray[i].dimState != namespace) {
				throw new IllegalArgumentException("Attempt to mix dimensions from different namespaces.");
			}
			included[dimArray[i].indexInDs] = true;
		}
		return fromIncluded(namespace, included);
	}

	private static RdDimList fromIncluded(final RdDimNamespace namespace, final boolean[] included) {
		int count = 0;
		for (int i = 0; i < included.length; i++) {
			if (included[i]) {
				count++;
			}
		}
		if (count == 0) {
			return EMPTY;
		}
		final RdDim[] dims = new RdDim[count];
		final int[] indices = new int[included.length];
		int k = 0;
		for (int i = 0; i < included.length; i++) {
			if (included[i]) {
				dims[k] = namespace.getDimByIndexInNs(i);
				indices[i] = k++;
			} else {
				indices[i] = -1;
			}
		}
		return new RdDimList(dims, indices);
	}

	public int getNumDims() {
		return dims.length;
	}

	public RdDim getDim(final int indexInList) {
		return dims[indexInList];
	}

	/** @return the dim's index in this list, or -1 (also for null) */
	public int getIndexInListIfAny(final RdDim dimIfAny) {
		if (dimIfAny == null || dims.length == 0) {
			return -1;
		}
		if (dimIfAny.dimState != dims[0].dimState) {
			throw new IllegalArgumentException("Attempt to mix dimensions from different namespaces.");
		}
		return (dimIfAny.indexInDs < dimIndicesByIndexInNs.length) ? dimIndicesByIndexInNs[dimIfAny.indexInDs] : -1;
	}

	/** @return the dim's index in this list; throws if the dim isn't in it */
	public int getIndexInList(final RdDim dim) {
		final int index = getIndexInListIfAny(dim);
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		return index;
	}

	public boolean getContainsDim(final RdDim dimIfAny) {
		return getIndexInListIfAny(dimIfAny) >= 0;
	}

	public boolean getIsEmpty() {
		return dims.length == 0;
	}

	public boolean getIsSameAs(final RdDimList other) {
		return J2meArrayUtils.equals(dims, other.dims);
	}

	public boolean getIsSubsetOf(final RdDimList other) {
		for (int i = 0; i < dims.length; i++) {
			if (!other.getContainsDim(dims[i])) {
				return false;
			}
		}
		return true;
	}

	public boolean getHasNonEmptyIntersectionWith(final RdDimList other) {
		for (int i = 0; i < dims.length; i++) {
			if (other.getContainsDim(dims[i])) {
				return true;
			}
		}
		return false;
	}

	public RdDimList getUnionWith(final RdDimList other) {
		if (other.dims.length == 0) {
			return this;
		}
		if (dims.length == 0) {
			return other;
		}
		final RdDim[] all = new RdDim[dims.length + other.dims.length];
		System.arraycopy(dims, 0, all, 0, dims.length);
		System.arraycopy(other.dims, 0, all, dims.length, other.dims.length);
		return fromDimArray(all);
	}

	public RdDimList getIntersectionWith(final RdDimList other) {
		int count = 0;
		final RdDim[] common = new RdDim[dims.length];
		for (int i = 0; i < dims.length; i++) {
			if (other.getContainsDim(dims[i])) {
				common[count++] = dims[i];
			}
		}
		final RdDim[] result = new RdDim[count];
		System.arraycopy(common, 0, result, 0, count);
		return fromDimArray(result);
	}

	/** The dims of this list that are not in the other. */
	public RdDimList getWithDimsRemoved(final RdDimList other) {
		int count = 0;
		final RdDim[] rest = new RdDim[dims.length];
		for (int i = 0; i < dims.length; i++) {
			if (!other.getContainsDim(dims[i])) {
				rest[count++] = dims[i];
			}
		}
		final RdDim[] result = new RdDim[count];
		System.arraycopy(rest, 0, result, 0, count);
		return fromDimArray(result);
	}

	public RdDimList getWithAddedDim(final RdDim dim) {
		return getUnionWith(fromDimArray(new RdDim[] { dim }));
	}

	/** @return the dim of this list with the id, or null */
	public RdDim getDimByIdIfAny(final String dimId) {
		for (int i = 0; i < dims.length; i++) {
			if (dims[i].getId().equals(dimId)) {
				return dims[i];
			}
		}
		return null;
	}

	/** The dims of this list with the given ids; throws for an id not in this list. */
	public RdDimList getDimsByIds(final String[] dimIds) {
		final RdDim[] found = new RdDim[dimIds.length];
		for (int i = 0; i < dimIds.length; i++) {
			found[i] = getDimByIdIfAny(dimIds[i]);
			if (found[i] == null) {
				throw new IllegalArgumentException("Could not resolve reference to unknown dimension ID (" + dimIds[i] + ").");
			}
		}
		return fromDimArray(found);
	}

	public RdDim getTodIfInSet() {
		for (int i = 0; i < dims.length; i++) {
			if (dims[i].getIsTod()) {
				return dims[i];
			}
		}
		return null;
	}

	public boolean getContainsTod() {
		return getTodIfInSet() != null;
	}

	public RdDimList getWithTodRemoved() {
		final RdDim tod = getTodIfInSet();
		return (tod == null) ? this : getWithDimsRemoved(fromDimArray(new RdDim[] { tod }));
	}

	/** The last (finest) dim that is not the time of day, or null. */
	public RdDim getMostFineGrainedDimOtherThanTodIfAny() {
		for (int i = dims.length - 1; i >= 0; i--) {
			if (!dims[i].getIsTod()) {
				return dims[i];
			}
		}
		return null;
	}

	public String[] getDimLabels() {
		final String[] labels = new String[dims.length];
		for (int i = 0; i < dims.length; i++) {
			labels[i] = dims[i].getLabel();
		}
		return labels;
	}

	public String toString() {
		return J2meArrayUtils.toString(dims);
	}

	public int hashCode() {
		return J2meArrayUtils.hashCode(dims);
	}

	public boolean equals(final Object o) {
		return (o instanceof RdDimList) && J2meArrayUtils.equals(dims, ((RdDimList) o).dims);
	}
}
