/*
 * Initializes PolicyManager with the Application object when an Application class's onCreate runs
 * in the woven packages, before that onCreate body executes. It uses ActivityAspect's cflow
 * counter, so service lookups made during this initialization bypass the clipboard proxy advice.
 * It follows the same singleton-at-class-init pattern as the other aspects.
 */
package com.pelvaro.APIContainment.aspects;

import android.app.Application;

import com.pelvaro.APIContainment.policies.PolicyManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.AroundClosure;

@Aspect
public class ApplicationAspect {
    /**
     * Singleton created at class init; aspectOf throws with the stored cause when it is null.
     */
    public static ApplicationAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ApplicationAspect();
    }

    public static ApplicationAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_ApplicationAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Matches onCreate of classes named Application in the woven packages; the executing object is
     * then cast to Application.
     */
    @Pointcut("execution(* draleVel..Application.onCreate(..))")
    void onCreate() {
    }


    @Around("onCreate()")
    public Object aroundOnCreate(ProceedingJoinPoint thisJoinPoint) throws Throwable {
        Signature signature = thisJoinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        methodSignature.getMethod();
        Application application = (Application) thisJoinPoint.getThis();
        // Same counter that ActivityAspect's getSystemService advice checks, so this
        // initialization counts as policy code; the finally lowers it even when initialize throws.
        ActivityAspect.ajc$cflowCounter$0.inc();
        try {
            PolicyManager.initialize(application);
        } finally {
            ActivityAspect.ajc$cflowCounter$0.dec();
        }
        return thisJoinPoint.proceed();

    }

    // Woven entry point: runs the advice above, proceeding through the call site's closure.
    public Object ajc$around$com_pelvaro_APIContainment_aspects_ApplicationAspect$1$119b79fc(AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint) {
        try {
            return aroundOnCreate(new ClosureJoinPoint(ajc$aroundClosure, thisJoinPoint));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

}
