/*
 * Column data sources whose hash code and string form come from their label, while equality defers
 * to getIsSameAs; equal objects therefore hash alike only when getIsSameAs implies equal labels.
 */
package com.raltelin.up.ua.common.widget.table;

import com.raltelin.util.j2me.J2meArrayUtils;

public abstract class UaTableColDataSource implements UaTableModel.ColDataSource {
    public abstract String  getLabel();
    public abstract boolean getCanSortRowsBy();
    public abstract boolean getIsSameAs(final UaTableColDataSource dataSource);

    public final String toString() {
        return getLabel();
    }
    public final int hashCode() {
        return getLabel().hashCode();
    }
    public final boolean equals(final Object o) {
        return ((o instanceof UaTableColDataSource)) && this.getIsSameAs((UaTableColDataSource)o); 
    }

    /**
     * Returns a new array of the same length, so writing to its slots leaves the input array
     * untouched; a null input throws on reading its length.
     */
    public static final UaTableColDataSource[] cloneDataSources(UaTableColDataSource[] dataSources) {
        final UaTableColDataSource[] newDataSources = new UaTableColDataSource[dataSources.length];
        J2meArrayUtils.copyAll(dataSources, newDataSources);
        return newDataSources;
    }
}
