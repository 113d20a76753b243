package com.raltelin.up.ua.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.common.action.Action;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/**
 * A scan through the camera dialog: Robolectric's camera hands preview frames to CameraFragment's
 * receiver, which decodes them into the field. CameraFragment's package is instrumented so that
 * its loading of the native iconv library is a no-op.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.raltelin.up.ua.android.view")
public class BarcodeScanTest {
	private static final int WIDTH = 640;
	private static final int HEIGHT = 480;

	public static final class ScanActivity extends FragmentActivity {
		void open() {
			ctx_onCreate(null);
			ctx_onStart();
			ctx_onResume();
			ctx_onPostResume();
		}
	}

	@Test
	public void aQrCodeInAPreviewFrameFillsTheField() throws Exception {
		final List<String> scans = new ArrayList<String>();
		final ScanActivity activity = openScanDialog(scans);
		showToTheCamera(activity, null);
		assertEquals(Arrays.asList(), scans);
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CAMERA_FRAGMENT"));

		showToTheCamera(activity, "4006381333931");
		assertEquals(Arrays.asList("4006381333931"), scans);
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("CAMERA_FRAGMENT"));
	}

	@Test
	public void aCodeSeenInTwoFramesBeforeTheDialogGoesIsScannedOnce() throws Exception {
		final List<String> scans = new ArrayList<String>();
		showToTheCamera(openScanDialog(scans), "4006381333931", 2);
		assertEquals(Arrays.asList("4006381333931"), scans);
	}

	/** The back camera's scan dialog, opened over the main activity; each scanned value is added to scans. */
	private static ScanActivity openScanDialog(List<String> scans) {
		final Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		final ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).get();
		activity.open();
		final AbstractMainApplication application = (AbstractMainApplication) RuntimeEnvironment.getApplication();
		application.setMainActivity(activity);
		final Action.Context context = (Action.Context) Proxy.newProxyInstance(BarcodeScanTest.class.getClassLoader(),
				new Class<?>[] { Action.Context.class }, (proxy, method, args) -> null);
		new AndroidScanner(context, application).scanBarcode(value -> scans.add(value));
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * The scan dialog's camera, its preview started, sees a QR code of the text, or nothing but white for null.
	 */
	public static void showToTheCamera(FragmentActivity activity, String textIfAny) throws Exception {
		showToTheCamera(activity, textIfAny, 1);
	}

	/** As above, for the given number of preview frames, all before the dialog's removal runs. */
	static void showToTheCamera(FragmentActivity activity, String textIfAny, int frames) throws Exception {
		final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CAMERA_FRAGMENT");
		final ViewGroup content = (ViewGroup) dialog.getDialog().findViewById(android.R.id.content);
		final SurfaceView preview = (SurfaceView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// Robolectric's holder has no Surface; the camera starts its preview once one exists.
		final SurfaceHolder fakeHolder = preview.getHolder();
		final Surface surface = new Surface();
		final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(BarcodeScanTest.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(fakeHolder, args));
		((SurfaceHolder.Callback) preview).surfaceChanged(holder, PixelFormat.OPAQUE, HEIGHT, WIDTH);
		final Field cameraField = preview.getClass().getDeclaredField("cameraIfAny");
		cameraField.setAccessible(true);
		final ShadowCamera camera = shadowOf((Camera) cameraField.get(preview));

		for (int i = 0; i < frames; i++) {
			camera.invokePreviewCallback(frame(textIfAny == null ? null : new QRCodeWriter().encode(textIfAny, BarcodeFormat.QR_CODE, 300, 300)));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * An NV21 preview frame: white luminance with the code's modules black in the middle, grey
	 * chroma.
	 */
	private static byte[] frame(BitMatrix codeIfAny) {
		final byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
		Arrays.fill(nv21, 0, WIDTH * HEIGHT, (byte) 255);
		Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
		if (codeIfAny != null) {
			final int left = (WIDTH - codeIfAny.getWidth()) / 2;
			final int top = (HEIGHT - codeIfAny.getHeight()) / 2;
			for (int y = 0; y < codeIfAny.getHeight(); y++) {
				for (int x = 0; x < codeIfAny.getWidth(); x++) {
					if (codeIfAny.get(x, y)) {
						nv21[(top + y) * WIDTH + left + x] = 0;
					}
				}
			}
		}
		return nv21;
	}
}
