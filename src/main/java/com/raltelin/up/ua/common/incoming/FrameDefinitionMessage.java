package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * The frame set of an interaction class or of one interaction, with the data-set dimensions its
 * frames use (an optional <code>dimensionList</code> child).
 */
public final class FrameDefinitionMessage extends AbstractIncomingMessage {
    /** How many preferred values each dimension remembers. */
    private static final int MAX_PREF_VALUES_PER_DIM = 1;

    private final Document document;
    private final int element;
    private final long timestamp;
    private final String framesOwnerType;
    private final String framesOwner;

    public FrameDefinitionMessage(Document document, int element, long connectionSeqNum) {
        super(connectionSeqNum);
        this.document = document;
        this.element = element;
        this.timestamp = document.getLongAttrValue(element, UpsUaXmlNamespace.IA_FRAME_DEFINITIONS_TIMESTAMP, 0);
        this.framesOwnerType = document.getAttributeValue(element, UpsUaXmlNamespace.IA_FRAME_DEFINITIONS_OWNER_TYPE);
        this.framesOwner = document.getAttributeValue(element, UpsUaXmlNamespace.IA_FRAME_DEFINITIONS_OWNER);
    }

    public String getTypeString() { return "frameDefinitions"; }

    public String getDebugString() { return "Frame definitions of " + framesOwnerType + " " + framesOwner; }

    public void dispatch(DispatchingContext context) {
        context.getFrameManager().frameDefinitionsReceived(document, element, timestamp, framesOwnerType, framesOwner,
                createDimState());
    }

    private RdDimNamespace.WithJoinRelFactory createDimState() {
        final Document.Iterator lists = document.iterator(element, UpsUaXmlNamespace.NNI_DIMENSION_LIST);
        final int listIfAny = lists.hasNext() ? lists.next() : -1;
        final RdDimNamespace.Factory factory = new RdDimNamespace.Factory(
                listIfAny < 0 ? null : document.getAttributeValue(listIfAny, UpsUaXmlNamespace.IA_DIMENSION_LIST_TOD_ID),
                MAX_PREF_VALUES_PER_DIM, Log.getJ2meLogger());
        final Document.Iterator dims = document.iterator(listIfAny, UpsUaXmlNamespace.NNI_DIMENSION);
        while (dims.hasNext()) {
            final int dim = dims.next();
            factory.addDim(document.getAttributeValue(dim, UpsUaXmlNamespace.IA_DIMENSION_ID),
                    document.getAttributeValue(dim, UpsUaXmlNamespace.IA_DIMENSION_NAME),
                    document.getIntAttrValue(dim, UpsUaXmlNamespace.IA_DIMENSION_VALUES_FIELD_PATH, -1),
                    document.getIntAttrValue(dim, UpsUaXmlNamespace.IA_DIMENSION_NUM_VALUES_FIELD_PATH, -1));
        }
        return factory.createDimState();
    }
}
