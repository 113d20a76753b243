/*
 * Accepts sockets handed to it, wraps each one, binds it as an HTTP server connection and serves
 * it on a shared thread pool. The constructor wires an HttpService whose handler registry sends
 * every request to an HttpHandler built from the given socket and request factories. Each Worker
 * keeps one context for the life of its inbound connection, so handlers can leave the outgoing
 * connection, the outgoing socket and the keepalive decision there between requests. A worker
 * loops until keepalive is not TRUE, an exception ends the loop, or the thread is interrupted, and
 * then it shuts both sides down.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

import android.content.Context;

import citrix.android.util.Log;

import com.pelvaro.MAM.Android.AuthSSO.csreq.Utils;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

import javax.net.SocketFactory;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.HttpClientConnection;
import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;

public class MITMHttpServer 
{
	private static String TAG = MITMHttpServer.class.getName();
	private final BasicHttpProcessor httpProcessor;
    private final HttpRequestHandlerRegistry handlerRegistry;
    private final ConnectionReuseStrategy reuseStrategy;
    private final HttpParams serverParams;
    HttpService httpService;
    
	/**
	 * The pool is static, so every server instance submits its workers to the same pool of 20
	 * threads.
	 */
	private static ExecutorService executorService = CancellingExecutor.newFixedThreadPool(20);
	/**
	 * Workers use this context to send the cookie expired message.
	 */
	private Context mContext;

    
    public MITMHttpServer(SocketFactory sockFactory, RequestFactory reqFactory, Context context) 
    {
        this.serverParams = newDefaultParams();
        this.handlerRegistry = new HttpRequestHandlerRegistry();
        this.reuseStrategy = newConnectionReuseStrategy();
        // The * pattern makes this one handler serve every request path.
        this.handlerRegistry.register("*", new HttpHandler(this.reuseStrategy, sockFactory, reqFactory, context ));
        this.httpProcessor = newProcessor();
        this.mContext=context;
        httpService = new HttpService(this.httpProcessor, this.reuseStrategy, new DefaultHttpResponseFactory());
        httpService.setParams(this.serverParams);
        httpService.setHandlerResolver(this.handlerRegistry);
    }


    
    /**
     * Sets up the inbound connection with a 60000 ms read timeout, an 8 KiB (8192 byte) socket
     * buffer, no stale connection check and Nagle's algorithm turned off.
     */
    protected HttpParams newDefaultParams() 
    {
        HttpParams params = new BasicHttpParams();
        params
            .setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60000)
            .setIntParameter(HttpConnectionParams.SOCKET_BUFFER_SIZE, 8 * 1024)
            .setBooleanParameter(HttpConnectionParams.STALE_CONNECTION_CHECK, false)
            .setBooleanParameter(HttpConnectionParams.TCP_NODELAY, true);
        return params;
    }

    /**
     * Returns a processor with no interceptors added; subclasses may override it.
     */
    protected BasicHttpProcessor newProcessor() 
    {
        BasicHttpProcessor httpproc = new BasicHttpProcessor();

        return httpproc;
    }

    protected ConnectionReuseStrategy newConnectionReuseStrategy() 
    {
        return new DefaultConnectionReuseStrategy();
    }

    /**
     * The data and len are passed to CtxSocket along with the socket. Because binding uses
     * serverParams, the timeouts above apply, and the connection is then queued on the pool
     * without this method waiting for it.
     */
    public void bindHttpServer(byte[] data, int len, Socket socket) throws IOException
    {
    	Socket wrappedSocket = new CtxSocket(socket, data, len);
        DefaultHttpServerConnection conn = new DefaultHttpServerConnection();
        conn.bind(wrappedSocket, this.serverParams);
    	
        executorService.submit(new Worker(this.httpService, conn, wrappedSocket));
    }

    public class Worker extends SocketUsingTask<Object>
    {
    	/**
    	 * These keys must match the attribute names the request handlers write, such as outconn
    	 * and keepalive in HttpsHandler.
    	 */
    	private static final String HTTP_CONNECTION = "outconn";
		private static final String HTTP_CONN_KEEPALIVE = "keepalive";
		private final HttpService httpservice;
        private final HttpServerConnection conn;
        private final Socket MITMSocket;

        public Worker(
                final HttpService httpservice, 
                final HttpServerConnection conn,
                final Socket socket) 
        {
            super();
            this.httpservice = httpservice;
            this.conn = conn;
            this.MITMSocket = socket;
        }

        public void run() {
        	// A single context lasts across all requests on this connection, so attributes a
        	// handler sets stay visible to later requests and to the finally block.
        	HttpContext context = new BasicHttpContext(null);
        	int requestCount = 0;
        	HttpClientConnection outconn = null;
        	   
	        		// Bind connection and socket for tracking
	            context.setAttribute("mitmsocket", MITMSocket);
	            try {
	                while (!Thread.interrupted()) 
	                {
	                    if (!this.conn.isOpen() && requestCount != 0) {
	                        outconn.close();
	                        break;
	                    }
	
                        // The outgoing socket is fetched before handleRequest, so a socket that a
                        // handler stores during this request is only started on a later pass.
                        CtxClientSocket socket = 
                            (CtxClientSocket) context.getAttribute("outsocket");

                        this.httpservice.handleRequest(this.conn, context);
                        
                        if (socket != null) {
                            socket.startReading(MITMSocket);
                        }
                        
	                    // A missing keepalive attribute counts as false, so the loop ends unless
	                    // TRUE is stored.
	                    Boolean keepAlive = ((Boolean)context.getAttribute(HTTP_CONN_KEEPALIVE));
	                    if (!Boolean.TRUE.equals(keepAlive))
	                    {
	                    	outconn = (HttpClientConnection)context.getAttribute(HTTP_CONNECTION);
	                		if (outconn != null) {
	                			outconn.close();
	                		}
	                    	this.conn.close();
	                		break;
	                    }
	                    else
	                    	Log.d(TAG, "Connection kept alive...");
	                }
	            } catch (CookieExpiredException e) {
	                // A CookieExpiredException ends the loop and reports the expiry through the
	                // context, while I/O and HTTP errors end it without any output.
	                Utils.sendCookieExpiredMessage(mContext);
	            } catch (IOException e) {
	            } catch (HttpException e) {
	            } catch (Exception e) {
	                e.printStackTrace();
	            } finally {
	            	// Cleanup runs on every exit from the loop: the outgoing socket and both
	            	// connections are shut down, and any error raised during shutdown is ignored.
	            	Log.d("pair", "httpClose " + MITMSocket.toString());
	
	                CtxClientSocket socket = 
	                    (CtxClientSocket) context.getAttribute("outsocket");
	                if (socket != null) {
	                    socket.shutDown();
	                }
	
	                try {
	                    this.conn.shutdown();
	                    outconn =
	                            (HttpClientConnection)context.getAttribute(HTTP_CONNECTION);
	                        if (outconn != null) {
	                            outconn.shutdown();
	                        }
	                } catch (Exception ignore) {
	             
	                }
	            };
	        }

		@Override
		public Object call() throws Exception {
			run();
			return null;
		}

	
    }
}
