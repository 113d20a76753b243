package com.pelvaro.mitmproxy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
