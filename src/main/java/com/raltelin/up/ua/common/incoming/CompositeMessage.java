package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.common.xml.parser.Document;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Several messages in one document, dispatched in document order.
 */
public final class CompositeMessage extends AbstractIncomingMessage {
    private final IncomingMessage[] messages;

    public CompositeMessage(long connectionSeqNum, IncomingMessage[] messages) {
        super(connectionSeqNum);
        this.messages = messages;
    }

    public String getTypeString() { return "composite"; }

    public String getDebugString() {
        final StringBuffer sb = new StringBuffer("Composite {");
        for (int i = 0; i < messages.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(messages[i].getDebugString());
        }
        return sb.append("}").toString();
    }

    public void dispatch(DispatchingContext context) throws Exception {
        for (int i = 0; i < messages.length; i++) {
            messages[i].dispatch(context);
        }
    }

    public IncomingMessage[] getMessages() {
        return messages;
    }

    /** Unrecognized children are left out. */
    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum, DapUndomer undomer) {
        final int[] children = doc.getElementChildren(element);
        final WlArrayList list = new WlArrayList(children.length);
        for (int i = 0; i < children.length; i++) {
            final IncomingMessage msg = undomer.createMessage(doc, children[i], connectionSeqNum);
            if (msg != null) {
                list.add(msg);
            }
        }
        final IncomingMessage[] messages = new IncomingMessage[list.getSize()];
        list.toArray(messages);
        return new CompositeMessage(connectionSeqNum, messages);
    }
}
