/*
 * Static wrappers for java.net.ServerSocket. Each takes the socket as an Object, casts it and
 * forwards the call, so a wrong type fails with ClassCastException and null fails with
 * NullPointerException. Each of the four createObject overloads boxes its arguments into an Object
 * array in parameter order and wraps it in a ServerSocket$AjcClosure instance. It passes that
 * closure to the NetworkAspect singleton's around advice. Running a closure unboxes the array and
 * calls the matching createObject_aroundBody method that builds the socket. The synchronized
 * methods share the lock on this class, which is separate from the DatagramSocket class lock.
 */
package citrix.java.net;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImplFactory;
import java.nio.channels.ServerSocketChannel;

import org.aspectj.runtime.internal.Conversions;

public class ServerSocket {
	@InterceptMethod
	public static java.net.Socket accept(final Object socket)
			throws IOException {
		// Blocks until a connection arrives. After the setSoTimeout timeout it throws
		// SocketTimeoutException, and a timeout of 0 waits indefinitely. It holds no class lock,
		// so a blocked accept does not stall the synchronized timeout methods.
		return ((java.net.ServerSocket) socket).accept();
	}

	@InterceptMethod
	public static void bind(final Object socket, final SocketAddress endpoint)
			throws IOException {
		((java.net.ServerSocket) socket).bind(endpoint);
	}

	/**
	 * A backlog of 0 or less lets the implementation use its default queue length.
	 */
	@InterceptMethod
	public static void bind(final Object socket, final SocketAddress endpoint,
			final int backlog) throws IOException {
		((java.net.ServerSocket) socket).bind(endpoint, backlog);
	}

	/**
	 * A thread blocked in accept on this socket gets a SocketException once it is closed.
	 */
	@InterceptMethod
	public static void close(final Object socket) throws IOException {
		((java.net.ServerSocket) socket).close();
	}

