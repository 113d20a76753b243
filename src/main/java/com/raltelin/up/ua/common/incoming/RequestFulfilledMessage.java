package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * Tells that the server has finished a request: its id, the fulfillment code (see
 * RequestConstants) and the server's error message if any.
 */
public final class RequestFulfilledMessage extends AbstractIncomingMessage {
    private final long requestId;
    private final int code;
    private final String errorMessageIfAny;

    public RequestFulfilledMessage(long connectionSeqNum, long requestId, int code, String errorMessageIfAny) {
        super(connectionSeqNum);
        this.requestId = requestId;
        this.code = code;
        this.errorMessageIfAny = errorMessageIfAny;
    }

    public String getTypeString() { return "requestFulfilled"; }

    public String getDebugString() {
        return "Request #" + requestId + " fulfilled (" + code + ")" + (errorMessageIfAny != null ? ": " + errorMessageIfAny : "");
    }

    public void dispatch(DispatchingContext context) {
        context.dispatchRequestFulfilled(requestId, code, errorMessageIfAny);
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        return new RequestFulfilledMessage(connectionSeqNum,
                doc.getLongAttrValue(element, UpsUaXmlNamespace.INDEX_ATTR_REQUEST_FULFILLED_REQUEST_ID, -1),
                doc.getIntAttrValue(element, UpsUaXmlNamespace.INDEX_ATTR_REQUEST_FULFILLED_CODE, 0),
                doc.getAttributeValue(element, UpsUaXmlNamespace.INDEX_ATTR_REQUEST_FULFILLED_ERROR_MESSAGE));
    }
}
