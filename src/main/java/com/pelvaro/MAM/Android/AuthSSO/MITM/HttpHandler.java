/*
 * Forwards each request accepted by the local proxy to its target server and copies the answer
 * back. handle asks the RequestFactory whether the request is valid, takes the port from its URI,
 * and lets the factory rebuild the request. It then sends the request through processRequest,
 * resending with an Authorization header while the response carries a CTX_PKOP answer. The
 * outgoing connection is kept in the HttpContext under HTTP_CONNECTION, so later requests on that
 * context reuse it until it closes. An invalid request is not forwarded; instead, any open
 * outgoing connection is closed.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

import android.content.Context;
import android.text.TextUtils;

import citrix.android.util.Log;

import com.pelvaro.MAM.Android.AuthSSO.csreq.HttpUtils;
import com.pelvaro.MAM.Android.AuthSSO.rewritemode.ConnectionParameters;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.impl.DefaultHttpClientConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpRequestExecutor;
import org.apache.http.protocol.HttpRequestHandler;

public class HttpHandler implements HttpRequestHandler {
 
 private final String TAG = "HttpHandler";
 
 /**
  * Applied whenever a new outgoing socket is bound: 60 second read timeout, 8192 byte buffers, no
  * stale check and Nagle disabled.
  */
 private final HttpParams params;
 private final ConnectionReuseStrategy connStrategy;
    private final SocketFactory sockFactory;
 private final RequestFactory reqFactory;
    private Context mContext;
 
 public HttpHandler(
   final ConnectionReuseStrategy connStrategy,
      final SocketFactory sockFactory,
   RequestFactory reqFactory,
            Context context) {
  super();
  this.params = new BasicHttpParams();
  this.params
   .setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 60000)
   .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024)
   .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
   .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
   .setParameter(CoreProtocolPNames.ORIGIN_SERVER, "Citrix/1.1");
  this.connStrategy = connStrategy;
  this.sockFactory = sockFactory;
  this.reqFactory = reqFactory;
        mContext = context;
 }

 public void handle(final HttpRequest request, final HttpResponse response, 
   final HttpContext context) throws HttpException {

  if (reqFactory.isValidRequest(request)) {
          HttpResponse targetResponse = null;
   URI uri;
   int port = 80;
   try {
    uri = new URI(request.getRequestLine().getUri());
    if (uri != null) {
     if (uri.getPort() != -1) {
      port = uri.getPort();
     }
    }
   } catch (URISyntaxException u) {
    // A URI that cannot be parsed returns with the response untouched.
    return;
   }

            HttpRequest sendRequest = reqFactory.getRequest(request,
                                      uri.getScheme(), uri.getHost(),
                                      Integer.toString(port),
                                      ConnectionParameters.getInstance());
            // A null result, left after an I/O error or an unknown host has set 502, ends
            // handling. A response with a non-empty CTX_PKOP header is resent with Authorization
            // set to PKOP_AUTH_HEADER, a space and that value.
            while (true) {
                targetResponse = processRequest(sendRequest, response, context, uri, port);
                if (null == targetResponse) {
                    return;
                }
                Header challenge = targetResponse.getFirstHeader(HttpConstants.CTX_PKOP);
                if (challenge != null && !TextUtils.isEmpty(challenge.getValue())) {
                    sendRequest.setHeader("Authorization",
                                           HttpConstants.PKOP_AUTH_HEADER + " " + challenge.getValue());
                } else {
                    break;
                }
            }
   HttpUtils.printHeaders(targetResponse);
   
   //Copy response from target
   response.setStatusLine(targetResponse.getStatusLine());
   response.setHeaders(targetResponse.getAllHeaders());
   response.setEntity(targetResponse.getEntity());
   context.setAttribute(HttpConstants.HTTP_CONN_KEEPALIVE,
       this.connStrategy.keepAlive(response, context));
  } else {
   // Once this connection is closed, the next valid request on this context makes processRequest
   // open a new one.
   DefaultHttpClientConnection outconn = (DefaultHttpClientConnection) context
     .getAttribute(HttpConstants.HTTP_CONNECTION);
   if(outconn != null && outconn.isOpen()) {
    try {
     outconn.close();
    } catch (IOException e) {
     e.printStackTrace();
    }
   }

  }
 }

    private HttpResponse processRequest(HttpRequest sendRequest,
                                        final HttpResponse response,
                                        final HttpContext context,
                                        URI uri,
                                        int port)
                                                throws HttpException {
        HttpResponse targetResponse = null;
        try {
            DefaultHttpClientConnection outconn = (DefaultHttpClientConnection) 
                    context.getAttribute(HttpConstants.HTTP_CONNECTION);
             // A socket is created only when no open connection is stored. It is wrapped in
             // CtxClientSocket, and both the wrapped socket and the connection are saved in the
             // context.
             if (outconn == null || !outconn.isOpen())
                 {
                     Socket outsocket = sockFactory.createSocket(uri.getHost(),port);
                     outconn = new DefaultHttpClientConnection();
                     Socket wrappedSocket = new CtxClientSocket(outsocket);
                     outconn.bind(wrappedSocket, this.params);
                     context.setAttribute(HttpConstants.HTTP_OUTSOCKET, wrappedSocket);
                     context.setAttribute(HttpConstants.HTTP_CONNECTION, outconn);

                     Log.d(TAG, "Outgoing connection to "
                           + outsocket.getInetAddress());

                     // Get MITM socket
                     Socket MITMSocket = (Socket)context.getAttribute(HttpConstants.HTTP_CONN_MITMSOCKET);
                     Log.d("pair","httpOpen " + MITMSocket.toString());
                 }

             // The processor and context are created anew for every send, so nothing set in
             // outcontext carries over. The response interceptor runs in postProcess, and its
             // CookieExpiredException or ClientCertException leaves this method as an
             // HttpException.
             BasicHttpProcessor outhttpproc = new BasicHttpProcessor();
             HttpContext outcontext = new BasicHttpContext();

             outhttpproc.addResponseInterceptor(new CtxResponseInterceptor(mContext));
             HttpRequestExecutor httpexecutor = new HttpRequestExecutor();

             httpexecutor.preProcess(sendRequest, outhttpproc, outcontext);
             HttpUtils.printHeaders(sendRequest);

             targetResponse = httpexecutor.execute(sendRequest, outconn,
                                                    outcontext);
             httpexecutor.postProcess(targetResponse, outhttpproc, outcontext);

        } catch (UnknownHostException e) {
                e.printStackTrace();
                response.setStatusCode(HttpStatus.SC_BAD_GATEWAY);
        } catch (IOException e) {
                e.printStackTrace();
                response.setStatusCode(HttpStatus.SC_BAD_GATEWAY);
        }
        return targetResponse;
    }

}
