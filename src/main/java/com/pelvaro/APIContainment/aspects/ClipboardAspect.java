/*
 * Redirects clipboard reads and writes made through wrapper ClipboardManager methods to the
 * current CtxClipboardStrategy, unless the manager passed in is an instance of a generated proxy
 * class. Each advice binds the manager as the method's first argument. For proxy instances the
 * call proceeds with its original arguments, so proxies keep their own behaviour. For any other
 * manager, the wrapped method body never runs and the strategy answers instead. It also logs the
 * service name given to wrapper getSystemService methods without changing the result.
 */
package com.pelvaro.APIContainment.aspects;

import android.content.ClipData;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.clipboard.CtxClipboardStrategy;
import com.pelvaro.APIContainment.helper.ProxyBuilderInterface;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;

@Aspect
public class ClipboardAspect {
    /**
     * Created during static initialization; stays null if construction threw, which makes aspectOf
     * throw.
     */
    public static ClipboardAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ClipboardAspect();
    }

    public static ClipboardAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_ClipboardAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Each pointcut below matches execution of one wrapper ClipboardManager method; the advice
     * binds its first argument as the manager being acted on.
     */
    @Pointcut("execution(* citrix..ClipboardManager.getPrimaryClip(..))")
    void getPrimaryClip() {
    }

    @Pointcut("execution(* citrix..ClipboardManager.getText(..))")
    void getText() {
    }

    @Pointcut("execution(* citrix..ClipboardManager.hasPrimaryClip(..))")
    void hasPrimaryClip() {
    }

    @Pointcut("execution(* citrix..ClipboardManager.hasText(..))")
    void hasText() {
    }

    @Pointcut("execution(* citrix..ClipboardManager.setPrimaryClip(..))")
    void setPrimaryClip() {
    }

    @Pointcut("execution(* citrix..ClipboardManager.setText(..))")
    void setText() {
    }

    /**
     * True when the object's class was generated by the proxy builder; a null object throws
     * NullPointerException here.
     */
    boolean isProxy(Object o) {
        return ProxyBuilderInterface.isProxyClass(o.getClass());
    }

    @Around("(getPrimaryClip() && args(target, ..))")
    public Object aroundGetPrimaryClip(ProceedingJoinPoint thisJoinPoint, Object target) throws Throwable {

        CtxClipboardStrategy strategy = CtxClipboardStrategy.getStrategy();

        // A proxy manager runs the original method with the same argument; any other manager is
        // answered by the strategy and the wrapped body is skipped.
        if (isProxy(target)) {
            return thisJoinPoint.proceed(new Object[]{target});
        }else{
            return strategy.getPrimaryClip();
        }
    }

    /**
     * args(target) matches only the single-argument form, whereas getPrimaryClip accepts trailing
     * arguments, and those are never passed to the strategy.
     */
    @Around("(getText() && args(target))")
    public Object aroundGetText(ProceedingJoinPoint thisJoinPoint, Object target) throws Throwable {
        CtxClipboardStrategy strategy = CtxClipboardStrategy.getStrategy();
        if (isProxy(target)) {
            return thisJoinPoint.proceed(new Object[]{target});
        }else {
            return strategy.getText();
        }
    }

    @Around("(hasPrimaryClip() && args(target))")
    public Object aroundHasPrimaryClip(ProceedingJoinPoint thisJoinPoint, Object target) throws Throwable {
        CtxClipboardStrategy strategy = CtxClipboardStrategy.getStrategy();

        // Proxy managers proceed as usual; for others the strategy's answer becomes the method's
        // result.
        if (isProxy(target)) {
            return thisJoinPoint.proceed(new Object[]{target});
        }else {
            return strategy.hasPrimaryClip();
        }
    }

    @Around("(hasText() && args(target))")
    public Object aroundHasText(ProceedingJoinPoint thisJoinPoint, Object target) throws Throwable {
        CtxClipboardStrategy strategy = CtxClipboardStrategy.getStrategy();

        if (isProxy(target)) {
            return thisJoinPoint.proceed(new Object[]{target});
        }else {
            return strategy.hasText();
        }
    }

    /**
     * Binds exactly two arguments, the manager and the ClipData, and forwards both on the proxy
     * path.
     */
    @Around("(setPrimaryClip() && args(target, clip))")
    public Object aroundSetPrimaryClip(ProceedingJoinPoint thisJoinPoint, Object target, ClipData clip) throws Throwable {
        CtxClipboardStrategy strategy = CtxClipboardStrategy.getStrategy();

        if (isProxy(target)) {
            return thisJoinPoint.proceed(new Object[]{target, clip});
        }else {
            strategy.setPrimaryClip(clip);
        }
        // The strategy path yields null; the proxy path returns whatever the original method
        // returned.
        return null;
    }

    /**
     * Same shape as setPrimaryClip, with the CharSequence handed to strategy.setText when the
     * manager is not a proxy.
     */
    @Around("(setText() && args(target, text))")
    public Object aroundSetText(ProceedingJoinPoint thisJoinPoint, Object target, CharSequence text) throws Throwable {

        CtxClipboardStrategy strategy = CtxClipboardStrategy.getStrategy();
        if (isProxy(target)) {
            return thisJoinPoint.proceed(new Object[]{target, text});
        }else {
            strategy.setText(text);
        }

        return null;
    }

    // The wrapped call's second argument is the service name.
    @Around("execution(public Object citrix..getSystemService(..))")
    public Object aroundGetSystemService(ProceedingJoinPoint thisJoinPoint) throws Throwable {
        // Requires at least two arguments, with a String second; otherwise the index or the cast
        // throws before the service is looked up.
        String service = (String) thisJoinPoint.getArgs()[1];

        Log.d("getSystemService", service);
        // The real service is returned unchanged; this advice only logs.
        Object obj = thisJoinPoint.proceed();


        return obj;
    }

    // Woven entry points: each runs the advice above, proceeding through the call site's closure.
    public Object ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$1$e5b4620b(Object target, AroundClosure ajc$aroundClosure) {
        try {
            // No join point is passed, so these advice methods work only from their bound
            // parameters and proceed.
            return aroundGetPrimaryClip(new ClosureJoinPoint(ajc$aroundClosure, null), target);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$2$9635fbe0(Object target, AroundClosure ajc$aroundClosure) {
        try {
            return aroundGetText(new ClosureJoinPoint(ajc$aroundClosure, null), target);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$3$120d089b(Object target, AroundClosure ajc$aroundClosure) {
        try {
            return aroundHasPrimaryClip(new ClosureJoinPoint(ajc$aroundClosure, null), target);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$4$8b4c8c1c(Object target, AroundClosure ajc$aroundClosure) {
        try {
            return aroundHasText(new ClosureJoinPoint(ajc$aroundClosure, null), target);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$5$142853e7(Object target, ClipData clip, AroundClosure ajc$aroundClosure) {
        try {
            return aroundSetPrimaryClip(new ClosureJoinPoint(ajc$aroundClosure, null), target, clip);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

    public Object ajc$around$com_pelvaro_APIContainment_aspects_ClipboardAspect$6$e989b6b5(Object target, CharSequence text, AroundClosure ajc$aroundClosure) {
        try {
            return aroundSetText(new ClosureJoinPoint(ajc$aroundClosure, null), target, text);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }
}
