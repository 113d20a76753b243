/*
 * Builds the KPI values for one interaction from that interaction's own data. The KPI specs come
 * from the root frame adapter. Each spec's field path is looked up in the interaction's field
 * value map, passed through the spec's optional text filter and formatted via a reused
 * UaFormattedValue. The value is then paired with a severity read from an optional second field
 * path. Because scratchValue is an instance field shared by every call, each KPI's text and color
 * are read back from it right after it is set, before the next KPI overwrites it.
 */
package com.raltelin.up.ua.common.app.kpi;

import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.data.FieldValueKey;
import com.raltelin.up.ua.common.interaction.data.FieldValueMap;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.UaNumberUtils;
import com.raltelin.up.ua.common.util.UaTextFilter;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.uam.data.ModifiedValue;
import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.j2me.collections.WlArrayList;

public final class UaKpiComputationImpl implements UaKpiComputation {

    /**
     * Shared zero-length result for every early exit, so callers get the same array instance
     * whenever nothing could be computed.
     */
    private static final UaKpiValue[] NO_VALUES = new UaKpiValue[0];
    
    /**
     * Overwritten once per KPI; its value and color are read immediately afterwards when the
     * UaKpiValue is built.
     */
    private final UaFormattedValue scratchValue = new UaFormattedValue();
    
    public UaKpiComputationImpl() {
        // No-Op.
    }
    
    public UaKpiValue[] computeKpiValues(Interaction ix) {
        // A null interaction is a caller error rather than an empty result.
        if (ix == null) {
            throw new IllegalArgumentException();
        }
        
        // Determine the KPIs to render.
        final UaKpiSpec[] kpiDescs;
        // Any exception while fetching the specs is logged at debug level and turned into an empty
        // result instead of propagating.
        try {
            kpiDescs = getKpiDescFor(ix);
        } catch (Exception ex) {
            Log.debug("Abandoning KPI computation.", ex);
            return NO_VALUES;
        }
        // Null when the interaction has no root frame adapter, or when the adapter returns no
        // specs.
        if (kpiDescs == null) {
            return NO_VALUES;
        }
        
        // Iterate over each KPI value of interest in this interaction.
        final WlArrayList kpiValueList = new WlArrayList(kpiDescs.length);
        final IxData ixData = ix.getIxData();
        if (ixData == null) {
            return NO_VALUES;
        }
        
        final FieldValueMap fieldValueMap = ixData.getFieldValueMap();
        if (fieldValueMap == null) {
            return NO_VALUES;
        }
        
        // One timestamp is stamped on every value produced by this call.
        final long ixDataTime = ixData.getTimestamp();
        for (int i = 0; i < kpiDescs.length; i++) {
            final UaKpiSpec kpiSpec = kpiDescs[i];
            final int kpiFieldPath = kpiSpec.getKpiFieldFieldPath();
            // A KPI whose field has no value is skipped, so the result can be shorter than
            // kpiDescs.
            Object kpiValue = fieldValueMap.lookupWithNoParams(kpiFieldPath);
            if (kpiValue == null) {
                continue;
            }
            
            final UaTextFilter valueFilterIfAny = kpiSpec.getValueFilterIfAny();
            // The filter applies only to the raw text; the filtered text is wrapped in a new
            // ModifiedValue that keeps the original formatting.
            if (kpiValue instanceof ModifiedValue) {
                ModifiedValue kpiModifiedValue = (ModifiedValue) kpiValue;
                
                if (valueFilterIfAny != null) {
                    kpiModifiedValue = new ModifiedValue(
                            valueFilterIfAny.filterValue(kpiModifiedValue.getValueIfAny()),
                            kpiModifiedValue.getFormatting());
                }
                
                this.scratchValue.setValueAndFormat(kpiModifiedValue);
            } else {
                // Plain values are formatted from toString(), so they carry no formatting of their
                // own.
                String kpiValueStr = kpiValue.toString();
                this.scratchValue.setValueAndFormat((valueFilterIfAny == null)? kpiValueStr : valueFilterIfAny.filterValue(kpiValueStr));
            }
            
            // Read in the severity, and force alpha bits to opaque.
            final int severityFieldPathIfAny = kpiSpec.getSeverityFieldPathIfAny();
            // An invalid path, a non-String value or unparseable text gives severity 0. The stored
            // severity value is cast to String.
            final Object severityValue = FieldValueKey.getIsValidFieldPath(severityFieldPathIfAny)?
                    fieldValueMap.lookupWithNoParams(severityFieldPathIfAny) : null;
            final int severity = (severityValue instanceof String)?
                    UaNumberUtils.parseIntNoThrow((String) severityValue, 0) : 0;
            // For example, a color of 0x009000 becomes 0xff009000. A value with no color gives 0
            // and becomes 0xff000000, opaque black.
            kpiValueList.add(new UaKpiValue(
                    kpiSpec,
                    this.scratchValue.getValue(),
                    0xff000000 | this.scratchValue.getRgbColorOrZero(),
                    null,
                    severity,
                    ixDataTime));
        }
        // Result order follows the order of kpiDescs, minus the skipped KPIs.
        return (UaKpiValue[]) kpiValueList.toArray(new UaKpiValue[kpiValueList.getSize()]);
    }
    
    /**
     * Returns null when there is no root frame adapter; otherwise returns whatever the adapter
     * reports.
     */
    private UaKpiSpec[] getKpiDescFor(Interaction ixn) {
        FrameWidgetAdapter rootFrameAdapter = ixn.getRootFrameAdapter();
        return (rootFrameAdapter == null)? (UaKpiSpec[]) null : rootFrameAdapter.getKpiSpecsIfAny();
    }
    
}
