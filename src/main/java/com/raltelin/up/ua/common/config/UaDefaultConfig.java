package com.raltelin.up.ua.common.config;

/**
 * An enumeration of all of the key/value pairs that make up the default configuration.
 * 
 */
public final class UaDefaultConfig {

    /**
     * Host name of server.
     */
    public final static String SERVER_NAME = "service.vendor.example";

    /**
     * Username to login with.
     */
    public final static String USERNAME = "";

    /**
     * (encrypted) Password for the appropriate user.
     */
    public final static String PASSWORD = "";

    /**
     * The set of valid password characters
     */
    public final static String PASSWORD_VALIDATION_CHARS = "";
      
    /**
     * Automatic data refresh setting.
     */
    public final static String AUTO_REFRESH = "false";

    /**
     * Data refresh interval setting in minutes.
     */
    public final static String REFRESH_INTERVAL_MINS = "60";

    /**
     * Refresh when data is accessed after startup setting.
     */
    public final static String REFRESH_ON_START = "true";

    /**
     * Whether or not artificial delays and animations should be enabled.
     */
    public final static String ENABLE_ANIMATION = "false";

    /**
     * Create communication diagnostics files by default setting.
     */
    public final static String DIAGNOSTICS_ON = "false";

    /**
     * Run in background setting.
     */
    public final static String RUN_IN_BACKGROUND = "true";
    
    /**
     * Indicates if the advanced login options should be displayed by default.
     */
    public final static String SHOW_ADVANCED_OPTIONS = "false";

    /**
     * The default username for authless devices, or connection types like HTTPS
     * which always prompt for authentication if no username/password is defined.
     */
    public final static String GUEST_USERNAME = "guest@md.vendor.example";

    /**
     * Unlike most entries this is an int rather than a string, so it is used without parsing.
     */
    public final static int SESSION_TIMEOUT_MINS = -1;

    public final static boolean HAS_LOGOUT_STATE = true;

    /**
     * Both protocols are named in one string, so callers see the whole text as a single value.
     */
    public final static String CONNECTION_PROTOCOL = "HTTPS + TCP";

    /**
     * This is a fixed list of domain names. The array reference is final, but its elements are
     * not.
     */
    public final static String[] DOMAINS_NOT_SUPPORTING_HTTP_ONLY = {
        "vendortest.example",
        "vendor.example"
    };

    public final static String USE_MDS = "";
}
