/*
 * Holds the immutable description of one KPI: a label, a fixed importance, the field path its
 * value is read from, an optional severity field path and an optional text filter.
 * UaKpiComputationImpl reads both paths from an interaction's field value map. KpiComparator
 * multiplies importance by the value's severity to order KPIs.
 */
package com.raltelin.up.ua.common.app.kpi;

import com.raltelin.up.ua.common.util.UaTextFilter;

/**
 * Instances of this class describe a KPI to be displayed.  UaKpiValues
 * carry the actual displayed value and formatting.
 */
public final class UaKpiSpec {

    private final String label;
    /**
     * Not range-checked, and it is multiplied by severity when KPIs are sorted.
     */
    private final int importance;
    private final int kpiFieldFieldPath;
    /**
     * Not validated here; the computation checks it with FieldValueKey.getIsValidFieldPath, so an
     * invalid path yields severity 0.
     */
    private final int severityFieldPathIfAny;
    private final UaTextFilter valueFilterIfAny;
    
    public UaKpiSpec(String label, int importance, int kpiFieldFieldPath, int severityFieldPathIfAny, UaTextFilter valueFilterIfAny) {
        if (label == null) {
            throw new IllegalArgumentException();
        }
        // Negative value paths are rejected; zero is accepted.
        if (kpiFieldFieldPath < 0) {
            throw new IllegalArgumentException();
        }
        
        this.label = label;
        this.importance = importance;
        this.kpiFieldFieldPath = kpiFieldFieldPath;
        this.severityFieldPathIfAny = severityFieldPathIfAny;
        this.valueFilterIfAny = valueFilterIfAny;
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public int getImportance() {
        return this.importance;
    }
    
    public int getKpiFieldFieldPath() {
        return this.kpiFieldFieldPath;
    }
    
    public int getSeverityFieldPathIfAny() {
        return this.severityFieldPathIfAny;
    }
    
    public UaTextFilter getValueFilterIfAny() {
        return this.valueFilterIfAny;
    }
    
}
