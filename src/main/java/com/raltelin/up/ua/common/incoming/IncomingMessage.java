package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * A message from the server, undomed from one received document and dispatched on the event
 * thread.
 */
public interface IncomingMessage {
    /** The sequence number of the connection that received the message. */
    long getConnectionSeqNum();

    String getTypeString();

    String getDebugString();

    void dispatch(DispatchingContext context) throws Exception;

    /** Turns a received document into its message. */
    public static interface Undomer {
        /** Null for a message it does not recognize. */
        IncomingMessage fromXml(Document document, long connectionSeqNum) throws Exception;
    }
}
