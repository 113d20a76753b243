package com.raltelin.up.ua.android.platform;

import java.util.Hashtable;

public abstract class AndroidOptions {
    private static final Hashtable DEFAULTS;

    static {
        DEFAULTS = new Hashtable();
        // Stored form of "HTTPS + TCP", as Options reads it ("TCP" or "HTTP").
        DEFAULTS.put("networkProtocol", "TCP");
        DEFAULTS.put("connectTimeout", "120000");
        DEFAULTS.put("minPolling", "30");
        DEFAULTS.put("maxPolling", "60");
        DEFAULTS.put("pollingEnabled", "false");

        DEFAULTS.put("stayInRam", "true");
    }

    /**
     * @return Defaults defined as "key", "value" in a Hashtable.
     */
    public static Hashtable getDefaults() {
        return DEFAULTS;
    }

}
