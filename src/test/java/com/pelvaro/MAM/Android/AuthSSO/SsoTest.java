package com.pelvaro.MAM.Android.AuthSSO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.pelvaro.MAM.Android.AuthSSO.MITM.MITMHttpsServer;
import com.pelvaro.MAM.Android.AuthSSO.csreq.ClientCertKeyManager;
import com.pelvaro.MAM.Android.AuthSSO.gateway.AccessGatewayServer;
import com.pelvaro.MAM.Android.AuthSSO.rewritemode.SecureBrowse;
import com.pelvaro.MAM.Android.ManagedApp.CtxAppManager;
import com.pelvaro.MAM.Android.ManagedApp.ManagedAppCoreTest;
import com.pelvaro.MAM.Android.ManagedApp.ManagedAppInfoProvider;
import com.pelvaro.MAM.Android.ManagedApp.Utils;
import com.pelvaro.work.MAM.ReceiverState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509KeyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SsoTest {
	private AccessGatewayServer gateway;

	@Before
	public void startGateway() throws Exception {
		// the device trusts its gateway's certificate
		System.setProperty("javax.net.ssl.trustStore", AccessGatewayServer.KEYSTORE);
		System.setProperty("javax.net.ssl.trustStorePassword", AccessGatewayServer.KEYSTORE_PASSWORD);
		gateway = new AccessGatewayServer(0);
		gateway.start();
	}

	@After
	public void stopGateway() throws Exception {
		gateway.stop();
	}

	@Test
	public void usedOneTimeUrlGivesNoSecureBrowse() throws Exception {
		String url = gateway.oneTimeUrl();
		assertTrue(new SecureBrowse(url, "Receiver/1.0", RuntimeEnvironment.getApplication()).call());
		assertFalse(new SecureBrowse(url, "Receiver/1.0", RuntimeEnvironment.getApplication()).call());
	}

	@Test
	public void proxyInitStartsTheProxyThatFetchesGatewayPagesInRewriteMode() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ManagedAppCoreTest.installReceiverStandIn();
		ReceiverState.gatewayUrl = "https://127.0.0.1:" + gateway.getPort();
		Intent proxyInit = new Intent(ManagedAppInfoProvider.PROXY_INIT_ACTION).setClassName(app, CtxAppManager.class.getName());
		Robolectric.buildService(CtxAppManager.class, proxyInit).create().startCommand(0, 1);
		for (int i = 0; i < 120 && Utils.getProxyPort(app) <= 0; i++) {
			Thread.sleep(500);
		}
		int port = Utils.getProxyPort(app);
		assertTrue(port > 0);
		X509KeyManager keys = (X509KeyManager) ClientCertKeyManager.getKeyManager(app)[0];
		assertNotNull(keys.getPrivateKey(keys.chooseClientAlias(new String[] { "RSA" }, null, null)));

		String target = "127.0.0.1:" + gateway.getPort() + "/page";
		String answer = throughProxy(port, "GET http://" + target + " HTTP/1.1\r\nHost: 127.0.0.1\r\nUser-Agent: WebView " + Utils.getProxyId(app) + " Mobile\r\n\r\n");
		assertTrue(answer, answer.startsWith("HTTP/1.1 200") && answer.contains("/" + AccessGatewayServer.SB_PREFIX + "/http/" + target + " for"));
		answer = throughProxy(port, "GET http://" + target + " HTTP/1.1\r\nHost: 127.0.0.1\r\nUser-Agent: WebView\r\n\r\n");
		assertFalse(answer, answer.contains("<html>"));
		assertEquals(1, gateway.pagesServed());

		// with the gateway down the page is answered with an error, not an empty success
		gateway.stop();
		answer = throughProxy(port, "GET http://" + target + " HTTP/1.1\r\nHost: 127.0.0.1\r\nUser-Agent: WebView " + Utils.getProxyId(app) + " Mobile\r\n\r\n");
		assertTrue(answer, answer.startsWith("HTTP/1.1 502"));
	}

	@Test
	public void webViewBehindTheProxyPassesOnlyTheProxysOwnCertificate() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Utils.setProxyIdAndPort(app, 8080, "787834546456");
		final List<String> answers = new ArrayList<String>();
		SslErrorHandler handler = new SslErrorHandler() {
			@Override
			public void proceed() {
				answers.add("proceed");
			}

			@Override
			public void cancel() {
				answers.add("cancel");
			}
		};
		KeyStore gatewayKeys = KeyStore.getInstance(new File(AccessGatewayServer.KEYSTORE), AccessGatewayServer.KEYSTORE_PASSWORD.toCharArray());
		X509Certificate gatewayCert = (X509Certificate) gatewayKeys.getCertificate(gatewayKeys.aliases().nextElement());
		draleVel.android.webkit.WebViewClient client = new draleVel.android.webkit.WebViewClient();
		client.onReceivedSslError(new WebView(app), handler, new SslError(SslError.SSL_UNTRUSTED, gatewayCert, "https://127.0.0.1/"));
		client.onReceivedSslError(new WebView(app), handler,
				new SslError(SslError.SSL_UNTRUSTED, (X509Certificate) MITMHttpsServer.getServerCertificate(), "https://127.0.0.1/"));
		assertEquals(Arrays.asList("cancel", "proceed"), answers);
	}

	private static String throughProxy(int port, String request) throws Exception {
		Socket client = new Socket("127.0.0.1", port);
		client.setSoTimeout(10000);
		client.getOutputStream().write(request.getBytes("US-ASCII"));
		client.getOutputStream().flush();
		InputStream in = client.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		client.close();
		return out.toString("UTF-8");
	}
}
