package com.raltelin.up.ua.common.net;

import com.raltelin.up.ua.common.incoming.IncomingMessage;
import com.raltelin.up.ua.common.outgoing.MessageProvider;
import com.raltelin.up.ua.common.xml.parser.Document;
import com.raltelin.util.crypto.ConnectionResult;
import com.raltelin.util.j2me.J2meLogger;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * The client's one connection to the server at a time. A connection is created through the
 * {@link ConnectionFactory} when a lease is asked for and none is open, and each new connection gets
 * the next sequence number. Requests are sent over leases of the open connection; the documents it
 * receives are undomed and handed to the {@link MessageRecipient}. Listeners hear of state changes
 * through the {@link NotificationRunnableQueue}.
 */
public final class UaNetwork {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOCATING_SERVER = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_LOGGING_IN = 3;
    public static final int STATE_DISCONNECTING = 4;
    public static final int STATE_CONNECTED = 5;
    public static final int STATE_DISCONNECTED = 6;

    private static final String[] STATE_NAMES = { "Not connected", "Locating server", "Connecting",
            "Logging in", "Disconnecting", "Connected", "Disconnected" };

    private final J2meLogger log;
    private final NotificationRunnableQueue notificationQueue;
    private final IncomingMessage.Undomer undomer;
    private final MessageRecipient recipient;
    private final ConnectionFactory connectionFactory;
    private final WlArrayList listeners = new WlArrayList(2);

    private Connection connectionIfAny;
    private long seqNum = 0;
    private int state = STATE_IDLE;
    private ConnectionResult abruptDisconnectionResultIfAny;
    private int numLeases;

