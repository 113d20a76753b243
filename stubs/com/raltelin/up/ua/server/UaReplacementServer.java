// A replacement for the UA server, which can't be had: a small working server on 127.0.0.1.
package com.raltelin.up.ua.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The dispatcher <code>/md/ua-dispatch</code> and proxy <code>/md/ua-proxy</code> over HTTP, a TCP
 * port for the "TCP" protocol, and a sign-up page <code>/signup</code>, on 127.0.0.1. The wire form
 * is the one of <code>J2meNetworkConnectorFactory</code>: the dispatcher (a GET with agent and
 * credentials) sets the cookie <code>UASESSION</code> and answers the properties tcpHost/tcpPort;
 * on TCP the first frame is the cookie and then each frame (4-byte length, UTF-8) is one document;
 * over HTTP each request document is POSTed to the proxy and the answer is the response body.
 * What it answers is computed by {@link UaServerLogic} from the request and the data files.
 * <p>Start: <code>java -cp &lt;classes&gt; com.raltelin.up.ua.server.UaReplacementServer [port [dataDir]]</code>.
 */
public final class UaReplacementServer {
    public static final String DEFAULT_DATA_DIR = "stubs/com/raltelin/up/ua/server/data";
    private static final String COOKIE = "UASESSION";

    private final UaServerLogic logic;
    private final Map<String, UaServerLogic.Session> sessions = new ConcurrentHashMap<String, UaServerLogic.Session>();
    private HttpServer http;
    private ServerSocket tcp;
    private volatile boolean running;

    public UaReplacementServer(File dataDir) {
        this.logic = new UaServerLogic(new UaServerData(dataDir));
    }

    /** Starts on 127.0.0.1; port 0 picks a free port (see {@link #getPort()}). */
    public synchronized void start(int port) throws IOException {
        final InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, port), 16);
        http.createContext("/md/ua-dispatch", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                dispatch(ex);
            }
        });
        http.createContext("/md/ua-proxy", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                proxy(ex);
            }
        });
        http.createContext("/signup", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>Sign up</h1><p>Ask the administrator of "
                        + "this server for a user name and password (data file users.properties).</p></body></html>").getBytes("UTF-8"));
            }
        });
        http.start();
        tcp = new ServerSocket(0, 16, loopback);
        running = true;
        final Thread acceptor = new Thread(new Runnable() {
            public void run() {
                acceptTcp();
            }
        }, "UaReplacementServer TCP");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized void stop() {
        running = false;
        if (http != null) {
            http.stop(0);
            http = null;
        }
        try {
            if (tcp != null) {
                tcp.close();
            }
        } catch (final IOException ignored) {
        }
        tcp = null;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "127.0.0.1:port", the form of the client's server setting. */
    public String getServerAndPort() {
        return "127.0.0.1:" + getPort();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        final Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
        final UaServerLogic.Session session = logic.openSession(params.get("user"), params.get("password"));
        final String id = UUID.randomUUID().toString();
        sessions.put(id, session);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/");
        send(ex, 200, "text/plain; charset=utf-8",
                ("tcpHost=127.0.0.1\ntcpPort=" + tcp.getLocalPort() + "\n").getBytes("UTF-8"));
    }

    private void proxy(HttpExchange ex) throws IOException {
        final UaServerLogic.Session session = sessionFor(ex.getRequestHeaders().getFirst("Cookie"));
        if (session == null) {
            send(ex, 403, "text/plain", "No session.".getBytes("UTF-8"));
            return;
        }
        final String answer = session.handle(readAll(ex.getRequestBody()));
        if (answer == null) {
            send(ex, 204, null, null);
        } else {
            send(ex, 200, "application/xml; charset=utf-8", answer.getBytes("UTF-8"));
        }
    }

    private UaServerLogic.Session sessionFor(String cookieHeaderIfAny) {
        if (cookieHeaderIfAny != null) {
            final String[] cookies = cookieHeaderIfAny.split(";");
            for (int i = 0; i < cookies.length; i++) {
                final String c = cookies[i].trim();
                if (c.startsWith(COOKIE + "=")) {
                    return sessions.get(c.substring(COOKIE.length() + 1));
                }
            }
        }
        return null;
    }

    private void acceptTcp() {
        while (running) {
            final Socket socket;
            try {
                socket = tcp.accept();
            } catch (final IOException e) {
                return;
            }
            final Thread t = new Thread(new Runnable() {
                public void run() {
                    serveTcp(socket);
                }
            }, "UaReplacementServer TCP client");
            t.setDaemon(true);
            t.start();
        }
    }

    private void serveTcp(Socket socket) {
        try {
            final InputStream in = socket.getInputStream();
            final OutputStream out = socket.getOutputStream();
            final byte[] cookie = readFrame(in);
            final UaServerLogic.Session session = cookie == null ? null : sessionFor(new String(cookie, "UTF-8"));
            if (session == null) {
                return;
            }
            byte[] frame;
            while ((frame = readFrame(in)) != null) {
                final String answer = session.handle(frame);
                if (answer != null) {
                    final byte[] bytes = answer.getBytes("UTF-8");
                    out.write(new byte[] { (byte) (bytes.length >>> 24), (byte) (bytes.length >>> 16), (byte) (bytes.length >>> 8), (byte) bytes.length });
                    out.write(bytes);
                    out.flush();
                }
            }
        } catch (final IOException ignored) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (final IOException ignored) {
            }
        }
    }

    private static byte[] readFrame(InputStream in) throws IOException {
        final byte[] len = new byte[4];
        if (!readFully(in, len)) {
            return null;
        }
        final int n = ((len[0] & 0xff) << 24) | ((len[1] & 0xff) << 16) | ((len[2] & 0xff) << 8) | (len[3] & 0xff);
        if (n < 0 || n > 16 * 1024 * 1024) {
            throw new IOException("Bad frame length.");
        }
        final byte[] bytes = new byte[n];
        if (!readFully(in, bytes)) {
            throw new IOException("Frame cut short.");
        }
        return bytes;
    }

    private static boolean readFully(InputStream in, byte[] b) throws IOException {
        int off = 0;
        while (off < b.length) {
            final int r = in.read(b, off, b.length - off);
            if (r < 0) {
                if (off == 0) {
                    return false;
                }
                throw new IOException("Stream ended.");
            }
            off += r;
        }
        return true;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            ex.getResponseHeaders().add("Content-Type", contentType);
        }
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            final OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
        ex.close();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        final Map<String, String> result = new HashMap<String, String>();
        if (rawQuery != null) {
            final String[] pairs = rawQuery.split("&");
            for (int i = 0; i < pairs.length; i++) {
                final int eq = pairs[i].indexOf('=');
                if (eq > 0) {
                    result.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"), URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
                }
            }
        }
        return result;
    }

    public static void main(String[] args) throws Exception {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final UaReplacementServer server = new UaReplacementServer(new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR));
        server.start(port);
        System.out.println("UA replacement server on http://" + server.getServerAndPort() + "/md/ua-dispatch");
    }
}
