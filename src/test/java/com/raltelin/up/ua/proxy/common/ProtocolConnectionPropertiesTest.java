package com.raltelin.up.ua.proxy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The dispatcher and proxy URLs the client logs in with, and when it may try to connect.
 */
public class ProtocolConnectionPropertiesTest {

	private static AbstractUaConnectionProperties props(String user, String password) {
		final AbstractUaConnectionProperties props = new AbstractUaConnectionProperties() {};
		props.setUaId("device 1");
		props.setCurrentVersion("1.0");
		props.setUsername(user);
		props.setPassword(password);
		props.setDispatcherUrl(AbstractUaConnectionProperties.getDefaultDispatcherUrlFor("127.0.0.1:8080", false));
		return props;
	}

	@Test
	public void dispatcherUrlCarriesTheCredentialsAndTheProxyFollowsIt() {
		final AbstractUaConnectionProperties props = props("demo", "p&w");
		final String url = props.computeDispatcherQueryUrl();
		assertEquals("http://127.0.0.1:8080/md/ua-dispatch?agent=device+1&version=TCP-10&user=demo&password=p%26w"
				+ "&role=default-role&currentRevision=0&currentVersion=1.0&minServerRevision=0", url);
		assertTrue(props.computeProxyQueryUrl().asString().startsWith("http://127.0.0.1:8080/md/ua-proxy?agent="));
		assertEquals(url.replace("p%26w", "***"), props.getUrlWithObfuscatedPassword(url));
	}

	@Test
	public void credentialsNeverSetCountAsEmpty() {
		final AbstractUaConnectionProperties props = new AbstractUaConnectionProperties() {};
		assertTrue(props.getHasEmptyCredentials());
		assertTrue(props("demo", "").getHasEmptyCredentials());
	}
}
