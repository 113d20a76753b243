package com.raltelin.up.ua.common.rd.dim;

/**
 * A dimension of the data sets of a namespace: an id, a label and the labels of its values. A
 * value is named by its index (its "sel"); -1 means no value. The value labels arrive with the
 * data (see MultidimDataSet). The time-of-day dimension (TOD), if the namespace has one, is a Tod.
 */
public abstract class RdDim {
	final RdDimNamespace dimState;
	final int indexInDs;
	private final String id;
	private final String name;
	private final int valuesFieldPath;
	private final int numValuesFieldPath;
	private String[] valueLabels = new String[0];

	RdDim(final RdDimNamespace dimState, final String id, final int indexInDs, final String name,
			final int valuesFieldPath, final int numValuesFieldPath) {
		if (dimState == null || id == null || name == null) {
			throw new IllegalArgumentException();
		}
		this.dimState = dimState;
		this.id = id;
		this.indexInDs = indexInDs;
		this.name = name;
		this.valuesFieldPath = valuesFieldPath;
		this.numValuesFieldPath = numValuesFieldPath;
	}

	public final String getId() {
		return id;
	}

	public final String getLabel() {
		return name;
	}

	public final int getIndexInNs() {
		return indexInDs;
	}

	public final RdDimNamespace getRdNamespace() {
		return dimState;
	}

	public final int getValuesFieldPath() {
		return valuesFieldPath;
	}

	public final int getNumValuesFieldPath() {
		return numValuesFieldPath;
	}

	public abstract boolean getIsTod();

	public final int getNumValues() {
		return valueLabels.length;
	}

	public final String getValueLabel(final int dimValueSel) {
		return valueLabels[dimValueSel];
	}

	/** @return the label, or null for -1 or an unknown value */
	public final String getValueLabelIfAny(final int dimValueSelIfAny) {
		return (dimValueSelIfAny >= 0 && dimValueSelIfAny < valueLabels.length) ? valueLabels[dimValueSelIfAny] : null;
	}

	/** @return the value with this label, or -1 */
	public final int getDimValueSelForLabel(final String label) {
		for (int i = 0; i < valueLabels.length; i++) {
			if (valueLabels[i].equals(label)) {
				return i;
			}
		}
		return -1;
	}

	/** Sets the value labels as the latest data gives them. */
	public final void setValueLabels(final String[] valueLabels) {
		if (valueLabels == null) {
			throw new IllegalArgumentException();
		}
		this.valueLabels = valueLabels;
	}

	/** @return the namespace's most preferred value of this dimension, or -1 */
	public final int getPrefValueIfAny() {
		return dimState.getPrefValueIfAnyForDim(this);
	}

	public final boolean getIsSameAs(final RdDim other) {
		return this == other;
	}

	public final String toString() {
		return name;
	}

	/** The time-of-day dimension. */
	static final class Tod extends RdDim {
		Tod(final RdDimNamespace dimState, final String id, final int indexInDs, final String name,
				final int valuesFieldPath, final int numValuesFieldPath) {
			super(dimState, id, indexInDs, name, valuesFieldPath, numValuesFieldPath);
		}

		public boolean getIsTod() {
			return true;
		}
	}

	/** Any other (displayed) dimension. */
	static final class Disp extends RdDispDimInJoinRel {
		Disp(final RdDimNamespace dimState, final String id, final int indexInDs, final String name,
				final int valuesFieldPath, final int numValuesFieldPath) {
			super(dimState, id, indexInDs, name, valuesFieldPath, numValuesFieldPath);
		}

		public boolean getIsTod() {
			return false;
		}
	}
}
