/*
 * Initializes PolicyManager with a service's Context whenever onCreate runs in a service class
 * under draleVel.android.app, before the service's own onCreate body. It also fixes the order of
 * around advice among the three containment aspects, so this setup is outermost at join points
 * they share. The call to PolicyManager.initialize is bracketed by increments and decrements of
 * ActivityAspect's control-flow counter.
 */
package com.pelvaro.APIContainment.aspects;

import android.content.Context;

import com.pelvaro.APIContainment.policies.PolicyManager;

import org.aspectj.internal.lang.annotation.ajcDeclarePrecedence;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;

@Aspect 
public class ServiceAspect {
	public static ServiceAspect ajc$perSingletonInstance = null;
	private static Throwable ajc$initFailureCause;

	static {
		try {
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new ServiceAspect();
	}

	public static ServiceAspect aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_ServiceAspect", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		return ajc$perSingletonInstance != null;
	}

	/**
	 * ServiceAspect takes highest precedence, then ContentProviderAspect, then Plugin; at a shared
	 * join point the higher one's around advice wraps the others.
	 */
	@ajcDeclarePrecedence("(com.pelvaro.APIContainment.aspects.ServiceAspect, " +
			"com.pelvaro.APIContainment.aspects.ContentProviderAspect, com.pelvaro.APIContainment.aspects.Plugin)")
	void ajc$declare_precedence_1() {}

	@Around(argNames = "ajc$aroundClosure", value = "onCreateService()")
	public Object ajc$around$com_pelvaro_APIContainment_aspects_ServiceAspect$1$48001cfb(AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint){
		try {
			Object obj = thisJoinPoint.getThis();
			// Android services are Context subclasses, so the running instance is passed directly
			// as the Context.
			Context context = (Context)obj;
			
			// The counter marks this thread as inside ActivityAspect's tracked control flow while
			// policies initialize; the finally keeps increments and decrements paired even if
			// initialize throws.
			ActivityAspect.ajc$cflowCounter$0.inc();
			try {
				PolicyManager.initialize(context);
			} finally {
				ActivityAspect.ajc$cflowCounter$0.dec();
			}
			// Proceeding only after initialization means the service's onCreate body runs after
			// PolicyManager.initialize has returned; if initialize throws, onCreate never runs and
			// the error propagates unchanged.
			return ajc$around$com_pelvaro_APIContainment_aspects_ServiceAspect$1$48001cfbproceed(ajc$aroundClosure);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	static Object ajc$around$com_pelvaro_APIContainment_aspects_ServiceAspect$1$48001cfbproceed(AroundClosure closure) throws Throwable {
		return closure.run(new Object[] {});
	}
	/**
	 * Matches onCreate with any parameters in any class under draleVel.android.app whose simple
	 * name contains Service, for example draleVel.android.app.sync.UploadService.
	 */
	@Pointcut(argNames = "", value = "execution(* draleVel.android.app..*Service*.onCreate(..))")
	void ajc$pointcut$$onCreateService$fc() {}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
