/*
 * Wraps a client socket's input so that one byte can be read ahead on a background thread.
 * startReading submits a single read to a one-thread executor. The next read call waits for that
 * byte, shuts the executor down, and returns the byte alone, or -1 at end of stream. After that,
 * reads go straight to the wrapped stream. If the background read fails, the paired server socket
 * is closed unless setClientOnly was called first.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

import com.pelvaro.APIContainment.helper.NetworkInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Client connection reader
 *
 */
public class CtxClientConnectionStream extends NetworkInputStream {
 Future<Integer> readFuture = null;
 ExecutorService exec = null;
 boolean clientOnly = false;
 
 public CtxClientConnectionStream(InputStream in) {
  super(in);
 }

 @Override
 public int read(byte[] b, int off, int len) throws IOException, IndexOutOfBoundsException {
  // A pending lookahead must be consumed first, so that its byte is not lost or placed out of
  // order with later data.
  if (readFuture != null)
  {
   try {
    int val = readFuture.get();
    shutDown();
    readFuture = null;
    if (val == -1) 
     return -1;
    b[off] = (byte)val;
    return 1;
   } catch (InterruptedException e) {
    e.printStackTrace();
    Thread.currentThread().interrupt();
    throw new InterruptedIOException("");
   } catch (ExecutionException e) {
    throw new IOException("");
   }
  }
  return super.read(b,off,len);
 }
 
 public void startReading(Socket serverSocket)
 {
  exec = Executors.newFixedThreadPool(1);
  readFuture = exec.submit(new Worker(this, serverSocket));
 }

 public void shutDown()
 {
  exec.shutdownNow();
 }
 
 public void setClientOnly()
 {
  clientOnly = true;
 } 
 
 class Worker implements Callable<Integer>
 {
  InputStream input;
  Socket serverSocket;

  public Worker(InputStream in, Socket serverSocket)
  {
   input = in;
   this.serverSocket = serverSocket;
  }
  @Override
  public Integer call() throws Exception {
   try
   {
    return input.read();
   }
   catch (IOException e)
   {
    try {
     if (!clientOnly)
      serverSocket.close();
    } catch (Exception e2) {}
    throw e;
   }
  }
  
 }
}
