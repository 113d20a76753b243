package com.raltelin.up.ua.common.rd.dim;

import com.raltelin.up.ua.common.mdd.RdRel;
import com.raltelin.util.j2me.J2meLogger;
import com.raltelin.util.j2me.collections.J2meHashMap;
import com.raltelin.util.j2me.collections.J2meHashSet;
import com.raltelin.util.j2me.collections.WlArrayList;

import java.util.Enumeration;

/**
 * A set of {@link RdDim data set dimensions} and {@link RdRel relations}.
 * Contains methods used (during initial loading) to load dimension and
 * relation information. The dimensions are immutable once loaded; the
 * preferred values of the dimensions are stored here. Also enables listeners
 * to be notified when these shared values change.
 */
public final class RdDimNamespace
{
	// Constants/Enums */

	/**
	 * The name of the time-of-day dimension, if no TOD ID is given. Only one
	 * dimension with this name is taken as the TOD dimension.
	 */
	private static final String DIM_NAME__TO_ASSUME_TOD = "ThisDimIsTheRaltelinTod";

	// Fields */

	/**
	 * Listeners to our dimensions.
	 */
	private final WlArrayList listenerList = new WlArrayList(8);

	/**
	 * A set of all of the dimensions, as a map keyed on ID.
	 */
	private final J2meHashMap dimIdToDimMap = new J2meHashMap();

	/**
	 * All of the relations associated with these dimensions, as a list.
	 */
	private final WlArrayList relList = new WlArrayList(16);

	/**
	 * All of the relations associated with these dimensions, keyed on ID.
	 */
	private final J2meHashMap relIdToRelMap = new J2meHashMap();

	/**
	 * Log target for warnings.
	 */
	private final J2meLogger log;

	/**
	 * A set of all of the dimensions, as a fixed array.
	 */
	private final RdDim[] dimsInNs;

	/**
	 * For each dimension (same index as in {@link #dimsInNs}), the preferred
	 * value indices, most preferred first. An entry of {@code -1} means no
	 * value.
	 */
	private final int[][] dimValues;

	/**
	 * The time-of-day dimension, if one is in this namespace.
	 */
	private final RdDim todIfInNs;

	// Constructors */

	private RdDimNamespace(final ProtoDim[] protoDims,
						   final int maxPrefValuesPerDim,
						   final J2meLogger log)
	{
		if ((protoDims == null) || (log == null))
		{
			throw new IllegalArgumentException();
		}
		this.log = log;

		// Create our data dimensions */

		final int numDims = protoDims.length;
		this.dimsInNs = new RdDim[numDims];
		RdDim todIfFound = null;
		for (int i = 0; i < numDims; i++)
		{
			final ProtoDim protoDim = protoDims[i];
			final String id = protoDim.id;
			// The dimension receives its array position, so getDimByIndexInNs(i).getIndexInNs() ==
			// i holds. That index also selects the dimension's row in dimValues.
			final RdDim dim = protoDim.createRdDim(this, i);
			// The factory marks at most one proto-dimension as TOD, so at most one dimension is
			// found here. With none, todIfInNs stays null.
			if (dim.getIsTod())
				todIfFound = dim;
			this.dimsInNs[i] = dim;
			// The factory has already dropped repeated IDs, so each ID maps to the single
			// dimension at its index.
			this.dimIdToDimMap.put(id, dim);

		}

		// Set up the preferred dimension values
		// (the selection state); all of the dimensions have
		// no selected values -- need to do this off of the
		// index in the array of data set dimensions to be consistent

		this.dimValues = new int[numDims][];
		this.todIfInNs = todIfFound;
		for (int i = 0; i < numDims; i++)
		{
			this.dimValues[i] = new int[maxPrefValuesPerDim];
		}
		// Every slot must read as no value (-1) before any lookup, because a fresh int array is
		// all zeros and 0 is a real value index. Row 0 is filled once and then copied into the
		// other rows. The guard is needed because with no dimensions there is no row 0. With
		// maxPrefValuesPerDim of 0 the rows are empty and both loops do nothing.
		if (numDims > 0)
		{
			for (int i = 0; i < maxPrefValuesPerDim; i++)
			{
				this.dimValues[0][i] = -1;
			}
			for (int i = 1; i < numDims; i++)
			{
				System.arraycopy(this.dimValues[0],
								 0,
								 this.dimValues[i],
								 0,
								 maxPrefValuesPerDim);
			}
		}
	}

