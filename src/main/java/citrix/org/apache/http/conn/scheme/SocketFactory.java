package citrix.org.apache.http.conn.scheme;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpParams;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SocketFactory {

    @InterceptMethod
    public static Socket connectSocket(Object thisObj, Socket sock, String host,
	    int port, InetAddress localAddress, int localPort, HttpParams params)
	    throws IOException, UnknownHostException, ConnectTimeoutException {
	NetworkAspect aspectOf = NetworkAspect.aspectOf();

	Object[] state = new Object[7];
	state[0] = thisObj;
	state[1] = sock;
	state[2] = host;
	state[3] = Conversions.intObject(port);
	state[4] = localAddress;
	state[5] = Conversions.intObject(localPort);
	state[6] = params;
	AroundClosure ajc$aroundClosure = new SocketFactory$AjcClosure3(
		state);
	return (Socket) aspectOf
		.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$3$2e2a9597(ajc$aroundClosure);
    }

    @InterceptMethod
    public static Socket createSocket(Object thisObj) throws IOException {
	NetworkAspect aspectOf = NetworkAspect.aspectOf();

	// Only the target is needed, so the state array has a single slot.
	Object[] state = new Object[1];
	state[0] = thisObj;
	// This closure type differs from the one connectSocket uses, which reads seven slots.
	AroundClosure ajc$aroundClosure = new SocketFactory$AjcClosure1(state);
	return (Socket) aspectOf
		.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$3$2e2a9597(ajc$aroundClosure);
    }

    @InterceptMethod
    public static boolean isSecure(Object thisObj, Socket sock)
	    throws IllegalArgumentException {
	org.apache.http.conn.scheme.SocketFactory obj = (org.apache.http.conn.scheme.SocketFactory) thisObj;
	return obj.isSecure(sock);
    }

    /**
     * Runs the real createSocket on the cast target, and a wrong target type raises
     * ClassCastException, which rethrow passes on as it is.
     */
    static final Socket createSocket_aroundBody0(final Object thisObj) {
	try {
	    org.apache.http.conn.scheme.SocketFactory obj = (org.apache.http.conn.scheme.SocketFactory) thisObj;
	    return obj.createSocket();
	} catch (Throwable th) {
	    throw rethrow(th);
	}
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
	throw (T) th;
    }

    /**
     * This is the body that SocketFactory$AjcClosure3.run calls with the unpacked arguments.
     */
    static final Socket connectSocket_aroundBody2(final Object thisObj, Socket sock,
	    String host, int port, InetAddress localAddress, int localPort,
	    HttpParams params) {
	try {
	    org.apache.http.conn.scheme.SocketFactory obj = (org.apache.http.conn.scheme.SocketFactory) thisObj;
	    return obj.connectSocket(sock, host, port, localAddress, localPort,
		    params);
	} catch (Throwable th) {
	    // ConnectTimeoutException and UnknownHostException leave here unwrapped, so they still
	    // match the throws clause of connectSocket.
	    throw rethrow(th);
	}
    }

}
