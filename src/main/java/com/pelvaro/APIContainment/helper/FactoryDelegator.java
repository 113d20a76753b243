/*
 * Makes connectSocket and createSocket fail with an empty IOException while the NetworkAccess
 * policy reports blocked. Every other call, and these two when allowed, pass to Delegator.invoke.
 */
package com.pelvaro.APIContainment.helper;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.policies.PolicyManager;

import java.io.IOException;
import java.lang.reflect.Method;

public class FactoryDelegator extends Delegator {
    public FactoryDelegator(Class[] interfaces, Object[] delegates) {
    	super(interfaces, delegates);
    }
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {        
		if (method.getName().equals("connectSocket") || method.getName().equals("createSocket")) {
			boolean bNetBlocked = PolicyManager.isBlocked("NetworkAccess", false);		
			if (bNetBlocked) {		
				Log.d("delegator", method.getName());
				// If the proxied interface method does not declare IOException, the proxy surfaces
				// this as an UndeclaredThrowableException.
				throw new IOException("");
			}
		} 
		return super.invoke(proxy, method, args);    	
    }

}
