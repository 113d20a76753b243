/*
 * Each instance method here takes the target URL as an Object self, casts it to java.net.URL and
 * forwards the call, and the createObject overloads mirror the URL constructors. Both
 * openConnection overloads go through NetworkAspect's around advice. In the no-proxy form,
 * CSAPIWrap's advice is also nested inside it, through closures whose run methods call the
 * openConnection_aroundBody helpers. Those helpers catch every Throwable and rethrow it unchanged
 * through rethrow$, so a checked IOException still reaches callers with its own type.
 */
package citrix.java.net;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.CSAPIWrap;
import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public final class URL {

	/**
	 * An unparseable spec or an unknown protocol makes the constructor throw
	 * MalformedURLException, which propagates unchanged.
	 */
	@InterceptMethod
	public static java.net.URL createObject(String spec) throws MalformedURLException {
		return new java.net.URL(spec);
	}
	@InterceptMethod
	public static java.net.URL createObject(String protocol, String host, int port, String file) throws MalformedURLException {
		return new java.net.URL(protocol, host, port, file);
	}
	@InterceptMethod
	public static java.net.URL createObject(String protocol, String host, int port, String file, URLStreamHandler handler) throws MalformedURLException {
		return new java.net.URL(protocol, host, port, file, handler);
	}
	@InterceptMethod
	public static java.net.URL createObject(String protocol, String host, String file) throws MalformedURLException {
		return new java.net.URL(protocol, host, file);
	}
	@InterceptMethod
	public static java.net.URL createObject(java.net.URL context, String spec) throws MalformedURLException {
		return new java.net.URL(context, spec);
	}
	@InterceptMethod
	public static java.net.URL createObject(java.net.URL context, String spec, URLStreamHandler handler) throws MalformedURLException {
		return new java.net.URL(context, spec, handler);
	}
	/**
	 * A self that is not a java.net.URL throws ClassCastException, and a null self throws
	 * NullPointerException, in this and every instance forwarder below. java.net.URL equality can
	 * resolve host names, so this call may block on the network.
	 */
	@InterceptMethod
	public static boolean equals(Object self, Object obj) {
		return ((java.net.URL) self).equals(obj);
	}
	@InterceptMethod
	public static String getAuthority(Object self) {
		return ((java.net.URL) self).getAuthority();
	}
	@InterceptMethod
	public final static Object getContent(Object self) throws IOException {
		return ((java.net.URL) self).getContent();
	}
	@InterceptMethod
	public final static Object getContent(Object self, @SuppressWarnings("rawtypes") Class[] classes) throws IOException {
		return ((java.net.URL) self).getContent(classes);
	}
	@InterceptMethod
	public static int getDefaultPort(Object self) {
		return ((java.net.URL) self).getDefaultPort();
	}
	@InterceptMethod
	public static String getFile(Object self) {
		return ((java.net.URL) self).getFile();
	}
	@InterceptMethod
	public static String getHost(Object self) {
		return ((java.net.URL) self).getHost();
	}
	@InterceptMethod
	public static String getPath(Object self) {
		return ((java.net.URL) self).getPath();
	}
	@InterceptMethod
	public static int getPort(Object self) {
		return ((java.net.URL) self).getPort();
	}
	@InterceptMethod
	public static String getProtocol(Object self) {
		return ((java.net.URL) self).getProtocol();
	}
	@InterceptMethod
	public static String getQuery(Object self) {
		return ((java.net.URL) self).getQuery();
	}
	@InterceptMethod
	public static String getRef(Object self) {
		return ((java.net.URL) self).getRef();
	}
	@InterceptMethod
	public static String getUserInfo(Object self) {
		return ((java.net.URL) self).getUserInfo();
	}
	/**
	 * Like equals, java.net.URL hashing can resolve the host name.
	 */
	@InterceptMethod
	public static int hashCode(Object self) {
		return ((java.net.URL) self).hashCode();
	}

	/**
	 * The closure carries only self. If NetworkAspect's advice proceeds, URL$AjcClosure3 hands
	 * self to openConnection_aroundBody2, where CSAPIWrap's advice wraps the actual call.
	 */
	@InterceptMethod
	public static java.net.URLConnection openConnection(Object self) throws IOException {
		NetworkAspect aspect = NetworkAspect.aspectOf();
		Object[] args = {self};
		return (java.net.URLConnection) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new URL$AjcClosure3(args));
	}

	/**
	 * Only NetworkAspect's advice wraps this form, because URL$AjcClosure5 leads straight to
	 * openConnection_aroundBody4.
	 */
	@InterceptMethod
	public static java.net.URLConnection openConnection(Object self, Proxy proxy) throws IOException {
		NetworkAspect aspect = NetworkAspect.aspectOf();
		Object[] args = {self, proxy};
		return (java.net.URLConnection) aspect.ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new URL$AjcClosure5(args));
	}

	// Innermost call, reached once the around advices have proceeded
	static final java.net.URLConnection openConnection_aroundBody0(Object self) {
		// This method declares no exceptions, so catching Throwable here lets an IOException from
		// openConnection pass through rethrow$ with its original type.
		try {
			return ((java.net.URL) self).openConnection();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	// Runs the plain call inside CSAPIWrap's around advice
	static final java.net.URLConnection openConnection_aroundBody2(Object self) {
		try {
			CSAPIWrap wrap = CSAPIWrap.aspectOf();
			// self goes to the advice directly and is also stored in the closure state, while
			// URL$AjcClosure1 reads the URL from its run arguments.
			Object[] args = {self};
			return (java.net.URLConnection) wrap.ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$7$88db66ba(self,
					new URL$AjcClosure1(args));
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	static final java.net.URLConnection openConnection_aroundBody4(Object self, Proxy proxy) {
		// Same catch-and-rethrow as the other helpers, so a checked exception from
		// openConnection(proxy) keeps its type.
		try {
			return ((java.net.URL) self).openConnection(proxy);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public final static InputStream openStream(Object self) throws IOException {
		return ((java.net.URL) self).openStream();
	}
	@InterceptMethod
	public static boolean sameFile(Object self, java.net.URL other) {
		return ((java.net.URL) self).sameFile(other);
	}
	/**
	 * java.net.URL.set is protected and cannot be invoked directly from this class, so the call
	 * goes to citrix.ProtectedCall.call with the target class and method name. The arguments must
	 * stay in set's parameter order.
	 */
	@InterceptMethod
	public static void set(Object self, String protocol, String host, int port, String file, String ref) {
		citrix.ProtectedCall.call(self, java.net.URL.class, "set", protocol, host, port, file, ref);
	}
	@InterceptMethod
	public static void set(Object self, String protocol, String host, int port, String authority, String userInfo, String path, String query, String ref) {
		citrix.ProtectedCall.call(self, java.net.URL.class, "set", protocol, host, port, authority, userInfo, path, query, ref);
	}
	/**
	 * java.net.URL accepts a stream handler factory only once per JVM and throws Error on a second
	 * call. Here, synchronized serializes only calls made through this class.
	 */
	@InterceptMethod
	public synchronized static void setURLStreamHandlerFactory(URLStreamHandlerFactory fac) {
		java.net.URL.setURLStreamHandlerFactory(fac);
	}
	@InterceptMethod
	public static String toExternalForm(Object self) {
		return ((java.net.URL) self).toExternalForm();
	}
	@InterceptMethod
	public static String toString(Object self) {
		return ((java.net.URL) self).toString();
	}
	@InterceptMethod
	public static URI toURI(Object self) throws URISyntaxException {
		return ((java.net.URL) self).toURI();
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The unchecked cast lets T be inferred as RuntimeException at each throw rethrow$(...)
		// site, so checked throwables pass without wrapping and without a throws clause. The
		// method never returns normally.
		throw (T) thrown;
	}
}
