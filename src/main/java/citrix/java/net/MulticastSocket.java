/*
 * Static wrappers for java.net.MulticastSocket. Plain datagram work comes from the inherited
 * DatagramSocket methods. The methods here cast the Object argument to java.net.MulticastSocket
 * and forward group, interface, loopback and TTL calls. Each createObject boxes its arguments into
 * an Object array and wraps it in a MulticastSocket$AjcClosure instance. It hands that closure to
 * the NetworkAspect singleton's around advice and casts whatever comes back. Running a closure
 * unboxes the array and calls the matching createObject_aroundBody method, which is where the
 * socket is actually built.
 */
package citrix.java.net;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;

import org.aspectj.runtime.internal.Conversions;

public class MulticastSocket extends DatagramSocket {
	// Construction is routed through the network containment aspect.
	@InterceptMethod
	public static java.net.MulticastSocket createObject() throws IOException {
		final NetworkAspect networkAspect = NetworkAspect.aspectOf();
		final Object[] args = new Object[0];
		return (java.net.MulticastSocket) networkAspect
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
						new MulticastSocket$AjcClosure1(args));
	}

	@InterceptMethod
	public static java.net.MulticastSocket createObject(final int port)
			throws IOException {
		final NetworkAspect networkAspect = NetworkAspect.aspectOf();
		// The port is boxed because closure state is an Object array. MulticastSocket$AjcClosure3
		// unboxes it with Conversions.intValue before calling createObject_aroundBody2.
		final Object[] args = { Conversions.intObject(port) };
		return (java.net.MulticastSocket) networkAspect
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
						new MulticastSocket$AjcClosure3(args));
	}

	@InterceptMethod
	public static java.net.MulticastSocket createObject(
			final SocketAddress bindaddr) throws IOException {
		final NetworkAspect networkAspect = NetworkAspect.aspectOf();
		final Object[] args = { bindaddr };
		return (java.net.MulticastSocket) networkAspect
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(
						new MulticastSocket$AjcClosure5(args));
	}

	static final java.net.MulticastSocket createObject_aroundBody0() {
		try {
			return new java.net.MulticastSocket();
		} catch (Throwable throwable) {
			// This method declares no checked exceptions. The constructor's IOException therefore
			// leaves through sneakyThrow unchanged rather than wrapped.
			throw sneakyThrow(throwable);
		}
	}

	static final java.net.MulticastSocket createObject_aroundBody2(final int port) {
		try {
			return new java.net.MulticastSocket(port);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	static final java.net.MulticastSocket createObject_aroundBody4(
			final SocketAddress bindaddr) {
		try {
			// A null bindaddr gives an unbound socket.
			return new java.net.MulticastSocket(bindaddr);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@InterceptMethod
	public static InetAddress getInterface(final Object socket)
			throws SocketException {
		return ((java.net.MulticastSocket) socket).getInterface();
	}

	@InterceptMethod
	public static boolean getLoopbackMode(final Object socket)
			throws SocketException {
		return ((java.net.MulticastSocket) socket).getLoopbackMode();
	}

	@InterceptMethod
	public static NetworkInterface getNetworkInterface(final Object socket)
			throws SocketException {
		return ((java.net.MulticastSocket) socket).getNetworkInterface();
	}

	@InterceptMethod
	public static byte getTTL(final Object socket) throws IOException {
		// Returns the TTL as a signed byte, so a TTL of 200 reads back as -56 here. getTimeToLive
		// reports the same setting as 200.
		return ((java.net.MulticastSocket) socket).getTTL();
	}

	@InterceptMethod
	public static int getTimeToLive(final Object socket) throws IOException {
		return ((java.net.MulticastSocket) socket).getTimeToLive();
	}

	@InterceptMethod
	public static void joinGroup(final Object socket,
			final InetAddress mcastaddr) throws IOException {
		((java.net.MulticastSocket) socket).joinGroup(mcastaddr);
	}

	@InterceptMethod
	public static void joinGroup(final Object socket,
			final SocketAddress mcastaddr, final NetworkInterface netIf)
			throws IOException {
		((java.net.MulticastSocket) socket).joinGroup(mcastaddr, netIf);
	}

	@InterceptMethod
	public static void leaveGroup(final Object socket,
			final InetAddress mcastaddr) throws IOException {
		((java.net.MulticastSocket) socket).leaveGroup(mcastaddr);
	}

	@InterceptMethod
	public static void leaveGroup(final Object socket,
			final SocketAddress mcastaddr, final NetworkInterface netIf)
			throws IOException {
		((java.net.MulticastSocket) socket).leaveGroup(mcastaddr, netIf);
	}

	@InterceptMethod
	public static void send(final Object socket, final DatagramPacket p,
			final byte ttl) throws IOException {
		((java.net.MulticastSocket) socket).send(p, ttl);
	}

	@InterceptMethod
	public static void setInterface(final Object socket,
			final InetAddress inf) throws SocketException {
		((java.net.MulticastSocket) socket).setInterface(inf);
	}

	/**
	 * true disables loopback of sent datagrams, and getLoopbackMode then reports true. The system
	 * may ignore the setting.
	 */
	@InterceptMethod
	public static void setLoopbackMode(final Object socket,
			final boolean disable) throws SocketException {
		((java.net.MulticastSocket) socket).setLoopbackMode(disable);
	}

	@InterceptMethod
	public static void setNetworkInterface(final Object socket,
			final NetworkInterface netIf) throws SocketException {
		((java.net.MulticastSocket) socket).setNetworkInterface(netIf);
	}

	@InterceptMethod
	public static void setTTL(final Object socket, final byte ttl)
			throws IOException {
		((java.net.MulticastSocket) socket).setTTL(ttl);
	}

	/**
	 * ttl must lie in 0 to 255, otherwise IllegalArgumentException is thrown.
	 */
	@InterceptMethod
	public static void setTimeToLive(final Object socket, final int ttl)
			throws IOException {
		((java.net.MulticastSocket) socket).setTimeToLive(ttl);
	}

	/**
	 * At every call site T is inferred as RuntimeException, so the compiler demands no handling.
	 * Because the cast is erased, the original checked exception is rethrown as is. The
	 * RuntimeException return type lets callers write throw sneakyThrow(...), marking the path as
	 * ended; the method itself never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			final Throwable throwable) throws T {
		throw (T) throwable; // rely on vacuous cast
	}
}