	// Methods */

	/**
	 * Get the number of dimensions in this namespace.
	 * The range of valid indices is {@code 0} to {@code getNumDimsInNs() - 1}.
	 */
	public int getNumDimsInNs()
	{
		return this.dimsInNs.length;
	}

	/**
	 * Get a dimension in this namespace by its index in the namespace:
	 * {@code getDimByIndexInNs(i).getIndexInNs() == i}.
	 */
	public RdDim getDimByIndexInNs(final int indexInNs)
	{
		return this.dimsInNs[indexInNs];
	}

	/**
	 * Get the {@link RdDim dimension} with the given ID if one is in this
	 * namespace, or {@code null} otherwise.
	 */
	public RdDim getDimIfAnyForId(final String dimId)
	{
		return (RdDim)this.dimIdToDimMap.get(dimId);
	}

	/**
	 * Get the {@link RdDim.Tod time-of-day dimension}, if one exists in this
	 * namespace. The value returned will be {@code null} if there is no TOD
	 * dimension.
	 */
	public RdDim getTodIfInNs()
	{
		return this.todIfInNs;
	}

	/**
	 * Get the number of {@link RdRel relations} in this namespace.
	 * The range of valid indices for {@link #getRelByIndexInNs} is {@code 0} to
	 * {@code getNumRelsInNs() - 1}.
	 */
	public int getNumRelsInNs()
	{
		return this.relList.getSize();
	}

	/**
	 * Get a relation in this namespace by its index within the namespace.
	 */
	public RdRel getRelByIndexInNs(final int indexInNs)
	{
		return (RdRel)this.relList.get(indexInNs);
	}

	/**
	 * Get the {@link RdRel relation} with the given ID if one is in this
	 * namespace, or {@code null} otherwise.
	 */
	public RdRel getRelIfAnyById(final String relId)
	{
		return (RdRel)this.relIdToRelMap.get(relId);
	}

	/**
	 * Does the given join-relation dimension have the given preferred value
	 * index? Not thread-safe.
	 */
	public boolean containsPrefValue(final RdDim dimInJoinRel,
					   				 final int dimValueIndex)
	{
		// The dimension must belong to this namespace, because its namespace index selects the
		// row.
		final int indexInDs = dimInJoinRel.getIndexInNs();
		final int[] prefValueIndices = this.dimValues[indexInDs];
		for (int i = 0; i < prefValueIndices.length; i++)
		{
			// Unfilled slots hold -1, so asking for -1 returns true whenever any slot is empty.
			if (prefValueIndices[i] == dimValueIndex)
				return true;
		}
		return false;
	}

	/**
	 * Get the preferred value indices of the given join-relationship dimension
	 * (a dimension appearing in the join-relationship this data set is based
	 * upon), in the order of preference.
	 */
	public int[] getPrefValueIfAnysForDimInJoinRel(
		final RdDim dimInJoinRel)
	{
		return getPrefValueIfAnysForDim(dimInJoinRel);
	}

	/**
	 * Get the preferred value indices of the given dimension in the order of
	 * preference; entries without a preferred value are {@code -1}.
	 */
	public int[] getPrefValueIfAnysForDim(final RdDim dim)
	{
		// Returns the stored row itself, not a copy. Writes through it change the preferences
		// without notifying any listener.
		return this.dimValues[dim.getIndexInNs()];
	}

	/**
	 * Get the most preferred value index for some dimensions in a join
	 * relationship associated with this data set. The dimensions appearing in
	 * the given list must all be dimensions that are part of the data set's
	 * join relationship. The array returned is guaranteed to have the same
	 * length as the given array of dimensions, and each element of the returned
	 * array corresponds to the same element of the given array.
	 */
	public int[] getPrefValueIfAnysForDimsInJoinRel(
		final RdDim[] dimInJoinRels)
	{
		final int[] prefVals = new int[dimInJoinRels.length];
		for (int i = 0; i < prefVals.length; i++)
		{
			prefVals[i] = getPrefValueIfAnyForDim(dimInJoinRels[i]);
		}
		return prefVals;
	}

