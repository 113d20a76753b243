package com.raltelin.up.ua.common.bookmark;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordReader;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordWriter;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * The charts a user configured for the frames of an interaction (matched by task, interaction
 * name and frame title).
 */
public final class ChartUserBookmark extends UserBookmark {

	private final UaChartSet chartSet;

	private ChartUserBookmark(final Initializer superclassProps, final UaChartSet chartSet) {
		super(superclassProps);

		if (chartSet == null) {
			throw new IllegalArgumentException();
		}
		this.chartSet = chartSet;
	}

	public static ChartUserBookmark createFor(final Frame frame, final String name, final InvocationManager invMgr, final UaChartSet chartSet) {
		return new ChartUserBookmark(Initializer.createFor(frame, name, invMgr), chartSet);
	}

	public UaChartSet getChartSet() {
		return chartSet;
	}

	public void writeUserBookmarkSubtypePropsTo(final PersistenceRecordWriter recordWriter) throws Exception {
		recordWriter.writeString(chartSet.toString());
	}

	/**
	 * Charts of a type this platform doesn't draw are left out of the set read.
	 */
	public static ChartUserBookmark readFrom(final PersistenceRecordReader recordReader, final UaChartType[] supportedUaChartTypes) throws Exception {
		final Initializer superclassProps = Initializer.readFrom(recordReader);
		final UaChartSet storedChartSet = UaChartSet.fromString(recordReader.readString());

		final WlArrayList supportedCharts = new WlArrayList(storedChartSet.getNumCharts());
		for (int i = 0; i < storedChartSet.getNumCharts(); i++) {
			final UaChartSpec chart = storedChartSet.getChart(i);
			if (J2meArrayUtils.contains(supportedUaChartTypes, chart.getRdscChartSpec().getChartType())) {
				supportedCharts.add(chart);
			}
		}
		final UaChartSpec[] charts = new UaChartSpec[supportedCharts.getSize()];
		supportedCharts.toArray(charts);

		return new ChartUserBookmark(superclassProps, new UaChartSet(storedChartSet.getFlatTableMddSpecIfAny(),
			charts, storedChartSet.getCreationTime(), storedChartSet.getIsPrimaryViewForIxn()));
	}
}
