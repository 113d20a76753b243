/*
 * Socket wrapper whose input stream is a CtxClientConnectionStream, kept in the in field so that
 * startReading, shutDown and shutDownClientSide act on the stream last handed out.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class CtxClientSocket extends CtxSocket {
 public CtxClientConnectionStream in;
 
 CtxClientSocket(Socket socket, byte[] inbuffer, int inlen) {
  super(socket, inbuffer, inlen);
 }

 CtxClientSocket(Socket socket) {
  super(socket, null, 0);
 }

 @Override
 public InputStream getInputStream() throws IOException {
  // Each call makes a new wrapper and replaces in, so the other methods rely on getInputStream
  // having been called first.
  return in = new CtxClientConnectionStream(super.getInputStream());
 }

 public void startReading(Socket serverSocket)
 {
  in.startReading(serverSocket);
 }
 
 public void shutDown()
 {
  in.shutDown();
 }
 
 public void shutDownClientSide()
 {
  in.setClientOnly();
  try {
   in.close();
  } catch (IOException e) {
   e.printStackTrace();
  }
 }
}
