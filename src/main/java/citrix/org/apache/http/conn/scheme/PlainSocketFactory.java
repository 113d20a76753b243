package citrix.org.apache.http.conn.scheme;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.conn.scheme.HostNameResolver;
import org.apache.http.params.HttpParams;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public final class PlainSocketFactory {

    @InterceptMethod
    public static Socket connectSocket(Object thisObj, Socket sock, String host,
	    int port, InetAddress localAddress, int localPort, HttpParams params)
	    throws IOException {
	NetworkAspect aspectOf = NetworkAspect.aspectOf();

	// This slot order is the contract with the closure's run method, so reordering one side alone
	// would cast values to the wrong type.
	Object[] state = new Object[7];
	state[0] = thisObj;
	state[1] = sock;
	state[2] = host;
	state[3] = Conversions.intObject(port);
	state[4] = localAddress;
	// localPort is boxed like port, so a value of 0 becomes Integer 0 and the closure unboxes it
	// unchanged.
	state[5] = Conversions.intObject(localPort);
	state[6] = params;
	AroundClosure ajc$aroundClosure = new PlainSocketFactory$AjcClosure1(
		state);
	// The advice's result is cast and returned as is, so whatever Socket it yields is what callers
	// get.
	return (Socket) aspectOf
		.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$3$2e2a9597(ajc$aroundClosure);
    }

    @InterceptMethod
    public static org.apache.http.conn.scheme.PlainSocketFactory createObject() {
	// The library object is built directly, without going through NetworkAspect.
	return new org.apache.http.conn.scheme.PlainSocketFactory();
    }

    @InterceptMethod
    public static org.apache.http.conn.scheme.PlainSocketFactory createObject(
	    HostNameResolver arg0) {
	return new org.apache.http.conn.scheme.PlainSocketFactory(arg0);
    }

    @InterceptMethod
    public static Socket createSocket(Object thisObj) {
	org.apache.http.conn.scheme.PlainSocketFactory obj = (org.apache.http.conn.scheme.PlainSocketFactory) thisObj;
	return obj.createSocket();
    }

    @InterceptMethod
    public static boolean equals(Object thisObj, Object arg0) {
	org.apache.http.conn.scheme.PlainSocketFactory obj = (org.apache.http.conn.scheme.PlainSocketFactory) thisObj;
	return obj.equals(arg0);
    }

    @InterceptMethod
    public static org.apache.http.conn.scheme.PlainSocketFactory getSocketFactory() {
	return org.apache.http.conn.scheme.PlainSocketFactory
		.getSocketFactory();
    }

    @InterceptMethod
    public static int hashCode(Object thisObj) {
	org.apache.http.conn.scheme.PlainSocketFactory obj = (org.apache.http.conn.scheme.PlainSocketFactory) thisObj;
	return obj.hashCode();
    }

    @InterceptMethod
    public static final boolean isSecure(Object thisObj, Socket sock)
	    throws IllegalArgumentException {
	org.apache.http.conn.scheme.PlainSocketFactory obj = (org.apache.http.conn.scheme.PlainSocketFactory) thisObj;
	return obj.isSecure(sock);
    }

    static final Socket connectSocket_aroundBody0(final Object thisObj, Socket sock,
	    String host, int port, InetAddress localAddress, int localPort,
	    HttpParams params) {
	try {
	    org.apache.http.conn.scheme.PlainSocketFactory obj = (org.apache.http.conn.scheme.PlainSocketFactory) thisObj;
	    return obj.connectSocket(sock, host, port, localAddress, localPort,
		    params);
	} catch (Throwable th) {
	    // Checked exceptions from the library leave unwrapped, which matches the IOException that
	    // connectSocket declares.
	    throw rethrow(th);
	}
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
	throw (T) th;
    }

}
