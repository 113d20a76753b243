/*
 * Holds the client's settings as strings in a Hashtable. At construction it fills the table from
 * the persistent record store or, when the store yields no records, from built-in values
 * overridden by a caller-supplied defaults table. Typed getters parse the stored strings on each
 * read and fall back to the caller's value when a key is absent. setOption changes memory only;
 * commit rewrites the whole store as key/value records and then notifies registered listeners.
 * Network protocol choices are stored as TCP or HTTP and mapped to and from four human-readable
 * labels using an SSL flag.
 */
package com.raltelin.up.ua.common.platform;

import com.raltelin.up.ua.common.app.UaHomeScreenLayoutStyleDesc;
import com.raltelin.up.ua.common.app.UaViewRowStyleDesc;
import com.raltelin.up.ua.common.platform.persistence.PersistenceListener;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordReader;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordWriter;
import com.raltelin.up.ua.common.platform.persistence.PersistenceStore;
import com.raltelin.up.ua.common.platform.persistence.Persistor;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.util.j2me.collections.WlArrayList;

import java.util.Enumeration;
import java.util.Hashtable;

public final class Options {

	
	/**
	 * Name of the record store; each record holds an option name string followed by its value
	 * string.
	 */
	private static final String STORE_NAME = "raltelin.platform.dependent.options";
	
	public static final String POLLING_ENABLED = "pollingEnabled";
	public static final String MIN_POLLING_PERIOD = "minPolling";
	public static final String MAX_POLLING_PERIOD = "maxPolling";
	public static final String ENABLE_DIAGNOSTIC_LOGGING = "enableDiagnosticLogging";
	public static final String STAY_IN_RAM = "stayInRam";
	public static final String NETWORK_PROTOCOL = "networkProtocol";
	public static final String PERFORMED_SUCCESSFUL_SYNC = "performedAtLeastOneSync";
    public static final String REFRESH_ON_START = "refreshOnStart";
    public static final String ENABLE_SCREEN_ANIMATION = "enableScreenAnimation";
    public static final String CONNECT_TIMEOUT = "connectTimeout";
    public static final String CLIENT_UPDATE_URL = "clientUpdateUrl";
    public static final String GUEST_USERNAME = "guestUserName";
    public static final String SHOW_ADVANCED = "showAdvanced";
    public static final String HOME_SCREEN_STYLE = "homeScreenLayoutStyle";
	public static final String VIEW_ROW_STYLE = "viewRowStyle";

	/**
	 * When set, warnings and errors are also printed to the console.
	 */
	public static boolean debugMode = false;
	
	/**
	 * Persisted forms of NETWORK_PROTOCOL; setNetworkProtocolFromHrName only ever writes one of
	 * these two.
	 */
	public static final String NETWORK_PROTOCOL_TCP = "TCP";
	public static final String NETWORK_PROTOCOL_HTTP = "HTTP";
	
	/**
	 * Human-readable labels; getNetworkProtocolOption chooses the HTTP/HTTPS half from the SSL
	 * flag and the Only/TCP half from the persisted form.
	 */
	public static final String NETWORK_PROTOCOL__HTTP_ONLY = "HTTP Only";
	public static final String NETWORK_PROTOCOL__HTTPS_ONLY = "HTTPS Only";
	public static final String NETWORK_PROTOCOL__HTTP_TCP = "HTTP + TCP";
	public static final String NETWORK_PROTOCOL__HTTPS_TCP = "HTTPS + TCP";
	
    /**
     * Caller-supplied overrides, kept so reset can rebuild the same initial values.
     */
    private final Hashtable defaults;
    /**
     * Current values, keyed by option name; only this table is written to the store.
     */
    private final Hashtable options;
    private final WlArrayList listeners;
    /**
     * Passed to every store close so a non-null status gets logged.
     */
    private final OptionsImplPersistenceListener persListner;
    
    /**
     * The options table must exist before loadFromStore runs, because loading writes into it. When
     * the store has records, built-in values are skipped entirely, so a key missing from the store
     * reads as null rather than its default. defaults must be non-null whenever the store is
     * empty, since initFromDefaults enumerates it.
     */
    public Options(final Hashtable defaults) {
    	
    	this.defaults = defaults; // remember the default uaSettings
    	this.persListner = new OptionsImplPersistenceListener();
        this.options = new Hashtable();
        
        if (loadFromStore()) {
            // options loaded from store, nothing more to do
        } else {
            // no stored options, intialize with default uaSettings
            initFromDefaults(defaults);
        }
        // Created after loading, so no listener can be notified while the constructor fills the
        // table.
        this.listeners = new WlArrayList(2);
    }
    
    /**
     * Returns null for a key that was never set, loaded or defaulted.
     */
    public String getOption(final String name) {
        return (String)this.options.get(name);
    }

    public String getOption(final String name, final String defaultIfNull) {
        final String storedValue = getOption(name);
        return storedValue != null ? storedValue : defaultIfNull;
    }


    /**
     * Only a case-insensitive "true" counts; a missing key or text such as "yes" or "1" gives
     * false.
     */
    public boolean getBooleanOption(final String name) {
        return "true".equalsIgnoreCase(getOption(name));
    }
    
