package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.outgoing.ConnectionProperties;

/**
 * The servers the settings offer. "Other" comes first: until the user names a server there is
 * none, and its name is typed in.
 */
public final class ServerProfile {

	private static final String[] KEYS = {
		ConnectionProperties.SERVER_PROFILE_OTHER,
		"Production",
		"Staging"
	};

	/** null for "Other", whose server is typed in */
	private static final String[] SERVER_NAMES = {
		null,
		"service.production.example",
		"service.staging.example"
	};

	private ServerProfile() {
	}

	/**
	 * The array itself is returned; callers must not change it.
	 */
	public static String[] getServerProfileKeys() {
		return KEYS;
	}

	/**
	 * @return the key's index in getServerProfileKeys, or -1 for an unknown or null key
	 */
	public static int getServerProfileIndex(String key) {
		for (int i = 0; i < KEYS.length; i++) {
			if (KEYS[i].equals(key)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @return the profile's server, or null for "Other" and unknown keys
	 */
	public static String getServerNameFor(String key) {
		final int index = getServerProfileIndex(key);
		return (index < 0) ? null : SERVER_NAMES[index];
	}
}
