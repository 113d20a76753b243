package com.pelvaro.APIContainment.helper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Proxy handler that sends each call to the delegate standing at the index of the interface that
 * declares the method (interfaces[i] is served by delegates[i]).
 */
public class Delegator implements InvocationHandler {
	private final Class[] interfaces;
	private final Object[] delegates;

	public Delegator(Class[] interfaces, Object[] delegates) {
		this.interfaces = interfaces.clone();
		this.delegates = delegates.clone();
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Class declaring = method.getDeclaringClass();
		for (int i = 0; i < interfaces.length; i++) {
			if (declaring.isAssignableFrom(interfaces[i])) {
				try {
					return method.invoke(delegates[i], args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
		}
		// Object's own methods (equals, hashCode, toString) go to the first delegate.
		return method.invoke(delegates[0], args);
	}
}
