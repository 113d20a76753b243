/*
 * Adapts java.net.HttpURLConnection to the UaHttpResponse interface, reading the status, headers
 * and body from the connection that J2seUaHttpRequest prepared. Every method delegates to the
 * connection, except that the Set-Cookie header is gathered from all of its occurrences.
 */
package com.raltelin.up.ua.j2se.net;

import com.raltelin.up.ua.j2.net.UaHttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

public final class J2seUaHttpResponse
implements UaHttpResponse
{
    /** The J2SE HTTP URL connection. */
    private final HttpURLConnection httpConnection;
    
    
    public J2seUaHttpResponse(final HttpURLConnection httpConnection)
    {
        if (httpConnection == null)
        {
            throw new IllegalArgumentException();
        }
        
        this.httpConnection = httpConnection;
    }


    @Override
    public void closeConnection()
    throws IOException
    {
        // Disconnects the connection that the request wrapper also holds.
        citrix.java.net.HttpURLConnection.disconnect(this.httpConnection);
    }


    @Override
    public long getContentLength()
    {
        // The connection's int length is widened to long; a standard HttpURLConnection reports -1
        // when the length is unknown.
        return citrix.java.net.HttpURLConnection.getContentLength(this.httpConnection);
    }


    @Override
    public String getContentType()
    {
        return citrix.java.net.HttpURLConnection.getContentType(this.httpConnection);
    }


    @Override
    public int getResponseCode()
    throws IOException
    {
        return citrix.java.net.HttpURLConnection.getResponseCode(this.httpConnection);
    }


    @Override
    public String getHeaderField(String key)
    {
        final String result;
        
        
        // Multiple Set-Cookie headers are returned as a list; join them
        // into a single comma-separated value.
        if ("Set-Cookie".equals(key))
        {
            // Reached only for the exact spelling "Set-Cookie"; other spellings such as
            // "set-cookie" take the single-value lookup below.
            List<String> listIfAny = null;

            // Pick the first header name that matches the key, ignoring case.
            for (final String tmp : citrix.java.net.HttpURLConnection.getHeaderFields(httpConnection).keySet())
            {
                // Keys are compared ignoring case, so a header sent as "set-cookie" is still
                // found. The first matching key wins.
                if (key.equalsIgnoreCase(tmp))
                {
                    listIfAny = citrix.java.net.HttpURLConnection.getHeaderFields(httpConnection).get(tmp);
                    break;
                }
            }
            
            final int listSize = (listIfAny == null) ? 0 : listIfAny.size();
            
            StringBuilder sbIfAny = null;
            if (listSize > 0)
            {
                sbIfAny = new StringBuilder(listSize);
                // Joins values with commas and no spaces, so the list ["a=1", "b=2"] yields
                // "a=1,b=2" and a one-element list yields that value alone.
                for (int i = 0; i < listSize; i++) 
                {
                    sbIfAny.append(listIfAny.get(i));
                    if (i < listSize - 1) 
                    {
                        sbIfAny.append(",");
                    }
                }
            }
            
            // Null when no matching header exists or its list is empty.
            result = (sbIfAny == null) ? null : sbIfAny.toString();
        }
        else
        {
            result = citrix.java.net.HttpURLConnection.getHeaderField(this.httpConnection, key);
        }
        
        return result;
    }


    @Override
    public String getResponseMessage()
    throws IOException
    {
        return citrix.java.net.HttpURLConnection.getResponseMessage(this.httpConnection);
    }


    @Override
    public InputStream openInputStream()
    throws IOException
    {
        return citrix.java.net.HttpURLConnection.getInputStream(this.httpConnection);
    }
}
