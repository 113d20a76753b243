package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * The server's new lifecycle state of an interaction (Interaction.LC_STATE_*).
 */
public final class IxStateChangedMessage extends AbstractIncomingMessage {
    private final String interactionId;
    private final int state;

    public IxStateChangedMessage(long connectionSeqNum, String interactionId, int state) {
        super(connectionSeqNum);
        this.interactionId = interactionId;
        this.state = state;
    }

    public String getTypeString() { return "ixStateChanged"; }

    public String getDebugString() { return "Interaction " + interactionId + " state " + state; }

    public void dispatch(DispatchingContext context) {
        final Interaction ix = context.getInteractionManager().getInteractionById(interactionId);
        if (ix == null) {
            Log.warn("State change for unknown interaction " + interactionId + ".");
        } else {
            ix.changeState(state);
        }
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        return new IxStateChangedMessage(connectionSeqNum, doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ID),
                doc.getIntAttrValue(element, UpsUaXmlNamespace.IA_IX_STATE, Interaction.LC_STATE_PENDING));
    }
}
