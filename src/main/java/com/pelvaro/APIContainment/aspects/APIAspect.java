/*
 * Intercepts calls into wrapped Android APIs for SMS, camera, microphone, location, sensors and
 * reflection through AspectJ around advice. Most advice asks PolicyManager.isBlocked with a
 * feature name before letting the call proceed. When a feature is blocked, the advice either skips
 * the call and returns null or, for SMS and picture taking, invokes the caller's PendingIntents or
 * callbacks itself so the caller still receives them. Location listeners are wrapped in a dynamic
 * proxy backed by ListenerHandler, and getDeclaredMethods answers with superclass methods for
 * classes whose name has a fixed prefix. The ajc$around entry points wrap an AroundClosure in a
 * ClosureJoinPoint and delegate to the matching advice on the single instance returned by
 * aspectOf.
 */
package com.pelvaro.APIContainment.aspects;

import android.app.PendingIntent;
import android.hardware.Camera;
import android.location.LocationListener;
import android.os.Looper;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.policies.PolicyManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.AroundClosure;

@Aspect
public class APIAspect {
    /**
     * Tag for the entry log messages; blocked-feature messages use the literal tag "blocked
     * feature" instead.
     */
    private static String TAG = "APIAspect";
    /**
     * Single shared instance, set once by the static initializer; it stays null if construction
     * threw, which makes aspectOf throw and hasAspect return false.
     */
    public static APIAspect ajc$perSingletonInstance = null;
    /**
     * Keeps whatever construction threw so aspectOf can attach it as the cause of
     * NoAspectBoundException; null on success.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // The failure is caught rather than propagated so class initialization itself completes;
        // the error surfaces only later, through aspectOf.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new APIAspect();
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException carrying the recorded init
     * failure when the instance was never created.
     */
    public static APIAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_APIAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(* citrix.android..SmsManager.*send*(..))")
    void sms() {}

    /**
     * Matches only overloads whose last two parameters are the sent and delivery PendingIntent
     * lists; the args binding in the advice depends on that trailing pair.
     */
    @Pointcut("execution(* citrix.android..SmsManager.sendMultipartTextMessage(.., java.util.ArrayList<android.app.PendingIntent>, java.util.ArrayList<android.app.PendingIntent>))")
    void sendMultipartTextMessage() {}

    /**
     * Covers the sendTextMessage and sendDataMessage overloads ending in one sent and one delivery
     * PendingIntent; both share a single advice.
     */
    @Pointcut("(execution(* citrix.android..SmsManager.sendTextMessage(.., android.app.PendingIntent, android.app.PendingIntent))" 
           + " || execution(* citrix.android..SmsManager.sendDataMessage(.., android.app.PendingIntent, android.app.PendingIntent)))")
    void send() {}

    /* Video */
    @Pointcut("(execution(* citrix.android.media.MediaRecorder.setCamera(..))" 
            + " || execution(* citrix.android.hardware.Camera.set*PreviewCallback*(..)))")
    void camera() {}
        

    /**
     * Matches every takePicture overload; the two advice methods narrow it by argument count,
     * binding five or four arguments and casting the first to Camera.
     */
    @Pointcut("execution(* citrix.android.hardware.Camera.takePicture(..))")
    void takePicturecamera() {}

    /* Audio */
    @Pointcut("(execution(* citrix.android..MediaRecorder.prepare(..))" 
            + " || (execution(* citrix.android.media.AudioRecord.startRecording(..))"
            + " || execution(* citrix.android.media.AudioRecord.setRecordPositionUpdateListener(..))))")
    void audio() {}

    // Other methods for the MediaRecorder, they could record data.
    @Pointcut("(execution(public * citrix.android..MediaRecorder.st*(..))" 
            + " || (execution(public * citrix.android..MediaRecorder.set*(..))"
            + " || execution(public * citrix.android..MediaRecorder.re*(..))))")
    void miscaudiomethods() {}

