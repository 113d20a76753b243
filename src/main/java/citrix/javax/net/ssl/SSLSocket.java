package citrix.javax.net.ssl;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;
import java.net.InetAddress;

import javax.net.ssl.SSLSocketFactory;

import org.aspectj.runtime.internal.Conversions;

/**
 * Call-site wrappers of javax.net.ssl.SSLSocket (receiver first). Construction and the handshake
 * run through NetworkAspect. The platform class is abstract, so a new connected client socket
 * comes from the default SSLSocketFactory, as its constructors' contract describes.
 */
public class SSLSocket {

	@InterceptMethod
	public static javax.net.ssl.SSLSocket createObject(String host, int port) throws IOException {
		Object[] args = {host, Conversions.intObject(port)};
		return (javax.net.ssl.SSLSocket) NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new SSLSocket$AjcClosure1(args));
	}

	static final javax.net.ssl.SSLSocket createObject_aroundBody0(String host, int port) {
		try {
			return (javax.net.ssl.SSLSocket) SSLSocketFactory.getDefault().createSocket(host, port);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static javax.net.ssl.SSLSocket createObject(InetAddress address, int port) throws IOException {
		Object[] args = {address, Conversions.intObject(port)};
		return (javax.net.ssl.SSLSocket) NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new SSLSocket$AjcClosure3(args));
	}

	static final javax.net.ssl.SSLSocket createObject_aroundBody2(InetAddress address, int port) {
		try {
			return (javax.net.ssl.SSLSocket) SSLSocketFactory.getDefault().createSocket(address, port);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static javax.net.ssl.SSLSocket createObject(String host, int port, InetAddress clientAddress, int clientPort) throws IOException {
		Object[] args = {host, Conversions.intObject(port), clientAddress, Conversions.intObject(clientPort)};
		return (javax.net.ssl.SSLSocket) NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new SSLSocket$AjcClosure5(args));
	}

	static final javax.net.ssl.SSLSocket createObject_aroundBody4(String host, int port, InetAddress clientAddress, int clientPort) {
		try {
			return (javax.net.ssl.SSLSocket) SSLSocketFactory.getDefault().createSocket(host, port, clientAddress, clientPort);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static javax.net.ssl.SSLSocket createObject(InetAddress address, int port, InetAddress clientAddress, int clientPort) throws IOException {
		Object[] args = {address, Conversions.intObject(port), clientAddress, Conversions.intObject(clientPort)};
		return (javax.net.ssl.SSLSocket) NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new SSLSocket$AjcClosure7(args));
	}

	static final javax.net.ssl.SSLSocket createObject_aroundBody6(InetAddress address, int port, InetAddress clientAddress, int clientPort) {
		try {
			return (javax.net.ssl.SSLSocket) SSLSocketFactory.getDefault().createSocket(address, port, clientAddress, clientPort);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static void startHandshake(Object self) throws IOException {
		Object[] args = {self};
		NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new SSLSocket$AjcClosure9(args));
	}

	static final void startHandshake_aroundBody8(Object self) {
		try {
			((javax.net.ssl.SSLSocket) self).startHandshake();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
