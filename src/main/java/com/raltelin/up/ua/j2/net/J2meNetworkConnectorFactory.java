package com.raltelin.up.ua.j2.net;

import com.raltelin.up.ua.common.net.UaNetwork;
import com.raltelin.up.ua.common.outgoing.ConnectionProperties;
import com.raltelin.up.ua.common.outgoing.MessageProvider;
import com.raltelin.up.ua.common.platform.ConnectionFactory;
import com.raltelin.up.ua.common.platform.Options;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.PlatformBase;
import com.raltelin.up.ua.common.util.LwElement;
import com.raltelin.up.ua.common.xml.parser.Document;
import com.raltelin.up.ua.j2.J2mePlatformBase;
import com.raltelin.util.crypto.ConnectionResult;
import com.raltelin.util.version.Version;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Builds the network connections from the connection properties and the protocol option, over the
 * platform's {@link ConnectionFactory}. Both protocols first ask the dispatcher URL (a GET carrying
 * the agent and the credentials) for a session: it sets the session cookie and answers with the
 * properties <code>tcpHost</code> and <code>tcpPort</code>.
 * <ul>
 * <li>"TCP": a socket to that host and port; the first frame is the session cookie, then each frame in
 * either direction is one XML document (a 4-byte big-endian length, then the UTF-8 bytes).</li>
 * <li>"HTTP": each message is an <code>application/xml</code> POST to the proxy URL with the session
 * cookie; the response body, if any, is one XML document.</li>
 * </ul>
 * Outgoing documents are <code>&lt;ua&gt;</code> holding the message element; incoming documents hold
 * their message as the root's first child element.
 */
public final class J2meNetworkConnectorFactory implements PlatformBase.PlatformUaNetworkConnectionFactory {
    public static final String ROOT_ELEMENT = "ua";
    public static final String TCP_HOST = "tcpHost";
    public static final String TCP_PORT = "tcpPort";
    private static final int MAX_FRAME_LENGTH = 16 * 1024 * 1024;

    public UaNetwork.Connection createNetworkConnectionFromProperties(UaNetwork.ConnectionContainer network,
            ConnectionProperties conProps) {
        final Platform platform = Platform.getInstance();
        String dispatcherUrl = null;
        String proxyUrl = null;
        String errorIfAny = null;
        try {
            final String uaId = platform.getDevice().getUniqueId();
            conProps.setUaId(uaId == null ? "" : uaId);
            conProps.setCurrentVersion(platform.getVersionString());
            conProps.setCurrentRevision(Version.REVISION);
            dispatcherUrl = conProps.computeDispatcherQueryUrl();
            proxyUrl = conProps.computeProxyQueryUrl().asString();
        } catch (final RuntimeException e) {
            errorIfAny = "No server connection settings: " + e.getMessage();
        }
        final boolean useTcp = !Options.NETWORK_PROTOCOL_HTTP.equals(platform.getOptions().getOption(Options.NETWORK_PROTOCOL));
        final String hrUrl = conProps.getUrlWithObfuscatedPassword(dispatcherUrl);
        return useTcp ? (UaNetwork.Connection) new TcpUaConnection(network, J2mePlatformBase.getConnectorFactory(), dispatcherUrl, hrUrl, errorIfAny)
                : new HttpUaConnection(network, J2mePlatformBase.getConnectorFactory(), dispatcherUrl, hrUrl, proxyUrl, errorIfAny);
    }

    /** Wraps one message element into a document's bytes. */
    public static byte[] toDocumentBytes(LwElement message) throws IOException {
        return ("<" + ROOT_ELEMENT + ">" + message.toXmlString() + "</" + ROOT_ELEMENT + ">").getBytes("UTF-8");
    }

    public static void writeFrame(OutputStream out, byte[] bytes) throws IOException {
        final DataOutputStream dataOut = new DataOutputStream(out);
        dataOut.writeInt(bytes.length);
        dataOut.write(bytes);
        dataOut.flush();
    }

    /** Null at the end of the stream. */
    public static byte[] readFrameIfAny(InputStream in) throws IOException {
        final DataInputStream dataIn = new DataInputStream(in);
        final int b = dataIn.read();
        if (b < 0) {
            return null;
        }
        final int length = (b << 24) | (dataIn.readUnsignedByte() << 16) | (dataIn.readUnsignedByte() << 8) | dataIn.readUnsignedByte();
        if (length < 0 || length > MAX_FRAME_LENGTH) {
            throw new IOException("Bad frame length " + length + ".");
        }
        final byte[] bytes = new byte[length];
        dataIn.readFully(bytes);
        return bytes;
    }

