package com.raltelin.up.ua.common.rd.dim;

import com.raltelin.up.ua.common.util.collection.BoundedSortedIntSet;

/**
 * Maps a {@link RdDimList dimension list} to a set of
 * {@link RdDimValueSet dimension value sets}, with one dimension value set per dimension in the dimension list.
 */
public final class RdDimValueSetMap 
{
	// Fields */
	/**
	 * The domain for the dimension value sets.
	 */
	private final RdDimList dimSet;
	
	/**
	 * The dimension value sets for each dimension; an array of the same length as {@link #dimSet}.
	 */
	private final RdDimValueSet[] dimValueSets;
	
	// Constructors */
	/**
	 * Create the instance from a constructed dimension value set for each
	 * dimension in {@code dimSet}, in the same order. There is no copy of
	 * {@code dimValueSets} made internally.
	 */
	private RdDimValueSetMap(final RdDimList dimSet, final RdDimValueSet[] dimValueSets)
	{
		if (dimSet == null || dimValueSets == null)
		{
			throw new IllegalArgumentException();
		}
		this.dimSet = dimSet;
		// The array is kept as given. create and both projections rely on this to share value sets
		// instead of copying them.
		this.dimValueSets = dimValueSets;
	}
	
	/**
	 * Create an instance with the given domain for dimension value sets. The set 
	 * contains no dimension values.
	 */
	public RdDimValueSetMap(final RdDimList dimSet)
	{
		if (dimSet == null)
		{
			throw new IllegalArgumentException();
		}		
		this.dimSet = dimSet;
		final int numDims = dimSet.getNumDims();
		this.dimValueSets = new RdDimValueSet[numDims];
		for (int i = 0; i < numDims; i++)
		{
			this.dimValueSets[i] = new RdDimValueSet(dimSet.getDim(i));
		}
	}
	
	/**
	 * Create a dimension value set map using the given initial mutable set
	 * of values for each dimension, taking ownership of the mutable data
	 * structures.
	 */
	static RdDimValueSetMap create(final RdDimList dimSet, final BoundedSortedIntSet[] mutableDimValueSets)
	{
		if (dimSet == null || mutableDimValueSets == null || dimSet.getNumDims() != mutableDimValueSets.length)
		{
			throw new IllegalArgumentException();
		}
		final RdDimValueSet[] dimValueSets = new RdDimValueSet[mutableDimValueSets.length];
		for (int i = 0; i < dimValueSets.length; i++)
		{
			// The length check above guarantees that the set at i belongs to the dimension at i.
			// The wrapped mutable sets are not copied here.
			dimValueSets[i] = new RdDimValueSet(dimSet.getDim(i), mutableDimValueSets[i]);
		}
		return new RdDimValueSetMap(dimSet, dimValueSets);
	}

	// Methods */
	/**
	 * Get the domain for the dimension value sets.
	 */
	public final RdDimList getDimList()
	{
		return this.dimSet;
	}
	
	/**
	 * Get the {@link RdDimValueSet dimension value set} for the given
	 * {@link RdDim dimension}, or {@code null} if the dimension is not in the
	 * {@link #getDimList() set} this map is based upon.
	 */
	public RdDimValueSet getDimValueSetIfAny(final RdDim dim)
	{
		final int dimIndexIfAny = this.dimSet.getIndexInList(dim);
		return (dimIndexIfAny >= 0 ? this.dimValueSets[dimIndexIfAny] : null);
	}
	
	/**
	 * Get the {@link RdDimValueSet dimension value set} for the given
	 * {@link RdDim dimension}.
	 * @throws IllegalArgumentException If the dimension is not in the set this map is based upon
	 */
	public RdDimValueSet getDimValueSet(final RdDim dim)
	{
		final RdDimValueSet dimValueSet = getDimValueSetIfAny(dim);
		if (dimValueSet == null)
		{
			throw new IllegalArgumentException();
		}
		return dimValueSet;
	}
	
	/**
	 * Create a dimension value set map based on the given dimension set, whose
	 * values come from this one. This is just a projection in the set theoretic
	 * sense. This map is searched for each dimension in the given list; if found, that
	 * dimension is added with this map's associated dimension values; if not, the
	 * dimension is added with an empty value set.
	 */
	public RdDimValueSetMap projectOntoDimSet(final RdDimList newDimList)
	{
		final int newNumDims = newDimList.getNumDims();
		final RdDimValueSet[] newDimValueSets = new RdDimValueSet[newNumDims];
		for (int i = 0; i < newNumDims; i++)
		{
			final RdDim dim = newDimList.getDim(i);
			final int indexInThisIfAny = this.dimSet.getIndexInListIfAny(dim);
			// A set found in this map is shared, not copied; only dimensions missing here get a
			// new empty set. For example, projecting {A, B} onto {B, C} shares B's set and gives C
			// an empty one.
			newDimValueSets[i] = (indexInThisIfAny >= 0 ?
					this.dimValueSets[indexInThisIfAny] :
					new RdDimValueSet(dim));
		}
		return new RdDimValueSetMap(newDimList, newDimValueSets);
	}

