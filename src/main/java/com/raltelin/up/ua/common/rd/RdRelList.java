/*
 * Represents an immutable, duplicate-free set of relations that all come from one namespace,
 * ordered by their index in that namespace. Each list keeps the relations array together with a
 * map from namespace index to list position (or -1 when absent), plus the union of all their
 * dimensions. Factories normalise any input into this form, and union, intersection and complement
 * are computed by walking namespace indices and flagging membership in each list. Empty results
 * always come back as the shared EMPTY instance, whose map has length zero. Mixing relations from
 * different namespaces throws IllegalArgumentException.
 */
package com.raltelin.up.ua.common.rd;

import com.raltelin.up.ua.common.mdd.RdRel;
import com.raltelin.up.ua.common.mdd.Tuple;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.J2meHashSet;
import com.raltelin.util.j2me.collections.WlArrayList;

public final class RdRelList {

	/**
	 * These are the operation codes for getResultOfSetOp; any other value raises
	 * IllegalArgumentException.
	 */
	private static final int SET_OP__UNION = 0;
	private static final int SET_OP__INTERSECTION = 1;
	private static final int SET_OP__COMPLEMENT_WITH_RESPECT_TO = 2;
	
	
	// If the i-th relation is in 'rels', then this is the index in 'rels'. If not, it is -1.
	private final int[] relIndexIfIncludedsByIndexInNs;	// Empty iff 'rels' is empty.
	/**
	 * Relations are held in ascending namespace-index order without duplicates, so a relation's
	 * position here equals the value stored for it in relIndexIfIncludedsByIndexInNs.
	 */
	private final RdRel[] rels;

	/**
	 * This is the union of every contained relation's dimension list, computed once at
	 * construction.
	 */
	private final RdDimList dimSet;
	
	
// 	=============== //
//sealed constructor //
//     =============== //

	/**
	 * Empty rel set constructor.
	 */
	private RdRelList() {
		// The zero-length map means every lookup by namespace index must be bounds-checked against
		// this list.
		this.relIndexIfIncludedsByIndexInNs = new int[0];
		this.rels = new RdRel[0];
		this.dimSet = RdDimList.getEmpty();
	}
	
	
	private RdRelList(final RdDimNamespace rdNamespace, final int[] relIndexIfIncludedsByIndexInNs) {
		if(rdNamespace == null || relIndexIfIncludedsByIndexInNs == null) {
			throw new IllegalArgumentException();
		}
		this.relIndexIfIncludedsByIndexInNs = relIndexIfIncludedsByIndexInNs;
		int relCount = 0;
		// This validation pass requires the non-negative entries to read 0, 1, 2 and so on in
		// namespace order. For example, [0,-1,1] is accepted while [1,-1,0] throws, which
		// guarantees the array is filled in namespace order with no gaps.
		for(int indexInNs=0; indexInNs<relIndexIfIncludedsByIndexInNs.length; indexInNs++) {
			final int index = relIndexIfIncludedsByIndexInNs[indexInNs];
			if(index >= 0) {
				if(index == relCount) {
					relCount++;
				} else {
					// Should not be possible for a correct client to get here.
					throw new IllegalArgumentException();
				}
			}
		}
		// The array is sized to exactly the number of included relations counted above.
		this.rels = new RdRel[relCount];
		RdDimList accumDimSet = RdDimList.getEmpty();
		for(int indexInNs=0; indexInNs<relIndexIfIncludedsByIndexInNs.length; indexInNs++) {
			final int index = relIndexIfIncludedsByIndexInNs[indexInNs];
			if(index >= 0) {
				final RdRel rel = rdNamespace.getRelByIndexInNs(indexInNs);
				this.rels[index] = rel;
				// Dimensions are accumulated by union, so a dimension shared by several relations
				// appears once.
				accumDimSet = accumDimSet.getUnionWith(rel.getRelDimList());
			}
		}
		this.dimSet = accumDimSet;
	}

	
	
	
//	 ========================================================================================= //
// static public constructors/factories (every rel list is one of these using one of these = simpler invariants) //
//     ========================================================================================= //
	
