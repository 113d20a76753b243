package com.raltelin.up.ua.common.widget.hl;

/**
 * Texts of the widgets' own menu actions.
 */
final class Uis {
    private Uis() {
    }

    static final class Text {
        static String getChangeActionText() {
            return "Change";
        }
    }

    static final class Boolean {
        static String getToggleActionText() {
            return "Toggle";
        }
    }
}
