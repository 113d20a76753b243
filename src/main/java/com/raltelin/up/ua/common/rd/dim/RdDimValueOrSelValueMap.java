package com.raltelin.up.ua.common.rd.dim;

import com.raltelin.util.j2me.J2meArrayUtils;

/**
 * Superclass for the {@link RdDimValueMap dimension value map} and the
 * dimension selected value map. Maps each dimension of a dimension list to a
 * value selection index.
 */
public abstract class RdDimValueOrSelValueMap
{
	// Fields */

	/**
	 * A stable list of dimensions corresponding to the dimensions in the map.
	 */
	private final RdDimList dimList;

	/**
	 * The dimension values for each dimension as selection indices. Negative
	 * values mean no value is selected. Values greater than or equal to zero
	 * specify values that are included by the dimension value map. Dimension
	 * value selections must be the same length as the dimension list this map
	 * is based upon.
	 */
	private final int[] dimValueSels;
	
	// Constructors */

	/**
	 * Creates a dimension value map with one selection per dimension in the
	 * given list.
	 * @throws IllegalArgumentException If {@code dimList} is {@code null}
	 */
	RdDimValueOrSelValueMap(final RdDimList dimList)
	{
		if (dimList == null)
		{
			throw new IllegalArgumentException();
		}
		this.dimList = dimList;
		// A new int array is all zeros, and 0 counts as a selected value, so a new map reports
		// value 0 for every dimension until it is cleared or set.
		this.dimValueSels = new int[dimList.getNumDims()];
	}

	// Methods */

	/**
	 * Get the stable dimension list associated with this dimension value map.
	 */
	public final RdDimList getDomainDimList()
	{
		return this.dimList;
	}

	/**
	 * Get the number of dimensions in the domain of this map.
	 */
	public final int getNumDimsInDomain()
	{
		return this.dimList.getNumDims();
	}

	/**
	 * Get the value index associated with the given dimension, or {@code -1}
	 * if the dimension is not contained in this map.
	 */
	public final int getDimValueSel(final RdDim dim)
	{
		final int indexIfAny = this.dimList.getIndexInListIfAny(dim);
		return (indexIfAny >= 0 ? this.dimValueSels[indexIfAny] : -1);
	}

