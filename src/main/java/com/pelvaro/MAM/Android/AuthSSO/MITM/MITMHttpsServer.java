package com.pelvaro.MAM.Android.AuthSSO.MITM;

import android.content.Context;
import android.util.Base64;

import citrix.android.util.Log;

import com.pelvaro.MAM.Android.AuthSSO.csreq.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.concurrent.ExecutorService;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpClientConnection;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;

@SuppressWarnings("deprecation")
public class MITMHttpsServer {

	private static ExecutorService executor = CancellingExecutor.newFixedThreadPool(20);
	SSLContext sslContext = null;
	private static String PASSWORD = "android";
    final private HttpParams serverParams;
    final private HttpRequestHandlerRegistry handlerRegistry;
    final private ConnectionReuseStrategy reuseStrategy;
	HttpService httpService;
	private final BasicHttpProcessor httpProcessor;
	private SocketFactory directFactory;
	private SocketFactory sockFactory;
	private RequestFactory reqFactory;
    private RequestFactory directReqFactory;
    
    private Context mContext;
    
    
    SSLSocketFactory sslSf;

    // Base64-encoded BKS keystore holding the server certificate and key
    private static final String BKS = "BKS";
    private static final String SERVER_KEYS_BKS = "AAAAAQAAABRWDfd0ZhyaaVP7reyRbzMEQAADZgAABJIEAAZjaXRyaXgAAAE+eQpHuAAAAAEABVguNTA5AAACBTCCAgEwggGrAgRRh28bMA0GCSqGSIb3DQEBBQUAMIGJMR8wHQYJKoZIhvcNAQkBFhBwcm94eUBjaXRyaXguY29tMQswCQYDVQQGEwJJTjESMBAGA1UECAwJS2FybmF0YWthMRIwEAYDVQQHDAlCYW5nYWxvcmUxDzANBgNVBAoMBmNpdHJpeDEPMA0GA1UECwwGY2l0cml4MQ8wDQYDVQQDDAZjaXRyaXgwHhcNMTMwNTA2MDg1MTM5WhcNMjMwNTA0MDg1MTM5WjCBiTEfMB0GCSqGSIb3DQEJARYQcHJveHlAY2l0cml4LmNvbTELMAkGA1UEBhMCSU4xEjAQBgNVBAgMCUthcm5hdGFrYTESMBAGA1UEBwwJQmFuZ2Fsb3JlMQ8wDQYDVQQKDAZjaXRyaXgxDzANBgNVBAsMBmNpdHJpeDEPMA0GA1UEAwwGY2l0cml4MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJMZ6bBERoI230bsy/rDos1gFEFqz+5f25fW54xQnTH5wiGoLRNG99n85onplv0bMdVv1IxJ47mnA5fNzlWTRlsCAwEAATANBgkqhkiG9w0BAQUFAANBAGoDBl8K5CeuY4Ux6PS2+rNMVNIUQx8LZf0Gzez3M6uUyvRMpEOe4dTMW3zpWX+M+O9kEH25t0QpnAtY91muHFgAAAGMAAAAFH6bdbEj5Y9Er/LKPBLM0Bo+xlV7AAAFM2hv97wHJ1hNb1LspL1IutDfOvRB/r0bICejvv+wSj45U4ivMCleI6hH7JpoWuuKgE4cv3SNyhhAAx8alkeib9t4N5wUfGQvQoXlCd8pJjldlIOOrj0VFrTpaAm11IhQdtHoscGwgxnT0VVifsJCTwDssG08YXo6j7+bjsEQyNgqcDMK+s8wnp36nD15N36rP5cRnWJYE6QsXii9BYQSKIBwN7tSrNF6rjFgKI+9od4RXkNm8JVTmMx9kbohnLbWa2dTK3c9kSQZ6d/ZTCSkX2O5FWruivQYBdTrO5/xP/P3fHBWrQXSkVIRb5HSrn0IkXhZA2xGKaYdhE6kT/fkU2iUS1fGPl4Gdl+o+pUG0jQz/eWyz/mM7IzT07SSUKR4m1GYT38TTl8iokk7JCO8V5sdfccf7iA8/X5AeCZy+KXSK2TFAgD3dpvcSiDR+afBAYA31jXSojIRBbdKnrEjUtx6MJ1P0eDUnEW/uuFMHe9mAIwmd413fqQku1Cw9ku/o2cyHtds";
    