    /* Location */
    @Pointcut("(execution(* citrix.android.location.LocationManager.getLastKnownLocation(..))"
                + " || (execution(* citrix.android.location.LocationManager.requestLocationUpdates(.., android.app.PendingIntent))"
                + " || (execution(* citrix.android.location.LocationManager.requestSingleUpdate(..))"
                + " || (execution(* citrix.android.location.LocationManager.addGpsStatusListener(..))"
                + " || (execution(* citrix.android.location.LocationManager.addNmeaListener(..))"
                + " || (execution(* citrix.android.location.LocationManager.addProximityAlert(..))" 
                + " || (execution(* citrix.android.telephony.cdma.CdmaCellLocation.requestLocationUpdate(..))"
                + " || (execution(* citrix.android.telephony.cdma.CdmaCellLocation.getNetworkId(..))"
                + " || (execution(* citrix.android.telephony.cdma.CdmaCellLocation.getBaseStationId(..))"
                + " || (execution(* citrix.android.telephony.cdma.CdmaCellLocation.getBaseStationLatitude(..))"
                + " || (execution(* citrix.android.telephony.cdma.CdmaCellLocation.getBaseStationLongitude(..))" 
                + " || (execution(* citrix.android.telephony.gsm.GsmCellLocation.requestLocationUpdate(..))"
                + " || (execution(* citrix.android.telephony.gsm.GsmCellLocation.getLac(..))"
                + " || (execution(* citrix.android.telephony.gsm.GsmCellLocation.getCid(..))"
                + " || (execution(* citrix.android.telephony.gsm.GsmCellLocation.getPsc(..))"
                + " || execution(* citrix.android.net.wifi.WifiManager.getScanResults(..)))))))))))))))))")
    void location() {}


    /* Sensors */
    @Pointcut("execution(* citrix.android.hardware.SensorManager.registerListener(..))")
    void sensor() {}

    /**
     * Only overloads whose last parameter is the LocationListener; the overload ending in a Looper
     * is matched by the next pointcut instead.
     */
    @Pointcut("execution(* citrix.android.location.LocationManager.requestLocationUpdates(.., android.location.LocationListener))")
    void locationlistenerapi() {}

    @Pointcut("execution(* citrix.android.location.LocationManager.requestLocationUpdates(.., android.location.LocationListener, android.os.Looper))")
    void locationlistenerlooperapi() {}

    /* GetDeclaredMethods */
    @Pointcut("execution(* citrix.java.lang.Class.getDeclaredMethods(..))")
    void getDeclaredMethods(){}

    /**
     * The Class is read from the first argument rather than from a target, so the intercepted
     * method takes the class as its first parameter. For names with the prefix the original never
     * runs; for example a class named draleVelFoo that extends Bar yields Bar's declared methods.
     * Any other name proceeds unchanged.
     */
    @Around("getDeclaredMethods()")
    public Object aroundGetDeclaredMethods(ProceedingJoinPoint pjp) throws Throwable {

        Object retValue = null;
        boolean block = false;

        String className = ((Class<?>)pjp.getArgs()[0]).getName();

        // A class whose name starts with "draleVel" reports its direct superclass's declared
        // methods instead of its own.
        if (className.startsWith("draleVel"))
        {
            block = true;
        }

        if (!block) {
            retValue = pjp.proceed();
        } else {
            retValue = ((Class<?>)pjp.getArgs()[0]).getSuperclass().getDeclaredMethods();
        }

        return retValue;
    }

    /**
     * When Sms is allowed, proceeds with the bound lists passed back unchanged. When blocked,
     * nothing is sent and null is returned, but each sent intent is still fired so the caller gets
     * a result for every part.
     */
    @Around("(sendMultipartTextMessage() && args(.., s, d))")
    public Object aroundSendMultipartTextMessage(ArrayList<PendingIntent> s, ArrayList<PendingIntent> d, ProceedingJoinPoint pjp) throws Throwable {
        Log.d(TAG, "Entering aspect: sendmultipart");
        Object retValue = null;
        String feature = "Sms";
        boolean block = PolicyManager.isBlocked(feature, true);

        if (!block) {
            // The array matches the two arguments bound by args, so only s and d could be replaced
            // here; the leading arguments keep their original values.
            retValue = pjp.proceed(new Object[] { s, d });
        } else {
            Log.d("blocked feature", feature);
            // Fire the sent intents with result code -1
            // A null list fires nothing. Each send has its own catch, so a failing send does not
            // stop later intents. Delivery intents in d are never fired.
            if (s != null) {
                for (final PendingIntent pi : s) {
                    try {
                        pi.send(-1);
                    } catch (Exception e) {
                        Log.d(TAG, "sent intent failed: " + e);
                    }
                }
            }
        }

        return retValue;
    }

