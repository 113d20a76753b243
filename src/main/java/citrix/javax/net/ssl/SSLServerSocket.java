package citrix.javax.net.ssl;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;
import java.net.InetAddress;

import javax.net.ssl.SSLServerSocketFactory;

import org.aspectj.runtime.internal.Conversions;

/**
 * Call-site wrappers of javax.net.ssl.SSLServerSocket (receiver first). Construction runs through
 * NetworkAspect. The platform class is abstract, so a new server socket comes from the default
 * SSLServerSocketFactory, as its constructors' contract describes.
 */
public class SSLServerSocket {

	@InterceptMethod
	public static javax.net.ssl.SSLServerSocket createObject() throws IOException {
		Object[] args = {};
		return (javax.net.ssl.SSLServerSocket) NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new SSLServerSocket$AjcClosure1(args));
	}

	static final javax.net.ssl.SSLServerSocket createObject_aroundBody0() {
		try {
			return (javax.net.ssl.SSLServerSocket) SSLServerSocketFactory.getDefault().createServerSocket();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static javax.net.ssl.SSLServerSocket createObject(int port) throws IOException {
		Object[] args = {Conversions.intObject(port)};
		return (javax.net.ssl.SSLServerSocket) NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new SSLServerSocket$AjcClosure3(args));
	}

	static final javax.net.ssl.SSLServerSocket createObject_aroundBody2(int port) {
		try {
			return (javax.net.ssl.SSLServerSocket) SSLServerSocketFactory.getDefault().createServerSocket(port);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static javax.net.ssl.SSLServerSocket createObject(int port, int backlog) throws IOException {
		Object[] args = {Conversions.intObject(port), Conversions.intObject(backlog)};
		return (javax.net.ssl.SSLServerSocket) NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new SSLServerSocket$AjcClosure5(args));
	}

	static final javax.net.ssl.SSLServerSocket createObject_aroundBody4(int port, int backlog) {
		try {
			return (javax.net.ssl.SSLServerSocket) SSLServerSocketFactory.getDefault().createServerSocket(port, backlog);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static javax.net.ssl.SSLServerSocket createObject(int port, int backlog, InetAddress address) throws IOException {
		Object[] args = {Conversions.intObject(port), Conversions.intObject(backlog), address};
		return (javax.net.ssl.SSLServerSocket) NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new SSLServerSocket$AjcClosure7(args));
	}

	static final javax.net.ssl.SSLServerSocket createObject_aroundBody6(int port, int backlog, InetAddress address) {
		try {
			return (javax.net.ssl.SSLServerSocket) SSLServerSocketFactory.getDefault().createServerSocket(port, backlog, address);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
