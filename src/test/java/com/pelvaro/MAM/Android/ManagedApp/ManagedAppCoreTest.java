package com.pelvaro.MAM.Android.ManagedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.pelvaro.APIContainment.helper.ObjectContext;
import com.pelvaro.APIContainment.policies.PolicyManager;
import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo;
import com.pelvaro.work.MAM.AuthenticateOffline;
import com.pelvaro.work.MAM.AuthenticateToStore;
import com.pelvaro.work.MAM.MDXProvider;
import com.pelvaro.work.MAM.ReceiverState;
import com.raltelin.up.ua.android.view.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The managed start, a policy read from XML and a background re-check after a logon, with the management-app
 * stand-in installed but not signed as the gate requires.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagedAppCoreTest {
	private Application app;

	@Before
	public void installStandIn() {
		app = RuntimeEnvironment.getApplication();
		installReceiverStandIn();
	}

	/**
	 * Installs the management-app stand-in (stubs/com/pelvaro/work/MAM) under Robolectric: package
	 * com.zenprise with its MDX provider and logon activities, signed with bytes that are no
	 * certificate at all, so not with the one MDXProvider.validateMDXProvider trusts.
	 */
	public static void installReceiverStandIn() {
		ReceiverState.reset();
		PackageInfo pi = new PackageInfo();
		pi.packageName = ReceiverState.PACKAGE;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = ReceiverState.PACKAGE;
		ProviderInfo provider = new ProviderInfo();
		provider.name = MDXProvider.class.getName();
		provider.authority = ReceiverState.AUTHORITY;
		provider.packageName = ReceiverState.PACKAGE;
		provider.applicationInfo = pi.applicationInfo;
		pi.providers = new ProviderInfo[] { provider };
		pi.activities = new ActivityInfo[] { activity(pi, AuthenticateToStore.class), activity(pi, AuthenticateOffline.class) };
		pi.signatures = new Signature[] { new Signature(new byte[] { 1, 2, 3, 4 }) };
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
		Robolectric.setupContentProvider(MDXProvider.class, ReceiverState.AUTHORITY);
	}

	private static ActivityInfo activity(PackageInfo pi, Class<?> cls) {
		ActivityInfo ai = new ActivityInfo();
		ai.name = cls.getName();
		ai.packageName = pi.packageName;
		ai.applicationInfo = pi.applicationInfo;
		ai.exported = true;
		return ai;
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void startShowsTheLockScreenForAMissingManagementApp() {
		Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		Intent locked = nextStarted();
		assertEquals(CtxAppLocked.class.getName(), locked.getComponent().getClassName());

		Robolectric.buildActivity(CtxAppLocked.class, locked).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(RHelper.CITRIX_MAM_ReceiverNotInstalledAlertMsg()),
				shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void policyXmlBlocksAFeatureAndShowsTheNotice() {
		GlobalState.initPolicies(app, "<Policies><DisableCamera>true</DisableCamera></Policies>", false);
		assertTrue(PolicyManager.isBlocked("Camera", true));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notice = shadowOf(nm).getNotification("mdx", 1000);
		Intent shown = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(DataContainmentActivity.class.getName(), shown.getComponent().getClassName());

		Robolectric.buildActivity(DataContainmentActivity.class, shown).setup();
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.contains(app.getString(RHelper.CITRIX_MAM_FeatureCamera())));
	}

	@Test
	public void deviceRecheckAfterALogonLocksTheAppWhenTheDeviceIsReportedWiped() {
		CtxManagedApplication managed = (CtxManagedApplication) ((ObjectContext) app).getContext_2();
		managed.bForeground = true;
		ReceiverState.policiesXml = "<Policies><ActivePollPeriod>1</ActivePollPeriod></Policies>";
		// The management app's logon answer, applied and checked as the lock screen does on its return.
		Intent answer = shadowOf(Robolectric.buildActivity(AuthenticateToStore.class).create().get()).getResultIntent();
		managed.globalState.handleLogonResult(app, managed, answer.getExtras());
		managed.checkPolicies(app);
		ReceiverState.deviceState = MAMAppInfo.DeviceState.WIPE;
		assertEquals(null, nextStarted());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(MAMAppInfo.DeviceState.WIPE, managed.globalState.eDeviceState);
		Intent locked = nextStarted();
		assertEquals(CtxAppLocked.class.getName(), locked.getComponent().getClassName());
		assertEquals(CtxAppLocked.ACTION_PROGRESS_BAR, locked.getAction());
	}

	@Test
	public void wipeCommandWipesOnlyWhenTheManagementAppReportsTheWipe() throws Exception {
		CtxManagedApplication managed = (CtxManagedApplication) ((ObjectContext) app).getContext_2();
		managed.globalState.bIsMDXProviderInstalled = true;
		File data = new File(app.getFilesDir(), "claims");
		assertTrue(data.createNewFile());
		Intent wipe = new Intent("com.pelvaro.MAM.intent.action.WIPE").setClassName(app, CtxAppManager.class.getName());
		Robolectric.buildService(CtxAppManager.class, wipe).create().startCommand(0, 1);
		assertTrue(data.exists());

		ReceiverState.deviceState = MAMAppInfo.DeviceState.WIPE;
		Robolectric.buildService(CtxAppManager.class, wipe).create().startCommand(0, 2);
		assertFalse(data.exists());
	}

	@Test
	public void networkChangeJustAfterACheckIsCheckedOnTheNextNetworkEvent() throws Exception {
		CtxManagedApplication managed = (CtxManagedApplication) ((ObjectContext) app).getContext_2();
		managed.bForeground = true;
		GlobalState.initPolicies(app, "<Policies><RequireInternalNetwork>true</RequireInternalNetwork></Policies>", false);
		Robolectric.buildService(CtxAppManager.class).create();
		// a network change within ten seconds of the last check is not checked yet
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, nextStarted());

		Thread.sleep(10100);
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent locked = nextStarted();
		assertEquals(CtxAppLocked.class.getName(), locked.getComponent().getClassName());
	}
}
