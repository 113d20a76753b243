package com.raltelin.up.ua.common.app.kpi;

import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.J2meComparator;
import com.raltelin.util.j2me.collections.J2meHashMap;
import com.raltelin.util.j2me.collections.WlArrayList;

import java.util.Enumeration;

/**
 * Merges KPI values from several interactions into one value per label, and orders them by
 * importance.
 */
public final class UaKpiValueAggregationUtils {

    public static final int DUP__KEEP_FIRST_FOUND = 0;
    public static final int DUP__KEEP_HIGHEST_SEVERITY = 1;
    
    /**
     * Given an array of interactions, computes all the KPI values across those interactions
     * and returns them in a single array.
     * 
     * The dupResolutionStrategy parameter allows the calling application to specify how duplicates
     * get filtered.  (They get filtered by kpi name, and only one of a given KPI name is allowed.)
     * That can be one of DUP__KEEP_FIRST_FOUND or DUP__KEEP_HIGHEST_SEVERITY.
     */
    public static UaKpiValue[] aggregateValuesForIxns(UaKpiComputation kpiComputation, Interaction[] ixns, int dupResolutionStrategy) {
        
        // This is used to filter out duplicates by KPI name.
        J2meHashMap kpiNameToValueListMap = new J2meHashMap();
        for (int ixnIndex = 0; ixnIndex < ixns.length; ixnIndex++) {
            final UaKpiValue[] ixnKpiValues = kpiComputation.computeKpiValues(ixns[ixnIndex]);
            // Interactions whose computation returns null contribute nothing.
            if (ixnKpiValues == null) {
                continue;
            }
            
            for (int kpiIndex = 0; kpiIndex < ixnKpiValues.length; kpiIndex++) {
                final UaKpiValue kpiValue = ixnKpiValues[kpiIndex];
                final String kpiLabel = kpiValue.getLabel();
                // Duplicates are keyed by label only. Each list keeps interaction order, which
                // DUP__KEEP_FIRST_FOUND relies on.
                if (!kpiNameToValueListMap.containsKey(kpiLabel)) {
                    kpiNameToValueListMap.put(kpiLabel, new WlArrayList(1));
                }
                final WlArrayList kpiValueList = (WlArrayList) kpiNameToValueListMap.get(kpiLabel);
                kpiValueList.add(kpiValue);
            }
        }
        
        // Output order follows the map's enumeration, not the input order; use sortKpis for a
        // defined order.
        final UaKpiValue[] kpiValues = new UaKpiValue[kpiNameToValueListMap.size()];
        Enumeration valuesEnumeration = kpiNameToValueListMap.getValuesEnumeration();
        int i = 0;
        while (valuesEnumeration.hasMoreElements()) {
            final WlArrayList kpiValuesList = (WlArrayList) valuesEnumeration.nextElement();
            kpiValues[i] = resolveDuplicates(kpiValuesList, dupResolutionStrategy);
            i++;
        }
        
        return kpiValues;
    }
    
    /**
     * Used to pick a representative of duplicate KPI values.  Note that the supplied
     * list can only contain KPI values with a given KPI name!
     */
    public static UaKpiValue resolveDuplicates(WlArrayList kpiValuesList, int dupResolutionStrategy) {
        final int numValuesInList = kpiValuesList.getSize();
        // Lists built by aggregateValuesForIxns always hold at least one value.
        if (numValuesInList <= 0) {
            throw new IllegalArgumentException();
        }
        // A single value returns before the strategy is checked. An unknown strategy therefore
        // throws only when a label actually repeats.
        if ((numValuesInList == 1) || (dupResolutionStrategy == DUP__KEEP_FIRST_FOUND)) {
            return (UaKpiValue) kpiValuesList.get(0);
        } else if (dupResolutionStrategy == DUP__KEEP_HIGHEST_SEVERITY) {
            UaKpiValue valueToKeep = (UaKpiValue) kpiValuesList.get(0);
            int highestSeverity = valueToKeep.getValueSeverity();
            for (int valIndex = 1; valIndex < numValuesInList; valIndex++) {
                final UaKpiValue currVal = (UaKpiValue) kpiValuesList.get(valIndex);
                final int valueSeverity = currVal.getValueSeverity();
                // The strict comparison keeps the earliest value among ties. For severities 2, 5,
                // 5, the value at index 1 wins.
                if (valueSeverity > highestSeverity) {
                    highestSeverity = valueSeverity;
                    valueToKeep = currVal;
                }
            }
            return valueToKeep;
        } else {
            throw new IllegalArgumentException("Invalid duplicate resolution strategy specified.");
        }
    }
    
    /**
     * Sorts the array of KPI values in-place, from less important to more important.
     */
    public static void sortKpis(UaKpiValue[] kpiValues) {
        // Ascending order, so the most important KPI ends up last.
        J2meArrayUtils.sort(kpiValues, new KpiComparator());
    }
    
    /**
     * Sorts KPIs from less important to more important.
     * Importance is the product of the importance of the KPI (a fixed
     * value) and the severity (a dynamic value specific to the
     * value displayed in this particular interaction).
     */
    private static final class KpiComparator implements J2meComparator {
        public int compare(Object one, Object two) {
            UaKpiValue firstKpi = (UaKpiValue) one;
            UaKpiValue secondKpi = (UaKpiValue) two;
            
            // For example, importance 6 × severity 7 = 42 sorts after 10 × 2 = 20. Severity 0
            // ranks lowest whatever the importance.
            int firstKpiImportance = firstKpi.getKpiImportance() * firstKpi.getValueSeverity();
            int secondKpiImportance = secondKpi.getKpiImportance() * secondKpi.getValueSeverity();
            // Equal products compare as 0, so their relative order is left to the sort.
            return (firstKpiImportance < secondKpiImportance)? -1 : ((firstKpiImportance > secondKpiImportance)? 1 : 0);
        }
    }
    
}
