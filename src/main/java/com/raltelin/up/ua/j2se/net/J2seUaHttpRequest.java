/*
 * Adapts java.net.HttpURLConnection to the UaHttpRequest interface. The constructor opens a
 * connection for the URL and sets an XML Content-Type. Callers then set the method and headers and
 * call assertRequestWillHaveBody before writing through getOutputStream. Finally they call
 * createResponse, which wraps the same connection for reading.
 */
package com.raltelin.up.ua.j2se.net;

import com.raltelin.up.ua.j2.net.UaHttpRequest;
import com.raltelin.up.ua.j2.net.UaHttpResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class J2seUaHttpRequest
implements UaHttpRequest
{
    /** The J2SE HTTP URL connection. */
    private final HttpURLConnection httpConnection;
    
    
    public J2seUaHttpRequest(final String urlString)
    throws IOException
    {
        if (urlString == null)
        {
            throw new IllegalArgumentException();
        }
        
        // Create the URL.
        final URL url = new URL(urlString);
        // new URL above throws MalformedURLException, an IOException, for a malformed string. A
        // well-formed URL whose connection is not an HttpURLConnection, such as a file URL, is
        // refused just below.
        final URLConnection connection = citrix.java.net.URL.openConnection(url);
        if (connection instanceof HttpURLConnection == false)
        {
            throw new IllegalArgumentException("URL ("+urlString+") does not specify an HTTP request.");
        }
        else
        {
            this.httpConnection = (HttpURLConnection)connection;
        }

        // Applied as a default, so a later setHeader with the same name replaces it.
        citrix.java.net.URLConnection.setRequestProperty(connection, "Content-Type", "application/xml; charset=utf-8");
    }


    @Override
    public UaHttpResponse createResponse()
    {
        // Each call returns a new response object over the same shared connection.
        return new J2seUaHttpResponse(httpConnection);
    }


    @Override
    public OutputStream getOutputStream()
    throws IOException
    {
        return citrix.java.net.HttpURLConnection.getOutputStream(this.httpConnection);
    }


    /**
     * Only the name is checked, so a null value is passed through to the connection.
     */
    @Override
    public void setHeader(final String name, final String value)
    throws IOException
    {
        // Validate parameters.
        if (name == null)
        {
            throw new IllegalArgumentException();
        }
        
        // Forward operation to the connection.
        citrix.java.net.HttpURLConnection.setRequestProperty(this.httpConnection, name, value);
    }


    @Override
    public void setMethod(final String method)
    throws IOException
    {
        // Validate parameters.
        if (method == null)
        {
            throw new IllegalArgumentException();
        }
        
        // Forward operation to the connection.
        citrix.java.net.HttpURLConnection.setRequestMethod(this.httpConnection, method);
    }


    @Override
    public void assertRequestWillHaveBody()
    {
        // On a standard HttpURLConnection, getOutputStream throws ProtocolException unless this
        // has been called first.
        citrix.java.net.HttpURLConnection.setDoOutput(this.httpConnection, true);
    }
}
