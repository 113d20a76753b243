/*
 * Serves as the invocation handler for a generated WebViewClient proxy. DexMakerObject.create
 * builds the proxy around the handler from getHandler, so every proxied callback arrives in
 * invoke. Client-certificate requests are answered with a key and chain fetched by reflection
 * through invokeMethod. All other calls, and certificate requests when no key is available, go to
 * the wrapped client or to the proxy's superclass.
 */
package com.pelvaro.APIContainment.csreq;

import android.content.Context;
import android.webkit.WebViewClient;

import com.pelvaro.APIContainment.helper.DexMakerObject;
import com.pelvaro.APIContainment.helper.ProxyBuilderInterface;
import com.pelvaro.APIContainment.policies.PolicyManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.security.Key;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class AndroidWebViewProxy extends DexMakerObject implements InvocationHandler {
	WebViewClient wv;
	Class cls;
	
	public AndroidWebViewProxy(WebViewClient wv) {
		super();
		this.wv = wv;
		cls = wv.getClass();
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		Object ret = null;
	
		// only need to handle onReceivedClientCertRequest because we are going to AuthSSO for 
		// the certificate
		if(  method.getName().equals("onReceivedClientCertRequest")  ) {
			// args[1] is the request object; its proceed(PrivateKey, X509Certificate[]) method is
			// looked up on the argument's runtime class.
			Object cb = args[1];
			Class[] paramTypes = {PrivateKey.class, X509Certificate[].class};
			Method mthd = cb.getClass().getDeclaredMethod("proceed", paramTypes);
			Object[] args_param = { getPrivateKey(), getCertChain()};

			// A null key skips proceed, so the wrapped client handles the request below. This
			// happens, for example, when the named key-manager class cannot be loaded.
			if(args_param[0] != null) {
				mthd.invoke(cb, args_param);
				return null;
			}
			
		}
		
		try {
			// This matches the exact name and parameter types on the wrapped client's class. When
			// no match exists, callSuper runs the proxied superclass implementation instead.
			Method wv_cb = cls.getMethod(method.getName(), method.getParameterTypes());
			ret = wv_cb.invoke(wv, args);
		} catch (NoSuchMethodException e) {
			ret = ProxyBuilderInterface.callSuper(proxy, method, args);
		}
		return ret;
	}

	@Override
	public InvocationHandler getHandler() {	
		return (InvocationHandler) this;
	}
	
	Key getPrivateKey() {
		final Class[] parameterTypes = {Context.class};
		Object[] params = { PolicyManager.getAppContext()};
		String cls = "com.pelvaro.MAM.Android.AuthSSO.csreq.ClientCertKeyManager";
		String meth= "getKey";
		return (Key) invokeMethod(cls, meth, parameterTypes, params);
	}

	X509Certificate[] getCertChain() {
		final Class[] parameterTypes = {Context.class};
		Object[] params = { PolicyManager.getAppContext()};
		String cls = "com.pelvaro.MAM.Android.AuthSSO.csreq.ClientCertKeyManager";
		String meth= "getCert";
		return (X509Certificate[]) invokeMethod(cls, meth, parameterTypes, params);
	}

	Object invokeMethod(String clsName, String methodName, Class[] parameterTypes,
			Object[] params) {
		Object object = null;
		try {
			Class<?> myclass = Class.forName(clsName);
			Method className = myclass.getDeclaredMethod(methodName,parameterTypes);
			// The call uses a null receiver, so the target must be static; any failure, including
			// a class that cannot be found, yields null.
			object  = className.invoke(null, params);
		} catch ( Exception e ) { }	 
		return object;
	}

}
