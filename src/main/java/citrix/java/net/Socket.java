/*
 * Mirrors the java.net.Socket API as static methods marked @InterceptMethod, each taking the real
 * socket as an Object receiver and casting it before delegating. Most calls go straight to the
 * socket. Connecting, the constructors that open a connection, and fetching the input or output
 * stream are routed through NetworkAspect's around advice instead. For those, the arguments are
 * packed into an AroundClosure's state array, and the closure's run method unpacks them and calls
 * the matching Body method, which does the real work. The class keeps no fields, and its
 * synchronized methods all lock this wrapper class rather than any socket.
 */
package citrix.java.net;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;
import java.net.SocketImplFactory;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;

import org.aspectj.runtime.internal.AroundClosure;

public class Socket {

	/**
	 * Binds directly, with no advice involved; a null address lets the JDK pick an ephemeral port
	 * and a valid local address.
	 */
	@InterceptMethod
	public static void bind(Object this_object, SocketAddress java_net_SocketAddress)
			throws IOException {
		((java.net.Socket) this_object).bind(java_net_SocketAddress);
	}

	/**
	 * Being static synchronized, this holds the lock on the wrapper class, so it waits behind any
	 * other synchronized wrapper call on any socket, not just this one.
	 */
	@InterceptMethod
	public static synchronized void close(Object this_object) throws IOException {
		((java.net.Socket) this_object).close();
	}

