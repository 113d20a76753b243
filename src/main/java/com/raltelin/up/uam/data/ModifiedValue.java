package com.raltelin.up.uam.data;

/**
 * A field value that carries its own display formatting (colour, emphasis).
 */
public final class ModifiedValue {
    private final String valueIfAny;
    private final Formatting formatting;

    public ModifiedValue(String valueIfAny, Formatting formatting) {
        if (formatting == null) {
            throw new IllegalArgumentException();
        }
        this.valueIfAny = valueIfAny;
        this.formatting = formatting;
    }

    public String getValueIfAny() {
        return valueIfAny;
    }

    public Formatting getFormatting() {
        return formatting;
    }

    public String toString() {
        return valueIfAny == null ? "" : valueIfAny;
    }

    /**
     * An RGB colour (0 for the default colour) and whether the value is emphasized.
     */
    public static final class Formatting {
        private final int rgbColorOrZero;
        private final boolean isEmphasized;

        public Formatting(int rgbColorOrZero, boolean isEmphasized) {
            this.rgbColorOrZero = rgbColorOrZero;
            this.isEmphasized = isEmphasized;
        }

        public int getRgbColorOrZero() {
            return rgbColorOrZero;
        }

        public boolean getIsEmphasized() {
            return isEmphasized;
        }
    }
}
