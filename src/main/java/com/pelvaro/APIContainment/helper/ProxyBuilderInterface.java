/*
 * Reaches the dexmaker ProxyBuilder API by reflection, with the class loaded through
 * PolicyManager's secondary dex loader. Callers chain forClass, dexCache, handler,
 * constructorArgTypes, constructorArgValues and build on one builder object. Each wrapper returns
 * null, or false, when the class failed to load or the reflective call throws.
 */
package com.pelvaro.APIContainment.helper;

import com.pelvaro.APIContainment.policies.PolicyManager;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProxyBuilderInterface {	
	
	/**
	 * This is null when loading failed. Every wrapper checks it first, so a missing class turns
	 * each method into a no-op.
	 */
	public static Class clazz;
	
	static {
		try {
			clazz = PolicyManager.getSecondaryDexLoader().loadClass("com.google.dexmaker.stock.ProxyBuilder");		
		}catch (ClassNotFoundException e) {

		}		
	}
	
	public static Object callSuper(Object proxy, Method method, Object[] params) {
		Object ret = null;
		if (clazz != null) {
			Class[] paramTypes = {Object.class, Method.class, Object[].class};
			try {
				Method mthd = clazz.getMethod("callSuper", paramTypes);
				// A reflection failure returns null; an exception thrown by callSuper itself is rethrown.
				ret = mthd.invoke(null, proxy, method, params);
			} catch (InvocationTargetException e) {
				ProxyBuilderInterface.<RuntimeException>rethrow(e.getCause());
			} catch (Exception e ) {
			} 
		}
		return ret;
	}

	/**
	 * The generic cast lets a checked throwable escape without a throws clause. callSuper fixes T
	 * to RuntimeException, so the target's original exception is re-thrown unwrapped.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable t) throws T {
		throw (T) t;
	}
	
	public static Object forClass(Class  c) {
		Object ret = null;
		if (clazz != null) {
			Class[] paramTypes = { Class.class};
			try {
				Method mthd = clazz.getMethod("forClass", paramTypes);
				// forClass is static and is invoked with a null receiver; the other wrappers call
				// instance methods on the builder returned here.
				ret = mthd.invoke(null, c);
			} catch (Exception e ) {
			} 
		}
		return ret;
	}
	
	public static Object dexCache(Object pb, File dir) {
		Object ret = null;
		if (clazz != null) {
			Class[] paramTypes = { File.class};
			try {
				Method mthd = clazz.getMethod("dexCache", paramTypes);
				ret = mthd.invoke(pb, dir);
			} catch (Exception e){
			}		
		}
		return ret;
	}
	
	
	public static Object handler(Object pb, InvocationHandler h) {
		Object ret = null;
		if (clazz != null) {
			Class[] paramTypes = { InvocationHandler.class};
			try {
				Method mthd = clazz.getMethod("handler", paramTypes);
				ret = mthd.invoke(pb, h);
			} catch (Exception e ) {
			} 
		}
		return ret;
	}
	
	public static Object constructorArgTypes(Object pb, Class[] types) {
		Object ret = null;
		if (clazz != null) {
			try {
				Method mthd = clazz.getMethod("constructorArgTypes", Class[].class);
				// Casting the array to Object passes it as the single Class[] argument; without
				// the cast, Method.invoke would spread its elements as separate arguments.
				ret = mthd.invoke(pb, (Object) types);
			} catch (Exception e) {				
			}
		}
		return ret;
	}
	
	public static Object constructorArgValues(Object pb, Object[] args) {
		Object ret = null;
		if (clazz != null) {
			try {
				Method mthd = clazz.getMethod("constructorArgValues", Object[].class);
				ret = mthd.invoke(pb, (Object) args);
			} catch (Exception e) {
			}
		}
		return ret;
	}
	
	public static Object build(Object pb) {
		Object ret = null;
		if (clazz != null) {
			try {
				Method mthd = clazz.getMethod("build");
				ret = mthd.invoke(pb);
			} catch (Exception e) {
			}		
		}
		return ret;
	}
	
	public static boolean isProxyClass(Class proxyClass) { 
		boolean ret = false;
		if (clazz != null) {
			Class[] paramTypes = {Class.class};
			try {
				Method mthd = clazz.getMethod("isProxyClass", paramTypes);
				// The Boolean result is unboxed; any reflective failure leaves the default false.
				ret = (Boolean) mthd.invoke(null, proxyClass);
			} catch (Exception e) {
			}
		}
		return ret;
	}
}
