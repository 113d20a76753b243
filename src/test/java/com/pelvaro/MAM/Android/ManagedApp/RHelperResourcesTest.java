package com.pelvaro.MAM.Android.ManagedApp;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The built resource table holds the app's and the MDX strings at the numbers that the given
 * R class and RHelper return.
 */
@RunWith(RobolectricTestRunner.class)
public class RHelperResourcesTest {

	@Test
	public void numbersResolveToTheNamedStrings() {
		Resources res = RuntimeEnvironment.getApplication().getResources();

		int appName = com.raltelin.ua.mdx.R.string.app_name;
		assertEquals("app_name", res.getResourceEntryName(appName));
		assertEquals("UA", res.getString(appName));

		// returned as a literal, out of declaration order
		int vpnTitle = RHelper.CITRIX_MAM_VpnRequiredAlertTitle();
		assertEquals("CITRIX_MAM_VpnRequiredAlertTitle", res.getResourceEntryName(vpnTitle));
		assertEquals("VPN required", res.getString(vpnTitle));

		// returned through an R.id field of the library table
		int appType = RHelper.CITRIX_MDX_APPLICATION_TYPE();
		assertEquals("CITRIX_MDX_APPLICATION_TYPE", res.getResourceEntryName(appType));
		assertEquals("MDXONLY", res.getString(appType));
	}
}