    /**
     * Same gate as the multipart advice for a single sent and delivery pair. When blocked, only s
     * is fired with -1, d is never fired, and null is returned.
     */
    @Around("(send() && args(.., s, d))")
    public Object aroundSend(PendingIntent s, PendingIntent d, ProceedingJoinPoint pjp) throws Throwable {
        Log.d(TAG, "Entering aspect: send");
        Object retValue = null;
        String feature = "Sms";
        boolean block = PolicyManager.isBlocked(feature, true);

        if (!block) {
            retValue = pjp.proceed(new Object[] { s, d });
        } else {
            Log.d("blocked feature", feature);
            // Fire the sent intent with result code -1
            try {
                if (s != null) {
                    s.send(-1);
                }
            } catch (PendingIntent.CanceledException e) {
            }
        }

        return retValue;
    }


    /**
     * Substitutes a java.lang.reflect.Proxy implementing LocationListener, whose every call goes
     * to a ListenerHandler built around the caller's listener, before the real call runs. No
     * policy check happens here, and a null listener is passed through unchanged so the original
     * call decides what to do with it.
     */
    @Around("(locationlistenerapi() && args(.., listener))")
    public Object aroundLocationListener(LocationListener listener, ProceedingJoinPoint pjp) throws Throwable {
        Object retValue = null;

        if (listener != null)
        {
            InvocationHandler handler = new ListenerHandler(listener);
            // The proxy implements only LocationListener and uses that interface's class loader,
            // so it can be cast to LocationListener but not to the caller's concrete listener
            // class.
            LocationListener proxylistener = (LocationListener) Proxy.newProxyInstance(
                LocationListener.class.getClassLoader(),   
                new Class[] {LocationListener.class}, 
                handler);

            retValue = pjp.proceed(new Object[] { proxylistener });
        }
        else
        {
            retValue = pjp.proceed(new Object[] { listener });
        }
        return retValue;
    }

    /**
     * Same wrapping as aroundLocationListener for the overload that also takes a Looper; the
     * Looper goes back unchanged, in the order of the args binding.
     */
    @Around("(locationlistenerlooperapi() && args(.., listener, looper))")
    public Object aroundLocationListenerLooper(LocationListener listener, Looper looper, ProceedingJoinPoint pjp) throws Throwable {
        Object retValue = null;
        if (listener != null)
        {
            InvocationHandler handler = new ListenerHandler(listener);
            LocationListener proxylistener = (LocationListener) Proxy.newProxyInstance(
                LocationListener.class.getClassLoader(),   
                new Class[] {LocationListener.class}, 
                handler);

            retValue = pjp.proceed(new Object[] { proxylistener, looper });
        }
        else
        {
            retValue = pjp.proceed(new Object[] { listener, looper });
        }
        return retValue;
    }

     
    /**
     * When Camera is blocked, skips the capture, calls each non-null callback in shutter, raw,
     * postview, jpeg order with null image data and the first argument cast to Camera, then
     * returns null. When allowed, the original runs with its own arguments.
     */
    @Around("(takePicturecamera() && args(camera, shutter, raw, postview, jpeg))")
    public Object aroundTakePictureWithPostview(Object camera, Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg, ProceedingJoinPoint pjp,
            JoinPoint.StaticPart thisJoinPointStaticPart) throws Throwable {
        Log.d(TAG, "Entering aspect: takePicturecamera");
        // The static part is used only to put the intercepted method's name into the blocked log
        // message.
        MethodSignature sig = (MethodSignature) thisJoinPointStaticPart.getSignature();
        Object retValue = null;
        boolean block = PolicyManager.isBlocked("Camera", true);

        if (block) {
            // Blocked Camera.takePicture calls the callbacks
            Log.d("blocked feature", "Camera " + sig.getName());
            if (shutter != null) {
                shutter.onShutter();
            }
            if (raw != null) {
                raw.onPictureTaken(null, (Camera) camera);
            }
            if (postview != null) {
                postview.onPictureTaken(null, (Camera) camera);
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(null, (Camera) camera);
            }
        } else {
            // proceed with no arguments runs the original with the arguments it was called with.
            retValue = pjp.proceed();
        }

        return retValue;
    }

