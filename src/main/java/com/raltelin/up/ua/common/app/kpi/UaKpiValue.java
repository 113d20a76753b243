package com.raltelin.up.ua.common.app.kpi;

/**
 * One KPI as an interaction's data shows it: its spec, the value text, the colour to draw it in,
 * an optional icon, the severity of the value and the time of the data.
 */
public final class UaKpiValue {
    private final UaKpiSpec spec;
    private final String value;
    private final int color;
    private final String iconNameIfAny;
    private final int valueSeverity;
    private final long timestamp;

    public UaKpiValue(UaKpiSpec spec, String value, int color, String iconNameIfAny, int valueSeverity, long timestamp) {
        if (spec == null || value == null) {
            throw new IllegalArgumentException();
        }
        this.spec = spec;
        this.value = value;
        this.color = color;
        this.iconNameIfAny = iconNameIfAny;
        this.valueSeverity = valueSeverity;
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return spec.getLabel();
    }

    public int getKpiImportance() {
        return spec.getImportance();
    }

    public String getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public String getIconNameIfAny() {
        return iconNameIfAny;
    }

    public int getValueSeverity() {
        return valueSeverity;
    }
}
