/*
 * Contract for producing the KPI values shown for one interaction.
 */
package com.raltelin.up.ua.common.app.kpi;

import com.raltelin.up.ua.common.interaction.Interaction;

public interface UaKpiComputation {
    
    public UaKpiValue[] computeKpiValues(Interaction ix);
    
}
