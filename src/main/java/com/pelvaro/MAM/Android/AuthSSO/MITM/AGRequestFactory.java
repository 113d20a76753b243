/*
 * Rewrites an intercepted HTTP request into one aimed at the gateway. The Host header becomes the
 * server name from ConnectionParameters, and its cookie is added. The request line is replaced by
 * an absolute URL built from SB_PREFIX_URL, the scheme, host and port, and the original path,
 * query and fragment. Headers, params and any body move to a new entity-enclosing request.
 * Validity is checked by the base class against the identifier passed to getInstance and the user
 * agent from ConnectionParameters, and that check also rewrites the User-Agent header.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

import android.text.TextUtils;

import com.pelvaro.MAM.Android.AuthSSO.rewritemode.ConnectionParameters;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.message.BasicHttpRequest;
import org.apache.http.params.HttpParams;

/**
 * request factory for Citrix Access Gateway
 *
 */
public class AGRequestFactory extends BaseRequestFactory implements RequestFactory {

    private static final String TAG = AGRequestFactory.class.getName();

    private String mChallengeResponse;

    private String mIdentifier;

    /**
     * Private, so instances come only from getInstance, which builds a new factory on every call.
     */
    private AGRequestFactory(String identifier) {
        mIdentifier = identifier;
    }

    public static RequestFactory getInstance(String identifier) {
      return new AGRequestFactory(identifier);
    }

    @Override
    public BasicHttpRequest getRequest(HttpRequest origRequest, String scheme,
                                          String mHostName, String port,
                                          ConnectionParameters connParams) {
        HttpEntity entity = null;
        BasicHttpEntityEnclosingRequest request = null;

        // The headers are changed on origRequest before they are copied below, so the new request
        // carries the replaced Host and the added Cookie.
        origRequest.setHeader("Host", connParams.getServerFQDN());
        origRequest.addHeader("Cookie", connParams.getCookie());

        Header[] head = origRequest.getAllHeaders();
        HttpParams param = origRequest.getParams();

        // Build an absolute url from the prefix, scheme, host, port and the original path.
    URI temp;
    try {
      temp = new URI(origRequest.getRequestLine().getUri());
    } catch (URISyntaxException e) {
      // A request URI that cannot be parsed yields null instead of a request.
      return null;
    }

    // Example: with scheme https, host example.com, port 443 and path /a, the URL is the prefix
    // followed by https/example.com:443/a, and a query or fragment is appended after ? or #.
    String url = new StringBuilder(String.valueOf(HttpConstants.SB_PREFIX_URL)).append(scheme)
        .append(HttpConstants.SLASH).append(mHostName)
        .append(HttpConstants.COLON).append(port).append(temp.getRawPath()).toString();
     if (!TextUtils.isEmpty(temp.getRawQuery())) {
        url = new StringBuilder(url).append(HttpConstants.QUESTION).append(temp.getRawQuery()).toString();
      }
     if (!TextUtils.isEmpty(temp.getRawFragment())) {
       url = new StringBuilder(url).append(HttpConstants.HASH).append(temp.getRawFragment()).toString();
     }
        request = new BasicHttpEntityEnclosingRequest(origRequest
                .getRequestLine().getMethod(), url, origRequest.getProtocolVersion());

        // Only an entity-enclosing original has a body to forward; a plain request produces one
        // with no entity.
        if (origRequest instanceof BasicHttpEntityEnclosingRequest) {
            entity = ((BasicHttpEntityEnclosingRequest) origRequest).getEntity();
        }

        request.setHeaders(head);
        request.setParams(param);
        if (entity != null) {
            request.setEntity(entity);
        }
        return request;
    }

    public String getChallengeResponse() {
        return mChallengeResponse;
    }

    @Override
    public boolean isValidRequest(HttpRequest request) {
        return super.isValidRequest(request, mIdentifier, ConnectionParameters
                                             .getInstance().getUserAgent());
    }
}
