/*
 * Builds an interception handler that routes each intercepted Activity call to a static method of
 * this class with the same name, and lets that method decide whether the receiver's own
 * implementation still runs. The test method is looked up by reflection with the parameters
 * (Activity, Object[], Object). When it returns false, the receiver's method named super_ctx_ plus
 * the original name is invoked with the same arguments. When it returns true, that true becomes
 * the call's result. Only onCreate does visible work, logging the activity's local class name; the
 * other lifecycle methods just report the call as handled.
 */
package com.pelvaro.APIContainment.test;

import android.app.Activity;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.helper.CtxInvocationHandler;

import java.lang.reflect.Method;

/**
 * Simple example tests ActivityMonitor by logging the activity on creation
 */
public final class ActivityMonitorTest {
	
	private static final String TAG = "ActivityMonitorTest";
	
	public static CtxInvocationHandler initialize(){
		return new CtxInvocationHandler(){
			@Override
			public Object invoke(int currentPosition, Object originalReceiver,
					Method originalMethod, Object[] args, Object tag) {
				
				String interceptorMethodName = originalMethod.getName();
				
				// Position 0 adds the prefix before and position 2 adds after, giving for example
				// beforeonCreate, which is not declared here, so getMethod fails and the catch
				// returns true. Any other position, such as 1, keeps the bare name and reaches
				// onCreate below.
				switch(currentPosition){
					case 0:
						interceptorMethodName = "before"+interceptorMethodName;
						break;
					case 2:
						interceptorMethodName = "after"+interceptorMethodName;
						break;
				}
				
				// args.getClass() gives Object[] only when args is a plain Object array, which is
				// what matches the second parameter of the lifecycle methods below.
				Class<?>[] testMethodParameterTypes = {Activity.class, args.getClass(), Object.class};
		
				Object result;
				
				try{
					
					Method testMethod = ActivityMonitorTest.class.getMethod(interceptorMethodName, testMethodParameterTypes);
					
					boolean methodHandled = (Boolean)testMethod.invoke(null, originalReceiver, args, tag);
							
					if (!methodHandled){
						
						Method originalMethod1 = originalReceiver.getClass().getMethod("super_ctx_"+originalMethod.getName(), originalMethod.getParameterTypes());
					
						result = originalMethod1.invoke(originalReceiver, args);
					} else {
						result = methodHandled;
					}
				}
				catch(Exception e){
					// report the call as handled when no test method could be run
					result = true;
				}
			
				return result;
			}};
	
	}

	public static boolean onCreate(Activity receiver, Object[] args, Object data){
		
		String className = receiver.getLocalClassName();
		
		Log.d(TAG,"onCreate: "+ className);
		
		return true;

	}
	
	public static boolean onNewIntent(Activity receiver, Object[] args, Object data){
		return true;
	}
	public static boolean onStart(Activity receiver, Object[] args, Object data){
		return true;
	}
	public static boolean onResume(Activity receiver, Object[] args, Object data){
		return true;
	}
	public static boolean onPause(Activity receiver, Object[] args, Object data){
		return true;
	}
	public static boolean onStop(Activity receiver, Object[] args, Object data){
		return true;
	}
	public static boolean onRestart(Activity receiver, Object[] args, Object data){
		return true;
	}
	public static boolean onDestroy(Activity receiver, Object[] args, Object data){
		return true;
	}
}
