package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.common.interaction.data.FieldPathParams;

/**
 * Holds the connection sequence number common to all incoming messages.
 */
public abstract class AbstractIncomingMessage implements IncomingMessage {
    private final long connectionSeqNum;

    protected AbstractIncomingMessage(long connectionSeqNum) {
        this.connectionSeqNum = connectionSeqNum;
    }

    public final long getConnectionSeqNum() {
        return connectionSeqNum;
    }

    public String toString() {
        return getDebugString();
    }

    /**
     * Field path parameters from their text form, the indices separated by commas ("2,0"); null
     * for null.
     */
    protected static FieldPathParams parseFieldPathParamsIfAny(String s) {
        if (s == null) {
            return null;
        }
        FieldPathParams params = FieldPathParams.NULL_PARAMS;
        int start = 0;
        while (start < s.length()) {
            int end = s.indexOf(',', start);
            if (end < 0) {
                end = s.length();
            }
            params = new FieldPathParams(params, Integer.parseInt(s.substring(start, end).trim()));
            start = end + 1;
        }
        return params;
    }
}
