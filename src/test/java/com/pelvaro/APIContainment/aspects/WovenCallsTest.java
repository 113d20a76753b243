package com.pelvaro.APIContainment.aspects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.pelvaro.APIContainment.helper.NetworkInputStream;
import com.pelvaro.APIContainment.helper.ObjectContext;
import com.raltelin.up.ua.j2.net.UaHttpResponse;
import com.raltelin.up.ua.j2se.net.J2seUaHttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Woven calls running through their aspects and closures: a citrix URL connection of the client's
 * own HTTP request to a server on 127.0.0.1, and a draleVel ContentProvider query through Plugin
 * and its CtxContentProvider plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WovenCallsTest {

	public static class Provider extends draleVel.android.content.ContentProvider {
		static final MatrixCursor ROWS = new MatrixCursor(new String[] { "name" });

		@Override
		public boolean ctx_onCreate() {
			return true;
		}

		@Override
		public Cursor ctx_query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return ROWS;
		}
	}

	@Test
	public void clientRequestOpensARealConnectionThroughTheNetworkAspect() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			UaHttpResponse response = new J2seUaHttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/x").createResponse();
			assertEquals(200, response.getResponseCode());
			InputStream in = response.openInputStream();
			assertTrue(in instanceof NetworkInputStream);
			ByteArrayOutputStream read = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1;) {
				read.write(b);
			}
			assertEquals("hello", read.toString("UTF-8"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void providerQueryReachesItsImplThroughThePlugin() {
		Provider provider = Robolectric.setupContentProvider(Provider.class, "com.raltelin.ua.mdx.woventest");
		Cursor rows = provider.query(Uri.parse("content://com.raltelin.ua.mdx.woventest/x"), null, null, null, null);
		assertSame(Provider.ROWS, rows);
		assertNotNull(((ObjectContext) provider).getHandler("com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider"));
	}

	@Test
	public void datagramReceiveWaitingOnOneSocketHoldsUpNoOther() throws Exception {
		try (DatagramSocket waiting = new DatagramSocket(0, InetAddress.getLoopbackAddress());
				DatagramSocket other = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			waiting.setSoTimeout(5000);
			Thread receiver = new Thread(() -> {
				try {
					citrix.java.net.DatagramSocket.receive(waiting, new DatagramPacket(new byte[8], 8));
				} catch (Exception e) {
				}
			});
			receiver.start();
			while (receiver.isAlive() && Arrays.stream(receiver.getStackTrace()).noneMatch(
					f -> f.getClassName().equals("java.net.DatagramSocket") && f.getMethodName().equals("receive"))) {
				Thread.sleep(10);
			}
			long start = System.nanoTime();
			citrix.java.net.DatagramSocket.setSoTimeout(other, 100);
			assertTrue(System.nanoTime() - start < 2_000_000_000L);
			other.send(new DatagramPacket(new byte[1], 1, waiting.getLocalSocketAddress()));
			receiver.join();
		}
	}
}
