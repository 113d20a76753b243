package com.pelvaro.MAM.Android.AuthSSO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvaro.MAM.Android.AuthSSO.MITM.AGRequestFactory;
import com.pelvaro.MAM.Android.AuthSSO.MITM.HttpConstants;
import com.pelvaro.MAM.Android.AuthSSO.MITM.MITMHttpServer;
import com.pelvaro.MAM.Android.AuthSSO.MITM.ProxyTask;
import com.pelvaro.MAM.Android.AuthSSO.gateway.AccessGatewayServer;
import com.pelvaro.MAM.Android.AuthSSO.rewritemode.ConnectionParameters;
import com.pelvaro.MAM.Android.AuthSSO.rewritemode.SecureBrowse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.SocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SsoTest {
	private AccessGatewayServer gateway;

	@Before
	public void startGateway() throws Exception {
		gateway = new AccessGatewayServer(0);
		gateway.start();
	}

	@After
	public void stopGateway() throws Exception {
		gateway.stop();
	}

	private boolean secureBrowse() throws Exception {
		return new SecureBrowse(gateway.oneTimeUrl(), "Receiver/1.0", RuntimeEnvironment.getApplication()).call();
	}

	@Test
	public void rewriteModeFetchesModeAndCookieFromGateway() throws Exception {
		assertTrue(secureBrowse());
		assertEquals("/cvpn/", HttpConstants.SB_PREFIX_URL);
		ConnectionParameters params = ConnectionParameters.getInstance();
		assertTrue(params.getCookie().startsWith(AccessGatewayServer.COOKIE_NAME + "="));
		assertEquals(gateway.getPort(), params.getHost().getPort());
	}

	@Test
	public void usedOneTimeUrlGivesNoSecureBrowse() throws Exception {
		String url = gateway.oneTimeUrl();
		assertTrue(new SecureBrowse(url, "Receiver/1.0", RuntimeEnvironment.getApplication()).call());
		assertFalse(new SecureBrowse(url, "Receiver/1.0", RuntimeEnvironment.getApplication()).call());
	}

	@Test
	public void proxyForwardsOnlyRequestsCarryingTheId() throws Exception {
		assertTrue(secureBrowse());
		MITMHttpServer http = new MITMHttpServer(SocketFactory.getDefault(), AGRequestFactory.getInstance("ID42"),
				RuntimeEnvironment.getApplication());
		String target = "127.0.0.1:" + gateway.getPort() + "/page";
		String answer = throughProxy(http, "GET http://" + target + " HTTP/1.1\r\nHost: 127.0.0.1\r\nUser-Agent: WebView ID42\r\n\r\n");
		assertTrue(answer, answer.contains("/cvpn/http/" + target + " for WebView  Receiver/1.0"));
		assertEquals(1, gateway.pagesServed());

		answer = throughProxy(http, "GET http://" + target + " HTTP/1.1\r\nHost: 127.0.0.1\r\nUser-Agent: WebView\r\n\r\n");
		assertFalse(answer, answer.contains("<html>"));
		assertEquals(1, gateway.pagesServed());
	}

	private static String throughProxy(MITMHttpServer http, String request) throws Exception {
		ServerSocket listen = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Socket client = new Socket("127.0.0.1", listen.getLocalPort());
		Socket accepted = listen.accept();
		client.setSoTimeout(10000);
		client.getOutputStream().write(request.getBytes("US-ASCII"));
		client.getOutputStream().flush();
		new ProxyTask(accepted, null, http).call();
		InputStream in = client.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		client.close();
		listen.close();
		return out.toString("UTF-8");
	}
}