	// Construction is routed through the network containment aspect.
	@InterceptMethod
	public static java.net.ServerSocket createObject() throws IOException {
		final NetworkAspect networkAspect = NetworkAspect.aspectOf();
		final Object[] args = new Object[0];
		return (java.net.ServerSocket) networkAspect
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
						new ServerSocket$AjcClosure1(args));
	}

	@InterceptMethod
	public static java.net.ServerSocket createObject(final int port)
			throws IOException {
		final NetworkAspect networkAspect = NetworkAspect.aspectOf();
		// Boxed for the Object array; ServerSocket$AjcClosure3 unboxes it and calls
		// createObject_aroundBody2.
		final Object[] args = { Conversions.intObject(port) };
		return (java.net.ServerSocket) networkAspect
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
						new ServerSocket$AjcClosure3(args));
	}

	@InterceptMethod
	public static java.net.ServerSocket createObject(final int port,
			final int backlog) throws IOException {
		final NetworkAspect networkAspect = NetworkAspect.aspectOf();
		// Packed as port then backlog. ServerSocket$AjcClosure5 reads state[0] and state[1] in
		// that order, so the two must stay aligned.
		final Object[] args = { Conversions.intObject(port),
				Conversions.intObject(backlog) };
		return (java.net.ServerSocket) networkAspect
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
						new ServerSocket$AjcClosure5(args));
	}

	@InterceptMethod
	public static java.net.ServerSocket createObject(final int port,
			final int backlog, final InetAddress bindAddr) throws IOException {
		final NetworkAspect networkAspect = NetworkAspect.aspectOf();
		// bindAddr goes third and is cast back to InetAddress by ServerSocket$AjcClosure7. A null
		// bindAddr accepts connections on all local addresses.
		final Object[] args = { Conversions.intObject(port),
				Conversions.intObject(backlog), bindAddr };
		return (java.net.ServerSocket) networkAspect
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
						new ServerSocket$AjcClosure7(args));
	}

	static final java.net.ServerSocket createObject_aroundBody0() {
		try {
			// Creates an unbound server socket, which must be bound with bind before accept.
			return new java.net.ServerSocket();
		} catch (Throwable throwable) {
			// This method declares no checked exceptions, so IOException leaves through
			// sneakyThrow without being wrapped.
			throw sneakyThrow(throwable);
		}
	}

	static final java.net.ServerSocket createObject_aroundBody2(final int port) {
		try {
			// Port 0 picks a free port, which getLocalPort then reports. Ports outside 0 to 65535
			// raise IllegalArgumentException.
			return new java.net.ServerSocket(port);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	static final java.net.ServerSocket createObject_aroundBody4(final int port,
			final int backlog) {
		try {
			return new java.net.ServerSocket(port, backlog);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	static final java.net.ServerSocket createObject_aroundBody6(final int port,
			final int backlog, final InetAddress bindAddr) {
		try {
			return new java.net.ServerSocket(port, backlog, bindAddr);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@InterceptMethod
	public static ServerSocketChannel getChannel(final Object socket) {
		return ((java.net.ServerSocket) socket).getChannel();
	}

	@InterceptMethod
	public static InetAddress getInetAddress(final Object socket) {
		return ((java.net.ServerSocket) socket).getInetAddress();
	}

	@InterceptMethod
	public static int getLocalPort(final Object socket) {
		// Gives -1 before the socket is bound.
		return ((java.net.ServerSocket) socket).getLocalPort();
	}

	@InterceptMethod
	public static SocketAddress getLocalSocketAddress(final Object socket) {
		return ((java.net.ServerSocket) socket).getLocalSocketAddress();
	}

	@InterceptMethod
	public static int getReceiveBufferSize(final Object socket)
			throws SocketException {
		return ((java.net.ServerSocket) socket).getReceiveBufferSize();
	}

	@InterceptMethod
	public static boolean getReuseAddress(final Object socket)
			throws SocketException {
		return ((java.net.ServerSocket) socket).getReuseAddress();
	}

	@InterceptMethod
	public static synchronized int getSoTimeout(final Object socket)
			throws IOException {
		return ((java.net.ServerSocket) socket).getSoTimeout();
	}

	@InterceptMethod
	public final static void implAccept(final Object socket,
			final java.net.Socket s) throws IOException {
		// implAccept is protected final in java.net.ServerSocket. It is therefore invoked by name
		// through ProtectedCall.call on the given socket, with s, a fresh unconnected socket, as
		// its argument.
		citrix.ProtectedCall.call(socket, java.net.ServerSocket.class, "implAccept", s);
	}

	@InterceptMethod
	public static boolean isBound(final Object socket) {
		return ((java.net.ServerSocket) socket).isBound();
	}

	@InterceptMethod
	public static boolean isClosed(final Object socket) {
		return ((java.net.ServerSocket) socket).isClosed();
	}

	/**
	 * The three ints are relative weights, not absolute values, and they take effect only if set
	 * before the socket is bound.
	 */
	@InterceptMethod
	public static void setPerformancePreferences(final Object socket,
			final int connectionTime, final int latency, final int bandwidth) {
		((java.net.ServerSocket) socket).setPerformancePreferences(
				connectionTime, latency, bandwidth);
	}

	/**
	 * size must be positive, otherwise IllegalArgumentException is thrown.
	 */
	@InterceptMethod
	public static void setReceiveBufferSize(final Object socket, final int size)
			throws SocketException {
		((java.net.ServerSocket) socket).setReceiveBufferSize(size);
	}

	@InterceptMethod
	public static void setReuseAddress(final Object socket, final boolean on)
			throws SocketException {
		((java.net.ServerSocket) socket).setReuseAddress(on);
	}

	/**
	 * A negative timeout raises IllegalArgumentException; 0 makes accept wait indefinitely.
	 */
	@InterceptMethod
	public static synchronized void setSoTimeout(final Object socket,
			final int timeout) throws SocketException {
		((java.net.ServerSocket) socket).setSoTimeout(timeout);
	}

	@InterceptMethod
	public static synchronized void setSocketFactory(final SocketImplFactory fac)
			throws IOException {
		// The factory can be set only once per JVM; a second call throws SocketException.
		java.net.ServerSocket.setSocketFactory(fac);
	}

	@InterceptMethod
	public static String toString(final Object socket) {
		return ((java.net.ServerSocket) socket).toString();
	}

	/**
	 * Same rethrow helper as in MulticastSocket. T is inferred as RuntimeException at the call
	 * sites, so checked exceptions pass through unwrapped.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			final Throwable throwable) throws T {
		throw (T) throwable; // rely on vacuous cast
	}
}
