/*
 * Stands in for android.media.AudioRecord with static methods. createObject replaces the
 * constructor, and each instance operation takes the target recorder as its first Object
 * parameter, casts it and forwards to the platform method. Most calls forward directly. Both
 * startRecording overloads and both setRecordPositionUpdateListener overloads instead pack their
 * arguments into an AspectJ closure and pass it to APIAspect's around advice, together with a
 * static join point built in the static initializer. The platform call in the matching _aroundBody
 * method then runs only if that advice proceeds. The int constants at the end hold state and
 * result codes.
 */
package citrix.android.media;

import android.media.MediaSyncEvent;
import android.os.Handler;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.APIAspect;

import java.nio.ByteBuffer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Citrix binding for android.media.AudioRecord
 */
public class AudioRecord {
    /**
     * Constructs the platform recorder with the five arguments unchanged, and any
     * IllegalArgumentException from the constructor reaches the caller as is.
     */
    @InterceptMethod
    public static android.media.AudioRecord createObject(int audioSource,
                                                         int sampleRateInHz,
                                                         int channelConfig,
                                                         int audioFormat,
                                                         int bufferSizeInBytes) throws IllegalArgumentException {
        android.media.AudioRecord audioRecord = null;
        audioRecord = new android.media.AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);

        return audioRecord;
    }

    /**
     * finalize is protected on the platform class, so it cannot be called through a cast as the
     * other wrappers do; instead the target, the declaring class and the method name are handed to
     * citrix.ProtectedCall.call.
     */
    @InterceptMethod
    public static void finalize(Object _this) {
        citrix.ProtectedCall.call(_this, android.media.AudioRecord.class, "finalize");
    }

    /**
     * The accessors from here through getState share one pattern: cast _this to the platform
     * recorder and return its value unchanged; a null _this gives NullPointerException and any
     * other type gives ClassCastException.
     */
    @InterceptMethod
    public static int getAudioFormat(Object _this) {
        return ((android.media.AudioRecord)_this).getAudioFormat();
    }

    @InterceptMethod
    public static int getAudioSessionId(Object _this) {
        return ((android.media.AudioRecord)_this).getAudioSessionId();
    }

    @InterceptMethod
    public static int getAudioSource(Object _this) {
        return ((android.media.AudioRecord)_this).getAudioSource();
    }

    @InterceptMethod
    public static int getChannelConfiguration(Object _this) {
        return ((android.media.AudioRecord)_this).getChannelConfiguration();
    }

    @InterceptMethod
    public static int getChannelCount(Object _this) {
        return ((android.media.AudioRecord)_this).getChannelCount();
    }

    /**
     * Has no target parameter because the platform method is static; the three format arguments
     * pass straight through and the platform's result is returned unchanged.
     */
    @InterceptMethod
    public static int getMinBufferSize(int sampleRateInHz, int channelConfig, int audioFormat) {
        return android.media.AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    @InterceptMethod
    public static int getNotificationMarkerPosition(Object _this) {
        return ((android.media.AudioRecord)_this).getNotificationMarkerPosition();
    }

    @InterceptMethod
    public static int getPositionNotificationPeriod(Object _this) {
        return ((android.media.AudioRecord)_this).getPositionNotificationPeriod();
    }

    @InterceptMethod
    public static int getRecordingState(Object _this) {
        return ((android.media.AudioRecord)_this).getRecordingState();
    }

    @InterceptMethod
    public static int getSampleRate(Object _this) {
        return ((android.media.AudioRecord)_this).getSampleRate();
    }

    @InterceptMethod
    public static int getState(Object _this) {
        return ((android.media.AudioRecord)_this).getState();
    }

    /**
     * The three read overloads differ only in buffer type; each returns the platform's int result
     * as is, so negative error codes reach the caller untouched.
     */
    @InterceptMethod
    public static int read(Object _this, ByteBuffer audioBuffer, int sizeInBytes) {
        return ((android.media.AudioRecord)_this).read(audioBuffer, sizeInBytes);
    }

    @InterceptMethod
    public static int read(Object _this, byte[] audioData, int offsetInBytes, int sizeInBytes) {
        return ((android.media.AudioRecord)_this).read(audioData, offsetInBytes, sizeInBytes);
    }

    /**
     * Offset and size here count shorts, not bytes: reading 1024 shorts of 16-bit PCM fills 2048
     * bytes of audio.
     */
    @InterceptMethod
    public static int read(Object _this, short[] audioData, int offsetInShorts, int sizeInShorts) {
        return ((android.media.AudioRecord)_this).read(audioData, offsetInShorts, sizeInShorts);
    }

    /**
     * Forwards directly rather than through the advice, so releasing the recorder is not subject
     * to it.
     */
    @InterceptMethod
    public static void release(Object _this) {
        ((android.media.AudioRecord)_this).release();
    }

    /**
     * Marker and period are measured in frames, and the platform's int status comes back
     * unchanged, to be compared with SUCCESS or the ERROR codes below.
     */
    @InterceptMethod
    public static int setNotificationMarkerPosition(Object _this, int markerInFrames) {
        return ((android.media.AudioRecord)_this).setNotificationMarkerPosition(markerInFrames);
    }

    @InterceptMethod
    public static int setPositionNotificationPeriod(Object _this, int periodInFrames) {
        return ((android.media.AudioRecord)_this).setPositionNotificationPeriod(periodInFrames);
    }

    /**
     * Packs _this and listener into an Object[] inside closure 5 and passes it with the
     * one-argument join point; the real platform call lives in
     * setRecordPositionUpdateListener_aroundBody4 and happens only if the advice proceeds.
     */
    @InterceptMethod
    public static void setRecordPositionUpdateListener(Object _this, android.media.AudioRecord.OnRecordPositionUpdateListener listener) {
        APIAspect aspect = APIAspect.aspectOf();
        Object[] args = {_this, listener};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$9$d8960357(new AudioRecord$AjcClosure5(args),
                setRecordPositionUpdateListenerJoinPoint);
    }

    /**
     * Same path with the Handler as a third element and the handler-specific join point, so the
     * advice sees the three-parameter signature for this overload.
     */
    @InterceptMethod
    public static void setRecordPositionUpdateListener(Object _this, android.media.AudioRecord.OnRecordPositionUpdateListener listener, Handler handler) {
        APIAspect aspect = APIAspect.aspectOf();
        Object[] args = {_this, listener, handler};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$9$d8960357(new AudioRecord$AjcClosure7(args),
                setRecordPositionUpdateListenerHandlerJoinPoint);
    }

    // The generated closure classes call the *_aroundBody methods by name.
    final static void setRecordPositionUpdateListener_aroundBody4(Object _this, android.media.AudioRecord.OnRecordPositionUpdateListener listener) {
        ((android.media.AudioRecord)_this).setRecordPositionUpdateListener(listener);
    }

    /**
     * Holds the platform call for the Handler overload; no public wrapper calls it directly, so
     * whether the listener is set depends on the advice proceeding.
     */
    final static void setRecordPositionUpdateListener_aroundBody6(Object _this, android.media.AudioRecord.OnRecordPositionUpdateListener listener, Handler handler) {
        ((android.media.AudioRecord)_this).setRecordPositionUpdateListener(listener, handler);
    }

    /**
     * These join point fields and the startRecording ones have no initializer and are filled by
     * the static block below; class initialization runs that block before any wrapper can run.
     */
    private static JoinPoint.StaticPart setRecordPositionUpdateListenerJoinPoint;
    private static JoinPoint.StaticPart setRecordPositionUpdateListenerHandlerJoinPoint;
    
    /**
     * Unlike the plain accessors, starting a recording goes through the around advice: the target
     * is boxed into a one-element array inside closure 1 and passed with startRecordingJoinPoint.
     */
    @InterceptMethod
    public static void startRecording(Object _this) throws IllegalStateException {
        APIAspect aspect = APIAspect.aspectOf();
        Object[] args = {_this};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$9$d8960357(new AudioRecord$AjcClosure1(args),
                startRecordingJoinPoint);
    }

    /**
     * The MediaSyncEvent overload uses closure 3 and its own join point, so the advice sees a
     * two-parameter signature.
     */
    @InterceptMethod
    public static void startRecording(Object _this, MediaSyncEvent event) throws IllegalStateException {
        APIAspect aspect = APIAspect.aspectOf();
        Object[] args = {_this, event};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$9$d8960357(new AudioRecord$AjcClosure3(args),
                startRecordingEventJoinPoint);
    }

    /**
     * The cast happens here rather than in the public wrapper, so a wrong _this type only fails
     * once the advice proceeds.
     */
    final static void startRecording_aroundBody0(Object _this) {
        ((android.media.AudioRecord)_this).startRecording();
    }

    final static void startRecording_aroundBody2(Object _this, MediaSyncEvent event) {
        ((android.media.AudioRecord)_this).startRecording(event);
    }

    private static JoinPoint.StaticPart startRecordingJoinPoint;
    private static JoinPoint.StaticPart startRecordingEventJoinPoint;

    // Join point descriptions handed to the aspect's around advice.
    static {
        // Each makeSJP builds a method-execution static part whose signature lists the modifiers
        // ("9" is public plus static, 1 + 8 in java.lang.reflect.Modifier), then the name,
        // declaring type, colon-separated parameter types and names, declared exceptions and
        // return type, with 0 as the source line.
        Factory factory = new Factory("AudioRecord.java", AudioRecord.class);
        startRecordingJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "startRecording", "citrix.android.media.AudioRecord", "java.lang.Object",
                "arg0", "java.lang.IllegalStateException", "void"), 0);
        startRecordingEventJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "startRecording", "citrix.android.media.AudioRecord",
                "java.lang.Object:android.media.MediaSyncEvent", "arg0:arg1", "java.lang.IllegalStateException", "void"),
                0);
        // The nested listener type is written in its binary form with "$", and the exception field
        // is empty because the listener setters declare no throws clause.
        setRecordPositionUpdateListenerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setRecordPositionUpdateListener", "citrix.android.media.AudioRecord",
                "java.lang.Object:android.media.AudioRecord$OnRecordPositionUpdateListener", "arg0:arg1", "", "void"),
                0);
        setRecordPositionUpdateListenerHandlerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setRecordPositionUpdateListener", "citrix.android.media.AudioRecord",
                "java.lang.Object:android.media.AudioRecord$OnRecordPositionUpdateListener:android.os.Handler",
                "arg0:arg1:arg2", "", "void"), 0);
    }

    /**
     * stop forwards directly, so of the recording controls only starting passes through the
     * advice.
     */
    @InterceptMethod
    public static void stop(Object _this) throws IllegalStateException {
        ((android.media.AudioRecord)_this).stop();
    }

    /**
     * Values overlap across groups: SUCCESS and STATE_UNINITIALIZED are both 0, and
     * STATE_INITIALIZED and RECORDSTATE_STOPPED are both 1, so an int only has meaning relative to
     * the method that returned it.
     */
    public static final int STATE_UNINITIALIZED = 0;
    public static final int SUCCESS = 0;
    public static final int ERROR = -1;
    public static final int STATE_INITIALIZED = 1;
    public static final int RECORDSTATE_STOPPED = 1;
    public static final int RECORDSTATE_RECORDING = 3;
    /**
     * The negative codes are error results, distinct from SUCCESS (0) and ERROR (-1).
     */
    public static final int ERROR_BAD_VALUE = -2;
    public static final int ERROR_INVALID_OPERATION = -3;

}
