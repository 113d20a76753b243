package com.raltelin.up.ua.common.interaction.data;

import com.raltelin.up.ua.common.interaction.modifier.Modifier;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One version of an interaction's data, as the server sent it (sequence number and time) and as
 * the user has edited it since. The update sequence numbers of edited fields and the frames'
 * transient UI values belong to the client and carry over to the next version.
 */
public final class IxData {
    private final int seqNum;
    private final long timestamp;
    private final FieldValueMap fieldValueMap;
    private Hashtable updateSeqNums = new Hashtable();
    private Hashtable transientValuesByFrameType = new Hashtable();

    public IxData(int seqNum, long timestamp, FieldValueMap fieldValueMap) {
        if (fieldValueMap == null) {
            throw new IllegalArgumentException();
        }
        this.seqNum = seqNum;
        this.timestamp = timestamp;
        this.fieldValueMap = fieldValueMap;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public FieldValueMap getFieldValueMap() {
        return fieldValueMap;
    }

    public Object lookup(FieldValueKey key) {
        return fieldValueMap.lookup(key);
    }

    /**
     * Sets a field's value (null removes it) and returns the value it had as a string, or null.
     */
    public String setValue(FieldValueKey key, String value) {
        final Object previous = fieldValueMap.put(key, value);
        return previous == null ? null : previous.toString();
    }

    /**
     * The number of the user's last edit of the field, -1 if never edited.
     */
    public int getUpdateSeqNumberIfAny(FieldValueKey key) {
        final Integer n = (Integer) updateSeqNums.get(key);
        return n == null ? -1 : n.intValue();
    }

    public void setSeqNumberAny(FieldValueKey key, int updateSeqNum) {
        updateSeqNums.put(new FieldValueKey(key.getFieldPath(), key.getParams()), Integer.valueOf(updateSeqNum));
    }

    public boolean notOlderThan(IxData other) {
        return other == null || seqNum >= other.seqNum;
    }

    public boolean isNewerThan(IxData other) {
        return other == null || seqNum > other.seqNum;
    }

    public static boolean same(IxData d1, IxData d2) {
        return d1 == d2;
    }

    public void copyTransientValuesFrom(IxData other) {
        if (other != null && other != this) {
            updateSeqNums = other.updateSeqNums;
            transientValuesByFrameType = other.transientValuesByFrameType;
        }
    }

    public TransientValues getTransientValuesFor(String frameTypeId) {
        TransientValues values = (TransientValues) transientValuesByFrameType.get(frameTypeId);
        if (values == null) {
            values = new TransientValues();
            transientValuesByFrameType.put(frameTypeId, values);
        }
        return values;
    }

    /**
     * The modifiers held among the data's values, in the data's order; null if there are none.
     */
    public Vector getModifiers() {
        Vector modifiers = null;
        for (int i = 0; i < fieldValueMap.size(); i++) {
            final Object value = fieldValueMap.lookup(fieldValueMap.getKey(i));
            if (value instanceof Modifier) {
                if (modifiers == null) {
                    modifiers = new Vector();
                }
                modifiers.addElement(value);
            }
        }
        return modifiers;
    }

    /**
     * UI state of one frame type that outlives a data version.
     */
    public static final class TransientValues {
        private long lastUpdateTime;

        public boolean wasUpdatedAfter(long time) {
            return lastUpdateTime > time;
        }
    }
}
