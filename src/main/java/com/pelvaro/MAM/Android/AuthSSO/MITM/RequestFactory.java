/*
 * Contract for building an outgoing HttpRequest from a received one, and for checking whether a
 * request is acceptable.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

import com.pelvaro.MAM.Android.AuthSSO.rewritemode.ConnectionParameters;

import org.apache.http.HttpRequest;

public interface RequestFactory
{
    public HttpRequest getRequest(HttpRequest receivedRequest, String scheme, String protocol, String rootURI, ConnectionParameters connectionParameters);
    public boolean isValidRequest(HttpRequest request);
}
