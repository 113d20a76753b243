/*
 * Routes the layered createSocket call through NetworkAspect's around advice instead of calling
 * the library directly. The public wrapper boxes its five arguments into a state array, wraps them
 * in LayeredSocketFactory$AjcClosure1 and hands the closure to the advice. If the advice proceeds,
 * the closure calls createSocket_aroundBody0, which performs the real library call.
 */
package citrix.org.apache.http.conn.scheme;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LayeredSocketFactory {

    @InterceptMethod
    public static Socket createSocket(Object thisObj, Socket socket, String host,
	    int port, boolean autoClose) throws IOException,
	    UnknownHostException {
	NetworkAspect aspectOf = NetworkAspect.aspectOf();

	Object[] state = new Object[5];
	state[0] = thisObj;
	state[1] = socket;
	state[2] = host;
	// Primitives are boxed here and unboxed by the closure. For example, port 443 is stored as an
	// Integer in slot 3 and read back as int 443.
	state[3] = Conversions.intObject(port);
	state[4] = Conversions.booleanObject(autoClose);
	AroundClosure ajc$aroundClosure = new LayeredSocketFactory$AjcClosure1(
		state);
	return (Socket) aspectOf
		.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$3$2e2a9597(ajc$aroundClosure);
    }

    static final Socket createSocket_aroundBody0(final Object thisObj, Socket socket,
	    String host, int port, boolean autoClose) {
	try {
	    org.apache.http.conn.scheme.LayeredSocketFactory obj = (org.apache.http.conn.scheme.LayeredSocketFactory) thisObj;
	    return obj.createSocket(socket, host, port, autoClose);
	} catch (Throwable th) {
	    // rethrow never returns, and the throw only tells the compiler that this branch ends. The
	    // original exception object propagates, so an IOException reaches callers as itself, not
	    // wrapped.
	    throw rethrow(th);
	}
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
	throw (T) th;
    }

}
