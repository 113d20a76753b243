/*
 * Exposes java.net.DatagramSocket operations as static methods. Each method takes the socket as an
 * Object, casts it to java.net.DatagramSocket and forwards to the matching instance method. A null
 * socket passes the cast and then fails with NullPointerException at the call. An object of any
 * other type fails the cast with ClassCastException. The createObject overloads build new sockets
 * with new, except the one taking a DatagramSocketImpl. The methods keep no state of their own
 * beyond the class lock taken by the synchronized ones.
 */
package citrix.java.net;

import citrix.InterceptMethod;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocketImpl;
import java.net.DatagramSocketImplFactory;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.DatagramChannel;

/**
 * MulticastSocket extends this class, so its callers also reach these forwarding methods. A
 * java.net.MulticastSocket passes their cast because it is a java.net.DatagramSocket.
 */
public class DatagramSocket {
	@InterceptMethod
	public static void bind(final Object socket, final SocketAddress addr)
			throws SocketException {
		((java.net.DatagramSocket) socket).bind(addr);
	}

	@InterceptMethod
	public static void close(final Object socket) {
		((java.net.DatagramSocket) socket).close();
	}

	/**
	 * Once connected, receive accepts datagrams only from this address and port.
	 */
	@InterceptMethod
	public static void connect(final Object socket, final InetAddress address,
			final int port) {
		((java.net.DatagramSocket) socket).connect(address, port);
	}

	@InterceptMethod
	public static void connect(final Object socket, final SocketAddress addr)
			throws SocketException {
		((java.net.DatagramSocket) socket).connect(addr);
	}

	@InterceptMethod
	public static java.net.DatagramSocket createObject()
			throws IOException {
		// Binds to a free port on the wildcard address, so the returned socket is already bound.
		return new java.net.DatagramSocket();
	}

	@InterceptMethod
	public static java.net.DatagramSocket createObject(final int port)
			throws IOException {
		// A port of 0 lets the system pick a free port, which getLocalPort then reports. Ports
		// outside 0 to 65535 raise IllegalArgumentException.
		return new java.net.DatagramSocket(port);
	}

	@InterceptMethod
	public static java.net.DatagramSocket createObject(final int port,
			final InetAddress laddr) throws SocketException {
		return new java.net.DatagramSocket(port, laddr);
	}

	@InterceptMethod
	public static java.net.DatagramSocket createObject(
			final DatagramSocketImpl impl) {
		// The constructor taking a DatagramSocketImpl is protected in java.net.DatagramSocket, so
		// new cannot reach it from here. ProtectedCall.create is given the class, a one-element
		// parameter-type array that selects that constructor, and impl.
		return citrix.ProtectedCall.create(java.net.DatagramSocket.class, new Class[] {DatagramSocketImpl.class}, impl);
	}

	@InterceptMethod
	public static java.net.DatagramSocket createObject(
			final SocketAddress bindaddr) throws IOException {
		// A null bindaddr yields an unbound socket, which must be bound with bind before use.
		return new java.net.DatagramSocket(bindaddr);
	}

	@InterceptMethod
	public static void disconnect(final Object socket) {
		((java.net.DatagramSocket) socket).disconnect();
	}

	@InterceptMethod
	public static boolean getBroadcast(final Object socket)
			throws SocketException {
		return ((java.net.DatagramSocket) socket).getBroadcast();
	}

	@InterceptMethod
	public static DatagramChannel getChannel(final Object socket) {
		return ((java.net.DatagramSocket) socket).getChannel();
	}

	@InterceptMethod
	public static InetAddress getInetAddress(final Object socket) {
		// Null while the socket is not connected; getPort returns -1 in that case.
		return ((java.net.DatagramSocket) socket).getInetAddress();
	}

	@InterceptMethod
	public static InetAddress getLocalAddress(final Object socket) {
		return ((java.net.DatagramSocket) socket).getLocalAddress();
	}

	@InterceptMethod
	public static int getLocalPort(final Object socket) {
		// Gives -1 once the socket is closed and 0 before it is bound.
		return ((java.net.DatagramSocket) socket).getLocalPort();
	}

	@InterceptMethod
	public static SocketAddress getLocalSocketAddress(final Object socket) {
		return ((java.net.DatagramSocket) socket).getLocalSocketAddress();
	}

