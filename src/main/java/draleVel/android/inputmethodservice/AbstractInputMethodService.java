/*
 * Routes creation and system service lookups of the platform input method service base through the
 * shared Plugin aspect, and leaves all other behavior to the platform class. The constructor asks
 * Plugin to initialise handler, obj and ctxLock, and Plugin then reads and writes those fields
 * through the paired get and set accessors. onCreate builds a join point from the static part
 * prepared at class load and passes it to Plugin's around advice.
 */
package draleVel.android.inputmethodservice;

import android.content.Intent;
import android.os.Bundle;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public abstract class AbstractInputMethodService extends android.inputmethodservice.AbstractInputMethodService implements ObjectContext {

	/**
	 * Stays null until the static initializer fills it, and class initialization finishes before
	 * any instance exists, so every onCreate call sees a built static part.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	public Object ctxLock;
	public CtxInvocationHandler handler;
	public Object obj;

	static {
		ajc$preClinit();
	}

	// Join point describing the execution of onCreate(), used by the Plugin around advice
	private static void ajc$preClinit() {
		Factory factory = new Factory("<Unknown>", AbstractInputMethodService.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreate",
				"draleVel.android.inputmethodservice.AbstractInputMethodService", "", "", "", "void"), 0);
	}

	/**
	 * Reaches the platform onCreate through ctx_onCreate and ignores the join point argument.
	 */
	static final void onCreate_aroundBody0(AbstractInputMethodService service, JoinPoint point) {
		service.ctx_onCreate();
	}

	public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
		return handler;
	}

	public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
		return obj;
	}

	public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
		return ctxLock;
	}

	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock) {
		this.ctxLock = ctxLock;
	}

	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler) {
		this.handler = handler;
	}
	
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj) {
		this.obj = obj;
	}

	/**
	 * The override and super_ctx_getSystemService both end at the same platform lookup, so as
	 * shown the result is the platform service unchanged.
	 */
	@Override
	public Object getSystemService(String arg0) {
		return ctx_getSystemService(arg0);
	}

	public Object super_ctx_getSystemService(String arg0) {
		return super.getSystemService(arg0);
	} 

	public Object getContext_2() {
		// The ObjectContext methods hold no state logic here; each passes this instance to the
		// matching Plugin method.
		return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
	}
	public CtxInvocationHandler getHandler(String arg0) {
		return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, arg0);
	}
	public void setContext(Object arg0) {
		Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, arg0);
	}
	public void setHandler(String arg0, CtxInvocationHandler arg1) {
		Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, arg0, arg1);
	}

        @Override
	@InterceptMethod(wrap = true)
	public void onCreate() {
		// The service is both the this and the target of the join point.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		Plugin plugin = Plugin.aspectOf();
		Object[] os = {this, point};
		// onCreate never calls super.onCreate itself, so the platform creation step happens only
		// by way of this advice call and its closure.
		plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AbstractInputMethodService$AjcClosure1(os), point);
	}
	
	public Object ctx_getSystemService(String arg0) {
		return super.getSystemService(arg0);
	}
	public void ctx_onCreate() {
		super.onCreate();
	}
	
	
	public void super_ctx_onCreate() {
	        super.onCreate();
	    }
	
	/**
	 * Runs after the platform superclass constructor, so subclass constructor bodies see the
	 * fields already set up by Plugin in the order handler, obj, ctxLock.
	 */
	public AbstractInputMethodService() {
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
	}
	
	/**
	 * These four launch overrides forward unchanged to the platform and, unlike onCreate and
	 * getSystemService, never consult Plugin.
	 */
	@Override
	public void startActivity(Intent intent,Bundle options)
	{
	  super.startActivity(intent,options);
	}

	@Override
	public void startActivity(Intent intent)
	{
	  super.startActivity(intent);
	}

	@Override
	public void startActivities(Intent[] intents,Bundle options)
	{
	  super.startActivities(intents,options);
	}

	@Override
	public void startActivities(Intent[] intents)
	{
	  super.startActivities(intents);
	}
}
