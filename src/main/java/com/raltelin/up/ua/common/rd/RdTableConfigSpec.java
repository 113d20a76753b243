package com.raltelin.up.ua.common.rd;

import com.raltelin.up.ua.common.mdd.MddServerBookmark;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSelMap;

/**
 * How an MDD table is laid out: the relations joined, the dimension whose values head the
 * columns (if any), the fixed dimensions with their picked values, and how its label is made.
 * Every other dimension of the joined relations is a row dimension.
 */
public final class RdTableConfigSpec {

	/** Makes the table's label from its layout. */
	public interface LabelAlgorithm {
		String getAlgorithmId();

		String computeLabel(RdRelList joinRelSet, RdDim primaryColDimIfAny, RdDimList fixedDimSet, RdDimList rowDimSet);
	}

	/** Always the same label. */
	public static final class ConstLabelAlgorithm implements LabelAlgorithm {
		private final String label;

		public ConstLabelAlgorithm(final String label) {
			this.label = (label == null) ? "" : label;
		}

		public String getAlgorithmId() {
			return "const:" + label;
		}

		public String computeLabel(final RdRelList joinRelSet, final RdDim primaryColDimIfAny, final RdDimList fixedDimSet,
				final RdDimList rowDimSet) {
			return label;
		}
	}

	private final LabelAlgorithm labelAlgorithm;
	private final RdRelList joinRelList;
	private final RdDim primaryColDimIfAny;
	private final RdDimList fixedDimList;
	private final RdDimValueSelMap.ReadOnly fixedDimValueSelMap;

	public RdTableConfigSpec(final LabelAlgorithm labelAlgorithm, final RdRelList joinRelList, final RdDim primaryColDimIfAny,
			final RdDimList fixedDimList, final RdDimValueSelMap.ReadOnly fixedDimValueSelMap) {
		if (labelAlgorithm == null || joinRelList == null || fixedDimList == null || fixedDimValueSelMap == null) {
			throw new IllegalArgumentException();
		}
		this.labelAlgorithm = labelAlgorithm;
		this.joinRelList = joinRelList;
		this.primaryColDimIfAny = primaryColDimIfAny;
		this.fixedDimList = fixedDimList;
		// The picked values are kept for exactly the fixed dims.
		final RdDimValueSelMap sels = new RdDimValueSelMap(fixedDimList);
		sels.setAllDimValueSels(fixedDimValueSelMap);
		this.fixedDimValueSelMap = sels.createReadOnly();
	}

	/** The layout a server bookmark gives, labelled with the widget's label. */
	public static RdTableConfigSpec createFromBookmark(final String label, final MddServerBookmark bookmark) {
		return new RdTableConfigSpec(new ConstLabelAlgorithm(label), bookmark.getJoinRelSet(),
			bookmark.getPrimaryColDimIfAny(), bookmark.getFixedDimSet(), bookmark.getFixedDimValueSelMap());
	}

	public LabelAlgorithm getLabelAlgorithm() {
		return labelAlgorithm;
	}

	public RdRelList getJoinRelList() {
		return joinRelList;
	}

	public RdDim getPrimaryColDimIfAny() {
		return primaryColDimIfAny;
	}

	public RdDimList getFixedDimList() {
		return fixedDimList;
	}

	public RdDimValueSelMap.ReadOnly getFixedDimValueSelMap() {
		return fixedDimValueSelMap;
	}

	/** The dimensions of the joined relations. */
	public RdDimList getDimsInJoinRel() {
		return joinRelList.getDimList();
	}

	/** The dimensions of the joined relations that are neither fixed nor the column dimension. */
	public RdDimList getRowDimList() {
		RdDimList rowDims = getDimsInJoinRel().getWithDimsRemoved(fixedDimList);
		if (primaryColDimIfAny != null) {
			rowDims = rowDims.getWithDimsRemoved(RdDimList.fromDimArray(new RdDim[] { primaryColDimIfAny }));
		}
		return rowDims;
	}

	/** The same layout with every fixed dim that has no picked value given its preferred value, if any. */
	public RdTableConfigSpec reviseFixedDimValues() {
		final RdDimValueSelMap sels = fixedDimValueSelMap.createMutableClone();
		boolean changed = false;
		for (int i = 0; i < fixedDimList.getNumDims(); i++) {
			final RdDim dim = fixedDimList.getDim(i);
			final int sel = sels.getDimValueSel(dim);
			if (sel < 0 || sel >= dim.getNumValues()) {
				final int preferred = dim.getPrefValueIfAny();
				if (preferred >= 0 && preferred != sel) {
					sels.setDimValueSel(dim, preferred);
					changed = true;
				}
			}
		}
		return changed ? new RdTableConfigSpec(labelAlgorithm, joinRelList, primaryColDimIfAny, fixedDimList, sels.createReadOnly()) : this;
	}

	public boolean getIsSameAsExceptForFixedDimValues(final RdTableConfigSpec other) {
		return labelAlgorithm.getAlgorithmId().equals(other.labelAlgorithm.getAlgorithmId())
			&& getIsSameAsExceptForLabelAndFixedDimValues(other.joinRelList, other.primaryColDimIfAny, other.fixedDimList);
	}

	public boolean getIsSameAsExceptForLabelAndFixedDimValues(final RdRelList joinRelSet, final RdDim primaryColDimIfAny,
			final RdDimList fixedDimSet) {
		return joinRelList.getIsSameAs(joinRelSet)
			&& this.primaryColDimIfAny == primaryColDimIfAny
			&& fixedDimList.getIsSameAs(fixedDimSet);
	}
}