    public UaNetwork(J2meLogger log, NotificationRunnableQueue notificationQueue, IncomingMessage.Undomer undomer,
            MessageRecipient recipient, ConnectionFactory connectionFactory) {
        if (log == null || notificationQueue == null || undomer == null || recipient == null
                || connectionFactory == null) {
            throw new IllegalArgumentException();
        }
        this.log = log;
        this.notificationQueue = notificationQueue;
        this.undomer = undomer;
        this.recipient = recipient;
        this.connectionFactory = connectionFactory;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public synchronized StateSnapshot getStateSnapshot() {
        return new StateSnapshot(seqNum, state, abruptDisconnectionResultIfAny);
    }

    /**
     * Leases the open connection; when none is open (or the open one is older than
     * minConnectionSeqNum, -1 for any), starts a new one and answers without a lease.
     */
    public ResponseToLeaseRequest grantConnectionLeaseOrConnect(long minConnectionSeqNum) {
        final Connection toStart;
        final StateSnapshot prior;
        synchronized (this) {
            if (state == STATE_CONNECTED && seqNum >= minConnectionSeqNum) {
                numLeases++;
                return new ResponseToLeaseRequest(new ConnectionLease(connectionIfAny, seqNum), getStateSnapshot());
            }
            if (isConnectingState(state) || state == STATE_DISCONNECTING) {
                return new ResponseToLeaseRequest(null, getStateSnapshot());
            }
            if (state == STATE_CONNECTED && connectionIfAny != null) {
                connectionIfAny.startDisconnect("Newer connection required.");
            }
            prior = getStateSnapshot();
            seqNum++;
            state = STATE_LOCATING_SERVER;
            abruptDisconnectionResultIfAny = null;
            numLeases = 0;
            log.debug("Starting connection #" + seqNum + ".");
            connectionIfAny = connectionFactory.createConnectionInNotStartedState(new Container(seqNum));
            toStart = connectionIfAny;
        }
        fireStateChanged(prior, null);
        toStart.start();
        return new ResponseToLeaseRequest(null, getStateSnapshot());
    }

    /**
     * Closes the connection with the given sequence number (-1: whichever is open).
     */
    public void startDisconnect(String reason, long connectionSeqNum, ConnectionResult resultIfAny) {
        final Connection toClose;
        final StateSnapshot prior;
        synchronized (this) {
            if (connectionIfAny == null || (connectionSeqNum != -1 && connectionSeqNum != seqNum)
                    || state == STATE_DISCONNECTED || state == STATE_DISCONNECTING) {
                return;
            }
            log.debug("Disconnecting connection #" + seqNum + ": " + reason);
            prior = getStateSnapshot();
            state = STATE_DISCONNECTING;
            if (resultIfAny != null && resultIfAny.getIsError()) {
                abruptDisconnectionResultIfAny = resultIfAny;
            }
            toClose = connectionIfAny;
        }
        fireStateChanged(prior, resultIfAny);
        toClose.startDisconnect(reason);
    }

    public static boolean isConnectingState(int state) {
        return state == STATE_LOCATING_SERVER || state == STATE_CONNECTING || state == STATE_LOGGING_IN;
    }

    private void fireStateChanged(final StateSnapshot prior, final ConnectionResult resultIfAny) {
        final Object[] ls;
        synchronized (this) {
            ls = new Object[listeners.getSize()];
            listeners.toArray(ls);
        }
        notificationQueue.runLater(new Runnable() {
            public void run() {
                for (int i = 0; i < ls.length; i++) {
                    ((Listener) ls[i]).stateChanged(prior, resultIfAny);
                }
            }
        }, "Network state changed");
    }

    private void fireActivity(final long connectionSeqNum) {
        final Object[] ls;
        synchronized (this) {
            ls = new Object[listeners.getSize()];
            listeners.toArray(ls);
        }
        notificationQueue.runLater(new Runnable() {
            public void run() {
                for (int i = 0; i < ls.length; i++) {
                    ((Listener) ls[i]).messageContentSentOrReceived(connectionSeqNum);
                }
            }
        }, "Network activity");
    }

    /** What a connection reports back to the network; one per connection. */
    private final class Container implements ConnectionContainer {
        private final long connectionSeqNum;

        Container(long connectionSeqNum) {
            this.connectionSeqNum = connectionSeqNum;
        }

        public long getConnectionSeqNum() {
            return connectionSeqNum;
        }

        public J2meLogger getLogger() {
            return log;
        }

        public void connectionStateChanged(int newState, ConnectionResult resultIfAny) {
            final StateSnapshot prior;
            synchronized (UaNetwork.this) {
                if (connectionSeqNum != seqNum || state == STATE_DISCONNECTED
                        || (state == STATE_DISCONNECTING && newState != STATE_DISCONNECTED)) {
                    return;
                }
                prior = getStateSnapshot();
                state = newState;
                if (newState == STATE_DISCONNECTED) {
                    if (prior.getState() != STATE_DISCONNECTING && resultIfAny != null && resultIfAny.getIsError()) {
                        abruptDisconnectionResultIfAny = resultIfAny;
                    }
                    connectionIfAny = null;
                }
            }
            log.debug("Connection #" + connectionSeqNum + ": " + getStateName(newState)
                    + (resultIfAny != null ? " (" + resultIfAny + ")" : ""));
            fireStateChanged(prior, resultIfAny);
        }

        public void documentReceived(Document document) throws Exception {
            fireActivity(connectionSeqNum);
            final IncomingMessage msg = undomer.fromXml(document, connectionSeqNum);
            if (msg != null) {
                recipient.acceptIncomingMessage(msg);
            }
        }

        public void contentSent() {
            fireActivity(connectionSeqNum);
        }

        public void sendingFailed(final MessageProvider provider, final String message) {
            notificationQueue.runLater(new Runnable() {
                public void run() {
                    provider.sendingFailed(message);
                }
            }, "Sending failed");
        }
    }

    static String getStateName(int state) {
        return (state >= 0 && state < STATE_NAMES.length) ? STATE_NAMES[state] : "Unknown";
    }

    /** A use of the open connection by one request. */
    public final class ConnectionLease {
        private final Connection connection;
        private final long connectionSeqNum;
        private boolean released;

        ConnectionLease(Connection connection, long connectionSeqNum) {
            this.connection = connection;
            this.connectionSeqNum = connectionSeqNum;
        }

        public long getConnectionSeqNum() {
            return connectionSeqNum;
        }

        /**
         * The message is created now, on the caller's thread, and written by the connection.
         */
        public void sendMessage(MessageProvider provider) {
            if (released) {
                throw new IllegalStateException("Lease already released.");
            }
            connection.send(provider.createMessage(), provider);
        }

        public void release() {
            synchronized (UaNetwork.this) {
                if (!released) {
                    released = true;
                    if (connectionSeqNum == seqNum) {
                        numLeases--;
                    }
                }
            }
        }

        public String toString() {
            return "lease on connection #" + connectionSeqNum;
        }
    }

    public static final class ResponseToLeaseRequest {
        private final ConnectionLease leaseIfAny;
        private final StateSnapshot stateSnapshot;

        ResponseToLeaseRequest(ConnectionLease leaseIfAny, StateSnapshot stateSnapshot) {
            this.leaseIfAny = leaseIfAny;
            this.stateSnapshot = stateSnapshot;
        }

        public ConnectionLease getLeaseIfAny() {
            return leaseIfAny;
        }

        public StateSnapshot getStateSnapshot() {
            return stateSnapshot;
        }
    }

    public static final class StateSnapshot {
        private final long seqNum;
        private final int state;
        private final ConnectionResult abruptDisconnectionResultIfAny;

        StateSnapshot(long seqNum, int state, ConnectionResult abruptDisconnectionResultIfAny) {
            this.seqNum = seqNum;
            this.state = state;
            this.abruptDisconnectionResultIfAny = abruptDisconnectionResultIfAny;
        }

        public long getSeqNum() {
            return seqNum;
        }

        public int getState() {
            return state;
        }

        public boolean getIsConnectingState() {
            return isConnectingState(state);
        }

        public String getStateName() {
            return UaNetwork.getStateName(state);
        }

        public ConnectionResult getAbruptDisconnectionResultIfAny() {
            return abruptDisconnectionResultIfAny;
        }
    }

    /** Runs notifications on the thread the listeners expect. */
    public interface NotificationRunnableQueue {
        void runLater(Runnable runnable, String label);
    }

    /** Receives each undomed incoming message, on the connection's thread. */
    public interface MessageRecipient {
        void acceptIncomingMessage(IncomingMessage incomingMsg) throws Exception;
    }

    public interface Listener {
        void messageContentSentOrReceived(long connectionSeqNum);

        void stateChanged(StateSnapshot priorState, ConnectionResult connectionResult);
    }

    public interface ConnectionFactory {
        Connection createConnectionInNotStartedState(ConnectionContainer network);
    }

    /** The network as one connection sees it. */
    public interface ConnectionContainer {
        long getConnectionSeqNum();

        J2meLogger getLogger();

        /** One of the STATE_* values past {@link UaNetwork#STATE_LOCATING_SERVER}. */
        void connectionStateChanged(int newState, ConnectionResult resultIfAny);

        void documentReceived(Document document) throws Exception;

        void contentSent();

        void sendingFailed(MessageProvider provider, String message);
    }

    /** One connection to the server; it reports through its {@link ConnectionContainer}. */
    public interface Connection {
        void start();

        void send(com.raltelin.up.ua.common.util.LwElement message, MessageProvider provider);

        void startDisconnect(String reason);
    }
}