    /**
     * Four-argument form without a postview callback; same behaviour, with callbacks called in
     * shutter, raw, jpeg order.
     */
    @Around("(takePicturecamera() && args(camera, shutter, raw, jpeg))")
    public Object aroundTakePicture(Object camera, Camera.ShutterCallback shutter, Camera.PictureCallback raw,  Camera.PictureCallback jpeg, ProceedingJoinPoint pjp,
            JoinPoint.StaticPart thisJoinPointStaticPart) throws Throwable {
        Log.d(TAG, "Entering aspect: takePicturecamera");
        MethodSignature sig = (MethodSignature) thisJoinPointStaticPart.getSignature();
        Object retValue = null;
        boolean block = PolicyManager.isBlocked("Camera", true);

        if (block) {
            // Blocked Camera.takePicture calls the callbacks
            Log.d("blocked feature", "Camera " + sig.getName());
            if (shutter != null) {
                shutter.onShutter();
            }
            if (raw != null) {
                raw.onPictureTaken(null, (Camera) camera);
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(null, (Camera) camera);
            }
        } else {
            retValue = pjp.proceed();
        }

        return retValue;
    }

    /**
     * For MediaRecorder.setCamera and the Camera preview-callback setters, a blocked Camera
     * feature drops the call and returns null, so no callback or camera is registered. setCamera
     * also matches miscaudiomethods, so the Microphone gate applies to it as well.
     */
    @Around("camera()")
    public Object aroundCamera(ProceedingJoinPoint pjp, JoinPoint.StaticPart thisJoinPointStaticPart) throws Throwable {
        Log.d(TAG, "Entering aspect: camera");
        MethodSignature sig = (MethodSignature) thisJoinPointStaticPart.getSignature();
        Object retValue = null;
        boolean block = PolicyManager.isBlocked("Camera", true);

        if (block) {
            Log.d("blocked feature", "Camera " + sig.getName() );
        } else {
            retValue = pjp.proceed();
        }

        return retValue;
    }

    /**
     * Gated on Microphone; when blocked, prepare, startRecording and
     * setRecordPositionUpdateListener are skipped and null is returned without running the
     * original.
     */
    @Around("audio()")
    public Object aroundAudio(ProceedingJoinPoint pjp, JoinPoint.StaticPart thisJoinPointStaticPart) throws Throwable {
        Log.d(TAG, "Entering aspect: audio");
        MethodSignature sig = (MethodSignature) thisJoinPointStaticPart.getSignature();
        Object retValue = null;
        boolean block = PolicyManager.isBlocked("Microphone", true);

        if (block) {
            Log.d("blocked feature", "Microphone " + sig.getName());
        } else {
            retValue = pjp.proceed();
        }

        return retValue;
    }

    /**
     * Gated on Location across LocationManager queries, PendingIntent update requests and
     * listeners, CDMA and GSM cell identifiers and Wi-Fi scan results. Blocked calls return null
     * without running; listener-based requestLocationUpdates overloads are not in this pointcut
     * and are handled by the proxy advice.
     */
    @Around("location()")
    public Object aroundLocation(ProceedingJoinPoint pjp, JoinPoint.StaticPart thisJoinPointStaticPart) throws Throwable {
        Log.d(TAG, "Entering aspect: location");
        MethodSignature sig = (MethodSignature) thisJoinPointStaticPart.getSignature();
        Object retValue = null;
        boolean block = PolicyManager.isBlocked("Location", true);

        if (block) {
            Log.d("blocked feature", "Location " + sig.getName());
        } else {
            retValue = pjp.proceed();
        }

        return retValue;
    }

    /**
     * Gated on Sensor; a blocked registerListener call is skipped and returns null, so the
     * listener is never registered.
     */
    @Around("sensor()")
    public Object aroundSensor(ProceedingJoinPoint pjp, JoinPoint.StaticPart thisJoinPointStaticPart) throws Throwable {
        Log.d(TAG, "Entering aspect: sensor");
        MethodSignature sig = (MethodSignature) thisJoinPointStaticPart.getSignature();
        Object retValue = null;
        boolean block = PolicyManager.isBlocked("Sensor", true);

        if (block) {
            Log.d("blocked feature", "Sensor " + sig.getName());
        } else {
            retValue = pjp.proceed();
        }

        return retValue;
    }