	/**
	 * Get the most preferred value index of the given dimension for this data
	 * set, or {@code -1} if there is no preferred value for it.
	 */
	public int getPrefValueIfAnyForDim(final RdDim dim)
	{
		final int[] prefValues = this.dimValues[dim.getIndexInNs()];
		// Every row is assigned in the constructor. The length check covers maxPrefValuesPerDim of
		// 0, which yields -1.
		return ((prefValues != null) && (prefValues.length > 0))
			? prefValues[0]
			: -1;
	}

	/**
	 * Is this the same dimension namespace as another? Only identity is
	 * compared, not the preferred values.
	 */
	public boolean getIsSameAs(final RdDimNamespace that)
	{
		return (this == that);
	}

	/**
	 * Get an enumeration of all the dimensions in this state.
	 */
	public Enumeration getDimEnum()
	{
		return this.dimIdToDimMap.getValuesEnumeration();
	}

	/**
	 * Add a listener to receive changes to this object. Listeners cannot be
	 * removed once set.
	 */
	public void addListener(final DimValueChangedListener listener)
	{
		if (listener == null)
		{
			throw new IllegalArgumentException();
		}
		this.listenerList.add(listener);
	}

	/**
	 * Set the most preferred value for a join relationship dimension.
	 * Automatically notifies listeners. It is <i>always</i> safe to call this
	 * method without checking whether or not the value actually changed; no
	 * changes will occur if value does not actually change. Behavior is
	 * undefined if dimension is not a join relationship dimension.
	 */
	public void setMostPrefDimValueForJoinRel(final RdDim dimInJoinRel,
								   		   	final int newValueIndex,
								   		   	final Object source)
	{
		setMostPrefDimValue(dimInJoinRel, newValueIndex, source);
	}

	/**
	 * Set the most preferred value for a dimension, shifting the other
	 * preferred values down by one. Automatically notifies listeners. It is
	 * <i>always</i> safe to call this method without checking whether or not
	 * the value actually changed; no changes will occur if value does not
	 * actually change. Does nothing if {@code newValueIndex} is {@code -1}.
	 */
	public void setMostPrefDimValue(final RdDim dim,
								   		   final int newValueIndex,
								   		   final Object source)
	{
		// -1 is the no-value marker, so it is never pushed to the front. A slot can only be
		// cleared through setPreferredDimValue.
		if (newValueIndex != -1)
		{
			final int[] prefValueIndices = getPrefValueIfAnysForDim(dim);
			// Only a change to slot 0 shifts values and notifies listeners. Empty rows
			// (maxPrefValuesPerDim 0) never change. A value already present lower in the row is
			// shifted in again, so {4, 7, -1} with 7 becomes {7, 4, 7}.
			if ((prefValueIndices.length > 0)
				&& (prefValueIndices[0] != newValueIndex))
			{
				// Shifts from the end backwards so each slot is read before it is overwritten. The
				// last preferred value drops off. For example, {4, 2, -1} with new value 7 becomes
				// {7, 4, 2}.
				for (int i = prefValueIndices.length - 1; i >= 1; i--)
				{
					prefValueIndices[i] = prefValueIndices[i - 1];
				}
				prefValueIndices[0] = newValueIndex;
				notifyListeners(dim, source);
			}
		}
	}
	