    static byte[] readAll(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** "a=1; Path=/, b=2" gives "a=1; b=2". */
    static String toCookieHeader(String setCookieIfAny) {
        if (setCookieIfAny == null) {
            return null;
        }
        final StringBuffer sb = new StringBuffer();
        int start = 0;
        while (start <= setCookieIfAny.length()) {
            int end = setCookieIfAny.indexOf(',', start);
            if (end < 0) {
                end = setCookieIfAny.length();
            }
            String cookie = setCookieIfAny.substring(start, end);
            final int semi = cookie.indexOf(';');
            cookie = (semi < 0 ? cookie : cookie.substring(0, semi)).trim();
            if (cookie.indexOf('=') > 0) {
                sb.append(sb.length() > 0 ? "; " : "").append(cookie);
            }
            start = end + 1;
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * The common part of both protocols: the worker thread that dispatches, connects and reads, and
     * the sender thread that writes the queued messages in order.
     */
    private abstract static class AbstractUaConnection implements UaNetwork.Connection, Runnable {
        protected final UaNetwork.ConnectionContainer network;
        protected final ConnectionFactory factory;
        private final String dispatcherUrl;
        private final String hrDispatcherUrl;
        private final String errorIfAny;
        private final Vector outgoing = new Vector();
        private volatile String disconnectReasonIfAny;
        private boolean ended;
        protected String cookieHeaderIfAny;
        protected Properties dispatchProperties;

        AbstractUaConnection(UaNetwork.ConnectionContainer network, ConnectionFactory factory, String dispatcherUrl,
                String hrDispatcherUrl, String errorIfAny) {
            this.network = network;
            this.factory = factory;
            this.dispatcherUrl = dispatcherUrl;
            this.hrDispatcherUrl = hrDispatcherUrl;
            this.errorIfAny = errorIfAny;
        }

        public final void start() {
            final Thread t = new Thread(this, "UaNetwork #" + network.getConnectionSeqNum());
            t.setDaemon(true);
            t.start();
        }

        public final void run() {
            ConnectionResult result;
            try {
                if (errorIfAny != null) {
                    throw new IOException(errorIfAny);
                }
                dispatch();
                network.connectionStateChanged(UaNetwork.STATE_CONNECTING, null);
                openAndLogIn();
                if (disconnectReasonIfAny == null) {
                    network.connectionStateChanged(UaNetwork.STATE_CONNECTED, null);
                    final Thread sender = new Thread(new Runnable() {
                        public void run() {
                            sendQueued();
                        }
                    }, "UaNetwork sender #" + network.getConnectionSeqNum());
                    sender.setDaemon(true);
                    sender.start();
                    receive();
                }
                result = new ConnectionResult(false, null);
            } catch (final Exception e) {
                if (disconnectReasonIfAny == null) {
                    network.getLogger().warn("Connection #" + network.getConnectionSeqNum() + " failed.", e);
                    result = new ConnectionResult(true, "The connection to the server failed (" + e.getMessage() + ").");
                } else {
                    result = new ConnectionResult(false, null);
                }
            }
            end();
            close();
            network.connectionStateChanged(UaNetwork.STATE_DISCONNECTED, result);
        }

        public final void send(LwElement message, MessageProvider provider) {
            final byte[] bytes;
            try {
                bytes = toDocumentBytes(message);
            } catch (final IOException e) {
                network.sendingFailed(provider, e.getMessage());
                return;
            }
            synchronized (outgoing) {
                if (ended) {
                    network.sendingFailed(provider, "Not connected.");
                    return;
                }
                outgoing.addElement(new Object[] { bytes, provider });
                outgoing.notifyAll();
            }
        }

        public final void startDisconnect(String reason) {
            disconnectReasonIfAny = reason;
            end();
            close();
        }

        private void end() {
            synchronized (outgoing) {
                ended = true;
                outgoing.notifyAll();
            }
        }

        private void sendQueued() {
            while (true) {
                final Object[] item;
                synchronized (outgoing) {
                    while (outgoing.isEmpty() && !ended) {
                        try {
                            outgoing.wait();
                        } catch (final InterruptedException e) {
                            return;
                        }
                    }
                    if (outgoing.isEmpty()) {
                        return;
                    }
                    item = (Object[]) outgoing.elementAt(0);
                    outgoing.removeElementAt(0);
                }
                try {
                    write((byte[]) item[0]);
                    network.contentSent();
                } catch (final Exception e) {
                    network.getLogger().warn("Sending failed.", e);
                    network.sendingFailed((MessageProvider) item[1], "Sending failed (" + e.getMessage() + ").");
                }
            }
        }

        /** Asks the dispatcher for a session. */
        private void dispatch() throws Exception {
            network.getLogger().debug("Dispatching through " + hrDispatcherUrl);
            final UaHttpRequest request = factory.createHttpRequest(dispatcherUrl);
            request.setMethod("GET");
            final UaHttpResponse response = request.createResponse();
            try {
                final int code = response.getResponseCode();
                if (code != 200) {
                    throw new IOException("dispatcher answered " + code + " " + response.getResponseMessage());
                }
                cookieHeaderIfAny = toCookieHeader(response.getHeaderField("Set-Cookie"));
                dispatchProperties = new Properties();
                final InputStream in = response.openInputStream();
                try {
                    dispatchProperties.load(in);
                } finally {
                    in.close();
                }
            } finally {
                response.closeConnection();
            }
        }

        protected final void documentBytesReceived(byte[] bytes) throws Exception {
            network.documentReceived(Document.parse(new ByteArrayInputStream(bytes)));
        }

        protected final boolean getIsDisconnecting() {
            return disconnectReasonIfAny != null;
        }

        protected abstract void openAndLogIn() throws Exception;

        /** Returns when the connection ends. */
        protected abstract void receive() throws Exception;

        protected abstract void write(byte[] documentBytes) throws Exception;

        protected abstract void close();
    }

    private static final class TcpUaConnection extends AbstractUaConnection {
        private TcpConnection tcpIfAny;

        TcpUaConnection(UaNetwork.ConnectionContainer network, ConnectionFactory factory, String dispatcherUrl,
                String hrDispatcherUrl, String errorIfAny) {
            super(network, factory, dispatcherUrl, hrDispatcherUrl, errorIfAny);
        }

        protected void openAndLogIn() throws Exception {
            final String host = dispatchProperties.getProperty(TCP_HOST);
            final String port = dispatchProperties.getProperty(TCP_PORT);
            if (host == null || port == null) {
                throw new IOException("dispatcher named no TCP endpoint");
            }
            final TcpConnection tcp = factory.createTcpConnection(host, Integer.parseInt(port.trim()));
            synchronized (this) {
                tcpIfAny = tcp;
            }
            if (getIsDisconnecting()) {
                close();
                return;
            }
            network.connectionStateChanged(UaNetwork.STATE_LOGGING_IN, null);
            writeFrame(tcp.getOutputStream(), (cookieHeaderIfAny == null ? "" : cookieHeaderIfAny).getBytes("UTF-8"));
        }

        protected void receive() throws Exception {
            final InputStream in = tcpIfAny.getInputStream();
            byte[] frame;
            while ((frame = readFrameIfAny(in)) != null) {
                documentBytesReceived(frame);
            }
            if (!getIsDisconnecting()) {
                throw new IOException("the server closed the connection");
            }
        }

        protected void write(byte[] documentBytes) throws Exception {
            final OutputStream out = tcpIfAny.getOutputStream();
            synchronized (out) {
                writeFrame(out, documentBytes);
            }
        }

        protected void close() {
            final TcpConnection tcp;
            synchronized (this) {
                tcp = tcpIfAny;
            }
            if (tcp != null && tcp.isConnected()) {
                tcp.close();
            }
        }
    }

    private static final class HttpUaConnection extends AbstractUaConnection {
        private final String proxyUrl;
        private final Object closed = new Object();
        private boolean isClosed;

        HttpUaConnection(UaNetwork.ConnectionContainer network, ConnectionFactory factory, String dispatcherUrl,
                String hrDispatcherUrl, String proxyUrl, String errorIfAny) {
            super(network, factory, dispatcherUrl, hrDispatcherUrl, errorIfAny);
            this.proxyUrl = proxyUrl;
        }

        protected void openAndLogIn() {
            // Every POST carries the session cookie; nothing stays open between them.
        }

        protected void receive() throws Exception {
            synchronized (closed) {
                while (!isClosed) {
                    closed.wait();
                }
            }
        }

        protected void write(byte[] documentBytes) throws Exception {
            final UaHttpRequest request = factory.createHttpRequest(proxyUrl);
            request.setMethod("POST");
            if (cookieHeaderIfAny != null) {
                request.setHeader("Cookie", cookieHeaderIfAny);
            }
            request.assertRequestWillHaveBody();
            final OutputStream out = request.getOutputStream();
            out.write(documentBytes);
            out.close();
            final UaHttpResponse response = request.createResponse();
            try {
                final int code = response.getResponseCode();
                if (code == 200) {
                    final InputStream in = response.openInputStream();
                    final byte[] body;
                    try {
                        body = readAll(in);
                    } finally {
                        in.close();
                    }
                    if (body.length > 0) {
                        documentBytesReceived(body);
                    }
                } else if (code != 204) {
                    throw new IOException("proxy answered " + code + " " + response.getResponseMessage());
                }
            } finally {
                response.closeConnection();
            }
        }

        protected void close() {
            synchronized (closed) {
                isClosed = true;
                closed.notifyAll();
            }
        }
    }
}
