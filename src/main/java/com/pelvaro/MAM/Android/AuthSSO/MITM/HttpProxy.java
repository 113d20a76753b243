/*
 * Listens on a system-chosen loopback port and hands each accepted connection, with an HTTPS and
 * an HTTP listener, to a ProxyTask on a shared pool of 20 threads. The constructor chooses the
 * listeners. Pass-through mode uses the platform default socket factories with
 * PassThruRequestFactory. Otherwise it uses the gateway rewriting socket factories, a
 * client-certificate factory and AGRequestFactory. getPort reports the bound port, or -1 when the
 * server socket could not be created.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

import android.content.Context;

import com.pelvaro.MAM.Android.AuthSSO.rewritemode.AGRewriteSSLSocketFactory;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * Manage the threading and lifecycle of the Runnable class that listens for Socket-level requests.
 *
 */
public class HttpProxy implements Runnable {
 private static final ExecutorService executor = 
   CancellingExecutor.newFixedThreadPool(20);

 private ServerSocket socket = null;
 private MITMHttpsServer listener;
 private MITMHttpServer httpListener;

 public HttpProxy(boolean passThrough, Context context, String identifier){
  try {
   socket = new ServerSocket(0, 200, InetAddress.getByName("127.0.0.1"));
  } catch (Exception e) {  
   return;
  }

  if (passThrough) {
   listener = new MITMHttpsServer(
                    SSLSocketFactory.getDefault(), 
                    SSLSocketFactory.getDefault(),
                    new PassThruRequestFactory(identifier), null, context);
   //HTTP variation of listener
   httpListener = new MITMHttpServer(
             SocketFactory.getDefault(),
             new PassThruRequestFactory(identifier),
             context);
  } else {
   listener = new MITMHttpsServer(
                    new AGRewriteSSLSocketFactory(), 
                    ClientCertSSLSocketFactory.getDefaultFactory(context),
                    AGRequestFactory.getInstance(identifier), 
                    new PassThruRequestFactory(identifier),
                    context);
   //HTTP variation of listener
   httpListener = new MITMHttpServer(
             new AGRewriteSSLSocketFactory(),
             AGRequestFactory.getInstance(identifier),
             context);
  }
  try {
   Thread.sleep(3000);
  } catch (InterruptedException e) {
   e.printStackTrace();
  }
 }

 public int getPort() {
  return socket == null
          ?
         -1
          :
         socket.getLocalPort()
  ;
 }

 @Override
 public void run() {
  // Accept failures are printed and the loop goes on, so an exception never ends run.
  while (true) {
   try {
    Socket proxySocket = socket.accept();
    executor.submit(
     new ProxyTask(
       proxySocket,
       listener,
       httpListener
      )
     );
   } catch (Exception e) {
    e.printStackTrace();
   }
  }
 }
}
