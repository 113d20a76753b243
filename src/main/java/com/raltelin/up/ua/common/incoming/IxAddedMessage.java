package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * A new interaction (or the current state of a known one) of an invocation.
 */
public final class IxAddedMessage extends AbstractIncomingMessage {
    private final Document doc;
    private final int element;

    private IxAddedMessage(long connectionSeqNum, Document doc, int element) {
        super(connectionSeqNum);
        this.doc = doc;
        this.element = element;
    }

    public String getTypeString() { return "interactionAdded"; }

    public String getDebugString() {
        return "Interaction added: " + doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ADDED_ID);
    }

    public void dispatch(DispatchingContext context) {
        final IxManager ixMgr = context.getInteractionManager();
        ixMgr.addInteraction(new Interaction(
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ADDED_ID),
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ADDED_INVOCATION_ID),
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ADDED_CLASS_ID),
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ADDED_NAME),
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ADDED_ICON_ID),
                doc.getLongAttrValue(element, UpsUaXmlNamespace.IA_IX_ADDED_START_TIME, System.currentTimeMillis()),
                doc.getLongAttrValue(element, UpsUaXmlNamespace.IA_IX_ADDED_KPI_CHANGE_INTERVAL, -1),
                doc.getIntAttrValue(element, UpsUaXmlNamespace.IA_IX_ADDED_STATE, Interaction.LC_STATE_PENDING),
                doc.getBooleanAttrValue(element, UpsUaXmlNamespace.IA_IX_ADDED_OWNS_FRAMES),
                parseFieldPathParamsIfAny(doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_MODE_CONTEXT)),
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_MODE_ID),
                ixMgr.getInteractionListener(), context.getInvocationManager(), context.getFrameManager()));
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        return new IxAddedMessage(connectionSeqNum, doc, element);
    }
}
