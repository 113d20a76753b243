package com.raltelin.up.ua.common.chart.mdd.ui.model;

import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.chart.UaChartNavUiModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartDataModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartModel;

/**
 * A chart screen over MDD data. The chart's fixed dims each hold one value that the user picks;
 * the values offered for a fixed dim are those found with the values picked for the fixed dims
 * before it. The picked values are kept as the model's preferred values.
 */
public abstract class MddNonBadChartScreenModel extends UaChartNavUiModel.NonBadChartScreenModel {

	protected final MddChartModel model;

	private final int[] selectedFixedDimValueIndices;

	protected MddNonBadChartScreenModel(final UaChartNavUiModel navUiModel, final MddChartSpec.RdscChartSpec chartSpec,
			final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny, final MddChartModel model) throws Exception {
		super(navUiModel, chartSpec, fvmToRdscMapSpecIfAny);
		if (model == null) {
			throw new IllegalArgumentException();
		}
		this.model = model;
		this.selectedFixedDimValueIndices = new int[chartSpec.getNumFixedDims()];
		selectFixedDimValuesFrom(0);
	}

	/** Shallow copy for snapshots. */
	protected MddNonBadChartScreenModel(final MddNonBadChartScreenModel other) {
		super(other);
		this.model = other.model;
		this.selectedFixedDimValueIndices = other.selectedFixedDimValueIndices.clone();
	}

	/**
	 * The values of the target dim found together with the model's preferred values of the chart's
	 * first numFixedDims fixed dims (those without a preferred value don't restrict).
	 */
	public static MddChartDataModel.SelectableDimValueSet computeDimValueSetForFixedDims(
			final MddChartSpec.RdscChartSpec chartSpec, final MddChartDataModel dataModel,
			final String targetDimId, final int numFixedDims) {
		int numRestricting = 0;
		final String[] dimIds = new String[numFixedDims];
		final int[] dimValueIndices = new int[numFixedDims];
		for (int i = 0; i < numFixedDims; i++) {
			final String fixedDimId = chartSpec.getFixedDimId(i);
			final int preferredIfAny = dataModel.getPreferredDimValueIndexIfAny(chartSpec, fixedDimId);
			if (preferredIfAny >= 0) {
				dimIds[numRestricting] = fixedDimId;
				dimValueIndices[numRestricting] = preferredIfAny;
				numRestricting++;
			}
		}
		final String[] otherDimIds = new String[numRestricting];
		final int[] otherDimValueIndices = new int[numRestricting];
		System.arraycopy(dimIds, 0, otherDimIds, 0, numRestricting);
		System.arraycopy(dimValueIndices, 0, otherDimValueIndices, 0, numRestricting);
		return dataModel.computeSelectableDimValueSet(targetDimId, chartSpec, otherDimIds, otherDimValueIndices);
	}

	public final int getNumFixedDims() {
		return rdscChartSpec.getNumFixedDims();
	}

	public final String getFixedDimLabel(final int fixedDimIndex) {
		return model.getDataModel().getDimLabel(fvmToRdscMapSpecIfAny, rdscChartSpec.getFixedDimId(fixedDimIndex));
	}

	/** @return the picked value's index in its dimension, or -1 when the dim has no values */
	public final int getSelectedFixedDimValueIndex(final int fixedDimIndex) {
		return selectedFixedDimValueIndices[fixedDimIndex];
	}

	public final String getSelectedFixedDimValueLabel(final int fixedDimIndex) {
		final int dimValueIndex = selectedFixedDimValueIndices[fixedDimIndex];
		return (dimValueIndex < 0) ? "" : model.getDataModel().getDimValueLabel(rdscChartSpec.getFixedDimId(fixedDimIndex), dimValueIndex);
	}

	public final MddChartDataModel.SelectableDimValueSet getSelectableFixedDimValueSet(final int fixedDimIndex) {
		return computeDimValueSetForFixedDims(rdscChartSpec, model.getDataModel(), rdscChartSpec.getFixedDimId(fixedDimIndex), fixedDimIndex);
	}

	/**
	 * Picks a value of a fixed dim, through a transition where the chart type has one, and redraws.
	 */
	public final void setFixedDimValue(final int fixedDimIndex, final int dimValueIndex) {
		if (selectedFixedDimValueIndices[fixedDimIndex] == dimValueIndex) {
			return;
		}
		final UaChartNavUiModel.TransitionScreenModel transitionIfAny = getFixedDimTransitionScreenModelIfAny(fixedDimIndex, dimValueIndex);
		if (transitionIfAny != null) {
			navUiModel.setScreenModel(transitionIfAny);
		} else {
			updateFixedDimsWithNewValue(fixedDimIndex, dimValueIndex);
			navUiModel.fireRedraw();
		}
	}

	/** Picks the value, re-picks the fixed dims after it where their value no longer occurs, and recomputes the chart. */
	protected final void updateFixedDimsWithNewValue(final int fixedDimIndex, final int dimValueIndex) {
		selectedFixedDimValueIndices[fixedDimIndex] = dimValueIndex;
		model.setPreferredDimValueIndex(rdscChartSpec.getFixedDimId(fixedDimIndex), dimValueIndex);
		selectFixedDimValuesFrom(fixedDimIndex + 1);
		handleFixedDimValueSet();
	}

	/**
	 * The position, within the values of the dim under the picked fixed dim values, of the model's
	 * preferred value; the first value when the preferred one isn't there, -1 when there are none.
	 */
	protected final int computeDefaultDimValueIndexGivenFixedDimsIfAny(final String dimId) {
		final MddChartDataModel.SelectableDimValueSet values =
			computeDimValueSetForFixedDims(rdscChartSpec, model.getDataModel(), dimId, rdscChartSpec.getNumFixedDims());
		if (values.getNumDimValues() == 0) {
			return -1;
		}
		final int position = values.findDimValueIndex(model.getPreferredDimValueIndexIfAny(rdscChartSpec, dimId));
		return (position >= 0) ? position : 0;
	}

	/** No actions of their own for MDD chart types. */
	protected void addChartTypeSpecificActions(final UaMenuActionList actionList) {
	}

	/** Recomputes what the chart shows after a fixed dim value changed. */
	protected abstract void handleFixedDimValueSet();

	/** @return a transition to the chart with the new fixed dim value, or null to change in place */
	protected abstract UaChartNavUiModel.TransitionScreenModel getFixedDimTransitionScreenModelIfAny(int fixedDimIndex, int dimValueIndex);

	private void selectFixedDimValuesFrom(final int firstFixedDimIndex) {
		for (int d = firstFixedDimIndex; d < selectedFixedDimValueIndices.length; d++) {
			final String dimId = rdscChartSpec.getFixedDimId(d);
			final MddChartDataModel.SelectableDimValueSet values =
				computeDimValueSetForFixedDims(rdscChartSpec, model.getDataModel(), dimId, d);
			int selected = model.getPreferredDimValueIndexIfAny(rdscChartSpec, dimId);
			if (values.findDimValueIndex(selected) < 0) {
				selected = (values.getNumDimValues() > 0) ? values.getDimValueIndex(0) : -1;
			}
			selectedFixedDimValueIndices[d] = selected;
			if (selected >= 0) {
				model.setPreferredDimValueIndex(dimId, selected);
			}
		}
	}
}