	/**
	 * Project this map onto the intersection of the
	 * {@link #getDimList() current dimension list} with the given one, computed
	 * with {@link RdDimList#getIntersectionWith}. The value sets for the
	 * dimensions of the intersection are taken from this map.
	 */
	public RdDimValueSetMap projectOntoIntersectionWithDimSet(final RdDimList otherDimList)
	{
		final RdDimList newDimList = this.dimSet.getIntersectionWith(otherDimList);
		final int newNumDims = newDimList.getNumDims();
		final RdDimValueSet[] newDimValueSets = new RdDimValueSet[newNumDims];
		for (int i = 0; i < newNumDims; i++)
		{
			final RdDim dim = newDimList.getDim(i);
			// This relies on every dimension of the intersection also being in this list, so the
			// lookup finds it.
			final int indexInThis = this.dimSet.getIndexInList(dim);
			// The value set is shared with this map, so changes to it show in both.
			newDimValueSets[i] = this.dimValueSets[indexInThis];
		}
		return new RdDimValueSetMap(newDimList, newDimValueSets);
	}
	
	// Inner Classes */
	/**
	 * Map a dimension list to a set of available dimension values for each dimension, 
	 * allowing new values to be added to the set, and for an available read-only view.
	 */
	public static final class Mutable
	{
		// Fields */
		/**
		 * The dimension list. Once set, this cannot be changed. 
		 */
		private final RdDimList dimSet;
		
		/**
		 * The value set of each dimension, correlated by dimension index with
		 * that of the {@link #dimSet dimension list} it is based on.
		 */
		private final BoundedSortedIntSet[] dimValueSets;
		
		// Constructors */
		/**
		 * Create a map with an empty value set for each dimension of the given list.
		 */
		public Mutable(final RdDimList dimSet)
		{
			if (dimSet == null)
			{
				throw new IllegalArgumentException();
			}
			this.dimSet = dimSet;
			final int numDims = dimSet.getNumDims();
			this.dimValueSets = new BoundedSortedIntSet[numDims];
			for (int i = 0; i < numDims; i++)
			{
				// Each set is sized from the dimension's number of values.
				this.dimValueSets[i] = new BoundedSortedIntSet(dimSet.getDim(i).getNumValues());
			}
		}

		// Methods */
		/**
		 * Get the {@link RdDimList dimension list} for this dimension value set map.
		 */
		public RdDimList getDimSet()
		{
			return this.dimSet;
		}
		
		/**
		 * Get the value set corresponding to the given dimension.
		 */
		public BoundedSortedIntSet getDimValueSet(final RdDim dim)
		{
			final int dimIndex = this.dimSet.getIndexInList(dim);
			return this.dimValueSets[dimIndex];
		}
		
		/**
		 * Utility that lets us add a dimension value for a dimension without the requirements
		 * of getting at the dimension value set first.
		 */
		public void addDimValue(final RdDim dim, final int dimValue)
		{
			// The dimension must be in this map's list. The value goes straight into the set that
			// toDimValueSetMap views share.
			this.dimValueSets[this.dimSet.getIndexInList(dim)]
			                  .addElement(dimValue);
		}
		
		/**
		 * Create the {@link RdDimValueSetMap dimension value set map} view of this dimension
		 * value set map. This uses the take-ownership semantics available as a package-private method,
		 * so future modifications to this mutable map will affect the view of the map.
		 */
		public RdDimValueSetMap toDimValueSetMap()
		{
			// The live arrays are passed on, so later addDimValue calls also show in the returned
			// map. The length check in create holds because both come from the same list.
			return RdDimValueSetMap.create(getDimSet(), getDimValueSets());
		}
		
		/**
		 * For internal use in implementing methods that take ownership of data structures used to implement
		 * this map's semantics; get the dimension value sets, trusting the caller that no modifications
		 * occur after this method finishes.
		 */
		BoundedSortedIntSet[] getDimValueSets()
		{
			return this.dimValueSets;
		}
	};
}
