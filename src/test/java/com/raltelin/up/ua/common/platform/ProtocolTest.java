package com.raltelin.up.ua.common.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.persistence.AndroidPersistor;
import com.raltelin.up.ua.android.platform.AndroidPlatform;
import com.raltelin.up.ua.android.view.MainActivity;
import com.raltelin.up.ua.common.app.MainMenu;
import com.raltelin.up.ua.common.app.UaMainMenuItem;
import com.raltelin.up.ua.common.net.UaNetwork;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.j2.J2mePlatformBase;
import com.raltelin.up.ua.j2se.net.J2seConnectionFactory;
import com.raltelin.up.ua.server.UaReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The client against the replacement server on 127.0.0.1, the credentials preset through the
 * managed device context: log in, refusal, the home screen after the sync, refresh, log out.
 * Each test starts as a new process would, without the statics of the last (as ClientStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
	private static UaReplacementServer server;
	private static File dataDir;
	private static AndroidPlatform platform;

	/** Robolectric's Application has already built a platform of its own by now. */
	@Before
	public void forgetEarlierStart() throws Exception {
		setStatic(Platform.class, "instance");
		setStatic(J2mePlatformBase.class, "J2mePlatformInstance");
		setStatic(Log.class, "options");
		setStatic(Log.class, "connectionProperties");
	}

	private static void setStatic(Class<?> cls, String name) throws Exception {
		final Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	@Test
	public void logInSyncsWithTheServer() throws Exception {
		start("demo", "demo123");
		waitFor("menu", () -> menu() != null && menu().containsTask("expenseClaim"));
		assertEquals(UaNetwork.STATE_CONNECTED, platform.getNetwork().getStateSnapshot().getState());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		start("demo", "wrong");
		waitFor("refusal", () -> platform.modalFrameAppUiModel.getModalDialogIfAny() != null
				&& platform.getNetwork().getStateSnapshot().getSeqNum() > 0
				&& platform.getNetwork().getStateSnapshot().getState() == UaNetwork.STATE_DISCONNECTED);
	}

	@Test
	public void homeScreenShowsTheServersMenuAndReports() throws Exception {
		start("alice", "wonderland");
		waitFor("report interaction", () -> menu() != null && platform.getIxMgr().hasInteraction("openClaims"));
		final UaMainMenuItem[] items = menu().getRootIfAny().getChildren();
		final StringBuffer labels = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			labels.append(items[i].getLabel()).append(';');
		}
		assertTrue(labels.toString(), labels.toString().contains("Expense Claim;Leave Request;Open Claims;More;"));
	}

	@Test
	public void refreshPicksUpANewTask() throws Exception {
		start("demo", "demo123");
		waitFor("menu", () -> menu() != null);
		final File menuFile = new File(dataDir, "menu.xml");
		final String xml = new String(Files.readAllBytes(menuFile.toPath()), "UTF-8");
		Files.write(menuFile.toPath(), xml.replace("</menu>", "<item label=\"Travel\" taskId=\"travel\"/></menu>").getBytes("UTF-8"));
		menuFile.setLastModified(System.currentTimeMillis() + 5000);
		platform.modalFrameAppUiModel.syncup();
		waitFor("new task", () -> menu().containsTask("travel"));
	}

	@Test
	public void logOutForgetsTheSession() throws Exception {
		start("demo", "demo123");
		waitFor("menu", () -> menu() != null);
		platform.modalFrameAppUiModel.logout();
		waitFor("logged out", () -> platform.getNetwork().getStateSnapshot().getState() == UaNetwork.STATE_DISCONNECTED);
		assertEquals("", platform.getUserName());
		assertNotNull(platform.modalFrameAppUiModel.getCurrentFrame());
	}

	private static MainMenu menu() {
		return platform.modalFrameAppUiModel.getMainMenuProvider().getMainMenuIfAny();
	}

	/** Creates the platform on the test's context and the main activity, and starts the sync. */
	private static void start(String user, String password) throws Exception {
		if (server == null) {
			dataDir = Files.createTempDirectory("ua-server").toFile();
			final File[] files = new File(UaReplacementServer.DEFAULT_DATA_DIR).listFiles();
			for (int i = 0; i < files.length; i++) {
				Files.copy(files[i].toPath(), new File(dataDir, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			server = new UaReplacementServer(dataDir);
			server.start(0);
		}
		final TestContext mdc = new TestContext();
		mdc.server = server.getServerAndPort();
		mdc.user = user;
		mdc.password = password;
		final AbstractMainApplication app = (AbstractMainApplication) RuntimeEnvironment.getApplication();
		platform = AndroidPlatform.create(app, new Handler(Looper.getMainLooper()), new J2seConnectionFactory(),
				new AndroidPersistor(app), mdc);
		// The message dialogs show on the main activity.
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		controller.get().ctx_onCreate(null);
		ReflectionHelpers.callInstanceMethod(controller.get(), "onStart");
		controller.get().ctx_onResume();
		controller.visible();
		platform.modalFrameAppUiModel.syncup();
	}

	private interface Condition {
		boolean holds() throws Exception;
	}

	private static void waitFor(String what, Condition condition) throws Exception {
		final long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** A managed device context presetting the server and credentials of each test. */
	private static final class TestContext implements ManagedDeviceContext {
		String server, user, password;

		public String getServerAndPortIfAny() { return server; }
		public String getUserIdIfAny() { return user; }
		public String getUserPasswordIfAny() { return password; }
		public int getAuthorizationState() { return AUTH_STATE__AUTHORIZED; }
		public String getAuthorizationMessage() { return null; }
		public boolean getIsDataLossProtectionEnabled() { return false; }
		public UaBrowser getBrowserIfPermitted() { return null; }
		public UaEmailClient getEmailClientIfPermitted() { return null; }
		public void doJobUndoneTask() {}
	}
}