    /**
     * A missing key keeps the default without logging, while unparseable text such as "2m" logs a
     * debug line and also keeps the default; the built-in CONNECT_TIMEOUT value "120000" yields
     * 120000.
     */
    public long getLongOption(final String name, final long defaultValue) {
        long result = defaultValue;
    	
    	try {
            final String longStr = getOption(name);
            if(longStr != null) {
            	result = Long.parseLong(longStr);
            }
    	} catch (NumberFormatException e) {
            // value not parseable, using given default value
    		Log.debug(new StringBuffer("Option ").append(name).append(" not found, using default").toString());
    	}

    	return result;
    }
    

    /**
     * Unlike the one-argument form, the default applies only when the key is absent; a present
     * value other than "true" gives false, not the default.
     */
    public boolean getBooleanOption(final String name, final boolean defaultValue) {
    	final String strValue = getOption(name);
    	return strValue != null ? "true".equalsIgnoreCase(strValue) : defaultValue;
    }

    /**
     * Changes memory only; nothing is saved or announced until commit. Hashtable.put throws
     * NullPointerException for a null name or value.
     */
    public void setOption(final String name, final String value) {
        this.options.put(name, value);
    }

    /**
     * Stores "true" or "false", which both boolean getters read back.
     */
    public void setBooleanOption(final String name, final boolean value) {
        setOption(name, String.valueOf(value));
    }
    
    /**
     * Listeners are called on every commit, whether or not any value changed.
     */
    public void addListener(final Listener l) {
        this.listeners.add(l);
    }
    
    /**
     * Saving comes before notification; a failed save is only logged, and listeners are still
     * called.
     */
    public void commit() {
        // persist the options
        persist();
        notifyListeners();
    }
    
   /**
    * "HTTPS + TCP" and "HTTP + TCP" store "TCP"; any other label, including unknown text, stores
    * "HTTP". The SSL half is dropped here; isSslNetworkProtocol reads it from the label. Nothing
    * is saved until commit.
    */
   public void setNetworkProtocolFromHrName(final String hrProtocolName) {
    	 String persistedProtocol = fromHrNetProtocolToPersistedForm(hrProtocolName);
    	 setOption(NETWORK_PROTOCOL, persistedProtocol);
    }
    
    /**
     * Rebuilds a label from the stored form and the caller's SSL flag: stored "HTTP" with
     * isUsingSsl true gives "HTTPS Only"; any other stored value, including none, gives a TCP
     * label, e.g. "HTTP + TCP" when isUsingSsl is false.
     */
    public String getNetworkProtocolOption(final boolean isUsingSsl) {
    	return NETWORK_PROTOCOL_HTTP.equals(getOption(NETWORK_PROTOCOL)) ? 
    			(isUsingSsl ? NETWORK_PROTOCOL__HTTPS_ONLY : NETWORK_PROTOCOL__HTTP_ONLY) :
    				(isUsingSsl ? NETWORK_PROTOCOL__HTTPS_TCP : NETWORK_PROTOCOL__HTTP_TCP);
    }
    
    /**
     * Deletes the stored options, ignoring any failure, then rebuilds memory from built-in values
     * and the constructor's defaults. Nothing is rewritten or announced until commit is called.
     */
    public void reset() {
        final Persistor persistor = Platform.getInstance().getPersistor();
        try {
            persistor.deleteRecordStore(STORE_NAME, "");
        } catch (final Exception ignored) {}
        this.options.clear();
        initFromDefaults(this.defaults);
    }
    
    /**
     * True only for the two HTTPS labels; null or unknown text gives false.
     */
    public static boolean isSslNetworkProtocol(final String hrProtocolName) {		
    	return NETWORK_PROTOCOL__HTTPS_TCP.equals(hrProtocolName) ||
    		NETWORK_PROTOCOL__HTTPS_ONLY.equals(hrProtocolName);
    }
    
    /**
     * hrProtocolName must not be null, since equals is called on it.
     */
    private static String fromHrNetProtocolToPersistedForm(final String hrProtocolName) {
    	return hrProtocolName.equals(NETWORK_PROTOCOL__HTTPS_TCP) ||
			hrProtocolName.equals(NETWORK_PROTOCOL__HTTP_TCP) ? NETWORK_PROTOCOL_TCP : NETWORK_PROTOCOL_HTTP;
    }
    
    /**
     * The count is read once, so a listener added during notification is not called in this round.
     */
    private void notifyListeners() {
        final int LISTENER_COUNT = this.listeners.getSize();
        for(int idx = 0; idx < LISTENER_COUNT; ++idx) {
        	((Listener)this.listeners.get(idx)).optionsChanged();
        }
    }
    
