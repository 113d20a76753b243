package com.pelvaro.MAM.Android.AuthSSO.MITM;

import citrix.android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpRequest;

/**
 * Base request factory. A request is valid when its user agent contains
 * the identifier; the identifier is then replaced by the given user agent.
 *
 */
public class BaseRequestFactory {
    private static final String TAG = "BaseRequestFactory";

    public boolean isValidRequest(HttpRequest request, CharSequence identifier,
                                                           String uptoken) {
        boolean valid = false;

        Header header = request.getFirstHeader("User-Agent");
        if (header != null) {
            String useragent = header.getValue();
            if (useragent.contains(identifier)) {
                String strippedUseragent = useragent.replace(identifier, "");
                request.setHeader("User-Agent", strippedUseragent + " " + uptoken);
                valid = true;
            }
        }

        if (!valid) {
            Log.d(TAG, "not a valid request " + request.getRequestLine());
        }

        return valid;
    }
}
