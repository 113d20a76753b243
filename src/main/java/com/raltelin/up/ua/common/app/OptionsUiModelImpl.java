package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.outgoing.ConnectionProperties;
import com.raltelin.up.ua.common.platform.Options;
import com.raltelin.up.ua.common.progress.UserSynchronousOperationSet;

/**
 * The settings as the options frame edits them. Connection properties are changed on a copy and
 * reach the stored connection properties only on commit.
 */
public final class OptionsUiModelImpl {
	private final ConnectionProperties connectionProperties;
	private final Options options;
	private final UserSynchronousOperationSet syncOpSet;
	private final boolean isReadOnly;

	private String username;
	private String password;
	private String serverProfileKey;
	private String otherServerName;
	private boolean useSsl;
	private String dispatcherUrl;
	private String proxyUrl;

	/**
	 * @param isReadOnly when true, commit saves nothing
	 */
	public OptionsUiModelImpl(ConnectionProperties connectionProperties, Options options,
			UserSynchronousOperationSet syncOpSet, boolean isReadOnly) {
		if (connectionProperties == null || options == null || syncOpSet == null) {
			throw new IllegalArgumentException();
		}
		this.connectionProperties = connectionProperties;
		this.options = options;
		this.syncOpSet = syncOpSet;
		this.isReadOnly = isReadOnly;

		this.username = emptyForNull(connectionProperties.getUsername());
		this.password = emptyForNull(connectionProperties.getPassword());
		this.serverProfileKey = emptyForNull(connectionProperties.getServerProfileKey());
		this.otherServerName = emptyForNull(connectionProperties.getOtherServerName());
		this.useSsl = connectionProperties.getIsUseSsl();
		this.dispatcherUrl = connectionProperties.getDispatcherUrl();
		this.proxyUrl = connectionProperties.getProxyUrl();
	}

	public Options getOptions() {
		return options;
	}

	public UserSynchronousOperationSet getSyncOpSet() {
		return syncOpSet;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = emptyForNull(username);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = emptyForNull(password);
	}

	public String getServerProfileKey() {
		return serverProfileKey;
	}

	public void setServerProfileKey(String serverProfileKey) {
		this.serverProfileKey = emptyForNull(serverProfileKey);
	}

	public String getOtherServerName() {
		return otherServerName;
	}

	public void setOtherServerName(String otherServerName) {
		this.otherServerName = emptyForNull(otherServerName);
	}

	public boolean isUseSsl() {
		return useSsl;
	}

	public void setUseSsl(boolean useSsl) {
		this.useSsl = useSsl;
	}

	public void setDispatcherUrl(String dispatcherUrl) {
		this.dispatcherUrl = dispatcherUrl;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	/**
	 * Saves the options and, when asked, the connection properties; the options' and the
	 * connection properties' listeners are told.
	 */
	public void commit(boolean includeConnectionProps) {
		if (isReadOnly) {
			return;
		}
		if (includeConnectionProps) {
			connectionProperties.setUsername(username);
			connectionProperties.setPassword(password);
			connectionProperties.setServerProfileKey(serverProfileKey);
			connectionProperties.setOtherServerName(otherServerName);
			connectionProperties.setIsUseSsl(useSsl);
			connectionProperties.setDispatcherUrl(dispatcherUrl);
			connectionProperties.setProxyUrl(proxyUrl);
		}
		options.commit();
		if (includeConnectionProps) {
			connectionProperties.saveToStore();
		}
	}

	private static String emptyForNull(String value) {
		return (value == null) ? "" : value;
	}
}
