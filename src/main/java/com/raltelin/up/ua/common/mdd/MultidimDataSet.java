package com.raltelin.up.ua.common.mdd;

import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * The data of an MDD widget, as the interaction's data holds it (the value at the widget's field
 * path): the labels of the values of its dimensions, and the tuples of its relations. Its text
 * form (toString / fromString) names dimensions and relations by id. Bound to the widget's
 * definition (bind), it gives the tuples of each relation and sets the dimensions' value labels.
 */
public final class MultidimDataSet {
	private final String[] dimIds;
	private final String[][] dimValueLabels;
	private final String[] relIds;
	private final String[][] relDimIds;
	private final int[][][] tupleSelsByRel;
	private final String[][] tupleValuesByRel;

	private MddDefinition mddDefIfBound;
	private Tuple[][] tuplesByRelIndexInDef;

	private MultidimDataSet(final String[] dimIds, final String[][] dimValueLabels, final String[] relIds,
			final String[][] relDimIds, final int[][][] tupleSelsByRel, final String[][] tupleValuesByRel) {
		this.dimIds = dimIds;
		this.dimValueLabels = dimValueLabels;
		this.relIds = relIds;
		this.relDimIds = relDimIds;
		this.tupleSelsByRel = tupleSelsByRel;
		this.tupleValuesByRel = tupleValuesByRel;
	}

	/** A data set without values or tuples, bound to the definition. */
	public static MultidimDataSet createEmpty(final MddDefinition mddDef) {
		final MultidimDataSet mds = new Builder().build();
		mds.bind(mddDef);
		return mds;
	}

	/**
	 * Binds the data to the definition: sets the value labels of its dimensions that the data
	 * lists, and resolves the tuples of its relations (those the data lacks have none). Binding
	 * again to the same definition does nothing.
	 */
	public void bind(final MddDefinition mddDef) {
		if (mddDef == null) {
			throw new IllegalArgumentException();
		}
		if (mddDef == mddDefIfBound) {
			return;
		}
		final RdDimList joinDims = mddDef.getJoinRelDimSet();
		for (int d = 0; d < dimIds.length; d++) {
			final RdDim dimIfAny = joinDims.getDimByIdIfAny(dimIds[d]);
			if (dimIfAny != null) {
				dimIfAny.setValueLabels(dimValueLabels[d]);
			}
		}
		final RdRelList rels = mddDef.getRelSet();
		final Tuple[][] tuples = new Tuple[rels.getNumRels()][];
		for (int r = 0; r < tuples.length; r++) {
			final RdRel rel = rels.getRel(r);
			final RdDimList relDims = rel.getRelDimList();
			final int dataRel = indexOf(relIds, rel.getId());
			if (dataRel < 0) {
				tuples[r] = new Tuple[0];
				continue;
			}
			// Position in the data's tuples of each of the relation's dims.
			final int[] positions = new int[relDims.getNumDims()];
			for (int d = 0; d < positions.length; d++) {
				positions[d] = indexOf(relDimIds[dataRel], relDims.getDim(d).getId());
				if (positions[d] < 0) {
					throw new IllegalArgumentException("Data for relation " + rel.getId() + " lacks dimension "
						+ relDims.getDim(d).getId());
				}
			}
			final int[][] sels = tupleSelsByRel[dataRel];
			tuples[r] = new Tuple[sels.length];
			for (int t = 0; t < sels.length; t++) {
				final int[] relSels = new int[positions.length];
				for (int d = 0; d < positions.length; d++) {
					relSels[d] = sels[t][positions[d]];
				}
				tuples[r][t] = new Tuple(relDims, relSels, tupleValuesByRel[dataRel][t]);
			}
		}
		this.tuplesByRelIndexInDef = tuples;
		this.mddDefIfBound = mddDef;
	}

	/** @return the definition this data is bound to, or null */
	public MddDefinition getMddDefinition() {
		return mddDefIfBound;
	}

	/** The tuples of a relation of the bound definition. */
	public Tuple[] getTuples(final RdRel rel) {
		if (mddDefIfBound == null) {
			throw new IllegalStateException("Data set not bound to its MDD.");
		}
		final int index = mddDefIfBound.getRelSet().getIndexInListIfAny(rel);
		return (index >= 0) ? tuplesByRelIndexInDef[index] : new Tuple[0];
	}

	/** The tuples of all the relations in the list. */
	public Tuple[] getTuples(final RdRelList rels) {
		final WlArrayList all = new WlArrayList(16);
		for (int r = 0; r < rels.getNumRels(); r++) {
			final Tuple[] tuples = getTuples(rels.getRel(r));
			for (int t = 0; t < tuples.length; t++) {
				all.add(tuples[t]);
			}
		}
		final Tuple[] result = new Tuple[all.getSize()];
		all.toArray(result);
		return result;
	}

