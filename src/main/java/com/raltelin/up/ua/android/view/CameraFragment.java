/*
 * Shows a full-screen dialog that cannot be cancelled, holding a live camera preview and a Cancel
 * button. It passes each preview frame, in NV21 format, to a CameraFrameReceiver until the
 * receiver reports success, and then the dialog is removed. show() replaces any dialog already
 * registered under FRAGMENT_TAG. The dialog builds a CameraPreview, whose constructor opens a
 * back-facing camera; if no camera opens, the dialog shows a message and closes itself. The
 * preview's surface callbacks set size, focus mode and display orientation, start the preview, and
 * release the camera when the surface goes away.
 */
package com.raltelin.up.ua.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.raltelin.up.ua.android.platform.AndroidPlatform;
import com.raltelin.up.ua.common.util.Log;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public final class CameraFragment {
	/**
	 * Receives a preview frame with its pixel size. Returning true ends capture: frame callbacks
	 * stop and the dialog is removed.
	 */
	public interface CameraFrameReceiver extends Serializable {
		boolean receive(byte[] nv21, int width, int height);
	}

	private static final String FRAGMENT_TAG = "CAMERA_FRAGMENT";
	/**
	 * Delay before each repeated autofocus request when focus is driven through the handler.
	 */
	private static final int AUTO_FOCUS_DELAY_IN_MILLISECONDS = 100;
	private static final int SDK = Build.VERSION.SDK_INT;
	private static final int PADDING = 10;
	/**
	 * Both constants are set in the static block below and hold the fill-parent value used for the
	 * dialog layout and the window size.
	 */
	private static final int LINEAR_LAYOUT_MATCH_PARENT;
	private static final int WINDOW_MANAGER_MATCH_PARENT;
	static {
		LINEAR_LAYOUT_MATCH_PARENT = LinearLayout.LayoutParams.FILL_PARENT;
		WINDOW_MANAGER_MATCH_PARENT = WindowManager.LayoutParams.FILL_PARENT;
		// Loads the native library named iconv when the class is initialized; if it cannot be
		// loaded, class initialization fails.
		System.loadLibrary("iconv");
	}
	/**
	 * Focus modes are tried in this order, and the first one the camera supports is used. The
	 * entry at the same index in preferredModesRequireFocus says whether autoFocus must be called
	 * to focus in that mode.
	 */
	private static final String[] preferredModes =
			{ Parameters.FOCUS_MODE_MACRO
			, Parameters.FOCUS_MODE_EDOF
			, Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
			};
	private static final boolean[] preferredModesRequireFocus =
			{ true
			, false
			, false
			};

	private final FragmentActivity mainActivity;
	private final CameraFrameReceiver cameraFrameReceiver;

	public CameraFragment(CameraFrameReceiver cameraFrameReceiver,
			FragmentActivity mainActivity) {
		this.cameraFrameReceiver = cameraFrameReceiver;
		this.mainActivity = mainActivity;
	}

	/**
	 * Removes any fragment already registered under FRAGMENT_TAG in the same transaction that
	 * shows the new one, so an earlier dialog is replaced rather than stacked.
	 */
	public void show() {
		FragmentManager manager = this.mainActivity.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment prev = manager.findFragmentByTag(FRAGMENT_TAG);
		if (prev != null) {
			transaction.remove(prev);
		}
		DialogFragment fragment = new CameraDialogFragment();
		((CameraDialogFragment) fragment).show(transaction, FRAGMENT_TAG);
	}

	/**
	 * Removes the dialog found by its tag; if none is found, the transaction is left uncommitted
	 * and nothing changes. Reached from the preview callback after the receiver accepts a frame.
	 */
	private void hideFragment() {
		FragmentManager manager = this.mainActivity.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment prev = manager.findFragmentByTag(FRAGMENT_TAG);
		if (null != prev) {
			transaction.remove(prev);
			transaction.commit();
		}
	}

	private final class CameraDialogFragment extends DialogFragment {
		/**
		 * Not cancelable, so back presses and outside touches don't dismiss it. It closes only
		 * through Cancel, the failure timer, or an accepted frame.
		 */
		CameraDialogFragment() {
			this.setCancelable(false);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Dialog dialog = new Dialog(mainActivity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			final LayoutParams layout = new LinearLayout.LayoutParams(
					LINEAR_LAYOUT_MATCH_PARENT, LINEAR_LAYOUT_MATCH_PARENT);

			// Weights 0.9 and 0.1 split the vertical space between the preview and the button.
			final LayoutParams previewLayout = new LinearLayout.LayoutParams(
					LINEAR_LAYOUT_MATCH_PARENT, LINEAR_LAYOUT_MATCH_PARENT,
					0.9f);

			final LayoutParams buttonLayout = new LinearLayout.LayoutParams(
					LINEAR_LAYOUT_MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f);
			try {
				final LinearLayout linearLayout = new LinearLayout(mainActivity);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(PADDING, PADDING, PADDING, PADDING);

				// The constructor opens the camera and throws IOException if none can be opened;
				// the catch below turns that into a message.
				CameraPreview cameraPreview = new CameraPreview(mainActivity.getApplicationContext());
				linearLayout.addView(cameraPreview, previewLayout);

				Button closeCamera = new Button(mainActivity);
				closeCamera.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Resolves to the inner hideFragment, which removes this fragment directly
						// rather than looking it up by tag.
						hideFragment();
					}
				});
				closeCamera.setText("Cancel");

				linearLayout.addView(closeCamera, buttonLayout);

				dialog.addContentView(linearLayout, layout);
			} catch (IOException e) {
				Log.error("Failed to create camera.");
				// The dialog is still returned, showing only this text, until the scheduled task
				// removes it.
				TextView alternativeText = new TextView(mainActivity);
				alternativeText.setText("Camera was in use.");
				dialog.addContentView(alternativeText, layout);

				// hide the dialog on the timer so it doesn't interfere with
				// creating the dialog
				AndroidPlatform.getJ2meTimer().scheduleTask(new Runnable() {

					@Override
					public void run() {
						hideFragment();
					}

				}, "hideFragment", 0);
			}

			WindowManager.LayoutParams windowLayout = new WindowManager.LayoutParams();
			// Copies the window's current attributes first so that only the size changes, then
			// sets both dimensions to fill the screen.
			windowLayout.copyFrom(dialog.getWindow().getAttributes());
			windowLayout.width = WINDOW_MANAGER_MATCH_PARENT;
			windowLayout.height = WINDOW_MANAGER_MATCH_PARENT;
			dialog.getWindow().setAttributes(windowLayout);

			return dialog;
		}

		/**
		 * Removes this instance and commits, regardless of what a tag lookup would find.
		 */
		private void hideFragment() {
			FragmentManager manager = mainActivity.getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.remove(this);
			transaction.commit();
		}
	}

	private final class CameraPreview extends SurfaceView implements
			SurfaceHolder.Callback {
		/**
		 * Forwards frames to cameraFrameReceiver; it is registered again each time the preview
		 * starts.
		 */
		private final PreviewCallback previewCallback= new PreviewCallback();

		/**
		 * Null before a camera opens and after the surface is destroyed; the handlers check it
		 * before using the camera.
		 */
		private Camera cameraIfAny;

		private final Handler autoFocusHandler = new Handler();
		private final Runnable doAutoFocus = new Runnable() {
			public void run() {
				autoFocus();
			}
		};

		/**
		 * Below API 14, each finished focus pass posts doAutoFocus after
		 * AUTO_FOCUS_DELAY_IN_MILLISECONDS, so focus repeats in a loop. On API 14 and above, no
		 * further request is posted.
		 */
		private final AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
			public void onAutoFocus(boolean success, Camera camera) {
				if (SDK < 14) {
					autoFocusHandler.postDelayed(doAutoFocus,
							AUTO_FOCUS_DELAY_IN_MILLISECONDS);
				}
			}
		};

		/**
		 * Defaults kept when the camera is opened without CameraInfo, which happens below API 9.
		 */
		private int cameraOrientation = 90;
		private int cameraFacing = CameraInfo.CAMERA_FACING_BACK;

		/**
		 * Set by setAutoFocus from preferredModesRequireFocus; it stays false if no preferred mode
		 * is supported.
		 */
		private boolean cameraModeRequiresAutoFocus = false;

		/**
		 * Below API 9 this opens the default camera. Otherwise it opens the first back-facing
		 * camera that opens without a RuntimeException and records that camera's mounting
		 * orientation and facing. If none opens, it throws IOException. If attaching the preview
		 * display fails, the camera is released before the exception is rethrown, so the camera is
		 * not held.
		 */
		public CameraPreview(Context context) throws IOException {
			super(context);
			SurfaceHolder holder = this.getHolder();
			if (SDK < 11) {
				holder.setType (SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			holder.addCallback(this);
			if (SDK < 9) {
				this.cameraIfAny = citrix.android.hardware.Camera.open();
			} else {
				CameraInfo info = new CameraInfo();
				int numberOfCameras = citrix.android.hardware.Camera.getNumberOfCameras();
				for (int i = 0; i < numberOfCameras; i++) {
					citrix.android.hardware.Camera.getCameraInfo(i, info);
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
						try {
							this.cameraIfAny = citrix.android.hardware.Camera.open(i);
							this.cameraOrientation = info.orientation;
							this.cameraFacing = info.facing;
							break;
						} catch (RuntimeException e) {
							// Ignore this exception and try to open the other
							// cameras
						}
					}
				}
			}
			if (this.cameraIfAny == null) {
				throw new IOException("Unable to open camera.");
			} else {
				try {
					citrix.android.hardware.Camera.setPreviewDisplay(this.cameraIfAny, holder);
				} catch (IOException e) {
					citrix.android.hardware.Camera.release(this.cameraIfAny);
					this.cameraIfAny = null;
					throw e;
				}
			}
		}

		@Override
		protected void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);

			// Does nothing when no camera is open or below API 8.
			if (null == this.cameraIfAny || SDK < 8) {
				return;
			}
			try {
				// Below API 14, the preview is stopped before the orientation changes and
				// restarted afterwards.
				if (SDK < 14) {
					citrix.android.hardware.Camera.stopPreview(this.cameraIfAny);
				}
				Display display = mainActivity.getWindowManager().getDefaultDisplay();
				int rotation;
				if (SDK >= 8) {
					rotation = display.getOrientation();
				} else {
					rotation = display.getRotation();
				}

				int degrees = 0;
				switch (rotation) {
				case Surface.ROTATION_0: degrees = 0; break;
				case Surface.ROTATION_90: degrees = 90; break;
				case Surface.ROTATION_180: degrees = 180; break;
				case Surface.ROTATION_270: degrees = 270; break;
				}

				// Mounting orientation counts in opposite directions for back cameras and other
				// cameras, so it is negated for the latter.
				int clockwise = 1;
				if (this.cameraFacing != Camera.CameraInfo.CAMERA_FACING_BACK) {
					clockwise = -1;
				}
				// Adding 720 keeps the dividend non-negative. A back camera at 90 with the display
				// at 0 gives (90 - 0 + 720) % 360 = 90. A front camera at 270 with the display at
				// 90 gives (-270 - 90 + 720) % 360 = 0.
				citrix.android.hardware.Camera.setDisplayOrientation(
						this.cameraIfAny,
						(this.cameraOrientation*clockwise - degrees + 360*2)%360);

				if (SDK < 14) {
					citrix.android.hardware.Camera.setPreviewDisplay(this.cameraIfAny, getHolder());
					citrix.android.hardware.Camera.setPreviewCallback(this.cameraIfAny, this.previewCallback);
					citrix.android.hardware.Camera.startPreview(this.cameraIfAny);
				}
			} catch (Exception e) {
				Log.error("Failed change camera configuration.", e);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Consumes the touch only when a camera is open. The touch requests focus, which
			// autoFocus skips for modes that don't need it.
			if (null == this.cameraIfAny) {
				return false;
			} else {
				autoFocus();
				return true;
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			// Surface changes can arrive before the camera opens or after it is released; both
			// cases are ignored.
			if (null == this.cameraIfAny || null == holder.getSurface()) {
				return;
			}

			if (SDK < 11) {
				holder.setType (SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}

			// The preview is stopped before parameters change; a failure here is only logged,
			// since the preview may not be running.
			try {
				citrix.android.hardware.Camera.stopPreview(this.cameraIfAny);
			} catch (Exception e) {
				Log.error("Failed to stop the camera preview.", e);
			}

			try {
				// Size and focus mode are applied first, then the display, frame callback and
				// preview start, in that order. Any failure skips the remaining steps and is
				// logged.
				Parameters parameters = citrix.android.hardware.Camera.getParameters(this.cameraIfAny);
				setPreviewSize(parameters, width, height);
				setAutoFocus(parameters);
				citrix.android.hardware.Camera.setParameters(this.cameraIfAny, parameters);

				citrix.android.hardware.Camera.setPreviewDisplay(this.cameraIfAny, holder);
				citrix.android.hardware.Camera.setPreviewCallback(this.cameraIfAny, this.previewCallback);
				citrix.android.hardware.Camera.startPreview(this.cameraIfAny);

				// Below API 11, the first focus request is delayed through the handler; otherwise
				// it is sent immediately.
				if (this.cameraModeRequiresAutoFocus) {
					if (SDK < 11) {
						this.autoFocusHandler.postDelayed(
								this.doAutoFocus,
								AUTO_FOCUS_DELAY_IN_MILLISECONDS);
					} else {
						citrix.android.hardware.Camera.autoFocus(this.cameraIfAny, autoFocusCallback);
					}
				}
			} catch (Exception e) {
				Log.error("Failed to start the camera preview.", e);
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Starts the preview, then reapplies the display orientation for the current
			// configuration.
			if (null != this.cameraIfAny) {
				citrix.android.hardware.Camera.startPreview(this.cameraIfAny);
				this.onConfigurationChanged(this.getResources().getConfiguration());
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			if (null != this.cameraIfAny) {
				// The frame callback is cleared before release, and the field is nulled so later
				// handlers return early.
				citrix.android.hardware.Camera.setPreviewCallback(this.cameraIfAny, null);
				citrix.android.hardware.Camera.release(this.cameraIfAny);
				this.cameraIfAny = null;
			}
		}

		/**
		 * Requests focus only when a camera is open and the chosen mode requires it; the callback
		 * may then schedule the next request.
		 */
		private void autoFocus() {
			if (null != this.cameraIfAny && this.cameraModeRequiresAutoFocus) {
				citrix.android.hardware.Camera.autoFocus(this.cameraIfAny, autoFocusCallback);
			}
		}

		/**
		 * Arranges the requested dimensions so height holds the longer side. It then takes the
		 * first supported size whose width covers the longer side and whose height covers the
		 * shorter one; if none fits, the last size in the list is used. Example: a 480x800 surface
		 * with sizes 320x240, 640x480 and 800x480 picks 800x480, while 320x240 and 640x480 alone
		 * give 640x480.
		 */
		private void setPreviewSize(Parameters parameters, int width, int height) {
			if (width > height) {
				// Swap so that height holds the longer side and width the
				// shorter one.
				int tmp = height;
				height = width;
				width = tmp;
			}

			List<Size> sizes = parameters.getSupportedPreviewSizes();
			Size optimalSize = null;
			for (Size size : sizes) {
				optimalSize = size;
				if (size.width >= height && size.height >= width) {
					break;
				}
			}
			// Null only when the supported list is empty; the camera's current preview size is
			// then kept.
			if (null != optimalSize) {
				parameters.setPreviewSize(optimalSize.width, optimalSize.height);
			}
		}

		/**
		 * Picks the first entry of preferredModes that the camera supports and records whether it
		 * needs autoFocus calls. With no match, the focus mode and the flag are left unchanged.
		 */
		private void setAutoFocus(Parameters parameters) {
			String focusMode = null;
			List<String> modes = parameters.getSupportedFocusModes();
			for (int i=0; i < preferredModes.length; i++) {
				String mode = preferredModes[i];
				if (modes.contains(mode)) {
					focusMode = mode;
					this.cameraModeRequiresAutoFocus = preferredModesRequireFocus[i];
					break;
				}
			}
			if (null != focusMode) {
				parameters.setFocusMode(focusMode);
			}
		}

		/**
		 * Reads the current preview size from the camera for every frame, so the receiver gets
		 * that frame's dimensions.
		 */
		private final class PreviewCallback implements Camera.PreviewCallback {
			@Override
			public void onPreviewFrame(byte[] nv21, Camera camera) {
				final Parameters parameters = citrix.android.hardware.Camera.getParameters(camera);
				final Size size = parameters.getPreviewSize();
				boolean success = cameraFrameReceiver.receive(nv21, size.width, size.height);
				// Once a frame is accepted, frame delivery stops and the outer hideFragment
				// removes the dialog by its tag.
				if (success) {
					citrix.android.hardware.Camera.setPreviewCallback(camera, null);
					hideFragment();
				}
			}
		};
	}
}
