package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * The server no longer knows the client's state; the client must sync up again.
 */
public final class SyncLostMessage extends AbstractIncomingMessage {
    public SyncLostMessage(long connectionSeqNum) {
        super(connectionSeqNum);
    }

    public String getTypeString() { return "syncLost"; }

    public String getDebugString() { return "Sync lost"; }

    public void dispatch(DispatchingContext context) {
        context.dispatchSyncLost(this);
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        return new SyncLostMessage(connectionSeqNum);
    }
}
