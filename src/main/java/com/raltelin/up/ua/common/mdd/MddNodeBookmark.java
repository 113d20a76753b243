package com.raltelin.up.ua.common.mdd;

import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordReader;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordWriter;

/**
 * The table layout of an MDD widget kept with a user's frame bookmark (by the widget's node key):
 * the joined relations (by name), the column dimension, the fixed dimensions with the labels of
 * their picked values, and the columns shown.
 */
public final class MddNodeBookmark {
	private final String nodeKey;
	private final String[] relNames;
	private final String colDimIdIfAny;
	private final String[] fixedDimIds;
	private final String[] fixedDimValueLabelIfAnys;
	private final int firstNonKeyColIfFound;
	private final String[] colDimIdIfAnys;
	private final String[] colLabels;

	public MddNodeBookmark(final String nodeKey, final String[] relNames, final String colDimIdIfAny,
			final String[] fixedDimIds, final String[] fixedDimValueLabelIfAnys, final int firstNonKeyColIfFound,
			final String[] colDimIdIfAnys, final String[] colLabels) {
		if (nodeKey == null || relNames == null || fixedDimIds == null || fixedDimValueLabelIfAnys == null
				|| fixedDimIds.length != fixedDimValueLabelIfAnys.length || colDimIdIfAnys == null || colLabels == null) {
			throw new IllegalArgumentException();
		}
		this.nodeKey = nodeKey;
		this.relNames = relNames;
		this.colDimIdIfAny = colDimIdIfAny;
		this.fixedDimIds = fixedDimIds;
		this.fixedDimValueLabelIfAnys = fixedDimValueLabelIfAnys;
		this.firstNonKeyColIfFound = firstNonKeyColIfFound;
		this.colDimIdIfAnys = colDimIdIfAnys;
		this.colLabels = colLabels;
	}

	public String getNodeKey() {
		return nodeKey;
	}

	public String[] getRelNames() {
		return relNames;
	}

	public String getColDimIdIfAny() {
		return colDimIdIfAny;
	}

	public String[] getFixedDimIds() {
		return fixedDimIds;
	}

	public String[] getFixedDimValueLabelIfAnys() {
		return fixedDimValueLabelIfAnys;
	}

	public int getFirstNonKeyColIfFound() {
		return firstNonKeyColIfFound;
	}

	public String[] getColDimIdIfAnys() {
		return colDimIdIfAnys;
	}

	public String[] getColLabels() {
		return colLabels;
	}

	/** Written as one string, so that a record that can't be read is skipped whole. */
	public void writeTo(final PersistenceRecordWriter writer) throws Exception {
		final MddChartSpec.TextWriter out = new MddChartSpec.TextWriter();
		out.write(nodeKey);
		out.write(relNames);
		out.write(colDimIdIfAny);
		out.write(fixedDimIds);
		out.write(fixedDimValueLabelIfAnys);
		out.write(firstNonKeyColIfFound);
		out.write(colDimIdIfAnys);
		out.write(colLabels);
		writer.writeString(out.toString());
	}

	/** @return the bookmark written by writeTo, or null if its record can't be read */
	public static MddNodeBookmark readBookmarkIfAnyFrom(final PersistenceRecordReader reader) throws Exception {
		final String text = reader.readString();
		try {
			final MddChartSpec.TextReader in = new MddChartSpec.TextReader(text);
			return new MddNodeBookmark(in.readString(), in.readStrings(), in.readString(), in.readStrings(),
				in.readStrings(), in.readInt(), in.readStrings(), in.readStrings());
		} catch (final RuntimeException e) {
			return null;
		}
	}
}
