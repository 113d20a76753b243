package com.raltelin.up.ua.j2.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An HTTP request of the platform; its response is read through {@link #createResponse()}.
 */
public interface UaHttpRequest
{
    UaHttpResponse createResponse();

    OutputStream getOutputStream() throws IOException;

    void setHeader(String name, String value) throws IOException;

    void setMethod(String method) throws IOException;

    void assertRequestWillHaveBody();
}
