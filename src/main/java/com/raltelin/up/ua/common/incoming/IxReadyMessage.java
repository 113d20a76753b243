package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * An interaction the user asked for (e.g. by a task) has its frames and data and can be shown.
 */
public final class IxReadyMessage extends AbstractIncomingMessage {
    private final String interactionId;

    public IxReadyMessage(long connectionSeqNum, String interactionId) {
        super(connectionSeqNum);
        this.interactionId = interactionId;
    }

    public String getTypeString() { return "interactionReady"; }

    public String getDebugString() { return "Interaction ready: " + interactionId; }

    public void dispatch(DispatchingContext context) {
        context.dispatchIxReady(this);
    }

    public String getInteractionId() {
        return interactionId;
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        return new IxReadyMessage(connectionSeqNum, doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ID));
    }
}