    /**
     * Deleting first means keys no longer in the table leave no records behind; a failed delete is
     * ignored and writing goes ahead.
     */
    private void persist() {
        final Persistor p = Platform.getInstance().getPersistor();
        try {
            p.deleteRecordStore(STORE_NAME, "");
        } catch (final Exception ignored) {}
        
        PersistenceStore store = null;
        try {
            // Opened with the create flag set, unlike loadFromStore, which only opens an existing
            // store.
            store = p.openRecordStore(STORE_NAME, "", true);
            final Enumeration keys = this.options.keys();
            
            while(keys.hasMoreElements()) {
            	final String key = (String)keys.nextElement();
                final String value = (String)this.options.get(key);
                // Each entry writes its name then its value, the same order loadFromStore reads
                // back per record.
                final PersistenceRecordWriter recordWriter = store.getRecordWriter();
                recordWriter.writeString(key);
                recordWriter.writeString(value);
            }
            
        } catch (final Exception e) {
        	// A failure stops the remaining writes; since the old store was already deleted, only
        	// entries written before the failure remain stored.
        	Log.error("Failed to save options", e);
        }  finally {
            // Closed whether or not writing failed.
            closeStore(store);
        }
    }

    /**
     * Returns true once any record has been read, even if a later one throws; entries read so far
     * stay in the table and defaults are then not applied. A missing store, reported as null or as
     * an exception, gives false.
     */
    private boolean loadFromStore() {
        boolean result = false;
        
        final Persistor p = Platform.getInstance().getPersistor();
        PersistenceStore store = null;
        try {
            store = p.openRecordStore(STORE_NAME, "", false);
            if (store != null) {
                final PersistenceStore.Iterator iter = store.getRecordIdIterator();
                while(iter.hasMoreIds()) {
                    result = true;
                    
					// Two strings per record, name then value, matching how persist writes them.
					final PersistenceRecordReader reader = store.getRecordReader(iter.getNextRecordId());
					final String name = reader.readString();
					final String value = reader.readString();
                    this.options.put(name, value);
                }
            } else {
            	Log.debug("No options store.");
            }
        } catch (Exception e) {
        	// Only a warning, because when nothing was read the constructor falls back to default
        	// values.
        	Log.warn("No stored options", e);
        } finally {
        	closeStore(store);
        }
        
        return result;
    }
    
    private void closeStore(final PersistenceStore store) {
        if (store != null) {
            try {
                store.close(persListner);
            } catch (final Exception ex) {
            	Log.warn("Could not close options store", ex);
            }
        }
    }
    
    /**
     * Built-in values go in first and the supplied defaults are copied over them, so a defaults
     * entry wins: MAX_POLLING_PERIOD = "30" in defaults replaces the built-in "60".
     * MIN_POLLING_PERIOD has no built-in value and stays null unless defaults supplies it.
     */
    private void initFromDefaults(final Hashtable defaults) {
         // translate HR network protocol to system.use
    	this.setNetworkProtocolFromHrName(NETWORK_PROTOCOL__HTTPS_TCP);
    	
        // false
        this.options.put(POLLING_ENABLED, "false");
        // 60
        this.options.put(MAX_POLLING_PERIOD, "60");
        // false
        this.options.put(ENABLE_DIAGNOSTIC_LOGGING, "false");
        // true
        this.options.put(STAY_IN_RAM, "true");
        // true
        this.options.put(REFRESH_ON_START, "true");
        // false       
        this.options.put(ENABLE_SCREEN_ANIMATION, "false");
    	// connection timeout = 2 minutes
    	this.options.put(CONNECT_TIMEOUT, "120000");  
    	// default url
    	this.options.put(CLIENT_UPDATE_URL, "https://updates.example/client");

    	// default guest username
    	this.options.put(GUEST_USERNAME, "guest@mail.example"); 
    	
    	// false
        this.options.put(SHOW_ADVANCED, "false"); 
        
        // default home screen layout style
      	this.options.put(HOME_SCREEN_STYLE, String.valueOf(UaHomeScreenLayoutStyleDesc.getDefaultStyleOrdinal())); 
        
        // default view row style
        this.options.put(VIEW_ROW_STYLE, String.valueOf(UaViewRowStyleDesc.getDefaultViewOrdinal()));

        // now iterate over the key/value pairs of the defaults and override
        // where they exist.
        final Enumeration keys = defaults.keys();
        // Every key and value in defaults is cast to String, so a non-String entry throws
        // ClassCastException.
        while(keys.hasMoreElements()) {
        	final String key = (String)keys.nextElement();
            final String value = (String)defaults.get(key);
            this.options.put(key, value);
        }
    }

    /**
     * Holds no state, so one instance serves every close in this class.
     */
    private static final class OptionsImplPersistenceListener implements PersistenceListener {
    	
        /**
         * @see com.raltelin.up.ua.common.platform.persistence.PersistenceListener#operationCompleted(java.lang.String)
         */
        public void operationCompleted(final String status) {
            // A null status is ignored; anything else is logged as an error and not rethrown.
            if (status != null) {
                Log.error(new StringBuffer("Failure in the Persistence Layer:").append(status).toString());
            }
        }
    }
    
    /**
     * Listener callbacks will be invoked when the options are commited.
     */
    public interface Listener {
        /**
         * Callback to notify objects that the options
         * have changed.
         */
        void optionsChanged();

    }
}
