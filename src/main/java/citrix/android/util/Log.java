/*
 * Mirrors the platform Log API. Each public method packs its arguments into an Object array, wraps
 * that array in a matching closure, and hands the closure to LoggingAspect's around advice. That
 * advice decides what happens next, and it may run the closure, which calls one of the
 * package-private call methods here that forward straight to android.util.Log. The advice returns
 * a boxed Object, which each public method converts back to int, boolean or String. The order of
 * the values in each array must match the state indexes the paired closure reads.
 */
package citrix.android.util;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.LoggingAspect;

import org.aspectj.runtime.internal.Conversions;

/**
 * Drop-in replacement for {@link android.util.Log} that routes every call through the
 * {@link LoggingAspect} around advice before reaching the platform logger.
 */
public final class Log {
  /**
   * These priority values are copied from the platform constants, so callers moving from
   * android.util.Log pass the same numbers to println and isLoggable.
   */
  public static final int VERBOSE = android.util.Log.VERBOSE;
  public static final int DEBUG = android.util.Log.DEBUG;
  public static final int INFO = android.util.Log.INFO;
  public static final int WARN = android.util.Log.WARN;
  public static final int ERROR = android.util.Log.ERROR;
  public static final int ASSERT = android.util.Log.ASSERT;

  @InterceptMethod
  public static int d(String tag, String msg) {
    // The array holds the tag at index 0 and the message at 1, which is the order Log$DebugClosure
    // reads from its state. The boxed int the advice returns is unboxed with Conversions.
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$DebugClosure(new Object[]{tag, msg})));
  }

  @InterceptMethod
  public static int d(String tag, String msg, Throwable tr) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$DebugThrowableClosure(new Object[]{tag, msg, tr})));
  }

  /**
   * Only Log$DebugClosure.run calls this method. Because it is package-private, code outside this
   * package cannot call it to skip the aspect.
   */
  static final int callDebug(String tag, String msg) {
    return android.util.Log.d(tag, msg);
  }

  static final int callDebugThrowable(String tag, String msg, Throwable tr) {
    return android.util.Log.d(tag, msg, tr);
  }

  @InterceptMethod
  public static int e(String tag, String msg) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$ErrorClosure(new Object[]{tag, msg})));
  }

  @InterceptMethod
  public static int e(String tag, String msg, Throwable tr) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$ErrorThrowableClosure(new Object[]{tag, msg, tr})));
  }

  static final int callError(String tag, String msg) {
    return android.util.Log.e(tag, msg);
  }

  static final int callErrorThrowable(String tag, String msg, Throwable tr) {
    return android.util.Log.e(tag, msg, tr);
  }

  @InterceptMethod
  public static String getStackTraceString(Throwable tr) {
    // The advice's result is cast straight to String, so the advice has to return a String or null
    // for this call.
    return (String) LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$StackTraceStringClosure(new Object[]{tr}));
  }

  /**
   * Only Log$StackTraceStringClosure calls this; it forwards to the platform formatter and does no
   * logging itself.
   */
  static final String callStackTraceString(Throwable tr) {
    return android.util.Log.getStackTraceString(tr);
  }

  @InterceptMethod
  public static int i(String tag, String msg) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$InfoClosure(new Object[]{tag, msg})));
  }

  @InterceptMethod
  public static int i(String tag, String msg, Throwable tr) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$InfoThrowableClosure(new Object[]{tag, msg, tr})));
  }

  static final int callInfoThrowable(String tag, String msg, Throwable tr) {
    return android.util.Log.i(tag, msg, tr);
  }

  static final int callInfo(String tag, String msg) {
    return android.util.Log.i(tag, msg);
  }

  @InterceptMethod
  public static boolean isLoggable(String tag, int level) {
    // The level is boxed before it goes into the state array. Log$IsLoggableClosure unboxes it
    // from index 1, and the boolean that comes back from the advice is unboxed here.
    return Conversions.booleanValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$IsLoggableClosure(new Object[]{tag, Conversions.intObject(level)})));
  }

  static final boolean callIsLoggable(String tag, int level) {
    return android.util.Log.isLoggable(tag, level);
  }

  @InterceptMethod
  public static int println(int priority, String tag, String msg) {
    // The priority is boxed and placed at index 0, ahead of tag and message, so Log$PrintlnClosure
    // can unbox it from that slot. The priority can be any of the constants above, such as WARN.
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$PrintlnClosure(new Object[]{Conversions.intObject(priority), tag, msg})));
  }

  static final int callPrintln(int priority, String tag, String msg) {
    return android.util.Log.println(priority, tag, msg);
  }

  @InterceptMethod
  public static int v(String tag, String msg) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$VerboseClosure(new Object[]{tag, msg})));
  }

  @InterceptMethod
  public static int v(String tag, String msg, Throwable tr) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$VerboseThrowableClosure(new Object[]{tag, msg, tr})));
  }

  static final int callVerbose(String tag, String msg) {
    return android.util.Log.v(tag, msg);
  }

  static final int callVerboseThrowable(String tag, String msg, Throwable tr) {
    return android.util.Log.v(tag, msg, tr);
  }

  @InterceptMethod
  public static int w(String tag, String msg) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$WarnClosure(new Object[]{tag, msg})));
  }

  @InterceptMethod
  public static int w(String tag, String msg, Throwable tr) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$WarnThrowableClosure(new Object[]{tag, msg, tr})));
  }

  @InterceptMethod
  public static int w(String tag, Throwable tr) {
    // In this overload the throwable sits at index 1 instead of 2. That is why it uses
    // Log$WarnThrowableOnlyClosure and not the three-slot warn closure.
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$WarnThrowableOnlyClosure(new Object[]{tag, tr})));
  }

  static final int callWarn(String tag, String msg) {
    return android.util.Log.w(tag, msg);
  }

  static final int callWarnThrowable(String tag, String msg, Throwable tr) {
    return android.util.Log.w(tag, msg, tr);
  }

  /**
   * Only Log$WarnThrowableOnlyClosure calls this, passing the tag and throwable with no message.
   */
  static final int callWarnThrowableOnly(String tag, Throwable tr) {
    return android.util.Log.w(tag, tr);
  }

  @InterceptMethod
  public static int wtf(String tag, String msg) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$WtfClosure(new Object[]{tag, msg})));
  }

  @InterceptMethod
  public static int wtf(String tag, String msg, Throwable tr) {
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$WtfThrowableClosure(new Object[]{tag, msg, tr})));
  }

  @InterceptMethod
  public static int wtf(String tag, Throwable tr) {
    // As with w(tag, tr), the throwable goes in slot 1. Log$WtfThrowableOnlyClosure reads it from
    // there.
    return Conversions.intValue(LoggingAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(new Log$WtfThrowableOnlyClosure(new Object[]{tag, tr})));
  }

  static final int callWtf(String tag, String msg) {
    return android.util.Log.wtf(tag, msg);
  }

  /**
   * Only Log$WtfThrowableOnlyClosure calls this; it forwards the tag and throwable to the platform
   * wtf overload that takes no message.
   */
  static final int callWtfThrowableOnly(String tag, Throwable tr) {
    return android.util.Log.wtf(tag, tr);
  }

  static final int callWtfThrowable(String tag, String msg, Throwable tr) {
    return android.util.Log.wtf(tag, msg, tr);
  }
}
