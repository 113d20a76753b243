package com.pelvaro.MAM.Android.AuthSSO.MITM;

import org.apache.http.HttpException;

/**
 * Exception raised from server indicating that a client certificate is required
 *
 */
public class ClientCertException extends HttpException {
    private static final long serialVersionUID = 1L;
}
