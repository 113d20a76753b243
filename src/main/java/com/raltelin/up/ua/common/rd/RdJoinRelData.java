package com.raltelin.up.ua.common.rd;

import com.raltelin.up.ua.common.mdd.MultidimDataSet;
import com.raltelin.up.ua.common.mdd.Tuple;
import com.raltelin.up.ua.common.rd.dim.RdDimList;

/**
 * The tuples of the joined relations of a table.
 */
public abstract class RdJoinRelData {
	private final RdDimList dimsInJoinRel;

	protected RdJoinRelData(final RdDimList dimsInJoinRel) {
		if (dimsInJoinRel == null) {
			throw new IllegalArgumentException();
		}
		this.dimsInJoinRel = dimsInJoinRel;
	}

	public final RdDimList getDimsInJoinRel() {
		return dimsInJoinRel;
	}

	public abstract Tuple[] getTuples();

	/** @return the relations whose tuples these are, or null when there is no data yet */
	public abstract RdRelList getJoinRelSetIfAny();

	/** The tuples of the given relations in a data set bound to its MDD. */
	public static RdJoinRelData create(final MultidimDataSet mds, final RdRelList joinRelSet) {
		return new ForRels(joinRelSet, mds.getTuples(joinRelSet));
	}

	/** No data (yet). */
	public static final class Empty extends RdJoinRelData {
		public Empty(final RdDimList dimsInJoinRel) {
			super(dimsInJoinRel);
		}

		public Tuple[] getTuples() {
			return new Tuple[0];
		}

		public RdRelList getJoinRelSetIfAny() {
			return null;
		}
	}

	private static final class ForRels extends RdJoinRelData {
		private final RdRelList joinRelSet;
		private final Tuple[] tuples;

		ForRels(final RdRelList joinRelSet, final Tuple[] tuples) {
			super(joinRelSet.getDimList());
			this.joinRelSet = joinRelSet;
			this.tuples = tuples;
		}

		public Tuple[] getTuples() {
			return tuples;
		}

		public RdRelList getJoinRelSetIfAny() {
			return joinRelSet;
		}
	}
}
