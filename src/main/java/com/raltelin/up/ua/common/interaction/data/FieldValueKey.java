package com.raltelin.up.ua.common.interaction.data;

/**
 * Names one value in an interaction's data: a field path and the params (row indices) under it.
 */
public final class FieldValueKey {
    private int fieldPath;
    private FieldPathParams params;

    public FieldValueKey(int fieldPath, FieldPathParams params) {
        this.fieldPath = fieldPath;
        this.params = params == null ? FieldPathParams.NULL_PARAMS : params;
    }

    public static boolean getIsValidFieldPath(int fieldPath) {
        return fieldPath >= 0;
    }

    public static Mutator createMutable(int fieldPath, FieldPathParams params) {
        return new Mutator(new FieldValueKey(fieldPath, params));
    }

    public int getFieldPath() {
        return fieldPath;
    }

    public FieldPathParams getParams() {
        return params;
    }

    public boolean equals(Object o) {
        if (!(o instanceof FieldValueKey)) {
            return false;
        }
        final FieldValueKey other = (FieldValueKey) o;
        return other.fieldPath == fieldPath && other.params.equals(params);
    }

    public int hashCode() {
        return fieldPath * 31 + params.hashCode();
    }

    public String toString() {
        return new StringBuffer().append(fieldPath).append('[').append(params).append(']').toString();
    }

    /**
     * A key that is changed in place, for lookups repeated over many cells. Its key must not be
     * stored in a map.
     */
    public static final class Mutator {
        private final FieldValueKey key;

        private Mutator(FieldValueKey key) {
            this.key = key;
        }

        public void update(int fieldPath, FieldPathParams params) {
            key.fieldPath = fieldPath;
            key.params = params == null ? FieldPathParams.NULL_PARAMS : params;
        }

        public FieldValueKey getFieldValueKey() {
            return key;
        }
    }
}
