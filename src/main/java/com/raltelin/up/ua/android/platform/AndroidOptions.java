package com.raltelin.up.ua.android.platform;

import java.util.Hashtable;

public abstract class AndroidOptions {
    private static final Hashtable DEFAULTS;

    static {
        DEFAULTS = new Hashtable();
        // This must match an entry in AndroidPlatform's supported protocol list.
        DEFAULTS.put("networkProtocol", "HTTPS + TCP");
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
