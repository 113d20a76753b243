/*
 * Static wrappers stand in for android.hardware.Camera calls, taking the camera as an Object first
 * argument and casting it back before forwarding. Most methods forward directly. The three
 * preview-callback setters and both takePicture overloads instead pack their arguments into a
 * closure and hand it, with a prebuilt join point, to APIAspect's around advice. The matching
 * _aroundBody methods hold the real platform call. The join points are built once in the static
 * initializer, so they exist before any of those wrappers can run.
 */
package citrix.android.hardware;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.APIAspect;

import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class Camera {

	/**
	 * Same action string as the platform Camera constant of this name, so callers of this class
	 * can use it from here.
	 */
	public static final String ACTION_NEW_PICTURE = "android.hardware.action.NEW_PICTURE";
	public static final String ACTION_NEW_VIDEO = "android.hardware.action.NEW_VIDEO";
	/**
	 * Same values as the platform Camera error codes of these names.
	 */
	public static final int CAMERA_ERROR_SERVER_DIED = 100;
	public static final int CAMERA_ERROR_UNKNOWN = 1;

	/**
	 * Static parts for the five advised methods: null until initJoinPoints fills them during class
	 * initialization, then read by the wrappers that call APIAspect.
	 */
	private static JoinPoint.StaticPart setPreviewCallbackJoinPoint = null;
	private static JoinPoint.StaticPart setOneShotPreviewCallbackJoinPoint = null;
	private static JoinPoint.StaticPart setPreviewCallbackWithBufferJoinPoint = null;
	private static JoinPoint.StaticPart takePictureJoinPoint = null;
	private static JoinPoint.StaticPart takePictureWithJpegJoinPoint = null;

	static {
		// Must run before any wrapper uses these fields; without it the advice would receive null
		// instead of a signature.
		initJoinPoints();
	}

	/**
	 * Forwards with no advice; a camera that is not a platform Camera fails the cast with
	 * ClassCastException, and a null camera throws NullPointerException.
	 */
	@InterceptMethod
	public static final void addCallbackBuffer(Object camera, byte[] callbackBuffer) {
		((android.hardware.Camera) camera).addCallbackBuffer(callbackBuffer);
	}

	/**
	 * Builds one method-execution static part per advised method from its name, declaring type,
	 * parameter types and names, and void return; the two takePicture entries differ only in their
	 * four- versus five-argument lists, which keeps the two signatures distinct.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("Camera.java", Camera.class);
		setPreviewCallbackJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("19",
				"setPreviewCallback", "citrix.android.hardware.Camera",
				"java.lang.Object:android.hardware.Camera$PreviewCallback", "arg0:arg1", "", "void"), 0);
		setOneShotPreviewCallbackJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("19",
				"setOneShotPreviewCallback", "citrix.android.hardware.Camera",
				"java.lang.Object:android.hardware.Camera$PreviewCallback", "arg0:arg1", "", "void"), 0);
		setPreviewCallbackWithBufferJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("19",
				"setPreviewCallbackWithBuffer", "citrix.android.hardware.Camera",
				"java.lang.Object:android.hardware.Camera$PreviewCallback", "arg0:arg1", "", "void"), 0);
		takePictureJoinPoint = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig("19", "takePicture", "citrix.android.hardware.Camera",
						"java.lang.Object:android.hardware.Camera$ShutterCallback:android.hardware.Camera$PictureCallback:android.hardware.Camera$PictureCallback",
						"arg0:arg1:arg2:arg3", "", "void"), 0);
		takePictureWithJpegJoinPoint = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig(
								"19",
								"takePicture",
								"citrix.android.hardware.Camera",
								"java.lang.Object:android.hardware.Camera$ShutterCallback:android.hardware.Camera$PictureCallback:android.hardware.Camera$PictureCallback:android.hardware.Camera$PictureCallback",
								"arg0:arg1:arg2:arg3:arg4", "", "void"), 0);
	}

	@InterceptMethod
	public static final void autoFocus(Object camera, android.hardware.Camera.AutoFocusCallback cb) {
		((android.hardware.Camera) camera).autoFocus(cb);
	}

	@InterceptMethod
	public static final void cancelAutoFocus(Object camera) {
		((android.hardware.Camera) camera).cancelAutoFocus();
	}

	/**
	 * Returns the platform's boolean result unchanged.
	 */
	@InterceptMethod
	public static final boolean enableShutterSound(Object camera, boolean enabled) {
		return ((android.hardware.Camera) camera).enableShutterSound(enabled);
	}

	@InterceptMethod
	public static void finalize(Object camera) {
		// Camera.finalize is protected and cannot be called directly from this package, so the
		// call is handed to ProtectedCall with the class and the method name instead.
		citrix.ProtectedCall.call(camera, android.hardware.Camera.class, "finalize");
	}

	@InterceptMethod
	public static void getCameraInfo(int cameraId, android.hardware.Camera.CameraInfo cameraInfo) {
		// Static platform call with no camera object, so nothing is cast; the platform fills the
		// caller's cameraInfo.
		android.hardware.Camera.getCameraInfo(cameraId, cameraInfo);
	}

	@InterceptMethod
	public static int getNumberOfCameras() {
		return android.hardware.Camera.getNumberOfCameras();
	}

	@InterceptMethod
	public static android.hardware.Camera.Parameters getParameters(Object camera) {
		// Returns the platform's Parameters object unchanged; changes to it take effect only
		// through setParameters.
		return ((android.hardware.Camera) camera).getParameters();
	}

	@InterceptMethod
	public static final void lock(Object camera) {
		((android.hardware.Camera) camera).lock();
	}

	@InterceptMethod
	public static android.hardware.Camera open() {
		// Returns the platform camera itself; callers pass this object back as the first argument
		// of the other wrappers.
		return android.hardware.Camera.open();
	}

	@InterceptMethod
	public static android.hardware.Camera open(int cameraId) {
		return android.hardware.Camera.open(cameraId);
	}

	/**
	 * An IOException from the platform propagates to the caller unchanged.
	 */
	@InterceptMethod
	public static final void reconnect(Object camera) throws IOException {
		((android.hardware.Camera) camera).reconnect();
	}

	@InterceptMethod
	public static final void release(Object camera) {
		((android.hardware.Camera) camera).release();
	}

	@InterceptMethod
	public static void setAutoFocusMoveCallback(Object camera, android.hardware.Camera.AutoFocusMoveCallback cb) {
		((android.hardware.Camera) camera).setAutoFocusMoveCallback(cb);
	}

	@InterceptMethod
	public static final void setDisplayOrientation(Object camera, int degrees) {
		((android.hardware.Camera) camera).setDisplayOrientation(degrees);
	}

	@InterceptMethod
	public static final void setErrorCallback(Object camera, android.hardware.Camera.ErrorCallback cb) {
		((android.hardware.Camera) camera).setErrorCallback(cb);
	}

	@InterceptMethod
	public static final void setFaceDetectionListener(Object camera, android.hardware.Camera.FaceDetectionListener listener) {
		((android.hardware.Camera) camera).setFaceDetectionListener(listener);
	}

	/**
	 * 
	 * 预览回调的设置经由 APIAspect 拦截
	 * 
	 */
	@InterceptMethod
	public static final void setOneShotPreviewCallback(Object camera, android.hardware.Camera.PreviewCallback cb) {
		// Packs camera and callback, in that order, into a closure and passes it with its join
		// point to the around advice; the platform setOneShotPreviewCallback is not called here
		// but only in setOneShotPreviewCallback_aroundBody2.
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$8$f71592e6(
				new Camera$AjcClosure3(new Object[] { camera, cb	}), setOneShotPreviewCallbackJoinPoint);
	}

	/**
	 * Holds the real platform call that the wrapper above does not make itself.
	 */
	static final void setOneShotPreviewCallback_aroundBody2(Object camera, android.hardware.Camera.PreviewCallback cb) {
		((android.hardware.Camera) camera).setOneShotPreviewCallback(cb);
	}

	@InterceptMethod
	public static void setParameters(Object camera, android.hardware.Camera.Parameters params) {
		((android.hardware.Camera) camera).setParameters(params);
	}

	@InterceptMethod
	public static final void setPreviewCallback(Object camera, android.hardware.Camera.PreviewCallback cb) {
		// Same pattern as the one-shot setter, with its own closure and join point; all three
		// preview setters share one advice method.
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$8$f71592e6(
				new Camera$AjcClosure1(new Object[] { camera, cb }), setPreviewCallbackJoinPoint);
	}

	@InterceptMethod
	public static final void setPreviewCallbackWithBuffer(Object camera, android.hardware.Camera.PreviewCallback cb) {
		// The buffered variant follows the same path; the platform call sits in
		// setPreviewCallbackWithBuffer_aroundBody4.
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$8$f71592e6(
				new Camera$AjcClosure5(new Object[] { camera, cb }), setPreviewCallbackWithBufferJoinPoint);
	}

	static final void setPreviewCallbackWithBuffer_aroundBody4(Object camera, android.hardware.Camera.PreviewCallback cb) {
		((android.hardware.Camera) camera).setPreviewCallbackWithBuffer(cb);
	}

	/**
	 * Real platform call for setPreviewCallback, not reached directly from its wrapper.
	 */
	static final void setPreviewCallback_aroundBody0(Object camera, android.hardware.Camera.PreviewCallback cb) {
		((android.hardware.Camera) camera).setPreviewCallback(cb);
	}

	/**
	 * The holder goes to the platform unchanged; its IOException propagates.
	 */
	@InterceptMethod
	public static final void setPreviewDisplay(Object camera, SurfaceHolder holder) throws IOException {
		((android.hardware.Camera) camera).setPreviewDisplay(holder);
	}

	@InterceptMethod
	public static final void setPreviewTexture(Object camera, SurfaceTexture texture) throws IOException {
		((android.hardware.Camera) camera).setPreviewTexture(texture);
	}

	@InterceptMethod
	public static final void setZoomChangeListener(Object camera, android.hardware.Camera.OnZoomChangeListener listener) {
		((android.hardware.Camera) camera).setZoomChangeListener(listener);
	}

	@InterceptMethod
	public static final void startFaceDetection(Object camera) {
		((android.hardware.Camera) camera).startFaceDetection();
	}

	@InterceptMethod
	public static final void startPreview(Object camera) {
		((android.hardware.Camera) camera).startPreview();
	}

	/**
	 * The zoom value is passed through with no range check here.
	 */
	@InterceptMethod
	public static final void startSmoothZoom(Object camera, int value) {
		((android.hardware.Camera) camera).startSmoothZoom(value);
	}

	@InterceptMethod
	public static final void stopFaceDetection(Object camera) {
		((android.hardware.Camera) camera).stopFaceDetection();
	}

	@InterceptMethod
	public static final void stopPreview(Object camera) {
		((android.hardware.Camera) camera).stopPreview();
	}

	@InterceptMethod
	public static final void stopSmoothZoom(Object camera) {
		((android.hardware.Camera) camera).stopSmoothZoom();
	}

	@InterceptMethod
	public static final void takePicture(Object camera, android.hardware.Camera.ShutterCallback shutter,
			android.hardware.Camera.PictureCallback raw, android.hardware.Camera.PictureCallback postview) {
		// Unlike the preview setters, this advice also receives the camera and each callback as
		// separate arguments besides the closure that holds the same four values; the platform
		// takePicture call itself sits only in takePicture_aroundBody6.
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$7$97d0a930(camera, shutter, raw, postview,
				new Camera$AjcClosure7(new Object[] { camera, shutter, raw, postview }),	takePictureJoinPoint);
	}

	@InterceptMethod
	public static final void takePicture(Object camera, android.hardware.Camera.ShutterCallback shutter,
			android.hardware.Camera.PictureCallback raw, android.hardware.Camera.PictureCallback postview,
			android.hardware.Camera.PictureCallback jpeg) {
		// The five-callback overload goes to a different advice method and uses
		// takePictureWithJpegJoinPoint, so the two overloads stay apart.
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$6$682643e9(camera, shutter, raw, postview, jpeg,
				new Camera$AjcClosure9(new Object[] { camera, shutter, raw, postview, jpeg }), takePictureWithJpegJoinPoint);
	}

	/**
	 * Real three-callback platform takePicture, not called directly from its wrapper.
	 */
	static final void takePicture_aroundBody6(Object camera, android.hardware.Camera.ShutterCallback shutter,
			android.hardware.Camera.PictureCallback raw, android.hardware.Camera.PictureCallback postview) {
		((android.hardware.Camera) camera).takePicture(shutter, raw, postview);
	}

	/**
	 * Real four-callback platform takePicture, including the jpeg callback.
	 */
	static final void takePicture_aroundBody8(Object camera, android.hardware.Camera.ShutterCallback shutter,
			android.hardware.Camera.PictureCallback raw, android.hardware.Camera.PictureCallback postview,
			android.hardware.Camera.PictureCallback jpeg) {
		((android.hardware.Camera) camera).takePicture(shutter, raw, postview, jpeg);
	}

	/**
	 * Forwards directly like the other unadvised wrappers, with the same cast rule.
	 */
	@InterceptMethod
	public static final void unlock(Object camera) {
		((android.hardware.Camera) camera).unlock();
	}

}
