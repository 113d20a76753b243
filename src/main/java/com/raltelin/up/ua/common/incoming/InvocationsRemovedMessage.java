package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * Invocations that have ended, with their interactions; one <code>inv</code> child each.
 */
public final class InvocationsRemovedMessage extends AbstractIncomingMessage {
    private final String[] ids;

    public InvocationsRemovedMessage(long connectionSeqNum, String[] ids) {
        super(connectionSeqNum);
        this.ids = ids;
    }

    public String getTypeString() { return "invocationsRemoved"; }

    public String getDebugString() { return "Invocations removed: " + ids.length; }

    public void dispatch(DispatchingContext context) {
        for (int i = 0; i < ids.length; i++) {
            context.getInteractionManager().removeInteractionsFor(ids[i]);
            context.getInvocationManager().removeInvocation(ids[i]);
        }
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        final int[] invs = doc.getElementChildren(element);
        final String[] ids = new String[invs.length];
        for (int i = 0; i < invs.length; i++) {
            ids[i] = doc.getAttributeValue(invs[i], UpsUaXmlNamespace.IA_INVOCATION_ID);
        }
        return new InvocationsRemovedMessage(connectionSeqNum, ids);
    }
}
