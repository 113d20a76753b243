/*
 * Holds an ordered array of chart specs, an optional flat-table map spec, a primary-view flag and
 * a creation time, and turns them into text and back. Both constructors reject a null chart array
 * and keep their own copy of it. equals and hashCode ignore the creation time. toString and
 * fromString write and read the fields in the same order through MddChartSpec's TextWriter and
 * TextReader.
 */
package com.raltelin.chart;

import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.util.ObjectUtil;
import com.raltelin.util.j2me.J2meArrayUtils;

import java.util.Date;

public final class UaChartSet {
	/**
	 * May be null; only its column dimension label goes into the text form.
	 */
	private final MddChartSpec.FvmToRdscMapSpec flatTableMddSpecIfAny;
	private final UaChartSpec[] charts;
	private boolean isPrimaryViewForIxn = true;
	
	/**
	 * Null when the first constructor is given null, or when the text read by fromString had no
	 * time.
	 */
	private final Date creationTime;
	
	public UaChartSet(final MddChartSpec.FvmToRdscMapSpec flatTableMddSpecIfAny,
			final UaChartSpec[] charts,
			final Date creationTime,
			final boolean isPrimaryViewForIxn) {
		// Null throws; an empty array is accepted and gives a set with zero charts.
		if (charts == null) {
			throw new IllegalArgumentException();
		}
		this.flatTableMddSpecIfAny = flatTableMddSpecIfAny;
		// The copy keeps later writes to the caller's array out of this set; the UaChartSpec
		// elements themselves are shared.
		this.charts = cloneCharts(charts);
		this.creationTime = creationTime;
		this.isPrimaryViewForIxn = isPrimaryViewForIxn;
	}
	
	public UaChartSet(final MddChartSpec.FvmToRdscMapSpec flatTableMddSpecIfAny,
			final UaChartSpec[] charts,
			final boolean isPrimaryViewForIxn) {
		if (charts == null) {
			throw new IllegalArgumentException();
		}
		this.flatTableMddSpecIfAny = flatTableMddSpecIfAny;
		this.charts = cloneCharts(charts);
		// Stamps the current time.
		this.creationTime = new Date();
		this.isPrimaryViewForIxn = isPrimaryViewForIxn;
	}
	
	public MddChartSpec.FvmToRdscMapSpec getFlatTableMddSpecIfAny() {
		return flatTableMddSpecIfAny;
	}

	public int getNumCharts() {
		return charts.length;
	}
	
	/**
	 * i must be in 0 to getNumCharts()-1, or the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public UaChartSpec getChart(final int i) {
		return charts[i];
	}

	public boolean getIsPrimaryViewForIxn() {
		return isPrimaryViewForIxn;
	}
	
	@Override
	public int hashCode() {
		// XOR of the map spec hash (skipped when null) and the array hash; the primary-view flag
		// is left out, so sets differing only in it share a hash while equals still tells them
		// apart.
		int out = 0;
		
		if (flatTableMddSpecIfAny != null) {
			out ^= flatTableMddSpecIfAny.hashCode();
		}
		out ^= J2meArrayUtils.hashCode(charts);
		
		return out;
	}
	
	@Override
	public boolean equals(final Object o) {
		boolean out = false;
		
		if (o instanceof UaChartSet) {
			final UaChartSet that = (UaChartSet)o;
			out = (that.isPrimaryViewForIxn == isPrimaryViewForIxn)
				&& ObjectUtil.refEquals(this.flatTableMddSpecIfAny, that.flatTableMddSpecIfAny)
				&& J2meArrayUtils.equals(this.charts, that.charts);
		}
		
		return out;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	/**
	 * The text form read by fromString: primary-view flag, creation time, the flat-table map spec's
	 * column dimension label (if any), then the charts.
	 */
	public String toString() {
		final MddChartSpec.TextWriter out = new MddChartSpec.TextWriter();
		out.write(isPrimaryViewForIxn);
		// Written as epoch milliseconds text, so a time of 1000 ms becomes "1000", which
		// fromString reads back with Long.parseLong.
		out.write((creationTime == null) ? null : Long.toString(creationTime.getTime()));
		out.write((flatTableMddSpecIfAny == null) ? null : flatTableMddSpecIfAny.getColumnDimensionLabel());
		out.write(charts.length);
		for (int i = 0; i < charts.length; i++) {
			// Only each map spec's column dimension label is written, so fromString builds a new
			// FvmToRdscMapSpec from that label alone.
			final MddChartSpec.FvmToRdscMapSpec mapSpecIfAny = charts[i].getFvmToRdscMapSpecIfAny();
			out.write((mapSpecIfAny == null) ? null : mapSpecIfAny.getColumnDimensionLabel());
			out.write(charts[i].getRdscChartSpec());
		}
		return out.toString();
	}

	/**
	 * Reads the text form written by toString; null gives null. A set written without a creation
	 * time has none.
	 */
	public static UaChartSet fromString(final String textIfAny) {
		if (textIfAny == null) {
			return null;
		}
		final MddChartSpec.TextReader in = new MddChartSpec.TextReader(textIfAny);
		final boolean isPrimaryViewForIxn = in.readBoolean();
		final String creationTimeIfAny = in.readString();
		final String flatTableColumnDimLabelIfAny = in.readString();
		// Reads must follow toString's order: flag, time, flat-table label, count, then a label
		// and a chart spec for each chart.
		final UaChartSpec[] charts = new UaChartSpec[in.readInt()];
		for (int i = 0; i < charts.length; i++) {
			final String columnDimLabelIfAny = in.readString();
			charts[i] = new UaChartSpec(in.readChartSpec(),
				(columnDimLabelIfAny == null) ? null : new MddChartSpec.FvmToRdscMapSpec(columnDimLabelIfAny));
		}
		return new UaChartSet(
			(flatTableColumnDimLabelIfAny == null) ? null : new MddChartSpec.FvmToRdscMapSpec(flatTableColumnDimLabelIfAny),
			charts,
			(creationTimeIfAny == null) ? null : new Date(Long.parseLong(creationTimeIfAny)),
			isPrimaryViewForIxn);
	}

	private static UaChartSpec[] cloneCharts(final UaChartSpec[] oldCharts) {
		final UaChartSpec[] newCharts;
		
		if (oldCharts == null) {
			newCharts = null;
		} else {
			newCharts = new UaChartSpec[oldCharts.length];
			System.arraycopy(oldCharts, 0, newCharts, 0, oldCharts.length);
		}

		return newCharts;
	}
}
