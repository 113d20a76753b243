/*
 * Enforces device policies on activity launches, the clipboard and screen capture by weaving
 * advice into the app's code. At each activity's onCreate it first initializes PolicyManager for
 * that activity. After the body runs, it sets FLAG_SECURE when the ScreenCapture policy is
 * blocked. getSystemService results for clipboard services are swapped for generated proxy
 * objects. Each startActivity variant passes its Intent through
 * CtxApplicationChooser.intentResolver, which can replace it or cancel the launch. The shared
 * cflow counter is raised around PolicyManager initialization, here and in ApplicationAspect, so
 * the policy code's own service lookups reach the real services.
 */
package com.pelvaro.APIContainment.aspects;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.clipboard.AndroidClipboardProxy;
import com.pelvaro.APIContainment.clipboard.SamsungClipboardProxy;
import com.pelvaro.APIContainment.helper.DexMakerObject;
import com.pelvaro.APIContainment.openin.CtxApplicationChooser;
import com.pelvaro.APIContainment.policies.PolicyManager;

import java.lang.reflect.Constructor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.CFlowCounter;

@Aspect
public class ActivityAspect {
    private static String TAG = "ActivityAspect";
    /**
     * Single aspect instance created during class initialization; it stays null if that creation
     * threw.
     */
    public static ActivityAspect ajc$perSingletonInstance = null;
    /**
     * Holds the exception from static initialization so aspectOf can report why no instance
     * exists.
     */
    private static Throwable ajc$initFailureCause;
    // Raised while a PolicyManager call runs (callFromCtxCode), so getSystemService calls made inside it skip the advice.
    public static final CFlowCounter ajc$cflowCounter$0 = new CFlowCounter();

    static {
        // Catching everything keeps a failed construction from breaking class loading; the failure
        // surfaces later through aspectOf.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ActivityAspect();
    }

    /**
     * Returns the singleton that woven code uses to invoke advice; throws NoAspectBoundException,
     * carrying the stored init failure, when construction failed.
     */
    public static ActivityAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_ActivityAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Matches execution of startActivity* methods whose first parameter is an Intent, in
     * Activity-named classes under the app, preference and accounts packages, plus
     * Application.startActivity*; that Intent is the argument the advice rewrites.
     */
    @Pointcut("(execution(* draleVel.android.app..*Activity*.startActivity*(android.content.Intent, ..)) || (execution(* draleVel.android.preference..*Activity*.startActivity*(android.content.Intent, ..))"
            + " || (execution(* draleVel.android.accounts..*Activity*.startActivity*(android.content.Intent, ..)) || execution(* draleVel.android.app.Application.startActivity*(android.content.Intent, ..)))))")
    void startActivity() {
    }

    /**
     * Same three package groups, but for startActivityFromFragment, where the Fragment comes first
     * and the Intent second.
     */
    @Pointcut("(execution(* draleVel.android.app..*Activity*.startActivityFromFragment(android.app.Fragment, android.content.Intent, ..)) || (execution(* draleVel.android.preference..*Activity*.startActivityFromFragment(android.app.Fragment, android.content.Intent, ..))"
            + " || execution(* draleVel.android.accounts..*Activity*.startActivityFromFragment*(android.app.Fragment, android.content.Intent, ..))))")
    void startActivityFromFragment() {
    }

    /**
     * Matches any startActivity* in the wrapper-side app, preference and accounts Activity classes
     * and ContextWrapper.startActivity; the advice expects a Context first and an Intent second.
     */
    @Pointcut("(execution(* citrix.android.app..*Activity*.startActivity*(..)) || (execution(* citrix.android.preference..*Activity*.startActivity*(..))"
            + " || (execution(* citrix.android.accounts..*Activity*.startActivity*(..)) || execution(* citrix.android.content.ContextWrapper.startActivity(..)))))")
    void startActivityAPI() {
    }

    /**
     * Every onCreate of an Activity-named class in the woven packages; both advices cast the
     * executing object to Activity, so a matched class that is not an Activity throws
     * ClassCastException.
     */
    @Pointcut("execution(* draleVel..*Activity*.onCreate(..))")
    void onCreate() {
    }

    /**
     * Call sites of any PolicyManager method in com packages; used through cflowbelow to exempt
     * code running beneath such calls.
     */
    @Pointcut("call(* com..PolicyManager.*(..))")
    void callFromCtxCode() {
    }


