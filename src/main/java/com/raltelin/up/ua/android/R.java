package com.raltelin.up.ua.android;

public final class R {
    public static final class color {
        public static final int ColorBackground=0x7f040000;
        public static final int ColorForeground=0x7f040001;
    }
    public static final class drawable {
        public static final int ListDivider=0x7f020212;
        public static final int ScreenBackgroundDark=0x7f020211;
    }
    public static final class id {
        public static final int titleHeading=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int title_bar=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int UaTheme=0x7f060002;
        public static final int WindowTitle=0x7f060001;
        public static final int WindowTitleBackground=0x7f060000;
    }
}