	@InterceptMethod
	public static void connect(Object this_object, SocketAddress java_net_SocketAddress)
			throws IOException {
		// Receiver and address go into the closure's state in this order, and run reads them back
		// by index, so the array order here must match the casts in run.
		NetworkAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AroundClosure(
						new Object[] { this_object, java_net_SocketAddress }) {
					// The argument array u is ignored; this.state is the array given to the
					// AroundClosure constructor, and null is returned because connect has no
					// result.
					public Object run(Object[] u) {
						Object[] args = this.state;
						Socket.connectBody(args[0], (SocketAddress) args[1]);
						return null;
					}
				});
	}

	@InterceptMethod
	public static void connect(Object this_object, SocketAddress java_net_SocketAddress,
			int connection_timeout) throws IOException {
		// An int can't sit in an Object[] as is, so the timeout is boxed here and unboxed in run:
		// 5000 ms travels as Integer 5000 in slot 2 and reaches connectBody as 5000, while zero
		// means wait without limit.
		NetworkAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AroundClosure(
						new Object[] { this_object, java_net_SocketAddress,
								org.aspectj.runtime.internal.Conversions
										.intObject(connection_timeout) }) {
					public Object run(Object[] u) {
						Object[] args = this.state;
						Socket.connectBody(args[0], (SocketAddress) args[1],
								org.aspectj.runtime.internal.Conversions.intValue(args[2]));
						return null;
					}
				});
	}

	/**
	 * Does the real connect once the closure runs; a refused or timed-out connection throws
	 * IOException, which rethrow$ passes out unchanged even though neither this method nor run
	 * declares it.
	 */
	final static void connectBody(Object this_object, SocketAddress java_net_SocketAddress) {
		try {
			((java.net.Socket) this_object).connect(java_net_SocketAddress);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Same as the two-argument body, but a connect that takes longer than the timeout fails with
	 * SocketTimeoutException.
	 */
	final static void connectBody(
			Object this_object, SocketAddress java_net_SocketAddress, 
			int connection_timeout) {
		try {
			((java.net.Socket) this_object).connect(java_net_SocketAddress,
					connection_timeout);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Builds an unconnected socket without the advice; a later connect on it still goes through
	 * the connect wrappers above.
	 */
	@InterceptMethod
	public static java.net.Socket createObject() {
		return new java.net.Socket();
	}

	@InterceptMethod
	public static java.net.Socket createObject(String java_lang_String, int port)
			throws UnknownHostException, IOException {
		// The body both resolves the host and connects, so the advice wraps name lookup as well as
		// connection, and an UnknownHostException escapes through rethrow$ like any IOException.
		Object interceptedObject = NetworkAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AroundClosure(
						new Object[] { java_lang_String,
								org.aspectj.runtime.internal.Conversions
										.intObject(port) }) {
					public Object run(Object[] u) {
						Object[] args = this.state;
						return Socket.createObjectBody((String) args[0],
								org.aspectj.runtime.internal.Conversions.intValue(args[1]));
					}
				});
		// The advice returns Object; a non-Socket value here would fail with ClassCastException.
		return (java.net.Socket) interceptedObject;
	}

	@InterceptMethod
	public static java.net.Socket createObject(String java_lang_String, int port,
			InetAddress java_net_LocalAddr, int local_port) throws IOException {
		// Connects and also binds the local side first; addresses sit in slots 0 and 2 and the
		// boxed ports in slots 1 and 3, matching the casts in run.
		Object interceptedObject = NetworkAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AroundClosure(
						new Object[] { java_lang_String,
								org.aspectj.runtime.internal.Conversions
										.intObject(port),
								java_net_LocalAddr, org.aspectj.runtime.internal.Conversions
										.intObject(local_port) }) {
					public Object run(Object[] u) {
						Object[] args = this.state;
						return Socket
								.createObjectBody((String) args[0],
										org.aspectj.runtime.internal.Conversions.intValue(args[1]), 
										(InetAddress) args[2],
										org.aspectj.runtime.internal.Conversions.intValue(args[3]));
					}
				});
		return (java.net.Socket) interceptedObject;
	}

	@InterceptMethod
	public static java.net.Socket createObject(String java_lang_String, int port,
			boolean stream) throws IOException {
		// Routes the stream-flag constructor through the same advice, boxing the flag as a Boolean
		// in slot 2 and unboxing it in run.
		Object o = NetworkAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AroundClosure(
						new Object[] { java_lang_String,
								org.aspectj.runtime.internal.Conversions
										.intObject(port),
								org.aspectj.runtime.internal.Conversions
										.booleanObject(stream) }) {
					public Object run(Object[] u) {
						Object[] args = this.state;
						return Socket.createObjectBody((String) args[0],
								org.aspectj.runtime.internal.Conversions.intValue(args[1]), 
								org.aspectj.runtime.internal.Conversions.booleanValue(args[2]));
					}
				});
		return (java.net.Socket) o;
	}

	@InterceptMethod
	public static java.net.Socket createObject(InetAddress java_net_InetAddress, int port)
			throws IOException {
		// Same flow as the host-name form, but the address is already resolved, so the body does
		// no name lookup.
		Object o = NetworkAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AroundClosure(
						new Object[] { java_net_InetAddress,
								org.aspectj.runtime.internal.Conversions
										.intObject(port) }) {
					public Object run(Object[] u) {
						Object[] args = this.state;
						return Socket.createObjectBody(
								(InetAddress) args[0],
								org.aspectj.runtime.internal.Conversions.intValue(args[1]));
					}
				});
		return (java.net.Socket) o;
	}

	@InterceptMethod
	public static java.net.Socket createObject(InetAddress java_net_InetAddress, int port,
			InetAddress local_address, int local_port) throws IOException {
		// Four slots again, both addresses cast back from slots 0 and 2.
		Object o = NetworkAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AroundClosure(
						new Object[] { java_net_InetAddress,
								org.aspectj.runtime.internal.Conversions
										.intObject(port), local_address,
								org.aspectj.runtime.internal.Conversions
										.intObject(local_port) }) {
					public Object run(Object[] u) {
						Object[] args = this.state;
						return Socket.createObjectBody(
								(InetAddress) args[0],
								org.aspectj.runtime.internal.Conversions.intValue(args[1]), 
								(InetAddress) args[2],
								org.aspectj.runtime.internal.Conversions.intValue(args[3]));
					}
				});
		return (java.net.Socket) o;
	}

	@InterceptMethod
	public static java.net.Socket createObject(InetAddress java_net_InetAddress, int port, boolean stream)
			throws IOException {
		// The InetAddress and stream flag select the matching createObjectBody overload through
		// the casts in run.
		Object o = NetworkAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new AroundClosure(
						new Object[] { java_net_InetAddress,
								org.aspectj.runtime.internal.Conversions
										.intObject(port),
								org.aspectj.runtime.internal.Conversions
										.booleanObject(stream) }) {
					public Object run(Object[] u) {
						Object[] args = this.state;
						return Socket
								.createObjectBody((InetAddress) args[0],
										org.aspectj.runtime.internal.Conversions.intValue(args[1]), 
										org.aspectj.runtime.internal.Conversions.booleanValue(args[2]));
					}
				});
		return (java.net.Socket) o;
	}

	/**
	 * Creates an unconnected socket that will reach its peer through the given proxy; like the
	 * no-argument form, it skips the advice.
	 */
	@InterceptMethod
	public static java.net.Socket createObject(java.net.Proxy this_object) {
		return new java.net.Socket(this_object);
	}

	@InterceptMethod
	public static java.net.Socket createObject(
			SocketImpl socketImpl) throws SocketException {
		// The Socket(SocketImpl) constructor is protected, so it can't be called from this
		// package; the class, its parameter types and the argument are handed to
		// ProtectedCall.create instead.
		return citrix.ProtectedCall.create(java.net.Socket.class, new Class[] {SocketImpl.class}, socketImpl);
	}

	/**
	 * Each createObjectBody overload mirrors one connecting constructor; they differ only in
	 * parameter types, so the casts inside each run method decide which one is called.
	 */
	final static java.net.Socket createObjectBody(String java_lang_String, int port) {
		try {
			java.net.Socket _this = new java.net.Socket(java_lang_String,
					port);
			return _this;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * The flag passes through unchanged: true asks for a stream socket, false for a datagram
	 * socket.
	 */
	final static java.net.Socket createObjectBody(InetAddress java_net_InetAddress,
			int port, boolean stream) {
		try {
			java.net.Socket _this = new java.net.Socket(java_net_InetAddress,
					port, stream);
			return _this;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Binds to the given local address and port before connecting to the named host; a local port
	 * of zero lets the system choose.
	 */
	final static java.net.Socket createObjectBody(
			String java_lang_String, int port, 
			InetAddress java_net_LocalAddr, 
			int local_port) {
		try {
			java.net.Socket _this = new java.net.Socket(java_lang_String,
					port, java_net_LocalAddr, local_port);
			return _this;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Host-name counterpart of the InetAddress stream-flag body.
	 */
	final static java.net.Socket createObjectBody(String java_lang_String, 
			int port,
			boolean stream) {
		try {
			java.net.Socket _this = new java.net.Socket(java_lang_String,
					port, stream);
			return _this;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Connects to an already resolved address, so only connection failures can be thrown here.
	 */
	final static java.net.Socket createObjectBody(
			InetAddress java_net_InetAddress, 
			int port) {
		try {
			java.net.Socket _this = new java.net.Socket(java_net_InetAddress,
					port);
			return _this;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Resolved-address counterpart of the host-name body that binds locally first.
	 */
	final static java.net.Socket createObjectBody(
			InetAddress java_net_InetAddress,
			int port, InetAddress java_net_LocalAddr, int local_port) {
		try {
			java.net.Socket _this = new java.net.Socket(java_net_InetAddress,
					port, java_net_LocalAddr, local_port);
			return _this;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Returns null unless the socket was obtained from a SocketChannel.
	 */
	@InterceptMethod
	public static SocketChannel getChannel(Object this_object) {
		return ((java.net.Socket) this_object).getChannel();
	}

	@InterceptMethod
	public static InetAddress getInetAddress(Object this_object) {
		return ((java.net.Socket) this_object).getInetAddress();
	}

	@InterceptMethod
	public static InputStream getInputStream(Object this_object) throws IOException {
		// Stream access goes to a different advice method from the one used by connect and the
		// connecting constructors, with only the receiver in the state array.
		Object o = NetworkAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$5$6be10ccc(new AroundClosure(
						new Object[] { this_object }) {
					public Object run(Object[] u) {
						Object[] args = this.state;
						return Socket.getInputStreamBody(args[0]);
					}
				});
		return (InputStream) o;
	}

	/**
	 * Throws IOException if the socket is closed, unconnected or has its input shut down, and
	 * rethrow$ lets that reach the caller as is.
	 */
	final static InputStream getInputStreamBody(Object this_object) {
		try {
			return ((java.net.Socket) this_object).getInputStream();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static boolean getKeepAlive(Object this_object) throws SocketException {
		return ((java.net.Socket) this_object).getKeepAlive();
	}

	@InterceptMethod
	public static InetAddress getLocalAddress(Object this_object) {
		return ((java.net.Socket) this_object).getLocalAddress();
	}

	@InterceptMethod
	public static int getLocalPort(Object this_object) {
		return ((java.net.Socket) this_object).getLocalPort();
	}

	@InterceptMethod
	public static SocketAddress getLocalSocketAddress(Object this_object) {
		return ((java.net.Socket) this_object).getLocalSocketAddress();
	}

	@InterceptMethod
	public static boolean getOOBInline(Object this_object) throws SocketException {
		return ((java.net.Socket) this_object).getOOBInline();
	}

	@InterceptMethod
	public static OutputStream getOutputStream(Object this_object) throws IOException {
		// Output has its own advice method, separate from both the connect one and the
		// input-stream one.
		Object o = NetworkAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$6$fa047859(new AroundClosure(
						new Object[] { this_object }) {
					public Object run(Object[] u) {
						Object[] args = this.state;
						return Socket.getOutputStreamBody(args[0]);
					}
				});
		return (OutputStream) o;
	}

	/**
	 * Fails like the input body when the socket is closed, unconnected or has output shut down.
	 */
	final static OutputStream getOutputStreamBody(Object this_object) {
		try {
			return ((java.net.Socket) this_object).getOutputStream();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static int getPort(Object this_object) {
		return ((java.net.Socket) this_object).getPort();
	}

	/**
	 * Synchronized on the wrapper class, so buffer-size and timeout reads and writes on all
	 * sockets are serialized with one another and with close.
	 */
	@InterceptMethod
	public synchronized static int getReceiveBufferSize(Object this_object) throws SocketException {
		return ((java.net.Socket) this_object).getReceiveBufferSize();
	}

	@InterceptMethod
	public static SocketAddress getRemoteSocketAddress(Object this_object) {
		return ((java.net.Socket) this_object).getRemoteSocketAddress();
	}

	@InterceptMethod
	public static boolean getReuseAddress(Object this_object) throws SocketException {
		return ((java.net.Socket) this_object).getReuseAddress();
	}

	@InterceptMethod
	public synchronized static int getSendBufferSize(Object this_object) throws SocketException {
		return ((java.net.Socket) this_object).getSendBufferSize();
	}

	/**
	 * Returns -1 when lingering is off.
	 */
	@InterceptMethod
	public static int getSoLinger(Object this_object) throws SocketException {
		return ((java.net.Socket) this_object).getSoLinger();
	}

	@InterceptMethod
	public synchronized static int getSoTimeout(Object this_object) throws SocketException {
		return ((java.net.Socket) this_object).getSoTimeout();
	}

	@InterceptMethod
	public static boolean getTcpNoDelay(Object this_object) throws SocketException {
		return ((java.net.Socket) this_object).getTcpNoDelay();
	}

	@InterceptMethod
	public static int getTrafficClass(Object this_object) throws SocketException {
		return ((java.net.Socket) this_object).getTrafficClass();
	}

	@InterceptMethod
	public static boolean isBound(Object this_object) {
		return ((java.net.Socket) this_object).isBound();
	}

	@InterceptMethod
	public static boolean isClosed(Object this_object) {
		return ((java.net.Socket) this_object).isClosed();
	}

	@InterceptMethod
	public static boolean isConnected(Object this_object) {
		return ((java.net.Socket) this_object).isConnected();
	}

	@InterceptMethod
	public static boolean isInputShutdown(Object this_object) {
		return ((java.net.Socket) this_object).isInputShutdown();
	}

	@InterceptMethod
	public static boolean isOutputShutdown(Object this_object) {
		return ((java.net.Socket) this_object).isOutputShutdown();
	}

	/**
	 * Only the lowest eight bits of the int are sent: 0x1FF goes out as 0xFF.
	 */
	@InterceptMethod
	public static void sendUrgentData(Object this_object, int capped_data) throws IOException {
		((java.net.Socket) this_object).sendUrgentData(capped_data);
	}

	@InterceptMethod
	public static void setKeepAlive(Object this_object, boolean boolean_on) throws SocketException {
		((java.net.Socket) this_object).setKeepAlive(boolean_on);
	}

	@InterceptMethod
	public static void setOOBInline(Object this_object, boolean boolean_on) throws SocketException {
		((java.net.Socket) this_object).setOOBInline(boolean_on);
	}

	/**
	 * The three values only rank the preferences against each other; their absolute sizes carry no
	 * meaning.
	 */
	@InterceptMethod
	public static void setPerformancePreferences(Object this_object, 
			int connectionTime, 
			int latency, 
			int bandwidth) {
		((java.net.Socket) this_object).setPerformancePreferences(
				connectionTime, latency, bandwidth);
	}

	/**
	 * The JDK rejects zero or negative sizes with IllegalArgumentException, and the size is a hint
	 * the platform may adjust.
	 */
	@InterceptMethod
	public synchronized static void setReceiveBufferSize(Object this_object, 
			int buffer_size) throws SocketException {
		((java.net.Socket) this_object).setReceiveBufferSize(buffer_size);
	}

	@InterceptMethod
	public static void setReuseAddress(Object this_object, boolean boolean_on) throws SocketException {
		((java.net.Socket) this_object).setReuseAddress(boolean_on);
	}

	@InterceptMethod
	public synchronized static void setSendBufferSize(Object this_object, 
			int buffer_size) throws SocketException {
		((java.net.Socket) this_object).setSendBufferSize(buffer_size);
	}

	/**
	 * With on set, a negative time is rejected and values above 65535 are capped at 65535.
	 */
	@InterceptMethod
	public static void setSoLinger(Object this_object, boolean boolean_on, int capped) throws SocketException {
		((java.net.Socket) this_object).setSoLinger(boolean_on, capped);
	}

	/**
	 * Zero makes reads block without a time limit.
	 */
	@InterceptMethod
	public synchronized static void setSoTimeout(Object this_object, int socket_timeout) throws SocketException {
		((java.net.Socket) this_object).setSoTimeout(socket_timeout);
	}

	/**
	 * The JDK allows the factory to be set only once per JVM, so a second call throws
	 * SocketException; once set, it applies to every socket created afterwards, including those
	 * built here.
	 */
	@InterceptMethod
	public synchronized static void setSocketImplFactory(
			SocketImplFactory java_net_SocketImplFactory) throws IOException {
		java.net.Socket.setSocketImplFactory(java_net_SocketImplFactory);
	}

	@InterceptMethod
	public static void setTcpNoDelay(Object this_object, boolean boolean_on) throws SocketException {
		((java.net.Socket) this_object).setTcpNoDelay(boolean_on);
	}

	/**
	 * The JDK accepts only 0 to 255 here.
	 */
	@InterceptMethod
	public static void setTrafficClass(Object this_object, int value) throws SocketException {
		((java.net.Socket) this_object).setTrafficClass(value);
	}

	@InterceptMethod
	public static void shutdownInput(Object this_object) throws IOException {
		((java.net.Socket) this_object).shutdownInput();
	}

	@InterceptMethod
	public static void shutdownOutput(Object this_object) throws IOException {
		((java.net.Socket) this_object).shutdownOutput();
	}

	@InterceptMethod
	public static String toString(Object this_object) {
		// Formats the delegate socket's own text, not anything about this wrapper.
		return ((java.net.Socket) this_object).toString();
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast is erased at run time, so the original throwable leaves unchanged; callers
		// write throw rethrow$(...) only so the compiler sees the branch end.
		throw (T) thrown;
	}

}