	public static RdRelList getEmpty() {
		return EMPTY;
	}
	/**
	 * Every factory and set operation returns this shared instance for an empty result.
	 */
	private static final RdRelList EMPTY = new RdRelList();

	
	public static RdRelList fromRelArray(final RdRel[] rels) {
		// A null array or a null element is rejected, while an empty array yields EMPTY.
		if(rels == null || J2meArrayUtils.containsNull(rels)) {
			throw new IllegalArgumentException();
		}
		final int numRels = rels.length;
		if(numRels > 0) {
			// Validate namespace compatibility.
			final RdDimNamespace rdNamespace = rels[0].getRdNamespace();
			for(int i=1; i<numRels; i++) {
				if(!rdNamespace.getIsSameAs(rels[i].getRdNamespace())) {
					throw new IllegalArgumentException();
				}
			}
			final int numRelsInNs = rdNamespace.getNumRelsInNs();
			final int[] indicesByIndexInNs = new int[numRelsInNs];
			// A value of -1 marks a relation as absent; any non-negative value temporarily just
			// means present.
			J2meArrayUtils.fillInt(indicesByIndexInNs,-1);
			// Fill included flags by re-using 'indicesByIndexInNs' temporarily.
			for(int i=0; i<numRels; i++) {
				// A duplicate relation only sets the same flag again, so duplicates collapse into
				// one entry.
				indicesByIndexInNs[rels[i].getIndexInNs()] = 1;
			}
			{	// Replace included flags with indices AND capture count simultaneously.
				// Example: in a namespace of 4 relations, input relations with namespace indices
				// 2, 0, 2 give flags [1,-1,1,-1] and then indices [0,-1,1,-1]. The list then holds
				// relation 0 followed by relation 2, whatever the input order.
				int distinctRelCount = 0;
				final int p_numRelsInNs = numRelsInNs;
				for(int indexInNs=0; indexInNs<p_numRelsInNs; indexInNs++) {
					if(indicesByIndexInNs[indexInNs] >= 0) {
						indicesByIndexInNs[indexInNs] = distinctRelCount;
						distinctRelCount++;
					}
				}
			}
			return new RdRelList(rdNamespace,indicesByIndexInNs);
		} else {
			return EMPTY;
		}
	}
	
	
	public static RdRelList fromRelList(final WlArrayList relList) {
		// The list contents are copied into an array, then validated and ordered exactly as in
		// fromRelArray.
		return RdRelList.fromRelArray((RdRel[])relList.toArray(new RdRel[relList.getSize()]));
	}
	
	
	public static RdRelList fromRel(final RdRel rel) {
		// A null relation is rejected by the null-element check in fromRelArray.
		return RdRelList.fromRelArray(new RdRel[] { rel });
	}

	
// 	=============== //
//batching interface //
//     =============== //

