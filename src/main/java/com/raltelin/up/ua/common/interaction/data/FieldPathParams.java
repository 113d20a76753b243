package com.raltelin.up.ua.common.interaction.data;

import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordReader;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordWriter;

/**
 * The indices (table rows, outermost first) that pick one value of a field path in the
 * interaction's data. NULL_PARAMS has none; NO_CHANGE asks a frame to keep the params it has.
 */
public final class FieldPathParams {
    public static final FieldPathParams NULL_PARAMS = new FieldPathParams(new int[0]);
    public static final FieldPathParams NO_CHANGE = new FieldPathParams(new int[0]);

    private final int[] indices;

    private FieldPathParams(int[] indices) {
        this.indices = indices;
    }

    /**
     * The prefix's indices followed by one more.
     */
    public FieldPathParams(FieldPathParams prefix, int index) {
        final int[] prefixIndices = prefix == null ? new int[0] : prefix.indices;
        indices = new int[prefixIndices.length + 1];
        System.arraycopy(prefixIndices, 0, indices, 0, prefixIndices.length);
        indices[prefixIndices.length] = index;
    }

    public int getLength() {
        return indices.length;
    }

    public int getIndex(int i) {
        return indices[i];
    }

    /**
     * The first length indices; this instance when it has no more than that.
     */
    public FieldPathParams truncateToLength(int length) {
        if (length < 0 || length >= indices.length) {
            return this;
        }
        final int[] truncated = new int[length];
        System.arraycopy(indices, 0, truncated, 0, length);
        return new FieldPathParams(truncated);
    }

    /**
     * Changes the last index in place (for a key that is reused row after row).
     */
    public void replaceLastIndex(int index) {
        if (indices.length == 0) {
            throw new IllegalStateException();
        }
        indices[indices.length - 1] = index;
    }

    /**
     * True when both hold the same indices, or when the first is NO_CHANGE.
     */
    public static boolean same(FieldPathParams p1, FieldPathParams p2) {
        if (p1 == p2 || p1 == NO_CHANGE) {
            return true;
        }
        return p1 != null && p1.equals(p2);
    }

    public boolean startsWith(FieldPathParams prefix) {
        if (prefix.indices.length > indices.length) {
            return false;
        }
        for (int i = 0; i < prefix.indices.length; i++) {
            if (prefix.indices[i] != indices[i]) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object o) {
        if (!(o instanceof FieldPathParams)) {
            return false;
        }
        final int[] other = ((FieldPathParams) o).indices;
        if (other.length != indices.length) {
            return false;
        }
        for (int i = 0; i < indices.length; i++) {
            if (other[i] != indices[i]) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int h = 17;
        for (int i = 0; i < indices.length; i++) {
            h = h * 31 + indices[i];
        }
        return h;
    }

    /**
     * The indices separated by commas, "" for none (the form of the protocol's params attribute).
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < indices.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(indices[i]);
        }
        return sb.toString();
    }

    public void writeTo(PersistenceRecordWriter recordWriter) throws Exception {
        recordWriter.writeInt(indices.length);
        for (int i = 0; i < indices.length; i++) {
            recordWriter.writeInt(indices[i]);
        }
    }

    public static FieldPathParams readFrom(PersistenceRecordReader recordReader) throws Exception {
        final int length = recordReader.readInt();
        if (length <= 0) {
            return NULL_PARAMS;
        }
        final int[] indices = new int[length];
        for (int i = 0; i < length; i++) {
            indices[i] = recordReader.readInt();
        }
        return new FieldPathParams(indices);
    }
}