	/**
	 * Set the preferred value for a dimension using the given index into the preferred
	 * value array. If {@code indexAmongPreferredValues} is {@code 0}, this value
	 * is the most preferred. The new value does not have to be the current value;
	 * it is always safe to call this method even if the new value is already
	 * set, as the only adverse effect this has is to notify listeners on the
	 * dimension even if there are no changes. Appropriate listeners are
	 * notified.
	 * 
	 * <p> {@link #setMostPrefDimValue} is probably the method one wants to call in
	 * general, since the most preferred value is what one normally uses. The interface
	 * of this method just introduces assumptions about the way preferred values are
	 * implemented.
	 */
	public void setPreferredDimValue(final RdDim dimInJoinRel,
								   			   final int newDimValueIndex,
								   			   final int indexAmongPreferredValues,
								   			   final Object source)
	{
		final int indexInDs = dimInJoinRel.getIndexInNs();
		// There is no range check here. indexAmongPreferredValues must be below
		// maxPrefValuesPerDim, or the array access throws ArrayIndexOutOfBoundsException.
		// Listeners are notified even when the slot already held this value, and even for -1.
		this.dimValues[indexInDs][indexAmongPreferredValues] = newDimValueIndex;
		notifyListeners(dimInJoinRel, source);
	}

	/**
	 * Create the {@link WithJoinRelFactory relation-loader factory} bound to
	 * this namespace.
	 */
	WithJoinRelFactory createWithJoinRelFactory()
	{
		return new WithJoinRelFactory();
	}

	/**
	 * Notify the listeners of this list of a change to the given dimension.
	 */
	private void notifyListeners(final RdDim dim, final Object source)
	{
		// The size is read once, before any listener runs.
		final int numListeners = this.listenerList.getSize();
		for (int i = 0; i < numListeners; i++)
		{
			// Each listener gets its own try block. A listener that throws is logged and skipped,
			// the remaining listeners are still notified, and the setter's caller never sees the
			// exception.
			try
			{
				final DimValueChangedListener listener =
					(DimValueChangedListener)this.listenerList.get(i);
				listener.dimValueChanged(dim, source);
			}
			catch (Exception e)
			{
				this.log.warn("Dimension state listener threw exception.", e);
			}
		}
	}

	// Inner Types */

	/**
	 * Listener notified when the preferred dimension values of a set of
	 * {@link RdDimNamespace dimensions} change. Multiple listeners can be
	 * registered for the same set of dimensions.
	 */
	public interface DimValueChangedListener
	{
		// Methods */

		/**
		 * Notify the listener that a different preferred value is in effect for
		 * the given dimension.
		 */
		void dimValueChanged(RdDim dim, Object source);

	}

	/**
	 * Proto-dimension created while initially loading the list of dimensions.
	 */
	private static final class ProtoDim
	{
		// Fields */
		/**
		 * The ID of the dimension.
		 */
		private final String id;

		/**
		 * The human-readable name of the dimension.
		 */
		private final String name;

		/**
		 * The path to the list of values for this dimension.
		 */
		private final int valuesFieldPath;

		/**
		 * The path to the field containing the number of values for the dimension.
		 */
		private final int numValuesFieldPath;
		
		/**
		 * Does the dimension represent the time of the day?
		 */
		private final boolean isTod;

		// Constructors */

		/**
		 * Create a proto-dimension.
		 */
		private ProtoDim(final String id,
					  final String name,
					  final int valuesFieldPath,
                      final int numValuesFieldPath,
					  final boolean isTod)
		{
			if (id == null || name == null)
			{
				throw new IllegalArgumentException();
			}
			this.id = id;
			this.name = name;
			this.valuesFieldPath = valuesFieldPath;
			this.numValuesFieldPath = numValuesFieldPath;
			this.isTod = isTod;
		}

		// Methods */

		/**
		 * Create the actual dimension, which cannot change once loaded.
		 */
		private RdDim createRdDim(final RdDimNamespace dimState,
									final int indexInDs)
		{
			return (this.isTod ?
				(RdDim)new RdDim.Tod(dimState,
										this.id,
										indexInDs,
										this.name,
										this.valuesFieldPath,
                                        this.numValuesFieldPath) :
				(RdDim)new RdDim.Disp(dimState,
										this.id,
										indexInDs,
										this.name,
										this.valuesFieldPath,
                                        this.numValuesFieldPath)
				);
		}
	}

	/**
	 * Factory for creating relations within a {@link RdDimNamespace dimension
	 * set}.
	 */
	public final class WithJoinRelFactory
	{
		// Fields */

