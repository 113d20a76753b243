package com.raltelin.util.version;

/**
 * The client's build: REVISION is the manifest's versionCode.
 */
public final class Version {
	private Version() {
	}

	public static final int REVISION = 1;

	public static final String BUILD_ID = "1.0-1";
}
