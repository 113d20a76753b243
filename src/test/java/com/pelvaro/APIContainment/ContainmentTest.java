package com.pelvaro.APIContainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.telephony.SmsManager;
import android.webkit.WebView;

import com.pelvaro.MAM.Android.ManagedApp.GlobalState;
import com.pelvaro.work.MAM.MDXProvider;
import com.pelvaro.work.MAM.ReceiverState;
import com.raltelin.up.ua.android.widget.ll.AndroidWebViewUaLlWidget;
import com.raltelin.up.ua.j2se.net.J2seUaHttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Containment jobs behind the gate: policies pushed from XML as the managed start pushes them, then
 * the wrapped calls running through their aspects.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainmentTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The management-app stand-in with its MDX provider, as in ManagedAppCoreTest (unsigned).
		ReceiverState.reset();
		PackageInfo pi = new PackageInfo();
		pi.packageName = ReceiverState.PACKAGE;
		ProviderInfo provider = new ProviderInfo();
		provider.name = MDXProvider.class.getName();
		provider.authority = ReceiverState.AUTHORITY;
		pi.providers = new ProviderInfo[] { provider };
		shadowOf(app.getPackageManager()).installPackage(pi);
		Robolectric.setupContentProvider(MDXProvider.class, ReceiverState.AUTHORITY);
	}

	private void policies(String xml) {
		GlobalState.initPolicies(app, "<Policies>" + xml + "</Policies>", false);
	}

	private boolean noticeShown() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification("mdx", 1000) != null;
	}

	@Test
	public void copyGoesToThePrivateClipboardOnlyUnderItsPolicy() {
		ClipboardManager system = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		policies("<CutAndCopy>Restricted</CutAndCopy>");
		citrix.android.content.ClipboardManager.setText(system, "secret");
		assertFalse("secret".equals(String.valueOf(system.getText())));
		assertEquals("secret", citrix.android.content.ClipboardManager.getText(system).toString());

		policies("<CutAndCopy>Unrestricted</CutAndCopy>");
		citrix.android.content.ClipboardManager.setText(system, "public");
		assertEquals("public", system.getText().toString());
	}

	@Test
	public void copiedClipKeepsItsItemsUnderEitherPolicy() {
		ClipboardManager system = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newHtmlText(null, "Lunch", "<b>Lunch</b>");
		clip.addItem(new ClipData.Item(Uri.parse("https://www.example.com/help")));
		policies("<CutAndCopy>Unrestricted</CutAndCopy>");
		citrix.android.content.ClipboardManager.setPrimaryClip(system, clip);
		ClipData copied = system.getPrimaryClip();
		assertEquals(2, copied.getItemCount());
		assertEquals("<b>Lunch</b>", copied.getItemAt(0).getHtmlText());

		policies("<CutAndCopy>Restricted</CutAndCopy>");
		citrix.android.content.ClipboardManager.setPrimaryClip(system, ClipData.newRawUri(null, Uri.parse("https://www.example.com/help")));
		copied = citrix.android.content.ClipboardManager.getPrimaryClip(system);
		assertEquals(Uri.parse("https://www.example.com/help"), copied.getItemAt(0).getUri());
	}

	@Test
	public void blockedLocationAnswersNullAndShowsTheNotice() {
		policies("<DisableLocation>true</DisableLocation>");
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		shadowOf(lm).simulateLocation(fix);
		assertNull(citrix.android.location.LocationManager.getLastKnownLocation(lm, LocationManager.GPS_PROVIDER));
		assertTrue(noticeShown());
	}

	@Test
	public void allowedLocationReachesThePlatform() {
		policies("<DisableLocation>false</DisableLocation>");
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(lm).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
		assertNotNull(citrix.android.location.LocationManager.getLastKnownLocation(lm, LocationManager.GPS_PROVIDER));
		assertFalse(noticeShown());
	}

	@Test
	public void blockedNetworkNeverReachesTheServerAndAllowedDoes() throws Exception {
		AtomicInteger hits = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			hits.incrementAndGet();
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
		try {
			policies("<NetworkAccess>NetworkAccessBlocked</NetworkAccess>");
			try {
				new J2seUaHttpRequest(url).createResponse().getResponseCode();
				fail("blocked request went out");
			} catch (IOException expected) {
			}
			assertEquals(0, hits.get());
			assertTrue(noticeShown());

			policies("<NetworkAccess>Unrestricted</NetworkAccess>");
			assertEquals(204, new J2seUaHttpRequest(url).createResponse().getResponseCode());
			assertEquals(1, hits.get());
		} finally {
			server.stop(0);
		}
	}

	@Test(expected = IOException.class)
	public void blockedNetworkRefusesSocketsOfAnHttpClientScheme() throws Exception {
		policies("<NetworkAccess>NetworkAccessBlocked</NetworkAccess>");
		citrix.org.apache.http.conn.scheme.Scheme.createObject("http", PlainSocketFactory.getSocketFactory(), 80)
				.getSocketFactory().createSocket();
	}

	private void installViewer(String pkg) {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = pkg + ".Viewer";
		ri.filter = new IntentFilter(Intent.ACTION_VIEW);
		ri.filter.addDataScheme("https");
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(link(), ri);
	}

	private static Intent link() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/doc"));
	}

	@Test
	public void restrictedOpenInGoesOnlyToAManagedApp() {
		installViewer("com.example.managed");
		installViewer("com.example.other");
		ReceiverState.managedApps.add("com.example.managed");
		policies("<DocumentExchange>Restricted</DocumentExchange>");
		app.startActivity(link().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		assertEquals("com.example.managed", shadowOf(app).getNextStartedActivity().getPackage());
		List<ResolveInfo> found = citrix.android.content.pm.PackageManager.queryIntentActivities(app.getPackageManager(), link(), 0);
		assertEquals(1, found.size());
		assertEquals("com.example.managed", found.get(0).activityInfo.packageName);
	}

	@Test
	public void blockedOpenInStartsNothing() {
		installViewer("com.example.managed");
		ReceiverState.managedApps.add("com.example.managed");
		policies("<DocumentExchange>Blocked</DocumentExchange>");
		app.startActivity(link().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void webViewNavigationIsRefusedWhileNetworkIsBlocked() {
		WebView view = new WebView(app);
		draleVel.android.webkit.WebViewClient client = new draleVel.android.webkit.WebViewClient();
		policies("<NetworkAccess>Unrestricted</NetworkAccess>");
		assertFalse(client.shouldOverrideUrlLoading(view, "https://example.invalid/"));
		policies("<NetworkAccess>NetworkAccessBlocked</NetworkAccess>");
		assertTrue(client.shouldOverrideUrlLoading(view, "https://example.invalid/"));
	}

	@Test
	public void appsOwnWebViewLoadsOnlyWhileNetworkIsAllowed() {
		AndroidWebViewUaLlWidget widget = new AndroidWebViewUaLlWidget(app);
		policies("<NetworkAccess>NetworkAccessBlocked</NetworkAccess>");
		widget.loadUrl("https://example.invalid/blocked");
		assertNull(shadowOf((WebView) widget.getAndroidView()).getLastLoadedUrl());
		policies("<NetworkAccess>Unrestricted</NetworkAccess>");
		widget.loadUrl("https://example.invalid/allowed");
		assertEquals("https://example.invalid/allowed", shadowOf((WebView) widget.getAndroidView()).getLastLoadedUrl());
	}

	@Test
	public void blockedMicrophoneStillReleasesTheRecorder() {
		policies("<DisableMicrophone>true</DisableMicrophone>");
		MediaRecorder recorder = new MediaRecorder();
		citrix.android.media.MediaRecorder.release(recorder);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
	}

	@Test
	public void blockedSmsFiresEverySentIntentPastACancelledOne() {
		policies("<DisableSms>true</DisableSms>");
		PendingIntent cancelled = PendingIntent.getBroadcast(app, 1, new Intent("sent.1"), PendingIntent.FLAG_IMMUTABLE);
		cancelled.cancel();
		PendingIntent sent = PendingIntent.getBroadcast(app, 2, new Intent("sent.2"), PendingIntent.FLAG_IMMUTABLE);
		citrix.android.telephony.SmsManager.sendMultipartTextMessage(SmsManager.getDefault(), "5550100", null,
				new ArrayList<>(Arrays.asList("a", "b")), new ArrayList<>(Arrays.asList(cancelled, sent)), null);
		assertEquals("sent.2", shadowOf(app).getBroadcastIntents().get(0).getAction());
	}
}
