package com.raltelin.up.ua.common.app.kpi;

import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * Sample data source: it ignores the interaction and returns a random pick from a fixed table of
 * KPI values.
 */
public final class TestUaKpiComputation implements UaKpiComputation {

    /**
     * The highest number of KPIs that is visible at one time.
     */
    private static final int MAX_KPIS = 5;
    
    /**
     * Shared by all instances and seeded from the clock, so each run yields a different sequence.
     */
    private static int randomSeed = (int) System.currentTimeMillis();
    
    private final UaKpiValue[] kpiValues;
    
    public TestUaKpiComputation(UaTheme uaTheme) {
        if (uaTheme == null) {
            throw new IllegalArgumentException();
        }
        uaTheme.getImageSet();
        
        // Yes, this is a rather crappy hard-code of fake KPIs.
        this.kpiValues = new UaKpiValue[] {
                new UaKpiValue(new UaKpiSpec("Revenue", 10, 0, 0, null), "+37%", 0xff009000, "green-circle", 2, 0l),
                new UaKpiValue(new UaKpiSpec("Units Sold", 7, 0, 0, null), "-12%", 0xffc00000, "red-circle", 6, 0l),
                new UaKpiValue(new UaKpiSpec("Profit", 8, 0, 0, null), "+62%", 0xff009000, "green-circle", 2, 0l),
                new UaKpiValue(new UaKpiSpec("Plant Efficiency", 5, 0, 0, null), "+26%", 0xff009000, "green-circle", 2, 0l),
                new UaKpiValue(new UaKpiSpec("Rework", 6, 0, 0, null), "-5%", 0xffeebb00, "yellow-circle", 5, 0l),
                new UaKpiValue(new UaKpiSpec("Cycle Time", 5, 0, 0, null), "+7%", 0xff323232, null, 2, 0l),
                new UaKpiValue(new UaKpiSpec("Training", 5, 0, 0, null), "-19%", 0xffc00000, "red-circle", 2, 0l),
                new UaKpiValue(new UaKpiSpec("Inventory Turns", 5, 0, 0, null), "0%", 0xff323232, null, 3, 0l),
                new UaKpiValue(new UaKpiSpec("Cost Per Unit", 6, 0, 0, null), "+14%", 0xffc00000, "red-circle", 3, 0l),
                new UaKpiValue(new UaKpiSpec("Productivity", 6, 0, 0, null), "-32%", 0xffc00000, "red-circle", 7, 0l),
                new UaKpiValue(new UaKpiSpec("Overtime", 4, 0, 0, null), "+5%", 0xffeebb00, "yellow-circle", 4, 0l),
                new UaKpiValue(new UaKpiSpec("Turnover", 3, 0, 0, null), "0%", 0xff323232, null, 3, 0l),
                new UaKpiValue(new UaKpiSpec("Work Hours", 5, 0, 0, null), "+15%", 0xff009000, "green-circle", 3, 0l),
        };
    }

    public UaKpiValue[] computeKpiValues(Interaction ix) {
        // We want to now randomly choose zero to five KPI values.
        // To do this, we randomly choose the number of values first,
        // and then choose all values using duplicates allowed random selection.
        final int numKpis = getRandomInt(MAX_KPIS + 1); // 0 to 5.
        // numKpis may be 0, giving an empty array; the result is never null.
        final UaKpiValue[] kpiValsForIx = new UaKpiValue[numKpis];
        
        for (int i = 0; i < kpiValsForIx.length; i++) {
            // The same entry can be picked more than once. Aggregation by label later keeps only
            // one of each.
            kpiValsForIx[i] = kpiValues[ getRandomInt(kpiValues.length) ];
        }
        
        return kpiValsForIx;
    }
    
    /** Returns a number in the range [0, max). */
    private static int getRandomInt(int max) {
        // The remainder keeps the seed within (-32749, 32749). The negation below makes it
        // 0..32748, so the result lies in [0, max). max must be positive, since zero throws
        // ArithmeticException.
        randomSeed = ((randomSeed * 32719 + 3) % 32749);
        if (randomSeed < 0) {
            randomSeed *= -1;
        }
        return randomSeed % max;
    }
}
