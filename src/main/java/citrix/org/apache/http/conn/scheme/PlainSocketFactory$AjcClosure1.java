/*
 * Holds the seven arguments of an intercepted PlainSocketFactory.connectSocket call; when the
 * around advice runs it, it unpacks them and calls connectSocket_aroundBody0.
 */
package citrix.org.apache.http.conn.scheme;

import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.params.HttpParams;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlainSocketFactory$AjcClosure1 extends AroundClosure {

    public PlainSocketFactory$AjcClosure1(Object[] args) {
	super(args);
    }

    public Object run(Object[] args) {
	Object[] state = this.state;
	// Slots 0 to 6 follow the order the wrapper used when filling the array, and the stored state,
	// not the args parameter, supplies the values.
	Object thisObj = state[0];
	Socket sock = (Socket) state[1];
	String host = (String) state[2];
	int port = Conversions.intValue(state[3]);
	InetAddress localAddress = (InetAddress) state[4];
	int localPort = Conversions.intValue(state[5]);
	HttpParams params = (HttpParams) state[6];
	return PlainSocketFactory.connectSocket_aroundBody0(thisObj, sock, host,
		port, localAddress, localPort, params);
    }
}
