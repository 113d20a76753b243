/*
 * Creates the platform's HTTP request and TCP connection objects on top of a MIDP connection
 * factory. The outer class only forwards each call to one of two nested factories built from the
 * same MidpConnectionFactory. One nested factory turns a URL into a J2meUaHttpRequest and the
 * other turns a host and port into a J2meTcpConnection. HTTP opens are repeated when the failure
 * looks DNS-related, while TCP opens are tried once.
 */
package com.raltelin.up.ua.j2me.net;

import com.raltelin.up.ua.common.platform.ConnectionFactory;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.j2.net.TcpConnection;
import com.raltelin.up.ua.j2.net.UaHttpRequest;

import java.io.IOException;

import javax.microedition.io.HttpConnection;
import javax.microedition.io.SocketConnection;

public final class J2meConnectionFactory implements ConnectionFactory
{
    private final ForTcp tcpConnectionFactory;
    private final ForHttp httpConnectionFactory;
    
    
    /**
     * Both nested factories share the given MIDP factory, and passing null fails here with
     * IllegalArgumentException from the first of them.
     */
    public J2meConnectionFactory(
            final MidpConnectionFactory midpConnectorFactory)
    {
        this.tcpConnectionFactory = new ForTcp(midpConnectorFactory);
        this.httpConnectionFactory = new ForHttp(midpConnectorFactory);
    }
    

    @Override
    public UaHttpRequest createHttpRequest(final String url)
    throws IOException
    {
        return this.httpConnectionFactory.createHttpRequest(url);
    }


    @Override
    public TcpConnection createTcpConnection(
            final String host, 
            final int port)
    throws IOException
    {
        return this.tcpConnectionFactory.createTcpConnection(host, port);
    }
    
    
    public static class ForHttp
    {
        private final MidpConnectionFactory midpConnectionFactory;
        
        public ForHttp(final MidpConnectionFactory midpConnectionFactory)
        {
            this.midpConnectionFactory = midpConnectionFactory;
            if (midpConnectionFactory == null)
            {
                throw new IllegalArgumentException();
            }
        }
        
        public UaHttpRequest createHttpRequest(String url)
        throws IOException
        {
            UaHttpRequest result;
            
            
            // Counts retries already made, not opens, so with the limit of 3 at most four opens
            // happen before the exception reaches the caller.
            int numAttempts = 0;
            
            while (true)
            {
                try
                {
                    Log.trace("Calling J2ME Connector to open HTTP connection.");
                    // If the returned object is not an HttpConnection, the cast throws
                    // ClassCastException, which the IOException handler below does not catch.
                    final HttpConnection connection = (HttpConnection)this.midpConnectionFactory.openConnection(url);
                    Log.trace("Obtained raw J2ME HTTP connection.");
                    result = new J2meUaHttpRequest(connection);
                    break;
                }
                catch (final IOException ex)
                {
                    Log.warn("Could not create J2ME HTTP request.", ex);
                    // Only DNS-related failures are retried; they are recognized by the name of the exception class.
                    final String exceptionClasName = citrix.java.lang.Class.getName(ex.getClass());
                    // The test is case-sensitive and looks for lower-case "dns" anywhere in the
                    // class name. Trace: the fourth failure arrives with numAttempts already 3, so
                    // it is rethrown, and a non-matching name is rethrown even on the first
                    // failure. The loop reopens immediately, with no pause between attempts.
                    if (exceptionClasName.indexOf("dns") < 0 || numAttempts >= 3)
                    {
                        throw ex;
                    }
                    
                    numAttempts++;
                    Log.debug(new StringBuffer("Retrying HTTP request due to ").append(exceptionClasName).toString());
                }
            }
            

            return result;
        }
    }


    public static class ForTcp
    {
        private final MidpConnectionFactory midpConnectionFactory;
        
        public ForTcp(final MidpConnectionFactory midpConnectionFactory)
        {
            this.midpConnectionFactory = midpConnectionFactory;
            if (midpConnectionFactory == null)
            {
                throw new IllegalArgumentException();
            }
        }
        
        public TcpConnection createTcpConnection(
                final String host, 
                final int port)
        throws IOException
        {
            final String url = new StringBuffer("socket://").append(host).append(":").append(port).toString();
            
            Log.trace(new StringBuffer("Attempting to connect to (").append(url).append(").").toString());
            
            // A single open with no retry, so its IOException goes straight to the caller. A
            // result that is not a SocketConnection fails the cast.
            final SocketConnection connection = (SocketConnection)this.midpConnectionFactory.openConnection(url);
            Log.trace("Obtained raw TCP socket connection.");
            return new J2meTcpConnection(connection);
        }
    }
}
