package com.raltelin.chart;

/**
 * The kinds of chart the UA draws. Instances are compared by identity; getId is the persistent form.
 */
public final class UaChartType {
	public static final UaChartType BAR_CHART = new UaChartType("bar", "Bar", "Bar Chart");
	public static final UaChartType STACKED_BAR_CHART = new UaChartType("stackedBar", "Stacked Bar", "Stacked Bar Chart");
	public static final UaChartType PIE_CHART = new UaChartType("pie", "Pie", "Pie Chart");
	public static final UaChartType LINE_CHART = new UaChartType("line", "Line", "Line Chart");
	public static final UaChartType SCATTER_CHART = new UaChartType("scatter", "Scatter", "Scatter Chart");
	public static final UaChartType GLOBE_CHART = new UaChartType("globe", "Globe", "Globe");

	private static final UaChartType[] ALL = {
		BAR_CHART, STACKED_BAR_CHART, PIE_CHART, LINE_CHART, SCATTER_CHART, GLOBE_CHART
	};

	private final String id;
	private final String shortName;
	private final String name;

	private UaChartType(final String id, final String shortName, final String name) {
		this.id = id;
		this.shortName = shortName;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	/** e.g. "Pie" */
	public String getShortName() {
		return shortName;
	}

	/** e.g. "Pie Chart" */
	public String getName() {
		return name;
	}

	/** @return the type with the given id, or null if there is none */
	public static UaChartType fromIdIfAny(final String id) {
		for (int i = 0; i < ALL.length; i++) {
			if (ALL[i].id.equals(id)) {
				return ALL[i];
			}
		}
		return null;
	}

	public String toString() {
		return name;
	}
}