	public String toString() {
		final MddChartSpec.TextWriter out = new MddChartSpec.TextWriter();
		out.write(dimIds.length);
		for (int d = 0; d < dimIds.length; d++) {
			out.write(dimIds[d]);
			out.write(dimValueLabels[d]);
		}
		out.write(relIds.length);
		for (int r = 0; r < relIds.length; r++) {
			out.write(relIds[r]);
			out.write(relDimIds[r]);
			out.write(tupleSelsByRel[r].length);
			for (int t = 0; t < tupleSelsByRel[r].length; t++) {
				for (int d = 0; d < relDimIds[r].length; d++) {
					out.write(tupleSelsByRel[r][t][d]);
				}
				out.write(tupleValuesByRel[r][t]);
			}
		}
		return out.toString();
	}

	/** Reads the text form written by toString. */
	public static MultidimDataSet fromString(final String text) {
		final MddChartSpec.TextReader in = new MddChartSpec.TextReader(text);
		final Builder builder = new Builder();
		final int numDims = in.readInt();
		for (int d = 0; d < numDims; d++) {
			builder.addDim(in.readString(), in.readStrings());
		}
		final int numRels = in.readInt();
		for (int r = 0; r < numRels; r++) {
			final String relId = in.readString();
			final String[] dims = in.readStrings();
			builder.addRel(relId, dims);
			final int numTuples = in.readInt();
			for (int t = 0; t < numTuples; t++) {
				final int[] sels = new int[dims.length];
				for (int d = 0; d < sels.length; d++) {
					sels[d] = in.readInt();
				}
				builder.addTuple(relId, sels, in.readString());
			}
		}
		return builder.build();
	}

	private static int indexOf(final String[] ids, final String id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i].equals(id)) {
				return i;
			}
		}
		return -1;
	}

	/** Collects dimensions, relations and tuples (by id) into a data set. */
	public static final class Builder {
		private final WlArrayList dimIdList = new WlArrayList(4);
		private final WlArrayList dimLabelList = new WlArrayList(4);
		private final WlArrayList relIdList = new WlArrayList(4);
		private final WlArrayList relDimIdList = new WlArrayList(4);
		private final WlArrayList relSelLists = new WlArrayList(4);
		private final WlArrayList relValueLists = new WlArrayList(4);

		public Builder addDim(final String dimId, final String[] valueLabels) {
			dimIdList.add(dimId);
			dimLabelList.add(valueLabels);
			return this;
		}

		public Builder addRel(final String relId, final String[] dimIdsOfTuples) {
			relIdList.add(relId);
			relDimIdList.add(dimIdsOfTuples);
			relSelLists.add(new WlArrayList(16));
			relValueLists.add(new WlArrayList(16));
			return this;
		}

		/** sels are in the order of the relation's dims as given to addRel. */
		public Builder addTuple(final String relId, final int[] sels, final String value) {
			final int r = relIdList.find(relId);
			if (r < 0 || sels.length != ((String[]) relDimIdList.get(r)).length) {
				throw new IllegalArgumentException();
			}
			((WlArrayList) relSelLists.get(r)).add(sels);
			((WlArrayList) relValueLists.get(r)).add(value);
			return this;
		}

		public MultidimDataSet build() {
			final int numDims = dimIdList.getSize();
			final String[] dimIds = new String[numDims];
			final String[][] labels = new String[numDims][];
			for (int d = 0; d < numDims; d++) {
				dimIds[d] = (String) dimIdList.get(d);
				labels[d] = (String[]) dimLabelList.get(d);
			}
			final int numRels = relIdList.getSize();
			final String[] relIds = new String[numRels];
			final String[][] relDims = new String[numRels][];
			final int[][][] sels = new int[numRels][][];
			final String[][] values = new String[numRels][];
			for (int r = 0; r < numRels; r++) {
				relIds[r] = (String) relIdList.get(r);
				relDims[r] = (String[]) relDimIdList.get(r);
				final WlArrayList selList = (WlArrayList) relSelLists.get(r);
				final WlArrayList valueList = (WlArrayList) relValueLists.get(r);
				sels[r] = new int[selList.getSize()][];
				values[r] = new String[valueList.getSize()];
				for (int t = 0; t < sels[r].length; t++) {
					sels[r][t] = (int[]) selList.get(t);
					values[r][t] = (String) valueList.get(t);
				}
			}
			return new MultidimDataSet(dimIds, labels, relIds, relDims, sels, values);
		}
	}
}