	/**
	 * Does the dimension value map have values for the dimensions in the given
	 * dimension list?
	 * @throws IllegalArgumentException If a dimension of {@code otherDimList}
	 * belongs to a different dimension namespace than this map's dimensions
	 */
	public final boolean getHasValuesForDims(final RdDimList otherDimList)
	{
		final int otherNumDims = otherDimList.getNumDims();
		for (int otherDimIndex = 0; otherDimIndex < otherNumDims;
			 otherDimIndex++)
		{
			final RdDim dim = otherDimList.dims[otherDimIndex];
			final int indexIfAny;
			// A null dimension, or an empty list in this map, counts as no value and makes the
			// result false.
			if ((dim != null) && (this.dimList.dims.length > 0))
			{
				// The first dimension's namespace stands for this whole list. A dimension from
				// another namespace throws rather than returning false.
				if (this.dimList.dims[0].dimState != dim.dimState)
				{
					throw new IllegalArgumentException();
				}
				// Direct lookup by namespace index. A negative entry is treated as not in this
				// list.
				indexIfAny = this.dimList.dimIndicesByIndexInNs[dim.indexInDs];
			}
			else
			{
				indexIfAny = -1;
			}
			// Any missing or unselected dimension makes the answer false, so an empty otherDimList
			// gives true.
			if ((indexIfAny >= 0 ? this.dimValueSels[indexIfAny] : -1) < 0)
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Get the number of dimensions in this dimension value set that have a value. Range of this method is
	 * between {@code 0} and {@link #getNumDimsInDomain()}.
	 */
	public final int getNumDimsWithValues()
	{
		int count = 0;
		for (int i = 0; i < this.dimValueSels.length; i++)
		{
			if (this.dimValueSels[i] >= 0)
			{
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Compute the first {@link RdDim dimension} in the dimension list of this
	 * map that has a value, or {@code null} if no dimension has a value.
	 */
	public final RdDim computeCoarsestDimWithValueIfAny()
	{
		// List order defines coarse to fine, so the first selected entry is the coarsest.
		for (int i = 0; i < this.dimValueSels.length; i++)
		{
			if (this.dimValueSels[i] >= 0)
			{
				return this.dimList.getDim(i);
			}
		}
		return null;
	}
	
	/**
	 * Compute the last {@link RdDim dimension} in the dimension list of this
	 * map that has a value, or {@code null} if no dimension has a value.
	 */
	public final RdDim computeFinestDimWithValueIfAny()
	{
		for (int i = this.dimValueSels.length-1; i >= 0; i--)
		{
			if (this.dimValueSels[i] >= 0)
			{
				return this.dimList.getDim(i);
			}
		}
		return null;
	}
	
	/**
	 * Create a read-only dimension value map from this map.
	 */
	public abstract RdDimValueMap.ReadOnly createReadOnlyDimValueMap();
	
	/**
	 * Sets the dimension value for the given dimension.
	 * @throws IllegalArgumentException If {@code newDimValue} is negative, or
	 * if the dimension is not part of this map
	 */
	public final void setDimValue(final RdDim dim, final int newDimValue)
	{
		// Negative numbers are the no-value marker, so this public setter refuses them. Clearing
		// goes through the package-private setters.
		if (newDimValue < 0)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			pkgSetDimValueSel(dim, newDimValue);
		}
	}
	
	/**
	 * Render this structure as a string.
	 */
	@Override
	public final String toString()
	{
		final StringBuffer buf = new StringBuffer(16);
		buf.append("{");
		for (int i = 0; i < this.dimValueSels.length; i++)
		{
			if (i > 0)
			{
				buf.append(", ");
			}
			buf.append(this.dimList.getDim(i).getLabel());
			buf.append(" = ");
			// Unselected dimensions print as -1.
			buf.append(Integer.toString(this.dimValueSels[i]));
		}
		buf.append("}");
		return buf.toString();
	}
	
	/**
	 * Is this equal to another map? Only checks the dimension values, not whether or
	 * not they've been explicitly set; behavior is undefined if {@code that} makes
	 * use of a different underlying dimension list than this.
	 */
	final boolean pkgGetIsSameAs(final RdDimValueOrSelValueMap that)
	{
		// Comparing the arrays element by element is only meaningful when the lists match, which
		// the first check ensures for position alignment.
		return (this.dimList.getIsSameAs(that.dimList)
				&& J2meArrayUtils.equals(this.dimValueSels, that.dimValueSels));
	}
	
	/**
	 * Set the dimension value selection associated with the given dimension. 
	 * Requires mutable state! 
	 * @throws IllegalArgumentException If the given dimension is not part of this 
	 * dimension value set.
	 */
	final void pkgSetDimValueSel(final RdDim dim, final int newDimValueSel)
	{
		final int indexIfAny = this.dimList.getIndexInListIfAny(dim);
		if (indexIfAny < 0)
		{
			throw new IllegalArgumentException();
		}
		else
		{
			this.dimValueSels[indexIfAny] = newDimValueSel;
		}
	}
	
	/**
	 * Set the dimension values in this map to their intersection with those in
	 * another dimension value map. Requires mutable state!
	 * <ul>
	 *   <li> What is done depends on the value of {@code onlyForSelectedValues}.
	 *     <ul>
	 *       <li> If {@code onlyForSelectedValues==true}, then for each dimension in {@code that},
	 *       its associated {@code that} value selection is set to this map only for those 
	 *       for which {@code that} has a selected value. So negative (no value)
	 *       values in {@code that} don't erase selected values in this map.
	 *       <li> If {@code onlyForSelectedValues==false}, then for each
	 *       dimension in {@code that} that is also in this map, its value is set in this map,
	 *       selected value or not. That is, negative (no value) values in {@code that} WILL
	 *       erase selected values in this map.
	 *     </ul>
	 * </ul>
	 */
	final void pkgSetIntersectDimValueSels(final RdDimValueOrSelValueMap that,
											  final boolean onlyForSelectedValues)
	{
		final int otherNumDims = that.dimList.getNumDims();
		for (int otherDimIndex = 0; otherDimIndex < otherNumDims;
			 otherDimIndex++)
		{
			final RdDim otherDim = that.dimList.getDim(otherDimIndex);
			final int thisDimIndexIfAny =
				this.dimList.getIndexInListIfAny(otherDim);
			if (thisDimIndexIfAny >= 0)
			{
				final int sel = that.dimValueSels[otherDimIndex];
				// Dimensions of this map that are not in that are left unchanged in both modes.
				if (!onlyForSelectedValues || sel >= 0)
				{
					this.dimValueSels[thisDimIndexIfAny] = sel;
				}
			}
		}
	}
	
	/**
	 * Set all of the dimension value selections to no value ({@code -1}).
	 * Requires mutable state!
	 */
	final void pkgSetAllDimValueSelsToNoValue()
	{
		for (int i = 0; i < this.dimValueSels.length; i++)
		{
			this.dimValueSels[i] = -1;
		}
	}

	/**
	 * Set all of the dimension value selections in this map from those of
	 * another map; dimensions not in {@code that} get no value ({@code -1}).
	 * Requires mutable state!
	 */
	final void pkgSetAllDimValueSels(final RdDimValueOrSelValueMap that)
	{
		final int thisNumDims = this.getNumDimsInDomain();
		for (int thisDimIndex = 0; thisDimIndex < thisNumDims; thisDimIndex++)
		{
			final RdDim thisDim = this.dimList.getDim(thisDimIndex);
			final int otherDimIndexIfAny
				= that.dimList.getIndexInListIfAny(thisDim);
			// Unlike the intersect method, every slot here is overwritten, so dimensions absent
			// from that are cleared to -1.
			this.dimValueSels[thisDimIndex]
				= (otherDimIndexIfAny >= 0 
					? that.dimValueSels[otherDimIndexIfAny] 
					: -1);
		}
	}

	// Inner Classes */
	
	/**
	 * Superclass for read-only views wrapping a map.
	 */
	public static abstract class AbstractReadOnly
	{
		// Fields */
		
		/**
		 * The map we're holding.
		 */
		private final RdDimValueOrSelValueMap map;
		
		// Constructors */
		
		AbstractReadOnly(final RdDimValueOrSelValueMap map)
		{
			if (map == null)
				throw new IllegalArgumentException();
			this.map = map;
		}
		
		// Methods */
		
		public RdDimList getDomainDimList()
		{
			return this.map.getDomainDimList();
		}
		
		/**
		 * Get the value for a given dimension, or {@code -1} if the dimension
		 * is not in the map. See
		 * {@link RdDimValueOrSelValueMap#getDimValueSel(RdDim)}.
		 */
		public int getDimValueSel(final RdDim dim)
		{
			return this.map.getDimValueSel(dim);
		}
		
		/**
		 * Get the map we're holding. Not part of the user interface; do not call.
		 */
		final RdDimValueOrSelValueMap pkgGetNestedMap()
		{
			return this.map;
		}
	}

}
