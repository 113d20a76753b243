package citrix.java.net;

import citrix.InterceptMethod;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Call-site wrappers of java.net.HttpURLConnection (receiver first); the members it inherits from
 * URLConnection are reached through citrix.java.net.URLConnection.
 */
public class HttpURLConnection extends URLConnection {

	@InterceptMethod
	public static void disconnect(Object self) {
		((java.net.HttpURLConnection) self).disconnect();
	}

	@InterceptMethod
	public static int getResponseCode(Object self) throws IOException {
		return ((java.net.HttpURLConnection) self).getResponseCode();
	}

	@InterceptMethod
	public static String getResponseMessage(Object self) throws IOException {
		return ((java.net.HttpURLConnection) self).getResponseMessage();
	}

	@InterceptMethod
	public static void setRequestMethod(Object self, String method) throws ProtocolException {
		((java.net.HttpURLConnection) self).setRequestMethod(method);
	}
}
