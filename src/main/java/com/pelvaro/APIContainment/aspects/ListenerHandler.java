/*
 * Forwards every call on a proxied LocationListener to the wrapped listener. When the Location
 * policy is blocked, an onLocationChanged fix is reset before delivery, keeping only its provider
 * name. Exceptions thrown by the listener are unwrapped, so the proxy's caller sees the original
 * exception.
 */
package com.pelvaro.APIContainment.aspects;

import android.location.Location;
import android.location.LocationListener;

import com.pelvaro.APIContainment.policies.PolicyManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ListenerHandler implements InvocationHandler{
	LocationListener listener;
	
	public ListenerHandler(LocationListener listener){
		this.listener = listener;
	}

	@Override
	public Object invoke(Object proxy, Method method , Object[] args) throws Throwable {
          try {

              boolean blockLocation;
              ActivityAspect.ajc$cflowCounter$0.inc();
              try {
                  blockLocation = PolicyManager.isBlocked("Location", true);
              } finally {
                  ActivityAspect.ajc$cflowCounter$0.dec();
              }
              // The null check avoids casting a missing fix; calls to any other method pass
              // through unchanged. The provider is saved before reset and put back afterwards, so
              // the listener still learns which source sent the emptied fix.
              if (blockLocation && method.getName().equals("onLocationChanged") && args[0] != null) {
                  String provider=((Location) args[0]).getProvider();
                  ((Location) args[0]).reset();
                  ((Location) args[0]).setProvider(provider);
              }

              Object ret1 = method.invoke(listener, args);

            return ret1;
          }
          catch(InvocationTargetException e){
            // Rethrowing the cause hides the reflection wrapper from the proxy's caller.
            throw e.getCause();
          }
		
	}
}