	@InterceptMethod
	public static int getPort(final Object socket) {
		return ((java.net.DatagramSocket) socket).getPort();
	}

	/**
	 * Static synchronized methods here all share one lock on this class, across every socket. Only
	 * the buffer-size, timeout and factory methods take it.
	 */
	@InterceptMethod
	public static synchronized int getReceiveBufferSize(final Object socket)
			throws SocketException {
		return ((java.net.DatagramSocket) socket).getReceiveBufferSize();
	}

	@InterceptMethod
	public static SocketAddress getRemoteSocketAddress(final Object socket) {
		return ((java.net.DatagramSocket) socket).getRemoteSocketAddress();
	}

	@InterceptMethod
	public static boolean getReuseAddress(final Object socket)
			throws SocketException {
		return ((java.net.DatagramSocket) socket).getReuseAddress();
	}

	@InterceptMethod
	public static synchronized int getSendBufferSize(final Object socket)
			throws SocketException {
		return ((java.net.DatagramSocket) socket).getSendBufferSize();
	}

	@InterceptMethod
	public static synchronized int getSoTimeout(final Object socket)
			throws SocketException {
		return ((java.net.DatagramSocket) socket).getSoTimeout();
	}

	@InterceptMethod
	public static int getTrafficClass(final Object socket)
			throws SocketException {
		return ((java.net.DatagramSocket) socket).getTrafficClass();
	}

	@InterceptMethod
	public static boolean isBound(final Object socket) {
		return ((java.net.DatagramSocket) socket).isBound();
	}

	@InterceptMethod
	public static boolean isClosed(final Object socket) {
		return ((java.net.DatagramSocket) socket).isClosed();
	}

	@InterceptMethod
	public static boolean isConnected(final Object socket) {
		return ((java.net.DatagramSocket) socket).isConnected();
	}

	/**
	 * receive does not take the class lock, so blocking for a datagram does not make the
	 * synchronized methods in this class wait.
	 */
	@InterceptMethod
	public static void receive(final Object socket,
			final DatagramPacket p) throws IOException {
		((java.net.DatagramSocket) socket).receive(p);
	}

	/**
	 * On a connected socket, a packet addressed to a different destination makes send throw
	 * IllegalArgumentException.
	 */
	@InterceptMethod
	public static void send(final Object socket, final DatagramPacket p)
			throws IOException {
		((java.net.DatagramSocket) socket).send(p);
	}

	@InterceptMethod
	public static void setBroadcast(final Object socket,
			final boolean broadcast) throws SocketException {
		((java.net.DatagramSocket) socket).setBroadcast(broadcast);
	}

	@InterceptMethod
	public static synchronized void setDatagramSocketImplFactory(
			final DatagramSocketImplFactory fac) throws IOException {
		// The factory can be set only once per JVM; a second call throws SocketException.
		java.net.DatagramSocket.setDatagramSocketImplFactory(fac);
	}

	/**
	 * size must be positive, otherwise IllegalArgumentException is thrown. The value is only a
	 * hint, so getReceiveBufferSize may report a different number afterwards.
	 */
	@InterceptMethod
	public static synchronized void setReceiveBufferSize(final Object socket,
			final int size) throws SocketException {
		((java.net.DatagramSocket) socket).setReceiveBufferSize(size);
	}

	@InterceptMethod
	public static void setReuseAddress(final Object socket,
			final boolean reuse) throws SocketException {
		((java.net.DatagramSocket) socket).setReuseAddress(reuse);
	}

	@InterceptMethod
	public static synchronized void setSendBufferSize(final Object socket,
			final int size) throws SocketException {
		((java.net.DatagramSocket) socket).setSendBufferSize(size);
	}

	/**
	 * A timeout of 0 makes receive wait indefinitely.
	 */
	@InterceptMethod
	public static synchronized void setSoTimeout(final Object socket,
			final int timeout) throws SocketException {
		((java.net.DatagramSocket) socket).setSoTimeout(timeout);
	}

	/**
	 * tc must lie in 0 to 255, otherwise IllegalArgumentException is thrown.
	 */
	@InterceptMethod
	public static void setTrafficClass(final Object socket, final int tc)
			throws SocketException {
		((java.net.DatagramSocket) socket).setTrafficClass(tc);
	}
}
