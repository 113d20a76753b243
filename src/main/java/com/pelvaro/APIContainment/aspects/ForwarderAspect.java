/*
 * Declares a singleton aspect holding four named pointcuts: static createObject executions in the
 * package tree the first pattern names, executions of methods carrying the InstanceMethod or
 * StaticMethod annotation, and every method execution under draleVel. It declares no advice
 * itself, so these pointcuts only name join points.
 */
package com.pelvaro.APIContainment.aspects;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ForwarderAspect {
    public static ForwarderAspect  singletonInstance = null;
    static
    {
        try
        {
        	// On failure singletonInstance stays null and aspectOf throws with the stored cause.
        	initSingleton();
        }
        catch (Throwable exception)
        {
            initFailureCause = exception;
        }
    }
    public static ForwarderAspect aspectOf()
    {
        if (singletonInstance == null) {
            throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_ForwarderAspect", initFailureCause);
        }
        else {
            return singletonInstance;
        }
    }
    public static boolean hasAspect()
    {
        return singletonInstance != null;
    }
    
    @Pointcut("execution(public static * citrix..createObject(..))")
    void CreateObjectMethod(){}
	
	@Pointcut("execution(@(citrix.InstanceMethod) * *(..))")
	void InstanceMethod(){}
	
	@Pointcut("execution(@(citrix.StaticMethod) * *(..))")
	void StaticMethod(){}
	
	/**
	 * Matches every method execution in any class under draleVel.
	 */
	@Pointcut("execution(* draleVel..*(..))")
	void SuperMethod(){}
    
    /**
     * It has no initializer, so it keeps whatever the static block above stored; adding an
     * initializer would overwrite that value.
     */
    private static Throwable initFailureCause;
    private static void initSingleton() {
    	singletonInstance = new ForwarderAspect();
	}
}
