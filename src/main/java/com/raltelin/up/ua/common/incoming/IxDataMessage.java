package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.FieldValueKey;
import com.raltelin.up.ua.common.interaction.data.FieldValueMap;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.mdd.MultidimDataSet;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * The data of an interaction: one <code>field</code> child per value, keyed by its integer field
 * path and, for table cells, the row indices in <code>params</code>. A table's own field path holds
 * its row count.
 */
public final class IxDataMessage extends AbstractIncomingMessage {
    private final String interactionId;
    private final IxData ixData;

    public IxDataMessage(long connectionSeqNum, String interactionId, IxData ixData) {
        super(connectionSeqNum);
        this.interactionId = interactionId;
        this.ixData = ixData;
    }

    public String getTypeString() { return "ixData"; }

    public String getDebugString() { return "Data of interaction " + interactionId + " #" + ixData.getSeqNum(); }

    public void dispatch(DispatchingContext context) {
        final Interaction ix = context.getInteractionManager().getInteractionById(interactionId);
        if (ix == null) {
            Log.warn("Data for unknown interaction " + interactionId + ".");
        } else {
            ix.updateData(ixData);
        }
    }

    public String getInteractionId() {
        return interactionId;
    }

    public IxData getIxData() {
        return ixData;
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        final FieldValueMap values = new FieldValueMap();
        final Document.Iterator fields = doc.iterator(element, UpsUaXmlNamespace.NNI_FIELD);
        while (fields.hasNext()) {
            final int field = fields.next();
            final FieldPathParams params = parseFieldPathParamsIfAny(doc.getAttributeValue(field, UpsUaXmlNamespace.IA_FIELD_VALUE_PARAMS));
            // An MDD widget's field holds its data set, which MddWidgetController reads as such.
            final String dataSetIfAny = doc.getAttributeValue(field, UpsUaXmlNamespace.IA_FIELD_VALUE_DATA_SET);
            values.put(new FieldValueKey(doc.getIntAttrValue(field, UpsUaXmlNamespace.IA_FIELD_VALUE_PATH, -1),
                    params == null ? FieldPathParams.NULL_PARAMS : params),
                    dataSetIfAny != null ? (Object) MultidimDataSet.fromString(dataSetIfAny)
                            : doc.getAttributeValue(field, UpsUaXmlNamespace.IA_FIELD_VALUE_VALUE));
        }
        return new IxDataMessage(connectionSeqNum, doc.getAttributeValue(element, UpsUaXmlNamespace.IA_IX_ID),
                new IxData(doc.getIntAttrValue(element, UpsUaXmlNamespace.IA_IX_DATA_SEQ_NUM, 0),
                        doc.getLongAttrValue(element, UpsUaXmlNamespace.IA_IX_DATA_TIMESTAMP, 0), values));
    }
}
