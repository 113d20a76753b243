package com.raltelin.up.ua.common.interaction.data;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.util.LwElement;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The values of an interaction's fields, by field value key, in the order they were first put.
 */
public final class FieldValueMap {
    private final Hashtable values = new Hashtable();
    private final Vector keys = new Vector();

    public FieldValueMap() {
    }

    /**
     * Sets the value of a key (a null value removes it) and returns the value it had.
     */
    public Object put(FieldValueKey key, Object value) {
        if (key == null) {
            throw new IllegalArgumentException();
        }
        final Object previous;
        if (value == null) {
            previous = values.remove(key);
            if (previous != null) {
                keys.removeElement(key);
            }
        } else {
            previous = values.put(key, value);
            if (previous == null) {
                keys.addElement(key);
            }
        }
        return previous;
    }

    public Object lookup(FieldValueKey key) {
        return values.get(key);
    }

    public Object lookupWithNoParams(int fieldPath) {
        return values.get(new FieldValueKey(fieldPath, FieldPathParams.NULL_PARAMS));
    }

    public int size() {
        return keys.size();
    }

    public FieldValueKey getKey(int i) {
        return (FieldValueKey) keys.elementAt(i);
    }

    /**
     * The values of the given field paths as seen from the given params: each path's value under
     * the longest prefix of the params that holds one. Paths without a value are left out.
     */
    public FieldValueMap extract(int[] fieldPaths, FieldPathParams params) {
        final FieldValueMap result = new FieldValueMap();
        final FieldPathParams from = params == null ? FieldPathParams.NULL_PARAMS : params;
        for (int i = 0; i < fieldPaths.length; i++) {
            for (int length = from.getLength(); length >= 0; length--) {
                final FieldValueKey key = new FieldValueKey(fieldPaths[i], from.truncateToLength(length));
                final Object value = lookup(key);
                if (value != null) {
                    result.put(key, value);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The values of a field path one index below the given params (params + 0, params + 1, ...),
     * ordered by that index.
     */
    public String[] getImmediateExtensionsOfPath(int fieldPath, FieldPathParams params) {
        final FieldPathParams prefix = params == null ? FieldPathParams.NULL_PARAMS : params;
        final Vector found = new Vector();
        final Vector foundIndices = new Vector();
        for (int i = 0; i < keys.size(); i++) {
            final FieldValueKey key = (FieldValueKey) keys.elementAt(i);
            final FieldPathParams keyParams = key.getParams();
            if (key.getFieldPath() == fieldPath && keyParams.getLength() == prefix.getLength() + 1
                    && keyParams.startsWith(prefix)) {
                final int index = keyParams.getIndex(prefix.getLength());
                int pos = 0;
                while (pos < foundIndices.size() && ((Integer) foundIndices.elementAt(pos)).intValue() < index) {
                    pos++;
                }
                foundIndices.insertElementAt(Integer.valueOf(index), pos);
                found.insertElementAt(String.valueOf(values.get(key)), pos);
            }
        }
        final String[] result = new String[found.size()];
        found.copyInto(result);
        return result;
    }

    /**
     * The values as an element with one field child each (field path, params, value), in the
     * form the server sends an interaction's data.
     */
    public LwElement toLwElement() {
        final LwElement result = new LwElement("actionArgs");
        for (int i = 0; i < keys.size(); i++) {
            final FieldValueKey key = (FieldValueKey) keys.elementAt(i);
            final LwElement field = new LwElement(UpsUaXmlNamespace.getElementName(UpsUaXmlNamespace.NNI_FIELD));
            field.setAttribute(UpsUaXmlNamespace.getAttributeName(UpsUaXmlNamespace.IA_FIELD_VALUE_PATH), key.getFieldPath());
            if (key.getParams().getLength() > 0) {
                field.setAttribute(UpsUaXmlNamespace.getAttributeName(UpsUaXmlNamespace.IA_FIELD_VALUE_PARAMS), key.getParams().toString());
            }
            field.setAttribute(UpsUaXmlNamespace.getAttributeName(UpsUaXmlNamespace.IA_FIELD_VALUE_VALUE), String.valueOf(values.get(key)));
            result.appendChild(field);
        }
        return result;
    }
}
