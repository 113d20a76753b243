package com.raltelin.up.ua.common.rd;

import com.raltelin.up.ua.common.mdd.RdRel;
import com.raltelin.up.ua.common.rd.dim.RdDispDimInJoinRel;
import com.raltelin.up.ua.common.widget.table.UaTableColDataSource;

/**
 * A <code>UaTableColDataSource</code> for a presentation table
 * implementation over UAM data, with a fixed label and sortability.
 */
public abstract class RdTableColDataSource extends UaTableColDataSource {

	private final String label;
	private final boolean canSortRowsBy;
	
	/**
	 * Private, so only the nested types can subclass. This keeps the kinds to those the Visitor
	 * covers.
	 */
	private RdTableColDataSource(final String label, final boolean canSortRowsBy) {
		if (label == null) {
			throw new IllegalArgumentException();
		}
		this.label = label;
		this.canSortRowsBy = canSortRowsBy;
	}


	// === //
	// Implementation of <code>UaTableColDataSource</code> //
	// === //
	
	public final String getLabel() {
		return label;
	}
	
	
	public final boolean getCanSortRowsBy() {
		return canSortRowsBy;
	}
	
	
	// === //
	// Itself //
	// === //
	
	public abstract void accept(Visitor visitor);


	/**
	 * Non-key column for one value of a displayed dimension.
	 */
	public abstract static class DispDimNonKey extends NonKey {
		
		private final RdDispDimInJoinRel dim;
		private final int dimValueIndex;

		DispDimNonKey(final RdDispDimInJoinRel dim, final int dimValueIndex) {
			// The column label is the dimension's label for the value at dimValueIndex.
			super(dim.getValueLabel(dimValueIndex), true);
			if (dim == null) {
				throw new IllegalArgumentException();
			}
			this.dim = dim;			
			this.dimValueIndex = dimValueIndex;
		}


		// === //
		// Implement <code>UaTableColDataSource</code> //
		// === //
		
		public boolean getIsSameAs(final UaTableColDataSource other) {
			if (other instanceof DispDimNonKey) {
				final DispDimNonKey otherDispDim = (DispDimNonKey)other;
				// Two such columns are the same only for the same dimension and the same value
				// index.
				return dim.getIsSameAs(otherDispDim.dim) && dimValueIndex == otherDispDim.dimValueIndex;
			}
			return false;
		}
		
		
		public void accept(final Visitor visitor) {
			visitor.visitDispDimNonKeyColDataSource(this);
		}
		
	}
	
	
	/**
	 * An empty, non-sortable column labelled "[-]".
	 */
	public static final class EmptyNonKey extends NonKey {
		
		EmptyNonKey() {
			super("[-]", false);
		}


		// === //
		// Implementation of <code>UaTableColDataSource</code> //
		// === //
		
		public boolean getIsSameAs(final UaTableColDataSource other) {
			// All EmptyNonKey instances count as the same column.
			return other instanceof EmptyNonKey;
		}


		public void accept(final Visitor visitor) {
			visitor.visitEmptyNonKeyColDataSource(this);
		}


	}
	

	/**
	 * Implements an <code>UaTableColDataSource</code> that is a key column.
	 * @see NonKey
	 */
	public static final class Key extends RdTableColDataSource {
	
		Key(final String labelIfAny, final boolean canSortRowsBy) {
			// A null label becomes an empty string, because the base constructor rejects null.
			super(labelIfAny == null ? "" : labelIfAny, canSortRowsBy);
		}

		
		// == //
		// Implementation of <code>UaTableColDataSource</code> //
		// == //
		
		public boolean getIsSameAs(final UaTableColDataSource other) {
			// Any two Key instances count as the same column, regardless of label or sortability.
			return other instanceof Key;
		}
		

		public void accept(final Visitor visitor) {
			visitor.visitKeyColDataSource(this);
		}
		
	}
	
	
	/**
	 * Abstract supertype for all non-key columns.
	 */
	public abstract static class NonKey extends RdTableColDataSource {
		
		/**
		 * Private, so non-key kinds can only be declared inside this class.
		 */
		private NonKey(final String label, final boolean canSortRowsBy) {
			super(label, canSortRowsBy);
		}

	}

	
	/**
	 * Called back by <code>accept</code> with the concrete kind of column data source.
	 */
	public interface Visitor {
		
		void visitKeyColDataSource(Key colDataSource);
		
		void visitDispDimNonKeyColDataSource(DispDimNonKey colDataSource);
		
		void visitEmptyNonKeyColDataSource(EmptyNonKey colDataSource);
		
		void visitRelNonKeyColDataSource(RelNonKey colDataSource);
		
	}


	/**
	 * Represents the instance of a <code>RdRel</code> in a table.
	 * <p>
	 * <code>RelNonKey</code> uses the rel name for its label.
	 */
	public abstract static class RelNonKey extends NonKey {
		
		private final RdRel rel;
		
		RelNonKey(final RdRel rel) {
			super(rel.getName(), true);
			if (rel == null) {
				throw new IllegalArgumentException();
			}
			this.rel = rel;
		}

		// === //
		// Implementation of <code>UaTableColDataSource</code> //
		// === //
		
		public boolean getIsSameAs(final UaTableColDataSource other) {
			if (!(other instanceof RelNonKey)) {
				return false;
			} else {
				final RelNonKey otherRelNonKey = (RelNonKey)other;
				// Identity rests on the relation alone, since the label is derived from it.
				return rel.getIsSameAs(otherRelNonKey.rel);
			}
		}


		public void accept(final Visitor visitor) {
			visitor.visitRelNonKeyColDataSource(this);
		}


	}
	
	
}
