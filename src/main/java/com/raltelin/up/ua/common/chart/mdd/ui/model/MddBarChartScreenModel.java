/*
 * Builds and holds what a bar chart screen draws: for each abscissa value, each bar and each data
 * series, a height scaled to the chart's full negative-to-positive range, plus a display label.
 * The constructor chooses the abscissa dimension, then initValues queries the shared chart model
 * for tuple sums and fills the three-level arrays. The same routine runs again when a fixed
 * dimension value changes. A selection change writes the chosen value back to the model as its
 * preferred index, then either asks for a redraw or installs a transition screen model built from
 * a snapshot copy. Moving to another chart spec goes through a visitor that creates the matching
 * pie, bar or line screen model.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.model;

import com.raltelin.chart.UaChartVisitor;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.chart.UaChartNavUiModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartDataModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartModel;
import com.raltelin.util.j2me.J2meArrayUtils;

/**
 * Screen model for one bar chart spec, visited as a bar chart by screen model visitors. Its dim
 * value sets and height arrays are replaced as a whole each time initValues runs.
 */
public final class MddBarChartScreenModel
extends MddNonBadChartScreenModel
{
	// Methods for client code:
	public static boolean getHasBarData(
		MddChartSpec.BarChart barChartSpec, MddChartSpec.FvmToRdscMapSpec fvmToRdscMapIfAny,
		MddChartDataModel chartDataModel)
	{
		// The data series set is only computed if there are bar group members:
		return (computeBarGroupMemberSet(barChartSpec, fvmToRdscMapIfAny, chartDataModel).getNumDimValues() > 0)
			&& (computeDataSeriesSet(barChartSpec, fvmToRdscMapIfAny, chartDataModel).getNumDimValues() > 0);
	}

	/**
	 * The superclass constructor receives the spec before the null check here. A null spec is
	 * rejected with IllegalArgumentException only after that call has returned.
	 */
	public MddBarChartScreenModel(
		final UaChartNavUiModel navUiModel, final MddChartSpec.BarChart barChartSpec,
		final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny, final MddChartModel model)
	throws Exception
	{
		super(navUiModel, barChartSpec, fvmToRdscMapSpecIfAny, model);

		if (barChartSpec == null) throw new IllegalArgumentException();

		this.barChartSpec = barChartSpec;

		this.haveBarGroupDim = (barChartSpec.getBarGroupDimIdIfAny() != null);
		this.haveBarSeriesDim = (barChartSpec.getBarSeriesDimIdIfAny() != null);

		// With a bar group dim, the x axis steps through the group dim and the bar dim supplies
		// the bars inside each group. Without one, the bar dim itself is the axis and each axis
		// value has one bar.
		this.abscissaDimId = (haveBarGroupDim) ? barChartSpec.getBarGroupDimIdIfAny() : barChartSpec.getBarDimId();

		// This must come last because initValues reads haveBarGroupDim, haveBarSeriesDim and
		// abscissaDimId to build its query tuple.
		initValues();
	}

	/**
	 * Snapshot copy used for transitions. The spec and dim value sets are shared by reference,
	 * while the two three-level arrays are passed through the J2meArrayUtils clone helpers.
	 */
	private MddBarChartScreenModel(final MddBarChartScreenModel other)
	{
		super(other);

		this.barChartSpec = other.barChartSpec;

		this.haveBarGroupDim = other.haveBarGroupDim;
		this.haveBarSeriesDim = other.haveBarSeriesDim;

		this.abscissaDimId = other.abscissaDimId;

		this.abscissaDimValueSet = other.abscissaDimValueSet;
		this.barGroupMemberSet = other.barGroupMemberSet;
		this.dataSeriesSet = other.dataSeriesSet;

		this.barRelHeightsss = J2meArrayUtils.cloneDoublesss(other.barRelHeightsss);
		this.barValueLabelsss = J2meArrayUtils.cloneStringsss(other.barValueLabelsss);

		this.includesNegativeBars = other.includesNegativeBars;
		this.maxMagnitudePositiveRelBarHeight = other.maxMagnitudePositiveRelBarHeight;
		this.maxMagnitudeNegativeRelBarHeight = other.maxMagnitudeNegativeRelBarHeight;
		this.selectedAbscissaDimValueIndex = other.selectedAbscissaDimValueIndex;
	}

	// Accessors for client (view) code:
	public int getNumAbscissaDimValues()
	{
		return abscissaDimValueSet.getNumDimValues();
	}
	public int getSelectedAbscissaDimValueIndex()
	{
		return selectedAbscissaDimValueIndex;
	}
	public String getAbscissaDimValueLabel(final int abscissaDimValueIndex)
	{
		return abscissaDimValueSet.getDimValueLabel(abscissaDimValueIndex);
	}

	public int getNumBarsPerAbscissaDimValue()
	{
		return barGroupMemberSet.getNumDimValues();
	}
	public int getNumDataSeries()
	{
		return dataSeriesSet.getNumDimValues();
	}
	public boolean getShowBarKey()
	{
		// With neither extra dim there is one bar per axis value and a single series, so there is
		// nothing for a key to tell apart.
		return haveBarGroupDim || haveBarSeriesDim;
	}
	public String getBarKeyLabel(final int barIndex)
	{
		return barGroupMemberSet.getDimValueLabel(barIndex);
	}
	public String getDataSeriesKeyLabel(final int dataSeriesIndex)
	{
		return dataSeriesSet.getDimValueLabel(dataSeriesIndex);
	}
	public boolean getIncludesNegativeBars()
	{
		return includesNegativeBars;
	}
	public double getMaxMagnitudePositiveRelBarHeight()
	{
		return maxMagnitudePositiveRelBarHeight;
	}
	public double getMaxMagnitudeNegativeRelBarHeight()
	{
		return maxMagnitudeNegativeRelBarHeight;
	}
	public MddChartSpec.BarChart getBarChartSpec()
	{
		return barChartSpec;
	}
	public MddChartDataModel.DimValueList getAbscissaDimValueList()
	{
		return abscissaDimValueSet;
	}
	public MddChartDataModel.DimValueList getBarGroupMemberList()
	{
		return barGroupMemberSet;
	}
	public MddChartDataModel.DimValueList getDataSeriesList()
	{
		return dataSeriesSet;
	}
	/**
	 * Returns the relative height, which is the raw value divided by the total range, not the raw
	 * value. Indices run [abscissa][bar][series], and each must lie inside the sizes the getters
	 * above report.
	 */
	public double getBarHeight(final int abscissaDimValueIndex, final int barIndex, final int dataSeriesIndex)
	{
		return barRelHeightsss[abscissaDimValueIndex][barIndex][dataSeriesIndex];
	}
	public String getBarHeightLabel(final int abscissaDimValueIndex, final int barIndex, final int dataSeriesIndex)
	{
		return barValueLabelsss[abscissaDimValueIndex][barIndex][dataSeriesIndex];
	}

	// Methods for client to change model state:
	public void setSelectedAbscissaDimValueIndex(final int newAbscissaDimValueIndex)
	{
		// An out-of-range index throws before any state changes, so the model and the redraw are
		// left untouched.
		if (!((0 <= newAbscissaDimValueIndex)
			&& (newAbscissaDimValueIndex < abscissaDimValueSet.getNumDimValues()))) throw new IllegalArgumentException();

		// Selecting the current index again is a no-op, with no model write and no redraw.
		if (selectedAbscissaDimValueIndex != newAbscissaDimValueIndex)
		{
			selectedAbscissaDimValueIndex = newAbscissaDimValueIndex;

			// The model receives the data model's own index for the chosen value, taken from the
			// set, rather than the position within this filtered set.
			model.setPreferredDimValueIndex(abscissaDimId, abscissaDimValueSet.getDimValueIndex(selectedAbscissaDimValueIndex));

			navUiModel.fireRedraw();
		}
	}
	public void setSelectedAbscissaDimValueIndexWithTransition(final long time, final int newAbscissaDimValueIndex)
	{
		if (!((0 <= newAbscissaDimValueIndex)
			&& (newAbscissaDimValueIndex < abscissaDimValueSet.getNumDimValues()))) throw new IllegalArgumentException();

		if (selectedAbscissaDimValueIndex != newAbscissaDimValueIndex)
		{
			// The snapshot is taken before the index changes, so the transition gets the old
			// selection as its start state and this object as its end state.
			final MddBarChartScreenModel oldBarChart = createSnapshot();

			selectedAbscissaDimValueIndex = newAbscissaDimValueIndex;
			model.setPreferredDimValueIndex(abscissaDimId, abscissaDimValueSet.getDimValueIndex(selectedAbscissaDimValueIndex));

			navUiModel.setScreenModel(
				new MddTransitionScreenModel.BarChartSelectionTransitionScreenModel(navUiModel, time, oldBarChart, this));
		}
	}

	// Methods for inter-model communication:
	public double getMaxBarHeightDifference(MddBarChartScreenModel other)
	{
		// Each bar's segments are summed over all series in both models, and the largest absolute
		// difference between those totals is returned. For example, segments 0.2 and 0.1 give 0.3
		// and the other model's 0.5 and -0.1 give 0.4, a difference of 0.1. Loop bounds come from
		// this model, so the other model's arrays must be at least as large.
		final int numAbscissaDimValues = abscissaDimValueSet.getNumDimValues();
		final int numBars = barGroupMemberSet.getNumDimValues();
		final int numDataSeries = dataSeriesSet.getNumDimValues();

		double maximumDifference = 0;

		for (int barSetIndex = 0; barSetIndex < numAbscissaDimValues; barSetIndex++)
		{
			for (int barIndex = 0; barIndex < numBars; barIndex++)
			{
				double barRelHeight = 0;
				double otherBarRelHeight = 0;

				int dataSeriesIndex;

				for (dataSeriesIndex = 0; dataSeriesIndex < numDataSeries; dataSeriesIndex++)
				{
					barRelHeight += barRelHeightsss[barSetIndex][barIndex][dataSeriesIndex];
				}
				for (dataSeriesIndex = 0; dataSeriesIndex < numDataSeries; dataSeriesIndex++)
				{
					otherBarRelHeight += other.barRelHeightsss[barSetIndex][barIndex][dataSeriesIndex];
				}

				final double difference = Math.abs(otherBarRelHeight - barRelHeight);
				if (difference > maximumDifference) maximumDifference = difference;
			}
		}

		return maximumDifference;
	}

	// UaChartNavUiModel.ScreenModel interface methods:
	@Override
	public void accept(final UaChartNavUiModel.ScreenModelVisitor visitor)
	{
		// Double dispatch, so the visitor's bar chart overload handles this screen.
		visitor.visit(this);
	}

	//==================================================================================================================
	// Implementation

	// Implementation field declarations:
	private final boolean haveBarGroupDim;
	/**
	 * haveBarGroupDim and haveBarSeriesDim are fixed by the spec at construction, and they decide
	 * the tuple length and the slot layout in initValues.
	 */
	private final boolean haveBarSeriesDim;

	private final MddChartSpec.BarChart barChartSpec;

	/**
	 * abscissaDimId is final, while the three value sets below are rebuilt on every initValues
	 * run.
	 */
	private final String abscissaDimId;
	private MddChartDataModel.SelectableDimValueSet abscissaDimValueSet;

	private MddChartDataModel.SelectableDimValueSet barGroupMemberSet;
	private MddChartDataModel.SelectableDimValueSet dataSeriesSet;

	/**
	 * Indexed [abscissa][bar][series]. Each entry is the summed tuple value divided by the range,
	 * and the labels array uses the same shape.
	 */
	private double[][][] barRelHeightsss;
	private String[][][] barValueLabelsss;
	private boolean includesNegativeBars;
	/**
	 * These hold the largest stacked positive total and the largest stacked negative magnitude,
	 * both relative and both zero or more. Unless every value is zero, they add up to 1.
	 */
	private double maxMagnitudePositiveRelBarHeight;
	private double maxMagnitudeNegativeRelBarHeight;
	/**
	 * This is a position within abscissaDimValueSet, not a data model dim value index.
	 */
	private int selectedAbscissaDimValueIndex;


	// Implementation method overrides:
	@Override
	protected void handleFixedDimValueSet()
	{
		// initValues also resets the selected abscissa index to the default that holds under the
		// new fixed dims.
		initValues();
	}

	@Override
	protected UaChartNavUiModel.TransitionScreenModel getFixedDimTransitionScreenModelIfAny(
		final int dimIndex, final int valueIndex)
	{
		// The fixed dims are changed on the copy, not on this object. The transition therefore
		// runs from the current bars (this) to the bars under the new fixed value (the copy).
		final MddBarChartScreenModel newScreenModel = createSnapshot();
		newScreenModel.updateFixedDimsWithNewValue(dimIndex, valueIndex);

		return new MddTransitionScreenModel.BarChartSelectionTransitionScreenModel(
			navUiModel, System.currentTimeMillis(), this, newScreenModel);
	}

	// Implementation methods:
	@Override
	protected void setScreenModelForChartSubtype(
		final long time, final MddChartSpec.RdscChartSpec untypedNextChartSpec,
		final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny)
	throws Exception
	{
		// Dispatches on the next spec's concrete type. Only the pie path takes the time, because
		// only it may build a timed transition.
		untypedNextChartSpec.accept(new UaChartVisitor()
		{
			@Override
			public void visit(final MddChartSpec.PieChart nextChart)
			throws Exception
			{
				setScreenModelForPieChartSpec(time, nextChart, fvmToRdscMapSpecIfAny);
			}
			@Override
			public void visit(final MddChartSpec.BarChart nextChart)
			throws Exception
			{
				setScreenModelForBarChartSpec(nextChart, fvmToRdscMapSpecIfAny);
			}
			@Override
			public void visit(final MddChartSpec.LineChart nextChart)
			throws Exception
			{
				setScreenModelForLineChartSpec(nextChart, fvmToRdscMapSpecIfAny);
			}
		});

	}

	protected void setScreenModelForPieChartSpec(
		final long time, final MddChartSpec.PieChart newPieChartSpec,
		final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny)
	throws Exception
	{
		final MddPieChartScreenModel newPieChart =
			new MddPieChartScreenModel(navUiModel, newPieChartSpec, fvmToRdscMapSpecIfAny, model);

		// An animated transition is used only when this chart's bars map onto the pie's slices.
		// Otherwise the pie screen replaces this one directly.
		if (getBarChartHasBarForFixedDimAndBarSetForSlice(barChartSpec, newPieChartSpec))
		{
			navUiModel.setScreenModel(
				new MddTransitionScreenModel.PieChartToOrFromBarChartTransitionScreenModel(
					navUiModel, time, newPieChart, createSnapshot(), false));
		}
		else
		{
			navUiModel.setScreenModel(newPieChart);
		}
	}

	protected void setScreenModelForBarChartSpec(
		final MddChartSpec.BarChart newBarChartSpec, final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny)
	throws Exception
	{
		navUiModel.setScreenModel(new MddBarChartScreenModel(navUiModel, newBarChartSpec, fvmToRdscMapSpecIfAny, model));
	}

	protected void setScreenModelForLineChartSpec(
		final MddChartSpec.LineChart newLineChartSpec,
		final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny)
	throws Exception
	{
		navUiModel.setScreenModel(new MddLineChartScreenModel(navUiModel, newLineChartSpec, fvmToRdscMapSpecIfAny, model));
	}

	/**
	 * With a group dim, the bars are the bar dim's values filtered by the fixed dims. Without one,
	 * the set has a single member, labelled with the bar dim's label, whose one index is 0.
	 */
	private static MddChartDataModel.SelectableDimValueSet computeBarGroupMemberSet(final MddChartSpec.BarChart barChartSpec, final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny, final MddChartDataModel chartDataModel)
	{
		return (barChartSpec.getBarGroupDimIdIfAny() != null)
			? MddNonBadChartScreenModel.computeDimValueSetForFixedDims(
				barChartSpec, chartDataModel, barChartSpec.getBarDimId(), barChartSpec.getNumFixedDims())
			: new MddChartDataModel.SelectableDimValueSet(
				"", new int[1], new String[] { chartDataModel.getDimLabel(fvmToRdscMapSpecIfAny, barChartSpec.getBarDimId()) });
	}

	private static MddChartDataModel.SelectableDimValueSet computeDataSeriesSet(final MddChartSpec.BarChart barChartSpec, final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny, final MddChartDataModel chartDataModel)
	{
		// Without a series dim there is one series. Its label is the bar dim's label when a group
		// dim exists, and otherwise whatever getDimLabel returns for a null dim id.
		final String barDimIdIfHaveBarGroupDim = 
			(barChartSpec.getBarGroupDimIdIfAny() != null) ? barChartSpec.getBarDimId() : null;

		return (barChartSpec.getBarSeriesDimIdIfAny() != null)
			? MddNonBadChartScreenModel.computeDimValueSetForFixedDims(
				barChartSpec, chartDataModel, barChartSpec.getBarSeriesDimIdIfAny(), barChartSpec.getNumFixedDims())
			: new MddChartDataModel.SelectableDimValueSet(
				"", new int[1], new String[] { chartDataModel.getDimLabel(fvmToRdscMapSpecIfAny, barDimIdIfHaveBarGroupDim) });
	}

	private MddBarChartScreenModel createSnapshot()
	{
		return new MddBarChartScreenModel(MddBarChartScreenModel.this);
	}

	/**
	 * Each run resets the selection to the default for the current fixed dims before rebuilding
	 * every set and array.
	 */
	private void initValues()
	{
		// Compute the initial positioning values of the chart:
		this.selectedAbscissaDimValueIndex = computeDefaultDimValueIndexGivenFixedDimsIfAny(abscissaDimId);

		// Initialize bar set sel change fields and local cache structures:
		final String barDimIdIfHaveBarGroupDim = (haveBarGroupDim) ? barChartSpec.getBarDimId() : null;
		final String barSeriesDimIdIfHaveBarSeriesDim = (haveBarSeriesDim) ? barChartSpec.getBarSeriesDimIdIfAny() : null;

		final int numFixedDims = barChartSpec.getNumFixedDims();

		this.abscissaDimValueSet =
			MddNonBadChartScreenModel.computeDimValueSetForFixedDims(
				barChartSpec, model.getDataModel(), abscissaDimId, numFixedDims);

		this.barGroupMemberSet =
			computeBarGroupMemberSet(barChartSpec, fvmToRdscMapSpecIfAny, model.getDataModel());
		this.dataSeriesSet =
			computeDataSeriesSet(barChartSpec, fvmToRdscMapSpecIfAny, model.getDataModel());

		final int numAbscissaDimValues = abscissaDimValueSet.getNumDimValues();
		final int numBars = barGroupMemberSet.getNumDimValues();
		final int numDataSeries = dataSeriesSet.getNumDimValues();

		final double[][][] barHeightsss = new double[numAbscissaDimValues][][];
		this.barValueLabelsss = new String[numAbscissaDimValues][][];

		// No bars replaces the bar set with a single placeholder member. Each abscissa value then
		// gets one bar with one series of height 0 and an empty label, and both extremes are zero.
		// The early return skips the tuple queries entirely.
		if (numBars == 0)
		{
			this.barGroupMemberSet =
				new MddChartDataModel.SelectableDimValueSet("", new int[1], new String[] { "No Data" });
			barRelHeightsss = new double[numAbscissaDimValues][][];
			for (int i = 0; i < barRelHeightsss.length; i++)
			{
				barValueLabelsss[i] = new String[1][];
				barRelHeightsss[i] = new double[1][];

				for (int j = 0; j < barRelHeightsss[i].length; j++)
				{
					barValueLabelsss[i][j] = new String[] { "" };
					barRelHeightsss[i][j] = new double[] { 0.0 };
				}
			}
			includesNegativeBars = false;
			maxMagnitudeNegativeRelBarHeight = 0.0;
			maxMagnitudePositiveRelBarHeight = 0.0;
			return;
		}

		// Create the tuple:
		final int numDims =
			(numFixedDims + 1
			+ (haveBarGroupDim ? 1 : 0)
			+ (haveBarSeriesDim ? 1 : 0));
		// Tuple slots: the fixed dims fill 0 to numFixedDims-1, the abscissa dim takes
		// numFixedDims, then the bar dim if there is a group dim, then the series dim. For
		// example, 2 fixed dims with both extras gives 5 slots [f0, f1, abscissa, bar, series].
		// Without a group dim, the series dim moves to slot 3.
		final String[] dimIds = new String[numDims];
		final int[] dimValueIndices = new int[numDims];
		{
			for (int i = 0; i < numFixedDims; i++)
			{
				dimIds[i] = barChartSpec.getFixedDimId(i);
				// Fixed dim values are written once here, and the loops below overwrite only the
				// trailing slots.
				dimValueIndices[i] = getSelectedFixedDimValueIndex(i);
			}

			dimIds[numFixedDims] = abscissaDimId;
			if (haveBarGroupDim) dimIds[numFixedDims + 1] = barDimIdIfHaveBarGroupDim;
			if (haveBarSeriesDim) dimIds[numFixedDims +  (haveBarGroupDim ? 2 : 1)] = barSeriesDimIdIfHaveBarSeriesDim;
		}

		// Read each value into a tuple and get its value:
		{
			// Slots for dims a chart lacks do not exist, so only present dims are varied. Each
			// combination is one query to the data model.
			for (int barSetIndex = 0; barSetIndex < numAbscissaDimValues; barSetIndex++)
			{
				// Allocate the heights and labels for the current bar set:
				barHeightsss[barSetIndex] = new double[numBars][];
				barValueLabelsss[barSetIndex] = new String[numBars][];

				// Set the current bar set's abscissa dim value in the tuple:
				dimValueIndices[numFixedDims] = abscissaDimValueSet.getDimValueIndex(barSetIndex);

				for (int barIndex = 0; barIndex < numBars; barIndex++)
				{
					barHeightsss[barSetIndex][barIndex] = new double[numDataSeries];
					barValueLabelsss[barSetIndex][barIndex] = new String[numDataSeries];

					if (haveBarGroupDim) dimValueIndices[numFixedDims + 1] = barGroupMemberSet.getDimValueIndex(barIndex);

					for (int dataSeriesIndex = 0; dataSeriesIndex < numDataSeries; dataSeriesIndex++)
					{
						if (haveBarSeriesDim)
							dimValueIndices[numFixedDims + (haveBarGroupDim ? 2 : 1)] = dataSeriesSet.getDimValueIndex(dataSeriesIndex);

						// Compute the tuple's value:
						final MddChartDataModel.TupleSumValue tupleSumValue = model.getDataModel().computeTupleSumValue(
							barChartSpec.getRelationId(), dimIds, dimValueIndices);

						// A missing sum draws as a zero-height segment labelled "-" rather than
						// failing.
						if (tupleSumValue == null)
						{
							barHeightsss[barSetIndex][barIndex][dataSeriesIndex] = 0.0;
							barValueLabelsss[barSetIndex][barIndex][dataSeriesIndex] = "-";
						}
						else
						{
							barHeightsss[barSetIndex][barIndex][dataSeriesIndex] = tupleSumValue.getValue();
							barValueLabelsss[barSetIndex][barIndex][dataSeriesIndex] = tupleSumValue.getLabel();
						}
					}
				}
			}
		}

		// Both extremes start at 0, so the max is never negative and the min never positive, and
		// the range always spans zero.
		double maxBarHeight = 0.0;
		double minBarHeight = 0.0;

		// Compute largest and smallest magnitudes to be represented,
		// as well as if any negative values are present:
		{
			for (int abscissaDimValueIndex = 0; abscissaDimValueIndex < numAbscissaDimValues; abscissaDimValueIndex++)
			{
				for (int barIndex = 0; barIndex < barHeightsss[abscissaDimValueIndex].length; barIndex++)
				{
					double positiveBarHeight = 0.0;
					double negativeBarHeight = 0.0;

					for (int dataSeriesIndex = 0;
						dataSeriesIndex < barHeightsss[abscissaDimValueIndex][barIndex].length;
						dataSeriesIndex++)
					{
						// Positive and negative segments are stacked separately for each bar, and
						// a zero value counts as positive.
						if (barHeightsss[abscissaDimValueIndex][barIndex][dataSeriesIndex] >= 0.0)
						{
							positiveBarHeight += barHeightsss[abscissaDimValueIndex][barIndex][dataSeriesIndex];
						}
						else
						{
							negativeBarHeight += barHeightsss[abscissaDimValueIndex][barIndex][dataSeriesIndex];
						}
					}

					if (negativeBarHeight < minBarHeight) minBarHeight = negativeBarHeight;
					if (positiveBarHeight > maxBarHeight) maxBarHeight = positiveBarHeight;
				}
			}
		}

		// The range is max minus min. For example, stacks peaking at +30 and -10 give a range of
		// 40, so a segment of 20 becomes 0.5. When every value is zero the difference is 0, and
		// 1.0 is used instead so the division below stays finite.
		includesNegativeBars = (minBarHeight < 0.0);

		// Compute the total range to be represented:
		final double totBarRange = ((maxBarHeight - minBarHeight) <= 0.0) ? 1.0 : (maxBarHeight - minBarHeight);

		// Fill in relative heights for each bar:
		this.barRelHeightsss = new double[numAbscissaDimValues][][];
		// The extremes are reset here because initValues can run again on the same object after a
		// fixed dim change.
		maxMagnitudePositiveRelBarHeight = 0.0;
		maxMagnitudeNegativeRelBarHeight = 0.0;

		{
			for (int abscissaDimValueIndex = 0; abscissaDimValueIndex < numAbscissaDimValues; abscissaDimValueIndex++)
			{
				this.barRelHeightsss[abscissaDimValueIndex] = new double[barHeightsss[abscissaDimValueIndex].length][];

				for (int barIndex = 0; barIndex < barHeightsss[abscissaDimValueIndex].length; barIndex++)
				{
					this.barRelHeightsss[abscissaDimValueIndex][barIndex] =
						new double[barHeightsss[abscissaDimValueIndex][barIndex].length];

					double positiveBarHeight = 0.0;
					double negativeBarHeight = 0.0;

					for (int dataSeriesIndex = 0;
						dataSeriesIndex < barHeightsss[abscissaDimValueIndex][barIndex].length;
						dataSeriesIndex++)
					{
						final double barSegmentHeight = barHeightsss[abscissaDimValueIndex][barIndex][dataSeriesIndex];
						// Using the example above, a -10 segment becomes -0.25.
						final double barSegmentRelHeight = barSegmentHeight / totBarRange;
						this.barRelHeightsss[abscissaDimValueIndex][barIndex][dataSeriesIndex] = barSegmentRelHeight;

						if (barSegmentHeight >= 0.0)
						{
							positiveBarHeight += barSegmentHeight;
						}
						else
						{
							negativeBarHeight += barSegmentHeight;
						}
					}

					// Record if the max. magnitude rel. bar heights exceed the current values:
					final double positiveBarRelHeight = positiveBarHeight / totBarRange;
					final double negativeBarRelHeight = negativeBarHeight / totBarRange;

					if (positiveBarRelHeight > maxMagnitudePositiveRelBarHeight)
					{
						maxMagnitudePositiveRelBarHeight = positiveBarRelHeight;
					}
					// The negative total is stored as a positive magnitude. With stacks of +30 and
					// -10 over a range of 40, the two maxima are 0.75 and 0.25.
					if (-negativeBarRelHeight > maxMagnitudeNegativeRelBarHeight)
					{
						maxMagnitudeNegativeRelBarHeight = -negativeBarRelHeight;
					}
				}
			}
		}
	}

	/**
	 * True when a pie spec shows the same data arrangement as this bar chart. With a group dim,
	 * the pie needs exactly one more fixed dim, that dim must be the bar dim, the slice dim must
	 * be the group dim, and the leading fixed dims must match in order. Without a group dim, the
	 * fixed dim counts must match, the slice dim must be the bar dim, and every fixed dim must
	 * match.
	 */
	static boolean getBarChartHasBarForFixedDimAndBarSetForSlice(
		final MddChartSpec.BarChart barChart, final MddChartSpec.PieChart pieChart)
	{
		boolean result = false;

		final int numBarFixedDims = barChart.getNumFixedDims();
		final int numPieFixedDims = pieChart.getNumFixedDims();

		final boolean hasBarGroupDim = (barChart.getBarGroupDimIdIfAny() != null);

		if (hasBarGroupDim)
		{
			if (numPieFixedDims == (numBarFixedDims + 1))
			{
				if (barChart.getBarDimId().equals(pieChart.getFixedDimId(numPieFixedDims - 1))) // Is bottom-most dim of pie?
				{
					if (barChart.getBarGroupDimIdIfAny().equals(pieChart.getSliceDimId())) // Slice is set from bar group?
					{
						result = getFixedDimsAreTheSame(barChart, pieChart, numBarFixedDims);
					}
				}
			}
		}
		else
		{
			final String barAbscissaDimId = barChart.getBarDimId();

			if (numPieFixedDims == numBarFixedDims)
			{
				if (barAbscissaDimId.equals(pieChart.getSliceDimId()))
				{
					result = getFixedDimsAreTheSame(barChart, pieChart, numBarFixedDims);
				}
			}
		}

		return result;
	}

	/**
	 * Compares the first numDimsToCompare fixed dim ids in order and stops at the first mismatch.
	 * A count of zero returns true.
	 */
	private static boolean getFixedDimsAreTheSame(
		final MddChartSpec.RdscChartSpec firstChart, final MddChartSpec.RdscChartSpec secondChart,
		final int numDimsToCompare)
	{
		boolean same = true;

		for (int i = 0; i < numDimsToCompare; i++)
		{
			if (!firstChart.getFixedDimId(i).equals(secondChart.getFixedDimId(i)))
			{
				same = false;
				break;
			}
		}

		return same;
	}
}
