package com.raltelin.ua.mdx;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
