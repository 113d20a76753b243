/*
 * Input stream that first replays the bytes already held in inbuffer, up to inlen, and then reads
 * from the wrapped stream. Example: with 10 buffered bytes and reads of len 4, the calls return 4,
 * then 4, then 2, and only the next call reaches the underlying stream.
 */
package com.pelvaro.MAM.Android.AuthSSO.MITM;

import com.pelvaro.APIContainment.helper.NetworkInputStream;

import java.io.IOException;
import java.io.InputStream;

public class CtxServerConnectionStream extends NetworkInputStream {
 byte[] buffer;
 int buflen;
 int offset;
 InputStream input;
 
 public CtxServerConnectionStream(byte[] inbuffer, int inlen, InputStream in) {
  super(in);
  buffer = inbuffer;
  buflen = inlen;
  offset = 0;
  input = in;
 }

 @Override
 public int read(byte[] b, int off, int len) throws IOException {
  int readsize;
  if (buflen - offset > len)
  {
   System.arraycopy(buffer, offset, b, off, len);
   offset += len;
   readsize = len;
  } else if (buflen - offset > 0){
   int copylen = buflen - offset;
   System.arraycopy(buffer, offset, b, off, copylen);
   offset = buflen;
   readsize = copylen;
  } else {
   readsize = super.read(b, off, len);
  }
  return readsize;
 }
}
