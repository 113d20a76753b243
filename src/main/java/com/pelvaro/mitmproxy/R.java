package com.pelvaro.mitmproxy;

public final class R {
    public static final class id {
        public static final int webview01=0x7f05000d;
        public static final int web_url=0x7f05000e;
        public static final int go_btn=0x7f05000f;
        public static final int menu_stop=0x7f050010;
    }
}
