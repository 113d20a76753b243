package com.raltelin.up.ua.common.mdd;

import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;

/**
 * A relation of a namespace: its tuples each hold a value of every one of its dimensions and one
 * measure value. Relations are made once per namespace (RdDimNamespace.WithJoinRelFactory).
 */
public final class RdRel {
	private final RdDimNamespace namespace;
	private final String id;
	private final String name;
	private final RdDimList relDimList;
	private final int indexInNs;

	public RdRel(final RdDimNamespace.WithJoinRelFactory factory, final String id, final String name,
			final RdDimList relDimList, final int indexInNs) {
		if (factory == null || id == null || name == null || relDimList == null) {
			throw new IllegalArgumentException();
		}
		this.namespace = factory.getDimState();
		this.id = id;
		this.name = name;
		this.relDimList = relDimList;
		this.indexInNs = indexInNs;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public RdDimList getRelDimList() {
		return relDimList;
	}

	public RdDimNamespace getRdNamespace() {
		return namespace;
	}

	public int getIndexInNs() {
		return indexInNs;
	}

	public boolean getIsSameAs(final RdRel other) {
		return this == other;
	}

	public String toString() {
		return name;
	}
}
