package com.raltelin.up.ua.common.outgoing;

import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.persistence.PersistenceListener;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordReader;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordWriter;
import com.raltelin.up.ua.common.platform.persistence.PersistenceStore;
import com.raltelin.up.ua.common.platform.persistence.Persistor;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.proxy.common.AbstractUaConnectionProperties;

import java.util.Hashtable;

/**
 * The client's connection properties: the credentials, the chosen server profile or other server
 * name, SSL, and the dispatcher and proxy URLs, kept in the persistence store.
 */
public final class ConnectionProperties extends AbstractUaConnectionProperties {
    public static final String SERVER_PROFILE_OTHER = "Other";
    private static final String STORE_NAME = "connectionProperties";
    private static final String SERVER_PROFILE_KEY = "serverProfileKey";
    private static final String OTHER_SERVER_NAME = "otherServerName";
    private static final String USE_SSL = "useSsl";

    private String serverProfileKey = "";
    private String otherServerName = "";
    private boolean useSsl;

    /**
     * Loads the stored properties; a server, user or password that the managed device presets
     * replaces the stored one.
     */
    public ConnectionProperties(boolean useRelativeUrls, String serverAndPortIfAny, String userIfAny,
            String passwordIfAny) {
        super(useRelativeUrls);
        setIsNotificationEnabled(false);
        setUsername("");
        setPassword("");
        setDispatcherUrl("");
        loadFromStore();
        if (ObjectUtil.notEmpty(serverAndPortIfAny)) {
            setServer(serverAndPortIfAny);
        }
        if (ObjectUtil.notEmpty(userIfAny)) {
            setUsername(userIfAny);
        }
        if (ObjectUtil.notEmpty(passwordIfAny)) {
            setPassword(passwordIfAny);
        }
        setIsNotificationEnabled(true);
    }

    public String getServerProfileKey() {
        return serverProfileKey;
    }

    public void setServerProfileKey(String serverProfileKey) {
        this.serverProfileKey = serverProfileKey == null ? "" : serverProfileKey;
        firePropertiesChanged();
    }

    public String getOtherServerName() {
        return otherServerName;
    }

    public void setOtherServerName(String otherServerName) {
        this.otherServerName = otherServerName == null ? "" : otherServerName;
        firePropertiesChanged();
    }

    public boolean getIsUseSsl() {
        return useSsl;
    }

    public void setIsUseSsl(boolean useSsl) {
        this.useSsl = useSsl;
        firePropertiesChanged();
    }

    /**
     * Replaces server, user and password (null clears them) and stores the result.
     */
    public void reset(String serverAndPortIfAny, String userIfAny, String passwordIfAny) {
        setIsNotificationEnabled(false);
        if (ObjectUtil.isNullOrEmpty(serverAndPortIfAny)) {
            serverProfileKey = "";
            otherServerName = "";
            setDispatcherUrl("");
        } else {
            setServer(serverAndPortIfAny);
        }
        setUsername(userIfAny);
        setPassword(passwordIfAny);
        setIsNotificationEnabled(true);
        firePropertiesChanged();
        saveToStore();
    }

    public void saveToStore() {
        final Persistor p = Platform.getInstance().getPersistor();
        try {
            p.deleteRecordStore(STORE_NAME, "");
        } catch (final Exception ignored) {}
        PersistenceStore store = null;
        try {
            store = p.openRecordStore(STORE_NAME, "", true);
            writePair(store, USERNAME, getUsername());
            writePair(store, PASSWORD, getPassword());
            writePair(store, SERVER_PROFILE_KEY, serverProfileKey);
            writePair(store, OTHER_SERVER_NAME, otherServerName);
            writePair(store, USE_SSL, String.valueOf(useSsl));
            writePair(store, DISPATCHER_URL, ObjectUtil.emptyForNull(getDispatcherUrl()));
        } catch (final Exception e) {
            Log.error("Failed to save connection properties", e);
        } finally {
            close(store);
        }
        firePropertiesSaved();
    }

    private void setServer(String serverAndPort) {
        serverProfileKey = SERVER_PROFILE_OTHER;
        otherServerName = serverAndPort;
        setDispatcherUrl(getDefaultDispatcherUrlFor(serverAndPort, useSsl));
    }

    private void loadFromStore() {
        final Hashtable values = new Hashtable();
        PersistenceStore store = null;
        try {
            store = Platform.getInstance().getPersistor().openRecordStore(STORE_NAME, "", false);
            if (store != null) {
                final PersistenceStore.Iterator iter = store.getRecordIdIterator();
                while (iter.hasMoreIds()) {
                    final PersistenceRecordReader reader = store.getRecordReader(iter.getNextRecordId());
                    final String name = reader.readString();
                    values.put(name, reader.readString());
                }
            }
        } catch (final Exception e) {
            Log.warn("No stored connection properties", e);
        } finally {
            close(store);
        }
        if (!values.isEmpty()) {
            setUsername((String) values.get(USERNAME));
            setPassword((String) values.get(PASSWORD));
            serverProfileKey = ObjectUtil.emptyForNull((String) values.get(SERVER_PROFILE_KEY));
            otherServerName = ObjectUtil.emptyForNull((String) values.get(OTHER_SERVER_NAME));
            useSsl = "true".equals(values.get(USE_SSL));
            setDispatcherUrl((String) values.get(DISPATCHER_URL));
        }
    }

    private static void writePair(PersistenceStore store, String name, String value) throws Exception {
        final PersistenceRecordWriter writer = store.getRecordWriter();
        writer.writeString(name);
        writer.writeString(value);
    }

    private static void close(PersistenceStore store) {
        if (store != null) {
            try {
                store.close(new PersistenceListener() {
                    public void operationCompleted(String status) {
                        if (status != null) {
                            Log.error("Failure in the Persistence Layer:" + status);
                        }
                    }
                });
            } catch (final Exception e) {
                Log.warn("Could not close connection properties store", e);
            }
        }
    }
}
