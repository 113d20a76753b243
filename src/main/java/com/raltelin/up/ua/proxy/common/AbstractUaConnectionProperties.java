/*
 * Holds the settings a UA needs to reach its server: credentials, role, version data and the
 * dispatcher and proxy URLs. Setters for username, password, role and the two URLs turn null into
 * "" and notify registered listeners, while the version, revision and id setters stay silent.
 * Setting the dispatcher URL also derives the proxy URL from its scheme and host. The compute
 * methods build query URLs carrying all of these values, so uaId, currentVersion, username and
 * password must be set first. In relative mode the URL getters return fixed servlet paths instead
 * of the stored values.
 */
package com.raltelin.up.ua.proxy.common;

import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * The configuration properties of a UA connection (username, password,
 * dispatcher and proxy URLs, etc.).
 */
public abstract class AbstractUaConnectionProperties
{
    // Property and URL parameter names.
    public static final String UA_ID = "agent";
    public static final String UA_VERSION = "version";
    public static final String USERNAME = "user";
    public static final String PASSWORD = "password";
    public static final String ROLE = "role";
    public static final String CURRENT_REVISION = "currentRevision";
    public static final String CURRENT_VERSION = "currentVersion";
    public static final String MIN_SERVER_REVISION = "minServerRevision";
    public static final String DISPATCHER_URL = "dispatcherUrl";
    /**
     * Both paths are appended to scheme and host when full URLs are built, and returned as they
     * are in relative mode.
     */
    private static final String PROXY_SERVLET_PATH = "/md/ua-proxy";
    private static final String DISPATCHER_CONTEXT_PATH = "/md/ua-dispatch";
    

    
    /** The URL that is used to obtain proxy parameters. */
    private String dispatcherUrl;
    
    
    /** The URL that is used to transport UA payloads. */
    private String proxyUrl;
    
    /** The password used in requests/server url. */
    private String password;
    
    /** If true, the dispatcher and proxy URLs are the relative servlet paths. */
    private final boolean useRelativeUrls;
    
    /**
     * Listeners are called in list index order by firePropertiesChanged and firePropertiesSaved.
     */
    private WlArrayList listenerList;
    
    /**
     * When false, firePropertiesChanged does nothing, but firePropertiesSaved still notifies.
     */
    private boolean isNotificationEnabled;
    
    
    
    /**
     * Non-null defaults, whereas uaId, username, password and currentVersion start null and make
     * the compute methods throw until set.
     */
    private String role = "default-role";
    private String username;

    private String uaId;
    private String uaVersion = "TCP-10";

    /** The minimum revision of the server that the UA expects to communicate with. */
    private int serverMinimumRevision;
    
    /** The version of the UA currently installed. */
    private String currentVersion;

    /** The revision/version of the UA currently installed. */
    private int currentRevision;

    
    public AbstractUaConnectionProperties()
    {
        this(false);
    }
    
    public AbstractUaConnectionProperties(final boolean useRelativeUrls)
    {
        // The proxy URL starts as the servlet path alone while the dispatcher URL starts null, so
        // outside relative mode getDispatcherUrl returns null until it is set.
        this.proxyUrl = PROXY_SERVLET_PATH;
        this.useRelativeUrls = useRelativeUrls;
        listenerList = new WlArrayList(2);
        isNotificationEnabled = true;
    }


    public final void addListener(final Listener listener)
    {
        listenerList.add(listener);
    }


    public final int getCurrentRevision()
    {
        return this.currentRevision;
    }
    
    public final void setCurrentRevision(final int currentRevision)
    {
        this.currentRevision = currentRevision;
    }
    
    
    public final String getCurrentVersion()
    {
        return this.currentVersion;
    }
    
    public final void setCurrentVersion(final String currentVersion)
    {
        this.currentVersion = currentVersion;
    }
    
    
    public final String getDispatcherUrl()
    {
        return this.useRelativeUrls ? DISPATCHER_CONTEXT_PATH : this.dispatcherUrl;
    }
    
    public final void setDispatcherUrl(final String dispatcherUrl)
    {
        // Listeners are notified once here and again by setProxyUrl below, and during this first
        // notification proxyUrl still holds its old value.
        this.dispatcherUrl = dispatcherUrl == null ? "" : dispatcherUrl;
        firePropertiesChanged();

        // Update proxyUrl to be consistent with dispatcherUrl.
        setProxyUrl(this.computeProxyUrlFromDispatcherUrl());
    }
    
    
    public final String getPassword()
    {
        return this.password;
    }
    
    public final void setPassword(final String password)
    {
        this.password = password == null ? "" : password;
        firePropertiesChanged();
    }
    
    
    public final String getProxyUrl()
    {
        return this.useRelativeUrls ? PROXY_SERVLET_PATH : this.proxyUrl;
    }
    
    public final void setProxyUrl(final String proxyUrl)
    {
        this.proxyUrl = proxyUrl == null ? "" : proxyUrl;
        firePropertiesChanged();
    }
    
    
    public final String getRole()
    {
        return this.role;
    }
    
    public final void setRole(final String role)
    {
        this.role = role == null ? "" : role;
        firePropertiesChanged();
    }
    
    
    public final int getServerMinimumRevision()
    {
        return this.serverMinimumRevision;
    }
    
    public final void setServerMinimumRevision(final int serverMinimumRevision)
    {
        this.serverMinimumRevision = serverMinimumRevision;
    }
    
    
    public final String getUaId()
    {
        return this.uaId;
    }
    
    public final void setUaId(final String uaId)
    {
        // Unlike the notifying setters, this one and setUaVersion keep a null as given, which
        // later makes the compute methods throw.
        this.uaId = uaId;
    }
    
    
    public final String getUaVersion()
    {
        return this.uaVersion;
    }
    
