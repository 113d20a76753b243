package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * The server has sent everything the syncup asked for.
 */
public final class SyncupCompleteMessage extends AbstractIncomingMessage {
    public SyncupCompleteMessage(long connectionSeqNum) {
        super(connectionSeqNum);
    }

    public String getTypeString() { return "syncupComplete"; }

    public String getDebugString() { return "Syncup complete"; }

    public void dispatch(DispatchingContext context) {
        context.dispatchSyncupComplete(this);
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        return new SyncupCompleteMessage(connectionSeqNum);
    }
}
