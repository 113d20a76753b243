package com.pelvaro.APIContainment.aspects;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.csreq.AndroidWebViewProxy;
import com.pelvaro.APIContainment.policies.PolicyManager;
import com.pelvaro.MAM.Android.AuthSSO.MITM.MITMHttpsServer;
import com.pelvaro.MAM.Android.AuthSSO.csreq.ClientCertKeyManager;
import com.pelvaro.MAM.Android.AuthSSO.pkop.ClientCert;
import com.pelvaro.MAM.Android.ManagedApp.Utils;

import java.net.InetSocketAddress;
import java.net.Proxy;

import javax.net.ssl.KeyManager;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.protocol.HttpContext;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Single sign-on for the app's own connections. Once the managed-app service has started the local
 * SSO proxy (CtxAppManager stores its port and id), HTTP clients, URL connections and web views are
 * routed through it, their User-Agent carrying the proxy id it checks; SSL set-ups without key
 * managers get the client certificate's. Without SSO every call proceeds unchanged.
 */
@Aspect
public class CSAPIWrap {
	private static final String TAG = "CSAPIWrap";
	private static final String LOCALHOST = "127.0.0.1";
	private static final String USER_AGENT = "User-Agent";

	public static CSAPIWrap ajc$perSingletonInstance = null;
	private static Throwable ajc$initFailureCause;

	static {
		try {
			ajc$perSingletonInstance = new CSAPIWrap();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	public static CSAPIWrap aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_CSAPIWrap", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	private static Context context() {
		ActivityAspect.ajc$cflowCounter$0.inc();
		try {
			return PolicyManager.getAppContext();
		} finally {
			ActivityAspect.ajc$cflowCounter$0.dec();
		}
	}

	/** Port of the local SSO proxy, -1 while none runs. */
	private static int proxyPort() {
		return Utils.getProxyPort(context());
	}

	private static String tagged(String useragent) {
		String id = Utils.getProxyId(context());
		if (useragent == null) {
			useragent = System.getProperty("http.agent", "");
		}
		return useragent.contains(id) ? useragent : useragent + " " + id;
	}

	/** The client certificate's key managers where none are given and a certificate was fetched. */
	private static KeyManager[] keyManagers(KeyManager[] keyManagers) throws Exception {
		if (keyManagers == null && ClientCert.getClientCertBundle() != null) {
			return ClientCertKeyManager.getKeyManager(context());
		}
		return keyManagers;
	}

	/** Routes an HttpClient call through the local proxy. */
	private static void route(Object client, HttpRequest request) {
		int port = proxyPort();
		if (port == -1) {
			return;
		}
		if (client instanceof org.apache.http.client.HttpClient) {
			((org.apache.http.client.HttpClient) client).getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(LOCALHOST, port));
		}
		if (request != null) {
			Header header = request.getFirstHeader(USER_AGENT);
			request.setHeader(USER_AGENT, tagged(header != null ? header.getValue() : null));
		}
	}

	// WebView.setWebViewClient: client-certificate requests of the page are answered from the SSO certificate
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$1$de7cb382(Object what, WebViewClient client, AroundClosure c) {
		try {
			WebViewClient wrapped = client;
			if (client != null && ClientCert.getClientCertBundle() != null) {
				Object o = new AndroidWebViewProxy(client).create(new Class[0], context(), client.getClass());
				if (o != null) {
					wrapped = (WebViewClient) o;
				}
			}
			return c.run(new Object[] {what, wrapped});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// WebView.loadUrl: nothing loads while the network is blocked; the page's requests carry the proxy id
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$3$7321f5da(Object what, AroundClosure c) {
		try {
			if (PolicyManager.isBlocked("NetworkAccess", true)) {
				return null;
			}
			if (proxyPort() != -1 && what instanceof WebView) {
				android.webkit.WebSettings settings = ((WebView) what).getSettings();
				settings.setUserAgentString(tagged(settings.getUserAgentString()));
			}
			return c.run(new Object[] {what});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// SSLContext.init
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$4$d327f0ea(Object self, KeyManager[] km, AroundClosure c) {
		try {
			return c.run(new Object[] {self, keyManagers(km)});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// SSLCertificateSocketFactory.setKeyManagers
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$5$ec56e4c3(Object self, KeyManager[] km, AroundClosure c) {
		try {
			return c.run(new Object[] {self, keyManagers(km)});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// WebViewClient.onReceivedSslError: behind the local proxy the page sees the proxy's own certificate, which alone is passed
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$6$6afbd824(SslErrorHandler handler, SslError error, AroundClosure c) {
		try {
			if (proxyPort() != -1 && MITMHttpsServer.getServerCertificate().equals(error.getCertificate().getX509Certificate())) {
				Log.d(TAG, "ssl error behind the sso proxy: " + error);
				handler.proceed();
				return null;
			}
			return c.run(new Object[] {handler, error});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// URL.openConnection
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$7$88db66ba(Object self, AroundClosure c) {
		try {
			int port = proxyPort();
			if (port != -1) {
				java.net.URLConnection conn = ((java.net.URL) self).openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(LOCALHOST, port)));
				conn.setRequestProperty(USER_AGENT, tagged(null));
				return conn;
			}
			return c.run(new Object[] {self});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// HttpClient.execute(HttpUriRequest)
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$8$7cdcf2b(Object client, HttpUriRequest request, AroundClosure c) {
		try {
			route(client, request);
			return c.run(new Object[] {client, request});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// HttpClient.execute(HttpUriRequest, ResponseHandler)
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$9$58ce14b(Object client, HttpUriRequest request, ResponseHandler handler, AroundClosure c) {
		try {
			route(client, request);
			return c.run(new Object[] {client, request, handler});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// HttpClient.execute(HttpHost, HttpRequest, ResponseHandler)
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$10$da099f27(Object client, HttpHost host, HttpRequest request, ResponseHandler handler, AroundClosure c) {
		try {
			route(client, request);
			return c.run(new Object[] {client, host, request, handler});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// HttpClient.execute(HttpHost, HttpRequest, ResponseHandler, HttpContext)
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$11$446325f4(Object client, HttpHost host, HttpRequest request, ResponseHandler handler, HttpContext context, AroundClosure c) {
		try {
			route(client, request);
			return c.run(new Object[] {client, host, request, handler, context});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// HttpClient.execute(HttpHost, HttpRequest, ResponseHandler), second layer
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$12$da099f27(Object client, HttpHost host, HttpRequest request, ResponseHandler handler, AroundClosure c) {
		return ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$10$da099f27(client, host, request, handler, c);
	}

	// HttpClient.execute(HttpHost, HttpRequest)
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$13$73d6c9cf(Object client, HttpHost host, HttpRequest request, AroundClosure c) {
		try {
			route(client, request);
			return c.run(new Object[] {client, host, request});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// HttpClient.execute(HttpHost, HttpRequest, HttpContext)
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$14$bdf7784c(Object client, HttpHost host, HttpRequest request, HttpContext context, AroundClosure c) {
		try {
			route(client, request);
			return c.run(new Object[] {client, host, request, context});
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}

	// new DefaultHttpClient(...): the new client uses the local proxy
	public Object ajc$around$com_pelvaro_APIContainment_aspects_CSAPIWrap$15$27a9fa90(AroundClosure c) {
		try {
			Object client = c.run(new Object[] {});
			route(client, null);
			return client;
		} catch (Throwable t) {
			throw ClosureJoinPoint.rethrow(t);
		}
	}
}