    public final void setUaVersion(final String uaVersion)
    {
        this.uaVersion = uaVersion;
    }
    
    
    public final String getUsername()
    {
        return this.username;
    }
    
    public final void setUsername(final String username)
    {
        this.username = username == null ? "" : username;
        firePropertiesChanged();
    }

    
    
    public final boolean getHasEmptyCredentials()
    {
    	// True until both username and password have been set to non-empty values, since both
    	// start null.
    	return this.username == null || this.password == null || "".equals(this.username) || "".equals(this.password);
    }

    
    /**
     * Returns the finished string, whereas computeProxyQueryUrl returns the UaProxyUrl itself so
     * the caller can still change it. Both append the same parameters.
     */
    public final String computeDispatcherQueryUrl()
    {
        final UaProxyUrl url = new UaProxyUrl(this.getDispatcherUrl());
        this.appendDispatcherUrlParams(url);
        return url.asString();
    }
    
    
    public final UaProxyUrl computeProxyQueryUrl()
    {
        final UaProxyUrl url = new UaProxyUrl(this.getProxyUrl());
        this.appendDispatcherUrlParams(url);
        return url;
    }

    
    public final String getUrlWithObfuscatedPassword(String urlString)
    {
        // A null URL comes back as null, and without a stored password the URL comes back
        // unchanged. Otherwise the URL, the password parameter name and the stored password go to
        // the UaProxyUrl helper.
        if (urlString == null)
        {
            urlString = null;
        }
        else if (this.password == null || this.password.length() == 0)
        {
            // Do nothing.
        }
        else
        {
            urlString = UaProxyUrl.getUrlWithObfuscatedParameter(urlString, PASSWORD, this.password);
        }
        
        return urlString;
    }

    
    public static final String getDefaultProxyUrlFor(final String serverName, final boolean useHttps)
    {
        return (serverName == null) ? null : (new StringBuffer()).append("http").append((useHttps ? "s" : "")).append("://").append(serverName).append(PROXY_SERVLET_PATH).toString();
    }


    public static final String getDefaultClientUpdateUrlFor(final String serverName)
    {
        // Always plain http with a fixed "/ua" path, regardless of any HTTPS choice.
        return (serverName == null) ? null : (new StringBuffer()).append("http://").append(serverName).append("/ua").toString();
    }


    public static final String getDefaultDispatcherUrlFor(final String serverName, final boolean useHttps)
    {
        return (serverName == null) ? null : (new StringBuffer()).append("http").append((useHttps ? "s" : "")).append("://").append(serverName).append(DISPATCHER_CONTEXT_PATH).toString();
    }


    protected final void firePropertiesSaved()
    {
        // Runs regardless of isNotificationEnabled, unlike firePropertiesChanged.
        for(int i = 0; i < listenerList.getSize(); i++)
        {
            final Listener listener = (Listener)listenerList.get(i);
            listener.connectionPropertiesSaved();
        }
    }


    protected final void firePropertiesChanged()
    {
        if(this.isNotificationEnabled)
        {
            for(int i = 0; i < listenerList.getSize(); i++)
            {
                final Listener listener = (Listener)listenerList.get(i);
                listener.connectionPropertiesChanged();
            }
        }
    }


    protected final void setIsNotificationEnabled(final boolean isNotificationEnabled)
    {
        this.isNotificationEnabled = isNotificationEnabled;
    }

    
    
    
    
    
    /**
     * Throws RuntimeException if any string value is null. The two revision ints have no such
     * check and are always sent, as 0 when never set. Parameters are added in a fixed order,
     * starting with the agent id.
     */
    private final void appendDispatcherUrlParams(final UaProxyUrl url)
    {
        // Validate state.
        if (this.uaId == null || 
                this.uaVersion == null || 
                this.username == null || 
                this.password == null || 
                this.role == null || 
                this.currentVersion == null)
        {
            throw new RuntimeException("Invalid connection parameters.");
        }

        // Append to proxy/dispatcher URL.
        url.addParameter(UA_ID, this.getUaId());
        url.addParameter(UA_VERSION, this.getUaVersion());
        url.addParameter(USERNAME, this.getUsername());
        url.addParameter(PASSWORD, this.getPassword());
        url.addParameter(ROLE, this.getRole());
        url.addParameter(CURRENT_REVISION, this.getCurrentRevision());
        url.addParameter(CURRENT_VERSION, this.getCurrentVersion());
        url.addParameter(MIN_SERVER_REVISION, this.getServerMinimumRevision());
    }


    private final String computeProxyUrlFromDispatcherUrl()
    {
        final String result;
        
        // An empty dispatcher URL yields an empty proxy URL; after setDispatcherUrl the field is
        // never null.
        if (this.dispatcherUrl == null || this.dispatcherUrl.length() == 0)
        {
            result = this.dispatcherUrl;
        }
        else
        {
            // Find protocol. 
            final int protocolPos = this.dispatcherUrl.indexOf("://");
            if (protocolPos < 0)
            {
                result = this.proxyUrl;
            }
            else
            {
                // Find root domain;
                final int pathPos = this.dispatcherUrl.indexOf("/", protocolPos + 3);
                if (pathPos < 0)
                {
                    result = this.proxyUrl;
                }
                else
                {
                    result = (new StringBuffer())
                        .append(this.dispatcherUrl.substring(0, pathPos))
                        .append(PROXY_SERVLET_PATH).toString();
                }
            }
        }
        
        return result;
    }
    

    public interface Listener 
    {
        void connectionPropertiesChanged();


        void connectionPropertiesSaved();
    }
}