    /**
     * Covers public MediaRecorder methods named st*, set* or re*. Unlike the other gates it passes
     * false as isBlocked's second argument and logs nothing when blocking.
     */
    @Around("miscaudiomethods()")
    public Object aroundMiscAudio(ProceedingJoinPoint pjp, JoinPoint.StaticPart thisJoinPointStaticPart) throws Throwable {
        Log.d(TAG, "Entering aspect: misc audio methods");
        MethodSignature sig = (MethodSignature) thisJoinPointStaticPart.getSignature();
        Object retValue = null;
        String feature = "Microphone";
        boolean block = PolicyManager.isBlocked(feature, false);

        // release and reset always run, even when Microphone is blocked; for example start, stop
        // or setAudioSource are skipped and return null, while release still frees the recorder.
        if (!block || sig.getName().equals("release") || sig.getName().equals("reset")) {
            retValue = pjp.proceed();
        }

        return retValue;
    }

    // Woven entry points: each runs the advice above, proceeding through the call site's closure.
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$2$bd69429d(ArrayList<PendingIntent> s, ArrayList<PendingIntent> d, AroundClosure ajc$aroundClosure) {
        // Checked and unchecked throwables alike go through ClosureJoinPoint.rethrow, and whatever
        // it returns is thrown, because these entry methods declare no throws clause.
        try {
            return aroundSendMultipartTextMessage(s, d, new ClosureJoinPoint(ajc$aroundClosure, null));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    /**
     * Entry for the single-intent SMS advice; s and d are the values bound from the call's last
     * two arguments.
     */
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$3$bce483cb(PendingIntent s, PendingIntent d, AroundClosure ajc$aroundClosure) {
        try {
            return aroundSend(s, d, new ClosureJoinPoint(ajc$aroundClosure, null));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    /**
     * Entry for the listener-only requestLocationUpdates advice.
     */
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$4$9e34a089(LocationListener listener, AroundClosure ajc$aroundClosure) {
        try {
            return aroundLocationListener(listener, new ClosureJoinPoint(ajc$aroundClosure, null));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    /**
     * Entry for the listener-and-Looper requestLocationUpdates advice.
     */
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$5$b859381f(LocationListener listener, Looper looper, AroundClosure ajc$aroundClosure) {
        try {
            return aroundLocationListenerLooper(listener, looper, new ClosureJoinPoint(ajc$aroundClosure, null));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    /**
     * Entry for the five-argument takePicture advice; the static part is forwarded for the method
     * name in logs.
     */
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$6$682643e9(Object camera, Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg,
            AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) {
        try {
            return aroundTakePictureWithPostview(camera, shutter, raw, postview, jpeg, new ClosureJoinPoint(ajc$aroundClosure, null), thisJoinPointStaticPart);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    /**
     * Entry for the four-argument takePicture advice.
     */
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$7$97d0a930(Object camera, Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg,
            AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) {
        try {
            return aroundTakePicture(camera, shutter, raw, jpeg, new ClosureJoinPoint(ajc$aroundClosure, null), thisJoinPointStaticPart);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    /**
     * Entry for the camera setter advice.
     */
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$8$f71592e6(AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) {
        try {
            return aroundCamera(new ClosureJoinPoint(ajc$aroundClosure, null), thisJoinPointStaticPart);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    /**
     * Entry for the audio recording advice.
     */
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$9$d8960357(AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) {
        try {
            return aroundAudio(new ClosureJoinPoint(ajc$aroundClosure, null), thisJoinPointStaticPart);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    /**
     * The only entry that passes a JoinPoint rather than null, matching the only advice that reads
     * getArgs from its join point instead of bound parameters.
     */
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$1$19b50c63(AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint) {
        try {
            return aroundGetDeclaredMethods(new ClosureJoinPoint(ajc$aroundClosure, thisJoinPoint));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    /**
     * Entry for the location advice.
     */
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$10$5be68b76(AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) {
        try {
            return aroundLocation(new ClosureJoinPoint(ajc$aroundClosure, null), thisJoinPointStaticPart);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    /**
     * Entry for the miscellaneous MediaRecorder advice.
     */
    public Object ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$12$3f2f9909(AroundClosure ajc$aroundClosure, JoinPoint.StaticPart thisJoinPointStaticPart) {
        try {
            return aroundMiscAudio(new ClosureJoinPoint(ajc$aroundClosure, null), thisJoinPointStaticPart);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }
}
