/*
 * Holds the arguments of an intercepted LayeredSocketFactory.createSocket call for the around
 * advice; when run, it unpacks them and makes the real call.
 */
package citrix.org.apache.http.conn.scheme;

import java.net.Socket;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LayeredSocketFactory$AjcClosure1 extends AroundClosure {

    public LayeredSocketFactory$AjcClosure1(Object[] args) {
	super(args);
    }

    public Object run(Object[] args) {
	// run reads only the stored state and ignores its own args parameter.
	Object[] state = this.state;
	Object thisObj = state[0];
	Socket socket = (Socket) state[1];
	String host = (String) state[2];
	// Slot indexes and types must match the order in which the wrapper filled the array.
	int port = Conversions.intValue(state[3]);
	boolean autoClose = Conversions.booleanValue(state[4]);

	return LayeredSocketFactory.createSocket_aroundBody0(thisObj, socket,
		host, port, autoClose);
    }
}