    protected HttpParams newDefaultParams() {
 
        HttpParams params = new BasicHttpParams()
            .setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 60000)
            .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024)
            .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
            .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
            .setIntParameter(CoreConnectionPNames.SO_LINGER, -1);

        return params;
    }
    
    protected BasicHttpProcessor newProcessor() {
        return new BasicHttpProcessor();
    }
    
    protected ConnectionReuseStrategy newConnectionReuseStrategy() {
    	return new DefaultConnectionReuseStrategy();
    }
	
	public MITMHttpsServer(SocketFactory activeSockFactory, SocketFactory directFactory, RequestFactory activeReqFactory, RequestFactory directReqFactory, Context context) {
        serverParams = newDefaultParams();
        handlerRegistry = new HttpRequestHandlerRegistry();
        reuseStrategy = newConnectionReuseStrategy();
		handlerRegistry.register("*", new HttpsHandler(reuseStrategy, context));
		httpProcessor = newProcessor();
		this.mContext = context;
		httpService = new HttpService(httpProcessor, reuseStrategy,
				new DefaultHttpResponseFactory());			
		httpService.setParams(serverParams);
		httpService.setHandlerResolver(handlerRegistry);
		this.sockFactory = activeSockFactory;
		this.directFactory = directFactory;
		this.reqFactory = activeReqFactory;
		this.directReqFactory = directReqFactory;
        try {
            KeyManager[] KEYMANAGERS = getKeyManagers();            
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(KEYMANAGERS, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sslSf = sslContext.getSocketFactory();
	}
	public class Worker extends SocketUsingTask<Object>{
		private final HttpService httpservice;
		private final HttpServerConnection conn;
		private final Socket MITMSocket;
		private Socket outSocket;
		private final String hostName;
		private final int port;

		public Worker(HttpService httpservice, HttpServerConnection conn, Socket socket, Socket outSocket, String hostName, int port) {
			super();
			this.httpservice = httpservice;
			this.conn = conn;
			this.MITMSocket = socket;
			this.outSocket = outSocket;
			this.hostName = hostName;
			this.port = port;
		}

		public void run() {
			HttpContext context = new BasicHttpContext(null);
			DefaultHttpClientConnection outconn = new DefaultHttpClientConnection();
			CtxClientSocket wrappedSocket = null;
			try {

				wrappedSocket = new CtxClientSocket(outSocket);
				outconn.bind(wrappedSocket, newDefaultParams());
				context.setAttribute("outconn", outconn);
				context.setAttribute("remoteHost", hostName);
				context.setAttribute("remotePort", port);
				context.setAttribute("RequestFactory", reqFactory);
				context.setAttribute("worker", this);
				context.setAttribute("wrappedSocket", wrappedSocket);
				context.setAttribute("mitmsocket", MITMSocket);
				while (!Thread.interrupted()) {
					DefaultHttpClientConnection attribute = (DefaultHttpClientConnection) context.getAttribute("outconn");
		            wrappedSocket = (CtxClientSocket) context.getAttribute("wrappedSocket");
					wrappedSocket.startReading(MITMSocket);
					this.httpservice.handleRequest(
							this.conn, context);
					Boolean keepalive = (Boolean) context.getAttribute("keepalive");
					if (!Boolean.TRUE.equals(keepalive)) {
						outconn = (DefaultHttpClientConnection) context.getAttribute("outconn");
						if (outconn != null) {
							outconn.close();
						}
						this.conn.close();
						break;
					}
					System.out.println("Connection kept alive...");
				}
			} catch (CookieExpiredException e) {
                Utils.sendCookieExpiredMessage(mContext);
            } catch (IOException e) {
			} catch (HttpException e) {
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
			    wrappedSocket.shutDown();
	            Log.d("pair", "httpsClose " + MITMSocket.toString());
			    try {
                    conn.shutdown();
                } catch (Exception e) {
                    }
			    outconn = (DefaultHttpClientConnection) context.getAttribute("outconn");
			    if (outconn != null) {
			        try {
		                outconn.shutdown();               
		            } catch (IOException e) {
    		            }	
			    }
			}
		}

		@Override
		public Object call() throws Exception {
			run();
			return null;
		}

		public void updateConnection(HttpContext context, String hostName, int port) {
	        CtxClientSocket wrappedSocket = (CtxClientSocket) context.getAttribute("wrappedSocket");
	        wrappedSocket.shutDownClientSide();
			
			DefaultHttpClientConnection conn = (DefaultHttpClientConnection) context.getAttribute("outconn");
            if (conn != null) {
                try {
                    conn.close();
                } catch (IOException e) {
                }
            }
            try {
        
                Socket outsocket = directFactory.createSocket(hostName, port);
                
                wrappedSocket = new CtxClientSocket(outsocket);
                DefaultHttpClientConnection outconn = new DefaultHttpClientConnection();
                HttpParams params = new BasicHttpParams();
                params
                .setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 60000)
                .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024)
                .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
                .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true);
                outconn.bind(wrappedSocket, params);
                context.setAttribute("outconn", outconn);
                context.setAttribute("RequestFactory", directReqFactory);
                context.setAttribute("wrappedSocket", wrappedSocket);
                Socket MITMSocket = (Socket) context.getAttribute("mitmsocket");
                wrappedSocket.startReading(MITMSocket);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
		}
	}

	private void sendClientResponse(OutputStream out, String msg,
			String remoteHost, int remotePort) throws IOException {
		StringBuffer response = new StringBuffer();
		response.append("HTTP/1.1 ").append(msg).append("\r\n");
		response.append("Host: " + remoteHost + ":" + remotePort + "\r\n");
		response.append("Proxy-agent: MITMProxy/1.1\r\n");
		response.append("\r\n");
		out.write(response.toString().getBytes());
		out.flush();
	}
	public void bindHttpsServer(Socket socket, String hostName, int port) {

		// Bind to the accepted connection
		Socket outsocket = null;
		SSLSocket sslSocket = null;
		try {
		    sslSocket = (SSLSocket) sslSf.createSocket(
		              socket,
		              null,
		              socket.getPort(),
		              true);                         
		    sslSocket.setUseClientMode(false);

			final DefaultHttpServerConnection conn = new DefaultHttpServerConnection();

			outsocket = sockFactory.createSocket(hostName, port);

			sendClientResponse(socket.getOutputStream(), "" + 200 + " " + "OK",
							hostName, port);

		
			conn.bind(sslSocket, serverParams);
			executor.submit(new Worker(httpService, conn, sslSocket, outsocket, hostName, port));
			
		} catch (Exception ex) {
			try {
                    if (sslSocket != null) {
                        sslSocket.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
			try {
                    if (outsocket != null) {
                        outsocket.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
		} 
	}
	private KeyManager[] getKeyManagers() throws Exception {
        byte[] bytes = Base64.decode(SERVER_KEYS_BKS.getBytes(), Base64.DEFAULT);
        InputStream inputStream = new ByteArrayInputStream(bytes);
        KeyStore keyStore = KeyStore.getInstance(BKS);
        keyStore.load(inputStream, PASSWORD.toCharArray());
        inputStream.close();
        String alg = KeyManagerFactory.getDefaultAlgorithm();
        KeyManagerFactory kmFact = KeyManagerFactory.getInstance(alg);
        kmFact.init(keyStore, PASSWORD.toCharArray());
        return kmFact.getKeyManagers();
}

	/** The certificate the proxy presents to the clients that go through it. */
	public static Certificate getServerCertificate() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(BKS);
        keyStore.load(new ByteArrayInputStream(Base64.decode(SERVER_KEYS_BKS.getBytes(), Base64.DEFAULT)), PASSWORD.toCharArray());
        return keyStore.getCertificate(keyStore.aliases().nextElement());
	}
    
	
}
