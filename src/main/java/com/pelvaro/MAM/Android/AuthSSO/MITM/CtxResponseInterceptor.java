/*
 * Inspects each gateway response by its status code. A 401 with a PKOp challenge is answered
 * through PKOperations, and the answer is added under CTX_PKOP, which HttpHandler reads to resend
 * with an Authorization header. A 200 destroys the PKOperations context when the PKCS_IMPORTED
 * attribute is "true". A 302 whose Set-Cookie headers hold an expired NSC_AAAC cookie raises
 * CookieExpiredException. Status 450 raises ClientCertException, and any other status is only
 * logged.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

import android.content.Context;
import android.text.TextUtils;

import citrix.android.util.Log;

import com.pelvaro.MAM.Android.AuthSSO.pkop.PKOperations;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Intercepts http responses from server to process the 401 'CitrixPKOp' header
 *
 */
public class CtxResponseInterceptor implements HttpResponseInterceptor {

 private static final String TAG = CtxResponseInterceptor.class.getName();
 
 private static final String NSC_AAAC = "NSC_AAAC";
    
 /**
  * Application context passed to PKOperations.processResponse together with the HttpContext of the
  * exchange.
  */
 private Context appContext;

 // Custom AG response code to indicate that a client certificate is required
 private final int agClientCertCode = 450;

    public CtxResponseInterceptor(Context context) {
        appContext = context;
    }

    public void process(HttpResponse response, HttpContext context) 
                    throws HttpException, IOException {

        int statusCode = response.getStatusLine().getStatusCode();
        switch (statusCode) {
            case 401:
                // A null or empty challenge leaves the 401 response unchanged.
                String challenge = PKOperations.getPKOpChallenge(response);
                if (!TextUtils.isEmpty(challenge)) {
                    String reponseBlob = PKOperations.processResponse(challenge, context, appContext);
                    if (!TextUtils.isEmpty(reponseBlob)) {
                        response.addHeader(HttpConstants.CTX_PKOP, reponseBlob);
                    } else {
                        Log.d(TAG,"Respose blob is empty or null");
                    }
                }
                break;

            case 200:
                String imported = (String)context.getAttribute(HttpConstants.PKCS_IMPORTED);
                // isEmpty guards against null, and only the exact string true triggers
                // destroyContext.
                if (!TextUtils.isEmpty(imported) && "true".equals(imported)) {
                    PKOperations.destroyContext(context);
                }
                break;
            
            case 302:
                Header[] cookieHeaders = response.getHeaders("set-cookie");

                // With no Set-Cookie headers nothing can have expired, so the redirect passes
                // through unchanged.
                if ((cookieHeaders != null) && (cookieHeaders.length > 0) )
                {
                    List<HttpCookie> cookies = null;

                    // Check the cookies of every Set-Cookie header for an expired AAAC cookie
                    for ( Header cookieHeader : cookieHeaders )
                    {
                        // One header may hold several cookies, so each parsed cookie is checked
                        // and other names are ignored; a malformed value makes HttpCookie.parse
                        // throw IllegalArgumentException out of this method.
                        cookies = HttpCookie.parse( cookieHeader.getValue() );
                        if ( (cookies != null ) && ( cookies.size() > 0))
                        {
                            for (HttpCookie cookie : cookies )
                            {
                                if ( NSC_AAAC.equals(cookie.getName()) )
                                {
                                    if ( cookie.hasExpired() )
                                    {
                                        // AAAC Cookie is expired, force reauth
                                        Log.w(TAG, "AG cookie expired forcing reauth");
                                        throw new CookieExpiredException();
                                    }
                                }
                            }
                        }
                    }
                }        
                break;

            // agClientCertCode is a final field set to a constant, so it can serve as a case
            // label.
            case agClientCertCode:
                throw new ClientCertException();

            default:
                Log.i(TAG,"AG returned " + statusCode);
                break;
        }
    }
}
