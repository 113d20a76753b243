/*
 * Request interceptor whose process method returns at once, leaving the request and the context
 * unchanged.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Request interceptor that leaves requests unchanged
 *
 */
public class CtxRequestInterceptor implements HttpRequestInterceptor {

    /**
     * The declared exceptions are never thrown here.
     */
    public void process(HttpRequest request, HttpContext context) 
                    throws HttpException, IOException {
        return;
    }
}
