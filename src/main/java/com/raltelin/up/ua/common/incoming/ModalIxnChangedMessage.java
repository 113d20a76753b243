package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * The interaction that an invocation now shows modally (none when absent).
 */
public final class ModalIxnChangedMessage extends AbstractIncomingMessage {
    private final String invocationId;
    private final String modalIxnId;

    public ModalIxnChangedMessage(long connectionSeqNum, String invocationId, String modalIxnId) {
        super(connectionSeqNum);
        this.invocationId = invocationId;
        this.modalIxnId = modalIxnId;
    }

    public String getTypeString() { return "modalIxnChanged"; }

    public String getDebugString() { return "Modal interaction of " + invocationId + ": " + modalIxnId; }

    public void dispatch(DispatchingContext context) {
        context.dispatchModalIxnChanged(this);
    }

    public String getInvocationId() {
        return invocationId;
    }

    public String getModalIxnId() {
        return modalIxnId;
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        return new ModalIxnChangedMessage(connectionSeqNum,
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_MODAL_IXN_CHANGED_INVOCATION_ID),
                doc.getAttributeValue(element, UpsUaXmlNamespace.IA_MODAL_IXN_CHANGED_MODAL_IXN_ID));
    }
}
