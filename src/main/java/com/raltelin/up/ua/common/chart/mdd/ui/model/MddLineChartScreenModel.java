package com.raltelin.up.ua.common.chart.mdd.ui.model;

import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.chart.UaChartNavUiModel;
import com.raltelin.up.ua.common.chart.line.ui.LineChartUiModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartDataModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartModel;

/**
 * A line (or scatter) chart screen: one line for each value of the line dim, over the values of
 * the x-axis dim, under the picked fixed dim values.
 */
public final class MddLineChartScreenModel extends MddNonBadChartScreenModel {
	private final MddChartSpec.LineChart lineChartSpec;
	private LineChartUiModel.LineChartData lineChartData;

	public MddLineChartScreenModel(final UaChartNavUiModel navUiModel, final MddChartSpec.LineChart lineChartSpec,
			final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny, final MddChartModel model) throws Exception {
		super(navUiModel, lineChartSpec, fvmToRdscMapSpecIfAny, model);
		this.lineChartSpec = lineChartSpec;
		initData();
	}

	public void accept(final UaChartNavUiModel.ScreenModelVisitor visitor) {
		visitor.visit(this);
	}

	public LineChartUiModel.LineChartData getLineChartData() {
		return lineChartData;
	}

	protected void handleFixedDimValueSet() {
		initData();
	}

	protected UaChartNavUiModel.TransitionScreenModel getFixedDimTransitionScreenModelIfAny(final int fixedDimIndex, final int dimValueIndex) {
		return null;
	}

	protected void setScreenModelForChartSubtype(final long time, final MddChartSpec.RdscChartSpec untypedNextChartSpec,
			final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny) throws Exception {
		untypedNextChartSpec.accept(new MddChartSpec.RdscChartSpecVisitor() {
			public void visit(final MddChartSpec.PieChart chart) throws Exception {
				navUiModel.setScreenModel(new MddPieChartScreenModel(navUiModel, chart, fvmToRdscMapSpecIfAny, model));
			}

			public void visit(final MddChartSpec.BarChart chart) throws Exception {
				navUiModel.setScreenModel(new MddBarChartScreenModel(navUiModel, chart, fvmToRdscMapSpecIfAny, model));
			}

			public void visit(final MddChartSpec.LineChart chart) throws Exception {
				navUiModel.setScreenModel(new MddLineChartScreenModel(navUiModel, chart, fvmToRdscMapSpecIfAny, model));
			}
		});
	}

	private void initData() {
		final MddChartDataModel dataModel = model.getDataModel();
		final int numFixedDims = lineChartSpec.getNumFixedDims();
		final MddChartDataModel.SelectableDimValueSet xValues =
			computeDimValueSetForFixedDims(lineChartSpec, dataModel, lineChartSpec.getXAxisDimId(), numFixedDims);
		final MddChartDataModel.SelectableDimValueSet lines =
			computeDimValueSetForFixedDims(lineChartSpec, dataModel, lineChartSpec.getLineDimId(), numFixedDims);

		final String[] dimIds = new String[numFixedDims + 2];
		final int[] dimValueIndices = new int[numFixedDims + 2];
		for (int d = 0; d < numFixedDims; d++) {
			dimIds[d] = lineChartSpec.getFixedDimId(d);
			dimValueIndices[d] = getSelectedFixedDimValueIndex(d);
		}
		dimIds[numFixedDims] = lineChartSpec.getXAxisDimId();
		dimIds[numFixedDims + 1] = lineChartSpec.getLineDimId();

		final String[] xLabels = new String[xValues.getNumDimValues()];
		for (int x = 0; x < xLabels.length; x++) {
			xLabels[x] = xValues.getDimValueLabel(x);
		}
		final String[] lineLabels = new String[lines.getNumDimValues()];
		final double[][] values = new double[lineLabels.length][xLabels.length];
		for (int l = 0; l < lineLabels.length; l++) {
			lineLabels[l] = lines.getDimValueLabel(l);
			dimValueIndices[numFixedDims + 1] = lines.getDimValueIndex(l);
			for (int x = 0; x < xLabels.length; x++) {
				dimValueIndices[numFixedDims] = xValues.getDimValueIndex(x);
				values[l][x] = dataModel.computeTupleSumValue(lineChartSpec.getRelationId(), dimIds, dimValueIndices).getValue();
			}
		}
		this.lineChartData = new LineChartUiModel.LineChartData(
			dataModel.getDimLabel(fvmToRdscMapSpecIfAny, lineChartSpec.getXAxisDimId()),
			xLabels, lineLabels, values, lineChartSpec.getShowLines(), lineChartSpec.getShowDataPoints());
	}
}
