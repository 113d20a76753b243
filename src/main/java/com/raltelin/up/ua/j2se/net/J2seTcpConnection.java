/*
 * Supplies the socket for J2seTcpConnectionBase by opening a plain TCP socket to the given host
 * and port through a static socket helper; all stream and close handling stays in the base class.
 */
package com.raltelin.up.ua.j2se.net;

import java.io.IOException;
import java.net.Socket;

public class J2seTcpConnection
extends J2seTcpConnectionBase
{
    public J2seTcpConnection(
            final String host, 
            final int port)
    throws IOException
    {
        super(host, port);
    }
    
    @Override
    protected Socket getSocket(
            final String host, 
            final int port)
    throws IOException
    {
        return citrix.java.net.Socket.createObject(host, port);
    }
}
