package com.raltelin.up.ua.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.raltelin.up.ua.android.persistence.AndroidPersistor;
import com.raltelin.up.ua.android.platform.AndroidPlatform;
import com.raltelin.up.ua.android.view.MainActivity;
import com.raltelin.up.ua.common.app.ModalFrameUaAppUiModel;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.PlatformBase;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.j2.J2mePlatformBase;
import com.raltelin.up.ua.j2se.net.J2seConnectionFactory;
import com.raltelin.up.ua.server.UaReplacementServer;

import com.raltelin.up.ua.common.platform.ManagedDeviceContext;
import com.raltelin.up.ua.common.platform.UaBrowser;
import com.raltelin.up.ua.common.platform.UaEmailClient;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** What the tests that start the client behind the gate against the replacement server share. */
public final class TestClient {
	private TestClient() {}

	/** A replacement server on 127.0.0.1 over a copy of its data, with one more task in its menu. */
	public static UaReplacementServer startServer(String task, String label, String taskId) throws Exception {
		final File dataDir = Files.createTempDirectory("ua-server").toFile();
		final File[] files = new File(UaReplacementServer.DEFAULT_DATA_DIR).listFiles();
		for (int i = 0; i < files.length; i++) {
			Files.copy(files[i].toPath(), new File(dataDir, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		replace(new File(dataDir, "tasks.xml"), "</tasks>", task + "</tasks>");
		replace(new File(dataDir, "menu.xml"), "</menu>", "<item label=\"" + label + "\" iconId=\"default_task\" taskId=\"" + taskId + "\"/></menu>");
		final UaReplacementServer server = new UaReplacementServer(dataDir);
		server.start(0);
		return server;
	}

	/**
	 * The client behind the gate, without the statics of an earlier start: the platform and MainActivity's
	 * ctx_ lifecycle, then the first sync.
	 */
	public static PlatformBase startClient(UaReplacementServer server) throws Exception {
		setStatic(Platform.class, "instance", null);
		setStatic(J2mePlatformBase.class, "J2mePlatformInstance", null);
		setStatic(Log.class, "options", null);
		setStatic(Log.class, "connectionProperties", null);
		final AbstractMainApplication app = (AbstractMainApplication) RuntimeEnvironment.getApplication();
		setStatic(AbstractMainApplication.class, "mainApplicationIfAny", app);
		final PlatformBase platform = AndroidPlatform.create(app, new Handler(Looper.getMainLooper()), new J2seConnectionFactory(),
				new AndroidPersistor(app), new TestContext(server.getServerAndPort()));
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		controller.get().ctx_onCreate(null);
		ReflectionHelpers.callInstanceMethod(controller.get(), "onStart");
		controller.get().ctx_onResume();
		controller.visible();
		final ModalFrameUaAppUiModel.ForPlatform model = model(platform);
		model.syncup();
		waitFor("menu", () -> model.getMainMenuProvider().getMainMenuIfAny() != null);
		return platform;
	}

	public static ModalFrameUaAppUiModel.ForPlatform model(PlatformBase platform) {
		return (ModalFrameUaAppUiModel.ForPlatform) ReflectionHelpers.getField(platform, "modalFrameAppUiModel");
	}

	public static IxManager ixMgr(PlatformBase platform) {
		return (IxManager) ReflectionHelpers.callInstanceMethod(platform, "getIxMgr");
	}

	public static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		final Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	public static void replace(File file, String what, String with) throws Exception {
		final String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		Files.write(file.toPath(), text.replace(what, with).getBytes("UTF-8"));
	}

	public interface Condition {
		boolean holds() throws Exception;
	}

	public static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void waitFor(String what, Condition condition) throws Exception {
		final long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			settle();
			Thread.sleep(20);
		}
	}

	/** The replacement server and a user of its data, preset as the managed device would. */
	public static final class TestContext implements ManagedDeviceContext {
		private final String server;

		public TestContext(String server) {
			this.server = server;
		}

		public String getServerAndPortIfAny() { return server; }
		public String getUserIdIfAny() { return "demo"; }
		public String getUserPasswordIfAny() { return "demo123"; }
		public int getAuthorizationState() { return ManagedDeviceContext.AUTH_STATE__AUTHORIZED; }
		public String getAuthorizationMessage() { return null; }
		public boolean getIsDataLossProtectionEnabled() { return false; }
		public UaBrowser getBrowserIfPermitted() { return null; }
		public UaEmailClient getEmailClientIfPermitted() { return null; }
		public void doJobUndoneTask() {}
	}
}
