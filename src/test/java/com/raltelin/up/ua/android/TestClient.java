package com.raltelin.up.ua.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltelin.up.ua.common.platform.ManagedDeviceContext;
import com.raltelin.up.ua.common.platform.UaBrowser;
import com.raltelin.up.ua.common.platform.UaEmailClient;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** What the tests that start the client behind the gate against the replacement server share. */
public final class TestClient {
	private TestClient() {}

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
