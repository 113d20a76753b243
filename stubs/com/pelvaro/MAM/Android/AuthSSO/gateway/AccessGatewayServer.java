// Stand-in for the access gateway (a server that can't be had): a small HTTPS server on 127.0.0.1 (plain HTTP on a second port) answering a one-time logon URL with a session cookie, the rewrite-mode service and pages behind it, refusing both without the cookie.
package com.pelvaro.MAM.Android.AuthSSO.gateway;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Paths: {@code /logon/onetime/<token>} answers once with 302 and sets {@code NSC_AAAC}; {@code /AGServices/rewriteMode}
 * answers the secure-browse prefix line {@code SB:cvpn}; every other path is a page behind the gateway. Without a
 * session cookie these answer 401. The port speaks HTTPS with the certificate in {@link #KEYSTORE}, made once with
 * keytool (see README); a second port, picked free, answers the same in plain HTTP.
 * Start: {@code java ...AccessGatewayServer [port]} (0 or none picks a free port).
 */
public class AccessGatewayServer implements Runnable {
	public static final String COOKIE_NAME = "NSC_AAAC";
	public static final String SB_PREFIX = "cvpn";
	public static final String KEYSTORE = "stubs/com/pelvaro/MAM/Android/AuthSSO/gateway/gateway.p12";
	public static final String KEYSTORE_PASSWORD = "gateway";

	private final ServerSocket server;
	private final ServerSocket httpServer;
	private final Set<String> sessions = Collections.synchronizedSet(new HashSet<String>());
	private final Set<String> usedTokens = Collections.synchronizedSet(new HashSet<String>());
	private final AtomicInteger pagesServed = new AtomicInteger();
	private final SecureRandom random = new SecureRandom();

	public AccessGatewayServer(int port) throws IOException, GeneralSecurityException {
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(new File(KEYSTORE), KEYSTORE_PASSWORD.toCharArray()), KEYSTORE_PASSWORD.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		server = tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		httpServer = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** The port that answers in plain HTTP. */
	public int getHttpPort() {
		return httpServer.getLocalPort();
	}

	public String oneTimeUrl() {
		return "https://127.0.0.1:" + getPort() + "/logon/onetime/" + Long.toHexString(random.nextLong());
	}

	/** Pages behind the gateway served to a valid session so far. */
	public int pagesServed() {
		return pagesServed.get();
	}

	public void start() {
		Thread t = new Thread(this, "AccessGatewayServer");
		t.setDaemon(true);
		t.start();
	}

	public void stop() throws IOException {
		server.close();
		httpServer.close();
	}

	@Override
	public void run() {
		Thread http = new Thread(new Runnable() {
			public void run() {
				accept(httpServer);
			}
		}, "AccessGatewayServer HTTP");
		http.setDaemon(true);
		http.start();
		accept(server);
	}

	private void accept(ServerSocket listener) {
		while (!listener.isClosed()) {
			try {
				final Socket s = listener.accept();
				new Thread(new Runnable() {
					public void run() {
						serve(s);
					}
				}).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket s) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
			String requestLine = in.readLine();
			if (requestLine == null) {
				return;
			}
			String session = null;
			String userAgent = "";
			String line;
			while ((line = in.readLine()) != null && line.length() > 0) {
				int colon = line.indexOf(':');
				if (colon < 0) {
					continue;
				}
				String name = line.substring(0, colon).trim();
				String value = line.substring(colon + 1).trim();
				if (name.equalsIgnoreCase("User-Agent")) {
					userAgent = value;
				} else if (name.equalsIgnoreCase("Cookie")) {
					for (String c : value.split(";")) {
						String[] kv = c.trim().split("=", 2);
						if (kv.length == 2 && kv[0].equals(COOKIE_NAME) && sessions.contains(kv[1])) {
							session = kv[1];
						}
					}
				}
			}
			String path = requestLine.split(" ")[1];
			if (path.startsWith("/logon/onetime/")) {
				if (usedTokens.add(path)) {
					String id = Long.toHexString(random.nextLong());
					sessions.add(id);
					respond(s, "302 Found", "Location: /\r\nSet-Cookie: " + COOKIE_NAME + "=" + id + "; Path=/\r\n", "");
				} else {
					respond(s, "403 Forbidden", "", "one-time URL already used\n");
				}
			} else if (session == null) {
				respond(s, "401 Unauthorized", "", "no session\n");
			} else if (path.equals("/AGServices/rewriteMode")) {
				respond(s, "200 OK", "", "SB:" + SB_PREFIX + "\r\n");
			} else {
				pagesServed.incrementAndGet();
				respond(s, "200 OK", "", "<html><body>" + path + " for " + userAgent + "</body></html>\n");
			}
		} catch (IOException e) {
		} finally {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	private static void respond(Socket s, String status, String headers, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		OutputStream out = s.getOutputStream();
		out.write(("HTTP/1.1 " + status + "\r\n" + headers + "Content-Type: text/html\r\nContent-Length: " + bytes.length
				+ "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
		out.write(bytes);
		out.flush();
	}

	public static void main(String[] args) throws IOException, GeneralSecurityException {
		AccessGatewayServer gateway = new AccessGatewayServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("access gateway stand-in on 127.0.0.1:" + gateway.getPort() + " (plain HTTP on " + gateway.getHttpPort()
				+ "), one-time URL " + gateway.oneTimeUrl());
		gateway.run();
	}
}
