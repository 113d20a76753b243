package com.pelvaro.MAM.Android.AuthSSO.MITM;

import org.apache.http.HttpException;

/**
 * Exception raised from server to force a re authentication - this would be when the
 * AAAC cookie has expired.
 *
 */
public class CookieExpiredException extends HttpException {
    private static final long serialVersionUID = 265752514261285428L;
}
