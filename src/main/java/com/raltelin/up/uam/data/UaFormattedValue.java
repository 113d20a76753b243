package com.raltelin.up.uam.data;

/**
 * A value to display with its format; reused from cell to cell.
 */
public final class UaFormattedValue {
    private String value = "";
    private int rgbColorOrZero;
    private boolean isEmphasized;

    public UaFormattedValue() {
    }

    /**
     * A plain value: the default colour, not emphasized. Null is taken as "".
     */
    public void setValueAndFormat(String value) {
        this.value = value == null ? "" : value;
        this.rgbColorOrZero = 0;
        this.isEmphasized = false;
    }

    public void setValueAndFormat(ModifiedValue modifiedValue) {
        final String valueIfAny = modifiedValue.getValueIfAny();
        this.value = valueIfAny == null ? "" : valueIfAny;
        this.rgbColorOrZero = modifiedValue.getFormatting().getRgbColorOrZero();
        this.isEmphasized = modifiedValue.getFormatting().getIsEmphasized();
    }

    public String getValue() {
        return value;
    }

    public int getRgbColorOrZero() {
        return rgbColorOrZero;
    }

    public boolean getIsEmphasized() {
        return isEmphasized;
    }

    public String toString() {
        return value;
    }
}
