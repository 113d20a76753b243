/*
 * Wraps a connected java.net.Socket as a TcpConnection. The constructor asks the subclass for the
 * socket through getSocket, then takes its input and output streams once and keeps them. close
 * shuts down both directions and closes the socket, after which isConnected reports false.
 */
package com.raltelin.up.ua.j2se.net;

import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.j2.net.TcpConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class J2seTcpConnectionBase implements TcpConnection
{
    /** The socket connection.  Set to null upon closing to prevent re-use. */
    private Socket socket;
    
    /** The return value from {@link #getInputStream()}. */
    private final InputStream inputStream;

    /** The return value from {@link #getOutputStream()}. */
    private final OutputStream outputStream;
    
    
    /**
     * Rejects a null host or a negative port, while port 0 and values above 65535 are not rejected
     * here. Because getSocket runs inside this constructor, an override runs before its own
     * class's fields are initialized and must not depend on them.
     */
    public J2seTcpConnectionBase(
            final String host, 
            final int port)
    throws IOException
    {
        // Validate parameters.
        if (host == null || port < 0)
        {
            throw new IllegalArgumentException();
        }

        // Create the socket.
        this.socket = this.getSocket(host, port);
        // The streams are fetched once here, so getInputStream and getOutputStream keep returning
        // these same objects even after close.
        this.inputStream = citrix.java.net.Socket.getInputStream(this.socket);
        this.outputStream = citrix.java.net.Socket.getOutputStream(this.socket);
    }
    
    /** {@inheritDoc} **/
    @Override
    public final void close()
    {
        // Makes close safe to repeat, since a second call finds the socket already null and does
        // nothing.
        if (this.socket == null)
        {
            return;
        }

        // Close input stream.
        try
        {
            citrix.java.net.Socket.shutdownInput(this.socket);
        }
        catch(final IOException e)
        {
            // Shutdown and close errors are only logged, so close never throws and each later step
            // still runs when an earlier one fails.
            Log.error("J2seTcpConnection.close: Error closing input stream.", e);
        }
        
        try
        {
            citrix.java.net.Socket.shutdownOutput(this.socket);
        }
        catch (final Exception e)
        {
            Log.error("J2seTcpConnection.close:Error closing output stream.", e);
        }
        
        // Close the socket.
        try
        {
            if (this.socket != null)
            {
                citrix.java.net.Socket.close(this.socket);
            }
        }
        catch (final Exception e)
        {
            Log.error("J2seTcpConnection.close: Error closing socket.", e);
        }
        
        // Ensure that the socket connection isn't re-used.
        this.socket = null;
    }


    /** {@inheritDoc} **/
    @Override
    public final InputStream getInputStream()
    {
        return this.inputStream;
    }


    /** {@inheritDoc} **/
    @Override
    public final OutputStream getOutputStream()
    {
        return this.outputStream;
    }


    /** {@inheritDoc} **/
    @Override
    public final boolean isConnected()
    {
        // Reflects only whether close has been called, not whether the peer is still reachable.
        return this.socket != null;
    }
    
    protected abstract Socket getSocket(
            String host, 
            int port) 
    throws IOException;
}
