/*
 * Carries the seven arguments of an intercepted SocketFactory.connectSocket call; when the around
 * advice runs it, the values are unpacked and passed to connectSocket_aroundBody2.
 */
package citrix.org.apache.http.conn.scheme;

import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.params.HttpParams;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SocketFactory$AjcClosure3 extends AroundClosure {

    public SocketFactory$AjcClosure3(Object[] args) {
	super(args);
    }

    public Object run(Object[] args) {
	Object[] state = this.state;
	// Slots must stay in the order SocketFactory.connectSocket used when building the array, and
	// the ports come back from boxed Integers.
	Object thisObj = state[0];
	Socket sock = (Socket) state[1];
	String host = (String) state[2];
	int port = Conversions.intValue(state[3]);
	InetAddress localAddress = (InetAddress) state[4];
	int localPort = Conversions.intValue(state[5]);
	HttpParams params = (HttpParams) state[6];
	return SocketFactory.connectSocket_aroundBody2(thisObj, sock, host,
		port, localAddress, localPort, params);
    }
}
