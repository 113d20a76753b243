package com.raltelin.up.ua.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvaro.MAM.Android.ManagedApp.ManagedAppCoreTest;
import com.raltelin.up.ua.android.view.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as Android does, through the managed-app gate: Robolectric creates the manifest's
 * application (MdxMainApplication, woven) and MainActivity is launched with ACTION_MAIN. The
 * management-app stand-in (stubs/com/pelvaro/work/MAM) is installed unsigned, as a new user's device
 * without a trusted management app would have it, so the gate shows the lock screen. Run as
 * mvn -Dtest=StartManagedApp test: prints the screen's views as text and writes a PNG of it to
 * target/start-managed-app.png (or -Dstart.png=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartManagedApp {

	@Test
	public void startAndShowTheScreen() throws Exception {
		ManagedAppCoreTest.installReceiverStandIn();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		View screen = main.get().getWindow().getDecorView();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			System.out.println("Started: " + next.getComponent().getClassName() + " " + next.getAction());
			Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			screen = dialog.getWindow().getDecorView();
		}
		printViews(screen, "  ");
		File png = new File(System.getProperty("start.png", "target/start-managed-app.png"));
		png.getAbsoluteFile().getParentFile().mkdirs();
		int w = Math.max(screen.getWidth(), 480), h = Math.max(screen.getHeight(), 320);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	private static void printViews(View view, String indent) {
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view instanceof TextView) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
