/*
 * Base for handlers that generate runtime subclass proxies: create drives the reflective
 * ProxyBuilderInterface wrappers, and subclasses supply the InvocationHandler through getHandler.
 */
package com.pelvaro.APIContainment.helper;

import android.content.Context;

import citrix.android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public abstract class DexMakerObject {
	/**
	 * Returns the parameter types of the first method named name and logs each method it examines.
	 * If none matches, it returns the last method's types, or null for an empty array.
	 */
	protected Class[] getMethodTypes(Method[] methods, String name) {
		Class[] methTypes = null;

		for (int i=0;i<methods.length; ++i) {
			methTypes = methods[i].getParameterTypes(); 
			Log.d("clipboardtest m:", methods[i].getName() + " " + methods[i].getReturnType().getName());
			if (methods[i].getName().equals(name)) {
				break;
			}
		}

		return methTypes;
	}
	
	public Object create(Class<?>[] intList, Context context, Class<?> c) {
		Object o = null;
		
		Object pb = ProxyBuilderInterface.forClass(c);
		// Generated classes are cached in the app's private "dx" directory.
		pb = ProxyBuilderInterface.dexCache(pb, context.getDir("dx", 0));
		pb = ProxyBuilderInterface.handler(pb, getHandler());
		ProxyBuilderInterface.constructorArgTypes(pb, intList);

		Object[] ptypes = new Object[intList.length];

		//This is necessary to supply dummy args of primitive types that ProxyBuilder.build() 
		//will invoke a constructor for
		int i = 0;
		// Each primitive gets a dummy value and each reference type gets null. For example,
		// {int.class, String.class} yields {0, null}. A null for a primitive parameter would make
		// the reflective constructor call fail.
		for (Class pt  : intList) {
			if (pt.isPrimitive()){
				if (pt == int.class) {
					ptypes[i]= new Integer(0);
				} else if (pt == byte.class) {
					ptypes[i]= new Byte((byte) 0);
				} else if (pt == char.class) {
					ptypes[i]= new Character('a');
				} else if (pt == float.class) {
					ptypes[i]= new Float(0);
				} else if (pt == boolean.class) {
					ptypes[i]= new Boolean(false);
				} else if (pt == long.class) {
					ptypes[i]= new Long(0);
				} else if (pt == short.class) {
					ptypes[i]= new Short((short) 0);
				} else if (pt == double.class) {
					ptypes[i]= new Double(0);
				}
			} else {
				ptypes[i] = null;
			}
			i++;
		}

		ProxyBuilderInterface.constructorArgValues(pb, ptypes);
		try {
			// build yields null when the builder class is unavailable or generation fails, so the
			// result must be checked.
			o = ProxyBuilderInterface.build(pb);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return o;
	}
	
	abstract protected InvocationHandler getHandler();

}
