package com.raltelin.up.ua.j2se.net;

import com.raltelin.up.ua.common.platform.ConnectionFactory;
import com.raltelin.up.ua.j2.net.TcpConnection;
import com.raltelin.up.ua.j2.net.UaHttpRequest;

import java.io.IOException;

/**
 * Opens connections through the J2SE networking classes.
 */
public final class J2seConnectionFactory implements ConnectionFactory
{
    @Override
    public UaHttpRequest createHttpRequest(final String url)
    throws IOException
    {
        return new J2seUaHttpRequest(url);
    }

    @Override
    public TcpConnection createTcpConnection(
            final String host, 
            final int port)
    throws IOException
    {
        return new J2seTcpConnection(host, port);
    }
}
