package com.pelvaro.MAM.Android.ManagedApp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
