/*
 * Builds an invocation handler that runs when a content provider or service is created or a
 * broadcast receiver receives, and makes sure encryption initialization is under way first. The
 * first call that brings a context creates a condition variable and starts EncryptionInitThread.
 * The first later call then blocks until that variable is opened, and after that calls pass
 * straight through. The state is static, and the init method is synchronized, so a blocked caller
 * also holds up all others.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.os.ConditionVariable;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.helper.CtxInvocationHandler;

import java.lang.reflect.Method;

public class CtxContentProvider 
{
	private static final String TAG="Ctx-";
	private static Boolean mQuickCheck = false;
	private static ConditionVariable mConditionVariable = null;

	public static CtxInvocationHandler initialize()
	{
		return new CtxInvocationHandler(){
			
			@Override
			public Object invoke(int filterId, Object obj, Method m, Object[] args, Object extra) {
				String name         = m.getName();
				Context context = null;
				String threadName = "Ctx-" + obj.getClass().toString() + "-" + name;

				if(obj instanceof ContentProvider) {
					if(name.equals("onCreate")) {
						context = ((ContentProvider)obj).getContext();
					}
				}else if(obj instanceof Service) {
					if(name.equals("onCreate")) {
						context = (Service)obj;
					}
				} else if(obj instanceof BroadcastReceiver) {
					if(name.equals("onReceive")) {
						context = (Context)args[0];
					}
				}
				
				handleAppComponentInit(context, threadName);
				return true;
	        }			
		};
	}
	
	/*
	 * The first component that brings a context starts the encryption initialization thread;
	 * later callers block once until that thread opens the condition variable.
	 */
	synchronized private static void handleAppComponentInit(Context context, String threadName) {
		if(mConditionVariable != null) {
		    // Only the first caller after initialization blocks; once it returns, mQuickCheck lets
		    // later calls skip the wait.
		    if(mQuickCheck == false) {
		    	mConditionVariable.block();
		    	mQuickCheck = true;
		    }
		} else if(context != null){
			Log.d(TAG, threadName+" creating encryption initialization thread");
			mConditionVariable = new ConditionVariable();
			EncryptionInitThread init =
				new EncryptionInitThread( context, threadName, mConditionVariable );
			init.start();  
		}
	}
}