	public int getNumRels() {
		return this.rels.length;
	}
	
	
	public boolean getIsEmpty() {
		return this.rels.length <= 0;
	}
	
	
	public RdRel getRel(final int indexInList) {
		return this.rels[indexInList];
	}
	
	
	public int getIndexInListIfAny(final RdRel relIfAny) {
		int result = -1;
		if(relIfAny != null) {
			// When this list is non-empty, a relation from another namespace throws rather than
			// returning -1.
			this.validateCompatibilityWith(relIfAny);
			final int indexInNs = relIfAny.getIndexInNs();
			// This bounds check covers EMPTY, whose map has length zero.
			if(indexInNs < this.relIndexIfIncludedsByIndexInNs.length) {
				result = this.relIndexIfIncludedsByIndexInNs[indexInNs];
			}
		}
		return result;
	}
	
	
	public boolean getContainsRel(final RdRel relIfAny) {
		return this.getIndexInListIfAny(relIfAny) >= 0;
	}
	
	
	public String[] getRelNames() {
		final String[] relNames = new String[this.rels.length];
		for(int i=0; i<rels.length; i++) {
			relNames[i] = this.rels[i].getName();
		}
		return relNames;
	}
	
	
	public J2meHashSet getRelIdsSet() {
	    J2meHashSet relationIdSet = new J2meHashSet();
	    int numRels = getNumRels();
	    for(int i=0; i<numRels; i++) {
	        String currRelId = getRel(i).getId();
	        relationIdSet.add(currRelId);
	    }
	    return relationIdSet;
	}

	
	public RdRel getRelByIdIfAny(final String relIdIfAny) {
		RdRel relIfAny = null;
		if(relIdIfAny != null) {
			// An empty list has no namespace, so it yields null without a lookup.
			final RdDimNamespace namespace = this.getRdNamespaceIfNonEmpty();
			if(namespace != null) {
				relIfAny = namespace.getRelIfAnyById(relIdIfAny);
				// A relation that exists in the namespace but not in this list is discarded, and a
				// null from the lookup also fails getContainsRel.
				if(!this.getContainsRel(relIfAny)) {
					relIfAny = null;
				}
			}
		}
		return relIfAny;
	}

	
	public RdRel getFirstRelWithNameIfAny(final String relName) {
		// The scan runs in namespace order, so the match returned is the one with the lowest
		// namespace index.
		for(int i=0; i<rels.length; i++) {
			final RdRel rel = rels[i];
			if(rel.getName().equals(relName)) {
				return rel;
			}
		}
		return null;
	}
	
	
	public RdRel getFirstRelMatchingTupleIfAny(final Tuple tuple) {
		for(int i=0; i<rels.length; i++) {
			final RdRel rel = rels[i];
			if(tuple.getMatchesRel(rel)) {
				return rel;
			}
		}
		return null;
	}
	
	
	public boolean getContainsRelMatchingTuple(final Tuple tuple) {
		return this.getFirstRelMatchingTupleIfAny(tuple) != null;
	}
	
	
	public RdDimList getDimList() {
		return dimSet;
	}
	
	
	public boolean getContainsRelWithDim(final RdDim dim) {
		// This uses the precomputed dimension union, so it is true when any contained relation has
		// the dimension.
		return dimSet.getContainsDim(dim);
	}
	
	
	public RdRelList getUnionWith(final RdRelList other) {
		return this.getResultOfSetOp(SET_OP__UNION,other);
	}
	
	
	public RdRelList getIntersectionWith(final RdRelList other) {
		return this.getResultOfSetOp(SET_OP__INTERSECTION,other);
	}
	
	
	public RdRelList getComplementWithRespectTo(final RdRelList other) {
		return this.getResultOfSetOp(SET_OP__COMPLEMENT_WITH_RESPECT_TO,other);
	}
	
	
	public RdRelList getSubsetWithAllDimsIn(final RdDimList dimSet) {
		// Note: only rels whose dimensions are a subset of the given dimension list 
		// are relevant in this list to the caller.
		final WlArrayList relList = new WlArrayList(this.rels.length);
		for(int i=0; i<rels.length; i++) {
			final RdRel rel = this.rels[i];
			final RdDimList relDimSet = rel.getRelDimList();
			// Only relations whose every dimension lies in the given list are kept.
			if(relDimSet.getIsSubsetOf(dimSet)) {
				relList.add(rel);
			}
		}
		final int numMatchingRels = relList.getSize();
		// When nothing is filtered out, the same instance is returned instead of being rebuilt.
		if(numMatchingRels == this.rels.length) {
			return this;
		} else if(numMatchingRels > 0) {
			return RdRelList.fromRelList(relList);
		} else {
			return EMPTY;
		}
	}
	
	
	public RdRelList getSubsetContainingAtLeastOneDimIn(final RdDimList dimSet) {
		// Note: only rels sharing at least one dimension with the given dimension list 
		// are kept.
		final WlArrayList relList = new WlArrayList(this.rels.length);
		for(int i=0; i<rels.length; i++) {
			final RdRel rel = this.rels[i];
			final RdDimList relDimSet = rel.getRelDimList();
			if(relDimSet.getHasNonEmptyIntersectionWith(dimSet)) {
				relList.add(rel);
			}
		}
		final int numMatchingRels = relList.getSize();
		// The same instance is returned when every relation shares a dimension with the given
		// list.
		if(numMatchingRels == this.rels.length) {
			return this;
		} else if(numMatchingRels > 0) {
			return RdRelList.fromRelList(relList);
		} else {
			return EMPTY;
		}
	}


	public RdRelList getRelsSatisfying(final Filter filter) {
		final WlArrayList relList = new WlArrayList(this.rels.length);
		for(int i=0; i<rels.length; i++) {
			final RdRel rel = this.rels[i];
			if(filter.getIncludeRel(rel)) {
				relList.add(rel);
			}
		}
		// The list is always rebuilt, even when every relation passes; if none pass, the result is
		// EMPTY.
		return RdRelList.fromRelList(relList);
	}
	
//	 ==================================== //
// non-batching interface - single-dispatch //
//     ==================================== //

	public boolean getIsSameAs(final RdRelList other) {
		// Note: guaranteed to be in namespace-index order by construction.
		return J2meArrayUtils.equals(this.rels,other.rels);
	}
	
	
	public boolean getIsSubsetOf(final RdRelList other) {
		for(int i=0; i<this.rels.length; i++) {
			// Each check goes through getIndexInListIfAny, so a relation from another namespace
			// throws when other is non-empty. An empty list is a subset of any list.
			if(!other.getContainsRel(this.rels[i])) {
				return false;
			}
		}
		return true;
	}
	
	
//    == //
// both //
//    == //
	
	public final String toString() {
		return J2meArrayUtils.toString(this.rels);
	}

	public final int hashCode() {
		return J2meArrayUtils.hashCode(this.rels);
	}


	public final boolean equals(final Object o) {
		// Both arrays are in namespace order, so element-wise equality means set equality, which
		// matches hashCode.
		return (o instanceof RdRelList) && J2meArrayUtils.equals(((RdRelList)o).rels,this.rels);
	}

	
//	 === //
// sealed //
//    === //