		/**
		 * The owner of this object.
		 */
		final RdDimNamespace dimState = RdDimNamespace.this;

		// Constructors */

		private WithJoinRelFactory()
		{
			super();
		}

		// Methods */

		/**
		 * Get the dimension set associated with this factory.
		 */
		public RdDimNamespace getDimState()
		{
			return this.dimState;
		}

		/**
		 * Get the relation with the given ID, or create it if it does not
		 * exist.
		 */
		public RdRel getOrCreateRel(final String id,
									final String name,
									final RdDimList relDimSet)
		{
			if ((id == null) || (name == null) || (relDimSet == null))
			{
				throw new IllegalArgumentException();
			}
			// The lookup by ID comes first, so a repeated ID returns the existing relation with
			// its original index and does not append again.
			RdRel rel = this.dimState.getRelIfAnyById(id);
			if (rel == null)
			{
				// The new relation's index is the list size before the add, so it matches its
				// position in relList. The first relation gets 0, the next 1.
				rel = new RdRel(this,
								   id,
								   name,
								   relDimSet,
								   this.dimState.relList.getSize());
				this.dimState.relList.add(rel);
				this.dimState.relIdToRelMap.put(id, rel);
			}
			else
			{
				if (!id.equals(rel.getId()) || !name.equals(rel.getName())
					|| !relDimSet.getIsSameAs(rel.getRelDimList()))
				{
					throw new IllegalArgumentException(
						"Attempt to get relation by ID (" + name +
						"), but name or dimensions " +
						"were not as expected.");
				}
			}
			return rel;
		}

		/**
		 * Create a list of dimensions by ID, where the dimensions come from the dimension
		 * state on which this factory is based.
		 * @throws IllegalArgumentException If a dimension ID is not known in this
		 * dimension state
		 */
		public RdDimList createListOfDimsInJoinRel(final String[] joinRelDimIds)
		{
			// The result keeps the order of the given IDs. One unknown ID throws, and no partial
			// list is returned.
			final RdDim[] dimsInJoinRel = new RdDim[joinRelDimIds.length];
			for (int i = 0; i < joinRelDimIds.length; i++)
			{
				final RdDim dim = this.dimState.getDimIfAnyForId(joinRelDimIds[i]);
				if (dim == null)
				{
					throw new IllegalArgumentException(
						"Could not resolve reference to unknown dimension ID ("
						+ joinRelDimIds[i] + ").");
				}
				dimsInJoinRel[i] = dim;
			}
			return RdDimList.fromDimArray(dimsInJoinRel);
		}
		
		/**
		 * Create a dimension list containing only those dimensions in the given
		 * complete dimension list which have IDs that are in the
		 * given array of dimension IDs.
		 */
		public RdDimList createListOfDimsInRel(final RdDimList completeList,
											   final String[] relDimIds)
		{
			return completeList.getDimsByIds(relDimIds);
		}

	}

	/**
	 * Factory for creating the set of {@link RdDim data set dimensions} in an
	 * initial {@link RdDimNamespace dimension state} bound to a join-relationship.
	 */
	public static final class Factory
	{
		// Fields */

		/**
		 * Set of dimension IDs, used to protect against adding multiple dimensions with
		 * the same dimension ID.
		 */
		private final J2meHashSet dimIdSet = new J2meHashSet();

		/**
		 * The list of dimensions already added.
		 */
		private final WlArrayList protoDimList = new WlArrayList(32);

		/**
		 * The ID of the one and only TOD dimension, if any.
		 */
		private final String todIdIfAny;

		/**
		 * Has a TOD dimension been added yet? (There may be only one.)
		 */
		private boolean addedTod = false;

		/**
		 * Log target for warnings.
		 */
		private final J2meLogger log;

		/**
		 * The maximum number of preferred data set dimension values per
		 * dimension, used to allocate the state arrays.
		 */
		private final int maxPrefValuesPerDim;

		// Constructors */

