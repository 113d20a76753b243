/*
 * Routes calls on a platform android.media.MediaRecorder, which arrives as a plain Object, through
 * static wrappers. Most wrappers box their arguments into an Object array with the receiver first,
 * wrap it in an AjcClosure, and hand that closure with a prebuilt join-point description to an
 * around advice on APIAspect. In the closures, run unboxes the array and calls the matching
 * package-private Impl method, which casts the receiver and makes the real platform call. The
 * static join-point fields are filled by initJoinPoints from the static initializer, which runs
 * before any wrapper can be called. A few methods skip the advice and call the platform directly.
 */
package citrix.android.media;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.view.Surface;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.APIAspect;

import java.io.FileDescriptor;
import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every member is static and there is no instance state; each instance-style wrapper takes the
 * platform recorder as its first Object parameter, so the caller passes the receiver explicitly.
 */
public class MediaRecorder
{
	/**
	 * 0x64 is 100. MEDIA_RECORDER_ERROR_UNKNOWN and MEDIA_RECORDER_INFO_UNKNOWN both equal 1, so a
	 * code of 1 is told apart only by which of the two groups it is compared against.
	 */
	public static final int MEDIA_ERROR_SERVER_DIED = 0x64;
	public static final int MEDIA_RECORDER_ERROR_UNKNOWN = 1;
	public static final int MEDIA_RECORDER_INFO_MAX_DURATION_REACHED = 800;
	public static final int MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED = 801;
	public static final int MEDIA_RECORDER_INFO_UNKNOWN = 1;
	/**
	 * Each advised wrapper has one static part, passed as the second argument to the advice; all
	 * 28 stay null until initJoinPoints runs. setCameraJoinPoint is shared by setCamera and
	 * setCameraAdvised, although they reach different advice entries.
	 */
	private static JoinPoint.StaticPart setCameraJoinPoint = null;
	private static JoinPoint.StaticPart setPreviewDisplayJoinPoint = null;
	private static JoinPoint.StaticPart setAudioSourceJoinPoint = null;
	private static JoinPoint.StaticPart setVideoSourceJoinPoint = null;
	private static JoinPoint.StaticPart setProfileJoinPoint = null;
	private static JoinPoint.StaticPart setCaptureRateJoinPoint = null;
	private static JoinPoint.StaticPart setOrientationHintJoinPoint = null;
	private static JoinPoint.StaticPart setLocationJoinPoint = null;
	private static JoinPoint.StaticPart setOutputFormatJoinPoint = null;
	private static JoinPoint.StaticPart setVideoSizeJoinPoint = null;
	private static JoinPoint.StaticPart setVideoFrameRateJoinPoint = null;
	private static JoinPoint.StaticPart setMaxDurationJoinPoint = null;
	private static JoinPoint.StaticPart setMaxFileSizeJoinPoint = null;
	private static JoinPoint.StaticPart setAudioEncoderJoinPoint = null;
	private static JoinPoint.StaticPart setVideoEncoderJoinPoint = null;
	private static JoinPoint.StaticPart setAudioSamplingRateJoinPoint = null;
	private static JoinPoint.StaticPart setAudioChannelsJoinPoint = null;
	private static JoinPoint.StaticPart setAudioEncodingBitRateJoinPoint = null;
	private static JoinPoint.StaticPart setVideoEncodingBitRateJoinPoint = null;
	/**
	 * The two setOutputFile overloads get separate static parts because their second parameter
	 * types differ, so each records its own exact signature.
	 */
	private static JoinPoint.StaticPart setOutputFileDescriptorJoinPoint = null;
	private static JoinPoint.StaticPart setOutputFileStringJoinPoint = null;
	private static JoinPoint.StaticPart prepareJoinPoint = null;
	private static JoinPoint.StaticPart startJoinPoint = null;
	private static JoinPoint.StaticPart stopJoinPoint = null;
	private static JoinPoint.StaticPart resetJoinPoint = null;
	private static JoinPoint.StaticPart setOnErrorListenerJoinPoint = null;
	private static JoinPoint.StaticPart setOnInfoListenerJoinPoint = null;
	private static JoinPoint.StaticPart releaseJoinPoint = null;
	/**
	 * Object.finalize is protected, so calling it on an Object-typed sel would not compile here;
	 * the call goes through ProtectedCall with the platform class and method name, with no advice.
	 * Being static and taking a parameter, this method does not override Object.finalize.
	 */
	@InterceptMethod
	public static void finalize(final Object sel) {
		citrix.ProtectedCall.call(sel, android.media.MediaRecorder.class, "finalize");
	}
	/**
	 * The platform method is static, so there is no receiver; it is forwarded directly with no
	 * join point or advice.
	 */
	@InterceptMethod
	public static final int getAudioSourceMax() {
		return android.media.MediaRecorder.getAudioSourceMax();
	}
	/**
	 * A read-only query that is called directly, outside the advice; a sel that is not a platform
	 * MediaRecorder raises ClassCastException here.
	 */
	@InterceptMethod
	public static int getMaxAmplitude(final Object sel)
	    throws IllegalStateException {
	    return ((android.media.MediaRecorder)sel).getMaxAmplitude();
	}
	/**
	 * prepare is handed to a different around-advice method ($9$) from the one most wrappers use
	 * ($12$). Its closure holds only the receiver.
	 */
	@InterceptMethod
	public static void prepare(final Object sel)
	    throws IllegalStateException, IOException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$9$d8960357(new MediaRecorder$AjcClosure45(new Object[] { sel }), MediaRecorder.prepareJoinPoint);
	}
	
	/**
	 * The platform prepare declares the checked IOException, which this method does not, so the
	 * call is wrapped in a try block.
	 */
	static final void prepareImpl(final Object sel) {
	    try {
	        ((android.media.MediaRecorder)sel).prepare();
	    }
	    catch (Throwable exp) {
	        // sneakyThrow rethrows the same Throwable unchanged, so an IOException or
	        // IllegalStateException leaves this method as it was thrown. The throw keyword is
	        // needed only because the compiler cannot tell that sneakyThrow never returns.
	        throw sneakyThrow(exp);
	    }
	}
	/**
	 * release and reset both carry only the receiver in a one-element state array and go through
	 * the common advice entry.
	 */
	@InterceptMethod
	public static void release(final Object sel) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure57(new Object[] { sel }), MediaRecorder.releaseJoinPoint);
	}
	
	/**
	 * A null sel fails here with NullPointerException and a wrong type with ClassCastException, as
	 * in every Impl below.
	 */
	static final void releaseImpl(final Object sel) {
	    ((android.media.MediaRecorder)sel).release();
	}
	@InterceptMethod
	public static void reset(final Object sel) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure51(new Object[] { sel }), MediaRecorder.resetJoinPoint);
	}
	
	static final void resetImpl(final Object sel) {
	    ((android.media.MediaRecorder)sel).reset();
	}
	/**
	 * numChannels is boxed with Conversions.intObject so it can sit in the Object array; for
	 * example, setAudioChannels(rec, 2) builds {rec, Integer 2}, which AjcClosure35 turns back
	 * into setAudioChannelsImpl(rec, 2) when the closure runs.
	 */
	@InterceptMethod
	public static void setAudioChannels(final Object sel, final int numChannels) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure35(new Object[] { sel, Conversions.intObject(numChannels) }), MediaRecorder.setAudioChannelsJoinPoint);
	}
	
	/**
	 * Package-private, so the closures in this package can reach it while callers outside the
	 * package go through the advised wrapper.
	 */
	static final void setAudioChannelsImpl(final Object sel, final int numChannels) {
	    ((android.media.MediaRecorder)sel).setAudioChannels(numChannels);
	}
	/**
	 * The throws clause is echoed in the join-point signature built in initJoinPoints, so a change
	 * to one needs the same change in the other.
	 */
	@InterceptMethod
	public static void setAudioEncoder(final Object sel, final int audio_encoder)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure29(new Object[] { sel, Conversions.intObject(audio_encoder) }), MediaRecorder.setAudioEncoderJoinPoint);
	}
	
	static final void setAudioEncoderImpl(final Object sel, final int audio_encoder) {
	    ((android.media.MediaRecorder)sel).setAudioEncoder(audio_encoder);
	}
	/**
	 * bitRate is not checked here; any int, including zero or a negative value, is forwarded
	 * unchanged.
	 */
	@InterceptMethod
	public static void setAudioEncodingBitRate(final Object sel, final int bitRate) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure37(new Object[] { sel, Conversions.intObject(bitRate) }), MediaRecorder.setAudioEncodingBitRateJoinPoint);
	}
	
	static final void setAudioEncodingBitRateImpl(final Object sel, final int bitRate) {
	    ((android.media.MediaRecorder)sel).setAudioEncodingBitRate(bitRate);
	}
	/**
	 * samplingRate travels as state[1] and AjcClosure33 reads that same index; adding a parameter
	 * means growing this array and the reads in the closure together.
	 */
	@InterceptMethod
	public static void setAudioSamplingRate(final Object sel, final int samplingRate) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure33(new Object[] { sel, Conversions.intObject(samplingRate) }), MediaRecorder.setAudioSamplingRateJoinPoint);
	}
	
	static final void setAudioSamplingRateImpl(final Object sel, final int samplingRate) {
	    ((android.media.MediaRecorder)sel).setAudioSamplingRate(samplingRate);
	}
	/**
	 * AjcClosure7 carries this call; closure numbers do not follow the method order, so find a
	 * closure by the Impl method its run calls.
	 */
	@InterceptMethod
	public static void setAudioSource(final Object sel, final int audio_source)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure7(new Object[] { sel, Conversions.intObject(audio_source) }), MediaRecorder.setAudioSourceJoinPoint);
	}
	
	static final void setAudioSourceImpl(final Object sel, final int audio_source) {
	    ((android.media.MediaRecorder)sel).setAudioSource(audio_source);
	}
	/**
	 * Goes to the advice entry marked $8$ with AjcClosure3, while setCameraAdvised below reuses
	 * the same join point through the common $12$ entry. The Camera is stored as is, since only
	 * primitives need Conversions.
	 */
	@InterceptMethod
	public static void setCamera(final Object sel, final Camera c) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$8$f71592e6(new MediaRecorder$AjcClosure3(new Object[] { sel, c }), MediaRecorder.setCameraJoinPoint);
	}
	
	/**
	 * A null Camera is passed through unchanged to the platform call.
	 */
	static final void setCameraImpl(final Object sel, final Camera c) {
	    ((android.media.MediaRecorder)sel).setCamera(c);
	}
	
	/**
	 * Not annotated and package-private; it sends the same receiver and Camera through the common
	 * advice entry with AjcClosure1, so the advice sees the same static part on both routes.
	 */
	static final void setCameraAdvised(final Object sel, final Camera c) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure1(new Object[] { sel, c }), MediaRecorder.setCameraJoinPoint);
	}
	/**
	 * fps is boxed as a Double; setCaptureRate(rec, 0.5) stores 0.5 in state[1], and AjcClosure13
	 * converts it back with doubleValue before calling setCaptureRateImpl.
	 */
	@InterceptMethod
	public static void setCaptureRate(final Object sel, final double fps) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure13(new Object[] { sel, Conversions.doubleObject(fps) }), MediaRecorder.setCaptureRateJoinPoint);
	}
	
	static final void setCaptureRateImpl(final Object sel, final double fps) {
	    ((android.media.MediaRecorder)sel).setCaptureRate(fps);
	}
	/**
	 * latitude goes to state[1] and longitude to state[2], and AjcClosure17 reads them in that
	 * order; because both are floats, swapping the boxing order would swap the coordinates with no
	 * error.
	 */
	@InterceptMethod
	public static void setLocation(final Object sel, final float latitude, final float longitude) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure17(new Object[] { sel, Conversions.floatObject(latitude), Conversions.floatObject(longitude) }), MediaRecorder.setLocationJoinPoint);
	}
	
	static final void setLocationImpl(final Object sel, final float latitude, final float longitude) {
	    ((android.media.MediaRecorder)sel).setLocation(latitude, longitude);
	}
	/**
	 * IllegalArgumentException is unchecked and would come from the platform call; nothing here
	 * validates max_duration_ms.
	 */
	@InterceptMethod
	public static void setMaxDuration(final Object sel, final int max_duration_ms)
	    throws IllegalArgumentException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure25(new Object[] { sel, Conversions.intObject(max_duration_ms) }), MediaRecorder.setMaxDurationJoinPoint);
	}
	
	static final void setMaxDurationImpl(final Object sel, final int max_duration_ms) {
	    ((android.media.MediaRecorder)sel).setMaxDuration(max_duration_ms);
	}
	/**
	 * Boxed with longObject and read back with longValue, so a limit such as 5,000,000,000 bytes,
	 * above Integer.MAX_VALUE, survives the trip through the state array intact.
	 */
	@InterceptMethod
	public static void setMaxFileSize(final Object sel, final long max_filesize_bytes)
	    throws IllegalArgumentException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure27(new Object[] { sel, Conversions.longObject(max_filesize_bytes) }), MediaRecorder.setMaxFileSizeJoinPoint);
	}
	
	static final void setMaxFileSizeImpl(final Object sel, final long max_filesize_bytes) {
	    ((android.media.MediaRecorder)sel).setMaxFileSize(max_filesize_bytes);
	}
	/**
	 * The listener goes into the state array as is, with no wrapping at this level; a null
	 * listener is passed along like any other value.
	 */
	@InterceptMethod
	public static void setOnErrorListener(final Object sel, final android.media.MediaRecorder.OnErrorListener l) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure53(new Object[] { sel, l }), MediaRecorder.setOnErrorListenerJoinPoint);
	}
	
	static final void setOnErrorListenerImpl(final Object sel, final android.media.MediaRecorder.OnErrorListener l) {
	    ((android.media.MediaRecorder)sel).setOnErrorListener(l);
	}
	@InterceptMethod
	public static void setOnInfoListener(final Object sel, final android.media.MediaRecorder.OnInfoListener l) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure55(new Object[] { sel, l }), MediaRecorder.setOnInfoListenerJoinPoint);
	}
	
	static final void setOnInfoListenerImpl(final Object sel, final android.media.MediaRecorder.OnInfoListener l) {
	    ((android.media.MediaRecorder)sel).setOnInfoListener(l);
	}
	/**
	 * degrees is forwarded with no range check; for example, 450 reaches setOrientationHintImpl
	 * unchanged.
	 */
	@InterceptMethod
	public static void setOrientationHint(final Object sel, final int degrees) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure15(new Object[] { sel, Conversions.intObject(degrees) }), MediaRecorder.setOrientationHintJoinPoint);
	}
	
	static final void setOrientationHintImpl(final Object sel, final int degrees) {
	    ((android.media.MediaRecorder)sel).setOrientationHint(degrees);
	}
	/**
	 * Uses setOutputFileDescriptorJoinPoint and AjcClosure41, while the String overload below has
	 * its own join point and closure.
	 */
	@InterceptMethod
	public static void setOutputFile(final Object sel, final FileDescriptor fd)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure41(new Object[] { sel, fd }), MediaRecorder.setOutputFileDescriptorJoinPoint);
	}
	/**
	 * A null or empty path goes into the state array unchecked and reaches setOutputFileStringImpl
	 * as given.
	 */
	@InterceptMethod
	public static void setOutputFile(final Object sel, final String path)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure43(new Object[] { sel, path }), MediaRecorder.setOutputFileStringJoinPoint);
	}
	
	static final void setOutputFileDescriptorImpl(final Object sel, final FileDescriptor fd) {
	    ((android.media.MediaRecorder)sel).setOutputFile(fd);
	}
	
	static final void setOutputFileStringImpl(final Object sel, final String path) {
	    ((android.media.MediaRecorder)sel).setOutputFile(path);
	}
	/**
	 * Declares IllegalStateException like the platform method, and the matching join-point
	 * signature lists the same exception.
	 */
	@InterceptMethod
	public static void setOutputFormat(final Object sel, final int output_format)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure19(new Object[] { sel, Conversions.intObject(output_format) }), MediaRecorder.setOutputFormatJoinPoint);
	}
	
	static final void setOutputFormatImpl(final Object sel, final int output_format) {
	    ((android.media.MediaRecorder)sel).setOutputFormat(output_format);
	}
	/**
	 * The Surface sits in state[1] unboxed; setPreviewDisplayImpl receives that same reference.
	 */
	@InterceptMethod
	public static void setPreviewDisplay(final Object sel, final Surface sv) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure5(new Object[] { sel, sv }), MediaRecorder.setPreviewDisplayJoinPoint);
	}
	
	static final void setPreviewDisplayImpl(final Object sel, final Surface sv) {
	    ((android.media.MediaRecorder)sel).setPreviewDisplay(sv);
	}
	/**
	 * The CamcorderProfile is placed by reference in state[1] and reaches setProfileImpl
	 * unchanged.
	 */
	@InterceptMethod
	public static void setProfile(final Object sel, final CamcorderProfile profile) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure11(new Object[] { sel, profile }), MediaRecorder.setProfileJoinPoint);
	}
	
	static final void setProfileImpl(final Object sel, final CamcorderProfile profile) {
	    ((android.media.MediaRecorder)sel).setProfile(profile);
	}
	/**
	 * video_encoder is boxed as an Integer and AjcClosure31 reads it back with intValue.
	 */
	@InterceptMethod
	public static void setVideoEncoder(final Object sel, final int video_encoder)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure31(new Object[] { sel, Conversions.intObject(video_encoder) }), MediaRecorder.setVideoEncoderJoinPoint);
	}
	
	static final void setVideoEncoderImpl(final Object sel, final int video_encoder) {
	    ((android.media.MediaRecorder)sel).setVideoEncoder(video_encoder);
	}
	/**
	 * As with the audio bit rate, the value is not checked and any int is forwarded.
	 */
	@InterceptMethod
	public static void setVideoEncodingBitRate(final Object sel, final int bitRate) {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure39(new Object[] { sel, Conversions.intObject(bitRate) }), MediaRecorder.setVideoEncodingBitRateJoinPoint);
	}
	
	static final void setVideoEncodingBitRateImpl(final Object sel, final int bitRate) {
	    ((android.media.MediaRecorder)sel).setVideoEncodingBitRate(bitRate);
	}
	/**
	 * rate is an int boxed into state[1]; AjcClosure23 unboxes it before calling
	 * setVideoFrameRateImpl.
	 */
	@InterceptMethod
	public static void setVideoFrameRate(final Object sel, final int rate)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure23(new Object[] { sel, Conversions.intObject(rate) }), MediaRecorder.setVideoFrameRateJoinPoint);
	}
	
	static final void setVideoFrameRateImpl(final Object sel, final int rate) {
	    ((android.media.MediaRecorder)sel).setVideoFrameRate(rate);
	}
	/**
	 * setVideoSize(rec, 1280, 720) builds {rec, 1280, 720}; AjcClosure21 passes index 1 as width
	 * and index 2 as height, so the boxing order here fixes which is which.
	 */
	@InterceptMethod
	public static void setVideoSize(final Object sel, final int width, final int height)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure21(new Object[] { sel, Conversions.intObject(width), Conversions.intObject(height) }), MediaRecorder.setVideoSizeJoinPoint);
	}
	
	static final void setVideoSizeImpl(final Object sel, final int width, final int height) {
	    ((android.media.MediaRecorder)sel).setVideoSize(width, height);
	}
	/**
	 * video_source is carried by AjcClosure9 in state[1].
	 */
	@InterceptMethod
	public static void setVideoSource(final Object sel, final int video_source)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure9(new Object[] { sel, Conversions.intObject(video_source) }), MediaRecorder.setVideoSourceJoinPoint);
	}
	
	static final void setVideoSourceImpl(final Object sel, final int video_source) {
	    ((android.media.MediaRecorder)sel).setVideoSource(video_source);
	}
	/**
	 * start and stop carry only the receiver, so their closures get a one-element state array.
	 */
	@InterceptMethod
	public static void start(final Object sel)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure47(new Object[] { sel }), MediaRecorder.startJoinPoint);
	}
	
	static final void startImpl(final Object sel) {
	    ((android.media.MediaRecorder)sel).start();
	}
	@InterceptMethod
	public static void stop(final Object sel)
	    throws IllegalStateException {
		APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(new MediaRecorder$AjcClosure49(new Object[] { sel }), MediaRecorder.stopJoinPoint);
	}
	
	/**
	 * An IllegalStateException from the platform stop propagates unchanged, since nothing here
	 * catches it.
	 */
	static final void stopImpl(final Object sel) {
	    ((android.media.MediaRecorder)sel).stop();
	}
	/**
	 * Builds the platform recorder directly, outside the advice; the returned object is the sel
	 * that the other wrappers take.
	 */
	@InterceptMethod
	public static android.media.MediaRecorder createObject() {
	    return new android.media.MediaRecorder();
	}
	/**
	 * Builds one static part per advised wrapper. Each signature string gives modifiers, name,
	 * declaring type, colon-separated parameter types, parameter names, colon-separated exceptions
	 * (empty for none) and return type, and must match the wrapper it describes.
	 */
	private static void initJoinPoints() {
		// The file name and class given here are attached to every static part built below.
		Factory factory = new Factory("MediaRecorder.java", MediaRecorder.class);
		// "9" is Modifier.PUBLIC (1) plus Modifier.STATIC (8), matching the public static
		// wrappers; parameter names are recorded as arg0, arg1 rather than the wrappers' own
		// names.
		MediaRecorder.setCameraJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setCamera", "citrix.android.media.MediaRecorder", "java.lang.Object:android.hardware.Camera", "arg0:arg1", "", "void"), 0);
		MediaRecorder.setPreviewDisplayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setPreviewDisplay", "citrix.android.media.MediaRecorder", "java.lang.Object:android.view.Surface", "arg0:arg1", "", "void"), 0);
		// Assignment order does not matter here, because each line writes a separate field.
		MediaRecorder.setVideoFrameRateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setVideoFrameRate", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "java.lang.IllegalStateException", "void"), 0);
		// Exception lists mirror the wrapper's throws clause: setMaxDuration declares
		// IllegalArgumentException, so it appears here.
		MediaRecorder.setMaxDurationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setMaxDuration", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "java.lang.IllegalArgumentException", "void"), 0);
		MediaRecorder.setMaxFileSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setMaxFileSize", "citrix.android.media.MediaRecorder", "java.lang.Object:long", "arg0:arg1", "java.lang.IllegalArgumentException", "void"), 0);
		MediaRecorder.setAudioEncoderJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setAudioEncoder", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "java.lang.IllegalStateException", "void"), 0);
		MediaRecorder.setVideoEncoderJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setVideoEncoder", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "java.lang.IllegalStateException", "void"), 0);
		// An empty exception string marks a wrapper with no throws clause.
		MediaRecorder.setAudioSamplingRateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setAudioSamplingRate", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "", "void"), 0);
		MediaRecorder.setAudioChannelsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setAudioChannels", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "", "void"), 0);
		MediaRecorder.setAudioEncodingBitRateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setAudioEncodingBitRate", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "", "void"), 0);
		MediaRecorder.setVideoEncodingBitRateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setVideoEncodingBitRate", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "", "void"), 0);
		MediaRecorder.setOutputFileDescriptorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setOutputFile", "citrix.android.media.MediaRecorder", "java.lang.Object:java.io.FileDescriptor", "arg0:arg1", "java.lang.IllegalStateException", "void"), 0);
		MediaRecorder.setAudioSourceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setAudioSource", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "java.lang.IllegalStateException", "void"), 0);
		MediaRecorder.setOutputFileStringJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setOutputFile", "citrix.android.media.MediaRecorder", "java.lang.Object:java.lang.String", "arg0:arg1", "java.lang.IllegalStateException", "void"), 0);
		// Multiple exceptions are joined with a colon, since prepare declares both
		// IllegalStateException and IOException.
		MediaRecorder.prepareJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "prepare", "citrix.android.media.MediaRecorder", "java.lang.Object", "arg0", "java.lang.IllegalStateException:java.io.IOException", "void"), 0);
		MediaRecorder.startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "citrix.android.media.MediaRecorder", "java.lang.Object", "arg0", "java.lang.IllegalStateException", "void"), 0);
		MediaRecorder.stopJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "stop", "citrix.android.media.MediaRecorder", "java.lang.Object", "arg0", "java.lang.IllegalStateException", "void"), 0);
		MediaRecorder.resetJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "reset", "citrix.android.media.MediaRecorder", "java.lang.Object", "arg0", "", "void"), 0);
		// Nested types use the binary name with a dollar sign, as in
		// MediaRecorder$OnErrorListener.
		MediaRecorder.setOnErrorListenerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setOnErrorListener", "citrix.android.media.MediaRecorder", "java.lang.Object:android.media.MediaRecorder$OnErrorListener", "arg0:arg1", "", "void"), 0);
		MediaRecorder.setOnInfoListenerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setOnInfoListener", "citrix.android.media.MediaRecorder", "java.lang.Object:android.media.MediaRecorder$OnInfoListener", "arg0:arg1", "", "void"), 0);
		MediaRecorder.releaseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "release", "citrix.android.media.MediaRecorder", "java.lang.Object", "arg0", "", "void"), 0);
		MediaRecorder.setVideoSourceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setVideoSource", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "java.lang.IllegalStateException", "void"), 0);
		MediaRecorder.setProfileJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setProfile", "citrix.android.media.MediaRecorder", "java.lang.Object:android.media.CamcorderProfile", "arg0:arg1", "", "void"), 0);
		// Primitive parameter types are written by keyword, so double and float appear as is.
		MediaRecorder.setCaptureRateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setCaptureRate", "citrix.android.media.MediaRecorder", "java.lang.Object:double", "arg0:arg1", "", "void"), 0);
		MediaRecorder.setOrientationHintJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setOrientationHint", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "", "void"), 0);
		// Three parameters give three names, arg0:arg1:arg2, kept in the same order as the types.
		MediaRecorder.setLocationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setLocation", "citrix.android.media.MediaRecorder", "java.lang.Object:float:float", "arg0:arg1:arg2", "", "void"), 0);
		MediaRecorder.setOutputFormatJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setOutputFormat", "citrix.android.media.MediaRecorder", "java.lang.Object:int", "arg0:arg1", "java.lang.IllegalStateException", "void"), 0);
		MediaRecorder.setVideoSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setVideoSize", "citrix.android.media.MediaRecorder", "java.lang.Object:int:int", "arg0:arg1:arg2", "java.lang.IllegalStateException", "void"), 0);
	}
	
	static {
		// Static initializers run in source order, so the = null field initializers above run
		// first and this call then overwrites them; placed above the fields, the nulls would win
		// and the advice would receive null static parts.
		initJoinPoints();
	}
	
	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast to T is unchecked and erased at runtime, so it never fails; at a call site such
		// as prepareImpl, T is inferred as an unchecked type, so the caller needs no throws
		// clause.
		throw (T)t;
	}
}
