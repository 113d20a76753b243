package com.pelvaro.APIContainment.aspects;

import android.app.Application;

import com.pelvaro.APIContainment.policies.PolicyManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class ApplicationAspect {

    @Pointcut("execution(* draleVel..Application.onCreate(..))")
    void onCreate() {
    }


    @Around("onCreate()")
    public Object aroundOnCreate(ProceedingJoinPoint thisJoinPoint) throws Throwable {
        Signature signature = thisJoinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        methodSignature.getMethod();
        Application application = (Application) thisJoinPoint.getThis();
        // Initialized before proceed so policies are available while the application's own
        // onCreate runs, ahead of any activity.
        PolicyManager.initialize(application);
        return thisJoinPoint.proceed();

    }

}
