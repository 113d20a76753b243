package com.raltelin.up.ua.common.request;

/**
 * Constants used across both sides of the request mechanism.
 */
public final class RequestConstants {

    /*
     * Mode constants
     */

    /**
     * The request completed successfully.
     */
    public static final int NORMAL = 0;

    /**
     * An error occured on the server.
     */
    public static final int SERVER_ERROR = 1;

    /**
     * An error occured sending the request to the server.
     */
    public static final int SEND_ERROR = 2;

    /**
     * The request timed out.
     */
    public static final int TIMEOUT = 3;

    /**
     * The disconnected mode. This can occur if the connection was broken in the middle of an asynchronous request.
     */
    public static final int DISCONNECTED = 4;

    /**
     * The cancelled by user mode.
     */
    public static final int CANCELLED_BY_USER = 5;


    /**
     * Error message strings:
     */
    public static final String ERROR_MSG_PREFIX_SERVER = "Server could not process request. Server error message: ";
    public static final String ERROR_MSG_DEFAULT = "Unable to complete request.";


    /**
     * The default inactivity timeout for accessing the network: 60 seconds.
     */
    public static final long DEFAULT_INACTIVITY_TIMEOUT = 60000;


    /* Human-readable names of the request fulfillment modes (used for debugging): */
    private static final String FULFILLMENT_MODE_NAMES[] = {"Success", "Server error", "Send error", "Timeout",
            "Disconnected", "Cancelled by user"};

    /**
     * These bounds assume the mode codes run consecutively from NORMAL to CANCELLED_BY_USER, and
     * that FULFILLMENT_MODE_NAMES lists its names in that same order.
     */
    private static final int FULFILLMENT_MODE_MIN = NORMAL;
    private static final int FULFILLMENT_MODE_MAX = CANCELLED_BY_USER;


    /**
     * Only NORMAL and CANCELLED_BY_USER count as non-errors. Any other value is reported as an
     * error, including one outside the known range.
     */
    public static final boolean isErrorCode(int fulfillmentModeIndex) {
        return fulfillmentModeIndex != NORMAL  &&  fulfillmentModeIndex != CANCELLED_BY_USER;
    }

    /**
     * @see FULFILLMENT_MODE_NAMES
     */
    public static final String getFulfillmentModeName(int fulfillmenModeIndex) {
        String name;
        // An out-of-range index yields a fixed label instead of an array index exception.
        if (fulfillmenModeIndex < FULFILLMENT_MODE_MIN  ||  fulfillmenModeIndex > FULFILLMENT_MODE_MAX) {
            name = "Invalid mode";
        } else {
            name = FULFILLMENT_MODE_NAMES[fulfillmenModeIndex];
        }
        return name;
    }
}
