package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * The server's properties: its revision.
 */
public final class ServerPropertiesIncomingMessage extends AbstractIncomingMessage {
    private final int serverRevisionNumber;

    public ServerPropertiesIncomingMessage(long connectionSeqNum, int serverRevisionNumber) {
        super(connectionSeqNum);
        this.serverRevisionNumber = serverRevisionNumber;
    }

    public String getTypeString() { return "serverProperties"; }

    public String getDebugString() { return "Server revision " + serverRevisionNumber; }

    public void dispatch(DispatchingContext context) {
        context.dispatchServerPropertiesChanged(this);
    }

    public int getServerRevisionNumber() {
        return serverRevisionNumber;
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        return new ServerPropertiesIncomingMessage(connectionSeqNum,
                doc.getIntAttrValue(element, UpsUaXmlNamespace.IA_SERVER_PROPERTIES_SERVER_REVISION, 0));
    }
}