    @After("onCreate()")
    public void afterOnCreate(JoinPoint jp) {
        Activity activity = (Activity) jp.getThis();
        Log.d(TAG, "After:onCreate");
        boolean screenCapture = PolicyManager.isBlocked("ScreenCapture", false);
        if (screenCapture) {
            // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays;
            // the flag is only ever added here, never cleared.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }


    @Around("onCreate()")
    public Object aroundOnCreate(ProceedingJoinPoint thisJoinPoint) throws Throwable {

        Activity activity = (Activity) thisJoinPoint.getThis();
        // Raising the counter makes getSystemService calls during initialize skip the clipboard
        // proxy advice; the finally lowers it even if initialize throws, otherwise every later
        // lookup would skip the proxy as well.
        ajc$cflowCounter$0.inc();
        try {
            PolicyManager.initialize(activity);
        } finally {
            ajc$cflowCounter$0.dec();
        }
        Log.d(TAG, "onCreate");
        // Proceeding last means the activity's own onCreate body runs only after
        // PolicyManager.initialize(activity) has returned.
        return thisJoinPoint.proceed();
    }

    // Replaces the clipboard services with policy-aware proxies.
    @Around("(execution(public Object draleVel..getSystemService(..)) && (args(service) && (this(activity) && !cflowbelow(callFromCtxCode()))))")
    public Object aroundGetSystemService(ProceedingJoinPoint thisJoinPoint, String service, Activity activity) throws Throwable {
        Log.d("getSystemService", service);
        Object result = thisJoinPoint.proceed();


        // Only non-null results for "clipboard" or "clipboardEx" are replaced, case-insensitively:
        // "CLIPBOARD" is replaced too, while "window" returns the real service untouched.
        if (result != null && (service.equalsIgnoreCase("clipboard") || service.equalsIgnoreCase("clipboardEx"))) {
            DexMakerObject proxy = null;
            // Plain "clipboard" gets the Android clipboard proxy; the only other name that reaches
            // this point, "clipboardEx", gets the other proxy.
            if (service.equalsIgnoreCase("clipboard"))
                proxy = new AndroidClipboardProxy();
            else proxy = new SamsungClipboardProxy();

            Class superClass = null;
            try {
                // Looks up the service's runtime class by name, to use as the class the proxy is
                // built on.
                superClass = Class.forName(result.getClass().getName());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            Constructor[] constructors = superClass.getDeclaredConstructors();
            // Takes the first constructor in the reflected array and makes it accessible; its
            // parameter types give the signature the proxy is created with.
            Constructor ct = constructors[0];
            ct.setAccessible(true);
            Class<?>[] parameterTypes = ct.getParameterTypes();


            // The proxy is bound to the application context, not to the activity.
            Object o = proxy.create(parameterTypes, activity.getApplicationContext(), superClass);
            Log.d("clipboardtest", service);
            // When no proxy is produced, the real service from proceed is returned instead.
            if (o != null) {
                return o;
            }
        }
        return result;
    }

    @Around("(startActivity() && args(intent, ..))")
    public Object aroundStartActivity(ProceedingJoinPoint thisJoinPoint, Intent intent) throws Throwable {
        Context thisObject = (Context) thisJoinPoint.getThis();
        // The resolver returns the intent to launch, possibly a replacement; null means the launch
        // must not happen.
        intent = CtxApplicationChooser.intentResolver(thisObject, null, intent);
        // Returning null without proceeding skips the original startActivity body entirely.
        if (intent == null)
            return null;
        // Proceeds with the resolved intent in place of the caller's.
        return thisJoinPoint.proceed(new Object[]{intent});
    }

    @Around("(startActivityAPI() && args(o, intent, ..))")
    public Object aroundStartActivityApi(ProceedingJoinPoint thisJoinPoint, Object o, Intent intent) throws Throwable {
        // Here the Context is the method's first argument, not the executing object, and is cast
        // directly.
        intent = CtxApplicationChooser.intentResolver((Context) o, null, intent);
        if (intent == null)
            return null;
        return thisJoinPoint.proceed(new Object[]{o, intent});
    }

    @Around("(startActivityFromFragment() && args(fragment, intent, ..))")
    public Object aroundStartActivityFromFragment(ProceedingJoinPoint thisJoinPoint, Fragment fragment, Intent intent) throws Throwable {

        Context thisObject = (Context) thisJoinPoint.getThis();
        // The fragment is also handed to the resolver, and it is forwarded unchanged on proceed.
        intent = CtxApplicationChooser.intentResolver(thisObject, fragment, intent);
        if (intent == null)
            return null;
        return thisJoinPoint.proceed(new Object[]{fragment, intent});

    }

    // Woven entry points: each runs the advice above, proceeding through the call site's closure.
    public Object ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint) {
        try {
            return aroundOnCreate(new ClosureJoinPoint(ajc$aroundClosure, thisJoinPoint));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public void ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(JoinPoint thisJoinPoint) {
        afterOnCreate(thisJoinPoint);
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$3$9f93ded7(String service, Activity activity, AroundClosure ajc$aroundClosure) {
        try {
            // No join point is passed; the advice gets the service name and activity only as bound
            // parameters.
            return aroundGetSystemService(new ClosureJoinPoint(ajc$aroundClosure, null), service, activity);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(Intent intent, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint) {
        try {
            return aroundStartActivity(new ClosureJoinPoint(ajc$aroundClosure, thisJoinPoint), intent);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(Fragment fragment, Intent intent, AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint) {
        try {
            return aroundStartActivityFromFragment(new ClosureJoinPoint(ajc$aroundClosure, thisJoinPoint), fragment, intent);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

}
