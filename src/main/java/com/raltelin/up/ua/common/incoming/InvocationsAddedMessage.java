package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.invocation.Invocation;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * New invocations (a run of a task), one <code>inv</code> child each with its id and task id.
 */
public final class InvocationsAddedMessage extends AbstractIncomingMessage {
    private final String[] ids;
    private final String[] taskIds;

    public InvocationsAddedMessage(long connectionSeqNum, String[] ids, String[] taskIds) {
        super(connectionSeqNum);
        this.ids = ids;
        this.taskIds = taskIds;
    }

    public String getTypeString() { return "invocationsAdded"; }

    public String getDebugString() { return "Invocations added: " + ids.length; }

    public void dispatch(DispatchingContext context) {
        for (int i = 0; i < ids.length; i++) {
            context.getInvocationManager().addInvocation(new Invocation(ids[i], taskIds[i]));
        }
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        final int[] invs = doc.getElementChildren(element);
        final String[] ids = new String[invs.length];
        final String[] taskIds = new String[invs.length];
        for (int i = 0; i < invs.length; i++) {
            ids[i] = doc.getAttributeValue(invs[i], UpsUaXmlNamespace.IA_INVOCATION_ID);
            taskIds[i] = doc.getAttributeValue(invs[i], UpsUaXmlNamespace.IA_INVOCATION_TASK_ID);
        }
        return new InvocationsAddedMessage(connectionSeqNum, ids, taskIds);
    }
}
