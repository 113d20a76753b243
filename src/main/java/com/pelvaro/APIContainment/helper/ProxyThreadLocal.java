package com.pelvaro.APIContainment.helper;

/**
 * Per-thread reentrancy flags that tell a thread already inside logging or the activity aspect.
 */
public class ProxyThreadLocal {
	
	 public static final ThreadLocal loggingTL   =  new ThreadLocal();
	 public static final ThreadLocal ActivityAspectTL       =  new ThreadLocal();

	 public static void enterLogging()    {
		 loggingTL.set(true);
	 } 
	 
	 // Returns true if and only if this thread is logging already.
	 public static Boolean inLogging() {
		 return (loggingTL.get() == null)? false: true; 
	 }
	 
	 public static void exitLogging()     {
		 // remove(), not set(false): inLogging only tests for null, so false would still read as
		 // inside. Nesting is not counted, and the first exit clears the flag.
		 loggingTL.remove();
	 } 
	 
	 public static void enterActivityAspect()    {
		 ActivityAspectTL.set(true);
	 } 
	 
	 // Returns true if and only if this thread is inside the activity aspect already.
	 public static Boolean inActivityAspect() {
		 return (ActivityAspectTL.get() == null)? false: true; 
	 }
	 
	 public static void exitActivityAspect()     {
		 ActivityAspectTL.remove();
	 } 
}
