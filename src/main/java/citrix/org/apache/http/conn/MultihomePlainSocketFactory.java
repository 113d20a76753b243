package citrix.org.apache.http.conn;

import citrix.InterceptMethod;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.params.HttpParams;

public final class MultihomePlainSocketFactory {

    @InterceptMethod
    public static Socket connectSocket(Object thisObj, Socket sock, String host,
	    int port, InetAddress localAddress, int localPort, HttpParams params)
	    throws IOException {

	// An IOException from the library reaches the caller as itself, because this wrapper declares
	// it.
	org.apache.http.conn.MultihomePlainSocketFactory obj = (org.apache.http.conn.MultihomePlainSocketFactory) thisObj;
	return obj.connectSocket(sock, host, port, localAddress, localPort,
		params);
    }

    @InterceptMethod
    public static Socket createSocket(Object thisObj) {
	org.apache.http.conn.MultihomePlainSocketFactory obj = (org.apache.http.conn.MultihomePlainSocketFactory) thisObj;
	return obj.createSocket();
    }

    @InterceptMethod
    public static boolean equals(Object thisObj, Object arg0) {
	org.apache.http.conn.MultihomePlainSocketFactory obj = (org.apache.http.conn.MultihomePlainSocketFactory) thisObj;
	return obj.equals(arg0);
    }

    @InterceptMethod
    public static org.apache.http.conn.MultihomePlainSocketFactory getSocketFactory() {
	// No target object is needed, because the shared factory comes from the library's static
	// accessor.
	return org.apache.http.conn.MultihomePlainSocketFactory
		.getSocketFactory();
    }

    @InterceptMethod
    public static int hashCode(Object thisObj) {
	org.apache.http.conn.MultihomePlainSocketFactory obj = (org.apache.http.conn.MultihomePlainSocketFactory) thisObj;
	return obj.hashCode();
    }

    @InterceptMethod
    public static final boolean isSecure(Object thisObj, Socket sock)
	    throws IllegalArgumentException {
	org.apache.http.conn.MultihomePlainSocketFactory obj = (org.apache.http.conn.MultihomePlainSocketFactory) thisObj;
	return obj.isSecure(sock);
    }

}