	/**
	 * @return the rd-namespace if this list is non-empty, null otherwise.
	 */
	private RdDimNamespace getRdNamespaceIfNonEmpty() {
		return this.rels.length > 0 ? this.rels[0].getRdNamespace() : null;
	}
	
	
	private RdDimNamespace validateCompatibilityWith(final RdRel other) {
		if(other == null) {
			throw new IllegalArgumentException();
		}
		final RdDimNamespace namespace = other.getRdNamespace();
		// An empty list accepts a relation from any namespace.
		if(!this.getIsEmpty() && !namespace.getIsSameAs(this.getRdNamespaceIfNonEmpty())) {
			throw new IllegalArgumentException("Attempt to mix two relations from different namespaces.");
		}
		return namespace;
	}

	
	private RdRelList getResultOfSetOp(final int op, final RdRelList other) {
		if(other == null) {
			throw new IllegalArgumentException();
		}
		final boolean thisIsEmpty = this.getIsEmpty();
		final boolean otherIsEmpty = other.getIsEmpty();
		// Empty shortcuts: union returns the non-empty side (this when both are empty),
		// intersection is EMPTY, and complement returns other when this is empty and EMPTY when
		// other is empty.
		if(thisIsEmpty || otherIsEmpty) {
			switch(op) {
			case SET_OP__UNION:
				return otherIsEmpty ? this : other;
			case SET_OP__INTERSECTION:
				return EMPTY;
			case SET_OP__COMPLEMENT_WITH_RESPECT_TO:
				return otherIsEmpty ? EMPTY : other;
			default:
				throw new IllegalArgumentException();
			}
		} else {
			// This throws if the two lists come from different namespaces; the namespace it
			// returns sizes the new map.
			final RdDimNamespace dimState = this.validateCompatibilityWith(other.rels[0]);
			
			final int numRelsInNs = dimState.getNumRelsInNs();
			
			final int[] newIndicesByIndexInNs = new int[numRelsInNs];
			int includedCount = 0;
			for(int indexInNs=0; indexInNs<numRelsInNs; indexInNs++) {
				// The bounds checks guard against maps shorter than the namespace, such as the
				// zero-length map of EMPTY.
				final boolean isInThis = indexInNs < this.relIndexIfIncludedsByIndexInNs.length && this.relIndexIfIncludedsByIndexInNs[indexInNs] >= 0;
				final boolean isInOther = indexInNs < other.relIndexIfIncludedsByIndexInNs.length && other.relIndexIfIncludedsByIndexInNs[indexInNs] >= 0;
				final boolean doInclude;
				switch(op) {
				case SET_OP__UNION:
					doInclude = isInThis || isInOther;
					break;
				case SET_OP__INTERSECTION:
					doInclude = isInThis && isInOther;
					break;
				case SET_OP__COMPLEMENT_WITH_RESPECT_TO:
					// The complement keeps the relations of other that are not in this list.
					doInclude = !isInThis && isInOther;
					break;
				default:
					throw new IllegalArgumentException();
				}
				// Example in a namespace of 3: this holds relations 0 and 2, other holds 1 and 2.
				// Union gives [0,1,2], intersection gives [-1,-1,0], and complement gives
				// [-1,0,-1], which is relation 1 alone.
				if(doInclude) {
					newIndicesByIndexInNs[indexInNs] = includedCount;
					includedCount++;
				} else {
					newIndicesByIndexInNs[indexInNs] = -1;
				}
			}
			// The freshly built map is handed over without copying, since nothing else references
			// it.
			return includedCount > 0 ? RdRelList.createFromRelIndicesByIndexInNs(dimState,newIndicesByIndexInNs) : EMPTY;
		}
	}
	
	
	/**
	 * @param indicesByIndexInNs Must be safe to store internally.
	 */
	private static RdRelList createFromRelIndicesByIndexInNs(final RdDimNamespace dimState, final int[] indicesByIndexInNs) {
		if(dimState == null) {
			throw new IllegalArgumentException();
		}
		final int numRelsInNs = dimState.getNumRelsInNs();
		// The map must cover every relation in the namespace.
		if(indicesByIndexInNs.length != numRelsInNs) {
			throw new IllegalArgumentException();
		}
		// See if any included rels are there.
		boolean foundRel = false;
		for(int indexInNs=0; indexInNs<numRelsInNs; indexInNs++) {
			if(indicesByIndexInNs[indexInNs] >= 0) {
				foundRel = true;
				break;
			}
		}
		// A map with no included relation yields the shared EMPTY instead of a new empty list.
		return foundRel ? new RdRelList(dimState,indicesByIndexInNs) : EMPTY;
	}

	
	public interface Filter {
	
		/**
		 * Returning true keeps the relation in the result of getRelsSatisfying.
		 */
		boolean getIncludeRel(RdRel rel);

	}
	
	
	
}
