package citrix.java.net;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.NetworkAspect;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Call-site wrappers of java.net.URLConnection (receiver first). connect and the two stream
 * getters run through NetworkAspect; the rest call the platform directly.
 */
public class URLConnection {

	@InterceptMethod
	public static void connect(Object self) throws IOException {
		Object[] args = {self};
		NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$4$1b5dab10(new URLConnection$AjcClosure1(args));
	}

	static final void connect_aroundBody0(Object self) {
		try {
			((java.net.URLConnection) self).connect();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static InputStream getInputStream(Object self) throws IOException {
		Object[] args = {self};
		return (InputStream) NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$5$6be10ccc(new URLConnection$AjcClosure3(args));
	}

	static final InputStream getInputStream_aroundBody2(Object self) {
		try {
			return ((java.net.URLConnection) self).getInputStream();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static OutputStream getOutputStream(Object self) throws IOException {
		Object[] args = {self};
		return (OutputStream) NetworkAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_NetworkAspect$6$fa047859(new URLConnection$AjcClosure5(args));
	}

	static final OutputStream getOutputStream_aroundBody4(Object self) {
		try {
			return ((java.net.URLConnection) self).getOutputStream();
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@InterceptMethod
	public static int getContentLength(Object self) {
		return ((java.net.URLConnection) self).getContentLength();
	}

	@InterceptMethod
	public static String getContentType(Object self) {
		return ((java.net.URLConnection) self).getContentType();
	}

	@InterceptMethod
	public static String getHeaderField(Object self, String name) {
		return ((java.net.URLConnection) self).getHeaderField(name);
	}

	@InterceptMethod
	public static Map<String, List<String>> getHeaderFields(Object self) {
		return ((java.net.URLConnection) self).getHeaderFields();
	}

	@InterceptMethod
	public static void setDoOutput(Object self, boolean dooutput) {
		((java.net.URLConnection) self).setDoOutput(dooutput);
	}

	@InterceptMethod
	public static void setRequestProperty(Object self, String key, String value) {
		((java.net.URLConnection) self).setRequestProperty(key, value);
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