		/**
		 * Create a factory.
		 * @param todIdIfAny Dimension ID of the time-of-day dimension, or
		 * {@code null} if TOD is not a part of this data set. Note that if
		 * no ID is given, it will be assumed instead that the TOD dimension is
		 * the one with the name {@value #DIM_NAME__TO_ASSUME_TOD}.
		 * @param maxPrefValuesPerDim The maximum number of preferred (selected)
		 * data set dimension values per dimension; a negative value is taken as
		 * {@code 1}. Future calls to set a preferred value index greater than or
		 * equal to this value may result in an out-of-bounds exception.
		 * @throws IllegalArgumentException If the given logger is {@code null}
		 */
		public Factory(final String todIdIfAny,
					   final int maxPrefValuesPerDim,
					   final J2meLogger log)
		{
			if (log == null)
			{
				throw new IllegalArgumentException();
			}
			// Negative becomes 1, but 0 is kept: -5 gives 1 and 0 gives 0. A value of 0 leaves
			// every preference row empty, so no preferred value can be stored.
			final int maxValues = (maxPrefValuesPerDim < 0 ? 1 : maxPrefValuesPerDim);
			this.log = log;
			this.todIdIfAny = todIdIfAny;
			this.maxPrefValuesPerDim = maxValues;
		}

		/**
		 * Add a data set dimension with the given ID, name and field paths.
		 * If no TOD ID was given to this factory and this is the first
		 * dimension with the name {@value #DIM_NAME__TO_ASSUME_TOD}, then
		 * <i>this</i> dimension is assumed to be the TOD dimension.
		 * A dimension whose ID was already added is ignored with a warning.
		 * @param id The dimension identifier
		 * @param name The pretty name of the dimension; {@code "?"} is used if
		 * {@code null}
		 * @param valuesFieldPath The field containing the array mapping indices to values
		 * @param numValuesFieldPath The field containing the number of values in the dimension
		 * @throws IllegalArgumentException If {@code id} is {@code null}
		 */
		public void addDim(final String id,
						   final String name,
						   final int valuesFieldPath,
						   final int numValuesFieldPath)
		{
			// Default TOD name if not set, check if TOD */

			final String nameToUse = (name == null ? "?" : name);
			final boolean isTod;
			// An explicit TOD ID takes precedence. The name rule applies only when no ID was
			// given, and addedTod limits it to the first dimension with that name. addedTod is set
			// before the repeated-ID check below, so a dimension that is then ignored still
			// consumes the name rule.
			if (((this.todIdIfAny != null) && this.todIdIfAny.equals(id))
				|| ((this.todIdIfAny == null)
					&& nameToUse.equals(DIM_NAME__TO_ASSUME_TOD)
					&& this.addedTod == false))
			{
				isTod = true;
			}
			else
			{
				isTod = false;
			}
			if (isTod)
				this.addedTod = true;

			// Add this dimension */

			final ProtoDim dim = new ProtoDim(id,
										   nameToUse,
										   valuesFieldPath,
                                           numValuesFieldPath,
										   isTod);
			// For a repeated ID the first dimension added stays; later ones are only logged.
			if (this.dimIdSet.contains(dim.id))
			{
				this.log.warn(
					"Attempt to add the same data set dimension ("
					+ dim.id + ") twice.");
			}
			else
			{
				this.dimIdSet.add(dim.id);
				this.protoDimList.add(dim);
			}
		}

		/**
		 * Create a dimension state that cannot have any more dimensions added,
		 * but to which relations can be added. This method can really only be called once.
		 * Calling it more than once with the same factory might lead to undefined
		 * behavior, depending on implementation specifics.
		 */
		public WithJoinRelFactory createDimState()
		{
			// The order in which dimensions were added fixes each one's index in the namespace.
			final ProtoDim[] dims = (ProtoDim[])
				this.protoDimList.toArray(
					new ProtoDim[this.protoDimList.getSize()]);
			// Each call builds a new namespace with new dimension objects, so repeated calls give
			// namespaces that getIsSameAs treats as different.
			final RdDimNamespace dimState =
				new RdDimNamespace(dims, this.maxPrefValuesPerDim, this.log);
			return dimState.createWithJoinRelFactory();
		}

	}

}
