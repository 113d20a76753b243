package com.raltelin.up.ua.j2.net;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * An open TCP socket connection of the platform.
 */
public interface TcpConnection
{
    void close();

    InputStream getInputStream();

    OutputStream getOutputStream();

    boolean isConnected();
}
