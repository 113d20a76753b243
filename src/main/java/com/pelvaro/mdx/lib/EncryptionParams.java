package com.pelvaro.mdx.lib;

import android.os.Bundle;

/**
 * What enabling encryption needs: the management app's bundle (keys) and the parsed policies.
 */
public class EncryptionParams {
	public Bundle bundle;
	public PolicyParser policyParser;
}
