package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * New name, icon, mode and mode context of an interaction.
 */
public final class IxAttrsChangedMessage extends AbstractIncomingMessage {
    private final Document doc;
    private final int element;

    private IxAttrsChangedMessage(long connectionSeqNum, Document doc, int element) {
        super(connectionSeqNum);
        this.doc = doc;
        this.element = element;
    }

    public String getTypeString() { return "ixNameChanged"; }

    public String getDebugString() { return "Interaction attributes changed: " + doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ID); }

    public void dispatch(DispatchingContext context) {
        context.dispatchIxnAttrsChanged(doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ID),
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ADDED_NAME),
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ADDED_ICON_ID),
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_MODE_ID),
                parseFieldPathParamsIfAny(doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_CONTEXT_PATH)));
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        return new IxAttrsChangedMessage(connectionSeqNum, doc, element);
    }
}
