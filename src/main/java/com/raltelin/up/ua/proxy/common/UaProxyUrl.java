package com.raltelin.up.ua.proxy.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A dispatcher or proxy URL with its query parameters, each name and value URL-encoded.
 */
public final class UaProxyUrl
{
    private static final String OBFUSCATED_VALUE = "***";

    private final StringBuffer url;
    private boolean hasQuery;


    public UaProxyUrl(final String baseUrl)
    {
        if (baseUrl == null)
        {
            throw new IllegalArgumentException();
        }
        this.url = new StringBuffer(baseUrl);
        this.hasQuery = baseUrl.indexOf('?') >= 0;
    }


    public void addParameter(final String name, final String value)
    {
        this.url.append(this.hasQuery ? '&' : '?').append(encode(name)).append('=').append(encode(value == null ? "" : value));
        this.hasQuery = true;
    }


    public void addParameter(final String name, final int value)
    {
        this.addParameter(name, String.valueOf(value));
    }


    public String asString()
    {
        return this.url.toString();
    }


    public String toString()
    {
        return this.asString();
    }


    /**
     * Replaces the value of the named query parameter by asterisks, for logs.
     */
    public static String getUrlWithObfuscatedParameter(final String urlString, final String name, final String value)
    {
        final String param = encode(name) + "=" + encode(value);
        final int queryPos = urlString.indexOf('?');
        int pos = queryPos < 0 ? -1 : urlString.indexOf(param, queryPos);
        while (pos >= 0)
        {
            final char before = urlString.charAt(pos - 1);
            final int end = pos + param.length();
            if ((before == '?' || before == '&') && (end == urlString.length() || urlString.charAt(end) == '&'))
            {
                return urlString.substring(0, pos) + encode(name) + "=" + OBFUSCATED_VALUE + urlString.substring(end);
            }
            pos = urlString.indexOf(param, pos + 1);
        }
        return urlString;
    }


    private static String encode(final String s)
    {
        try
        {
            return URLEncoder.encode(s, "UTF-8");
        }
        catch (final UnsupportedEncodingException e)
        {
            throw new RuntimeException(e.toString());
        }
    }
}
