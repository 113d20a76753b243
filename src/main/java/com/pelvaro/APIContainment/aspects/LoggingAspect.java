/*
 * Wraps every execution of the Log methods so that a log call runs only when the Logging policy is
 * not blocked. A thread-local flag marks that a policy check is in progress on this thread. Any
 * log call made while the flag is set proceeds directly, so the check cannot re-enter itself. The
 * aspect is a static singleton reached through aspectOf, and the ajc$around method adapts the
 * woven closure to the advice.
 */
package com.pelvaro.APIContainment.aspects;

import com.pelvaro.APIContainment.helper.ProxyThreadLocal;
import com.pelvaro.APIContainment.policies.PolicyManager;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;

@Aspect
public class LoggingAspect {
	public static LoggingAspect  singletonInstance = null;
    static
    {
        try
        {
        	initSingleton();
        }
        catch (Throwable exception)
        {
            initFailureCause = exception;
        }
    }
    public static LoggingAspect aspectOf()
    {
        if (singletonInstance == null) {
            throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_LoggingAspect", initFailureCause);
        }
        else {
            return singletonInstance;
        }
    }
    public static boolean hasAspect()
    {
        return singletonInstance != null;
    }
    
    @Pointcut("execution(* citrix.android.util.Log.*(..))")
    void log(){}
   
    
    @Around("log()")
    public Object aroundLog(org.aspectj.lang.ProceedingJoinPoint thisJoinPoint) throws Throwable
    {
        {
        	// Stays null when logging is blocked, so a blocked call returns null in place of the
        	// log method's result.
        	Object o = null;
        	
        	if(ProxyThreadLocal.inLogging()){
        		o=thisJoinPoint.proceed();
        	}
        	else{
        		// The flag is set before the check and cleared in finally, even if isBlocked or
        		// proceed throws. A flag left set would let every later log call on this thread
        		// bypass the policy.
        		ProxyThreadLocal.enterLogging();
        		try {
            	boolean blockLogging;
        	    ActivityAspect.ajc$cflowCounter$0.inc();
        	    try {
	            	blockLogging = PolicyManager.isBlocked("Logging", false);
                } finally {
                	ActivityAspect.ajc$cflowCounter$0.dec();
                }
            	if(!blockLogging)
            	{
            		o=thisJoinPoint.proceed();
            	}
            	
        		} finally {
            	ProxyThreadLocal.exitLogging();
        		}
        	}
        	
        	return o;
        }

    }
    /**
     * It has no initializer, so it keeps the value the static block stored.
     */
    private static Throwable initFailureCause;
    private static void initSingleton() {
    	singletonInstance = new LoggingAspect();
	}

    // Woven entry point: runs the advice above, proceeding through the call site's closure.
    public Object ajc$around$com_pelvaro_APIContainment_aspects_LoggingAspect$1$625e745(AroundClosure ajc$aroundClosure) {
        try {
            // A null join point is passed; aroundLog only calls proceed on it.
            return aroundLog(new ClosureJoinPoint(ajc$aroundClosure, null));
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }
}
