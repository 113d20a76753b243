package com.raltelin.up.ua.common.incoming;

import com.raltelin.chart.UaChartSet;
import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.app.IxnSettingsKey;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * The default chart set of a report, or of a task's interaction class.
 */
public final class DefaultSettingsIncomingMessage extends AbstractIncomingMessage {
    private final IxnSettingsKey interactionKey;
    private final UaChartSet chartSet;

    public DefaultSettingsIncomingMessage(long connectionSeqNum, IxnSettingsKey interactionKey, UaChartSet chartSet) {
        super(connectionSeqNum);
        this.interactionKey = interactionKey;
        this.chartSet = chartSet;
    }

    public String getTypeString() { return "defaultSettings"; }

    public String getDebugString() { return "Default settings for " + interactionKey; }

    public void dispatch(DispatchingContext context) {
        context.dispatchDefaultSettingsUpdated(this);
    }

    public IxnSettingsKey getInteractionKey() {
        return interactionKey;
    }

    public UaChartSet getChartSet() {
        return chartSet;
    }

    public static IncomingMessage fromXml(Document doc, int element, long connectionSeqNum) {
        final String ixnId = doc.getAttributeValue(element, UpsUaXmlNamespace.IA_DEFAULT_SETTINGS_IXN_ID);
        final IxnSettingsKey key = doc.getBooleanAttrValue(element, UpsUaXmlNamespace.IA_DEFAULT_SETTINGS_IS_FOR_REPORT)
                ? (IxnSettingsKey) new IxnSettingsKey.ForReport(ixnId)
                : new IxnSettingsKey.ForTask(ixnId, doc.getAttributeValue(element, UpsUaXmlNamespace.IA_DEFAULT_SETTINGS_IXN_CLASS_ID));
        return new DefaultSettingsIncomingMessage(connectionSeqNum, key,
                UaChartSet.fromString(doc.getAttributeValue(element, UpsUaXmlNamespace.IA_DEFAULT_SETTINGS_CHART_SET)));
    }
}
