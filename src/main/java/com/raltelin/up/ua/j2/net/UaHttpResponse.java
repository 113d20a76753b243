package com.raltelin.up.ua.j2.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * The response to a {@link UaHttpRequest}.
 */
public interface UaHttpResponse
{
    void closeConnection() throws IOException;

    long getContentLength();

    String getContentType();

    int getResponseCode() throws IOException;

    /**
     * Several Set-Cookie headers come back joined with ",".
     */
    String getHeaderField(String key);

    String getResponseMessage() throws IOException;

    InputStream openInputStream() throws IOException;
}
