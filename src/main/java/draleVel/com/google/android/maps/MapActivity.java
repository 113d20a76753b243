/*
 * Wraps the maps MapActivity so that lifecycle and map queries pass through a layer of protected
 * ctx_ methods, each of which calls the base class. The public super_ctx_ methods reach the same
 * base methods directly. Only onCreate is routed through ActivityAspect advice, using a join point
 * prepared once in the static initializer. The class also implements ObjectContext in two ways: it
 * forwards context and handler calls to static Plugin methods, and it exposes its three public
 * fields through plain getters and setters.
 */
package draleVel.com.google.android.maps;

import android.content.Intent;
import android.os.Bundle;

import citrix.CtxPluginAnnotation;

import com.pelvaro.APIContainment.aspects.ActivityAspect;
import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@CtxPluginAnnotation(plugin="com.pelvaro.MAM.Android.ManagedApp.CtxActivityMonitor")
public class MapActivity extends com.google.android.maps.MapActivity implements ObjectContext {
	/**
	 * The constructor hands each of these three fields to a Plugin init call, and the accessors at
	 * the end of the class read and assign them directly.
	 */
	public CtxInvocationHandler handler;

    public Object obj;

    public Object ctxLock;

	public MapActivity() {
		// These calls run before any lifecycle callback, so handler, obj and ctxLock have had
		// their Plugin init step by the time onCreate fires.
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
	}

	/**
	 * Protected hook behind isLocationDisplayed. A subclass that overrides it changes what the
	 * public method returns, while super_ctx_isLocationDisplayed still reaches the base class.
	 */
	protected boolean ctx_isLocationDisplayed() {
		return super.isLocationDisplayed();
	}

	protected boolean ctx_isRouteDisplayed() {
		throw new RuntimeException("Stub!");
	}

	/**
	 * In this class it is called only from onCreate_aroundBody0, so it runs inside the
	 * ActivityAspect advice chain rather than directly from onCreate.
	 */
	protected void ctx_onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	protected void ctx_onDestroy() {
		super.onDestroy();
	}

	protected int ctx_onGetMapDataSource() {
		return super.onGetMapDataSource();
	}

	public void ctx_onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	protected void ctx_onPause() {
		super.onPause();
	}

	protected void ctx_onResume() {
		super.onResume();
	}

	/**
	 * Each super_ctx_ method goes straight to the base class method, so overriding a ctx_ hook in
	 * a subclass does not change what these return or do.
	 */
	public boolean super_ctx_isLocationDisplayed() {
		return super.isLocationDisplayed();
	}

	public boolean super_ctx_isRouteDisplayed() {
		throw new RuntimeException("Stub!");
	}

	public void super_ctx_onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	public void super_ctx_onDestroy() {
		super.onDestroy();
	}

	public int super_ctx_onGetMapDataSource() {
		return super.onGetMapDataSource();
	}

	public void super_ctx_onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	public void super_ctx_onPause() {
		super.onPause();
	}

	public void super_ctx_onResume() {
		super.onResume();
	}

	/**
	 * None of the ObjectContext members below holds logic here; each passes this, plus its
	 * arguments, to the matching static Plugin method.
	 */
	@Override
	public Object getContext_2() {
		return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
	}

	@Override
	public CtxInvocationHandler getHandler(String s) {
		return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, s);
	}

	@Override
	public void setContext(Object o) {
		Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, o);
	}

	@Override
	public void setHandler(String s, CtxInvocationHandler handler) {
		Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, s, handler);
	}

	@Override
	public boolean isLocationDisplayed() {
		return ctx_isLocationDisplayed();
	}

	public boolean isRouteDisplayed() {
		return ctx_isRouteDisplayed();
	}

	/**
	 * Each of these lifecycle overrides forwards to its ctx_ hook with no advice around it, unlike
	 * onCreate.
	 */
	@Override
	public void onDestroy() {
		ctx_onDestroy();
	}

	@Override
	public int onGetMapDataSource() {
		return ctx_onGetMapDataSource();
	}

	@Override
	public void onNewIntent(Intent intent) {
		ctx_onNewIntent(intent);
	}

	@Override
	public void onPause() {
		ctx_onPause();
	}

	@Override
	public void onResume() {
		ctx_onResume();
	}

    /**
     * Null until the static initializer below runs initJoinPoints; onCreate reads it to build each
     * per-call join point.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
    initJoinPoints();
    }

    private static void initJoinPoints() {
    Factory factory = new Factory ("<Unknown>", MapActivity.class);
    // Describes an execution of onCreate on this class that takes an android.os.Bundle named arg0
    // and returns void.
    onCreateJoinPoint = factory.makeSJP ("method-execution", factory.makeMethodSig ("1", "onCreate", "draleVel.com.google.android.maps.MapActivity", "android.os.Bundle", "arg0", "", "void"), 0);
}

    // onCreate runs through the ActivityAspect around advice, with the after advice always applied
    @Override
    public void onCreate(Bundle bundle) {
        // A fresh join point on every call, with this as both the executing and the target object
        // and the bundle as its only argument.
        JoinPoint jp = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
        try {
            // The body is not run here. Instead this, the bundle and the join point are packed
            // into a closure that is handed to the around advice.
            ActivityAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(new MapActivity$AjcClosure1(new Object[]{this, bundle, jp}), jp);

        } finally {
            // Placed in finally so the after advice runs even if the around advice or the onCreate
            // body throws.
            ActivityAspect.aspectOf().ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(jp);
        }
    }

    /**
     * Static form of the onCreate body that takes the activity explicitly. It forwards to
     * ctx_onCreate, which calls super.onCreate, and it does not use the join point argument.
     */
    static final void onCreate_aroundBody0(MapActivity activity, Bundle bundle, JoinPoint jp) {

        activity.ctx_onCreate(bundle);
    }

	/**
	 * Plain reads and writes of the three public fields with no synchronisation; each get returns
	 * whatever the matching set last stored.
	 */
	@Override
	public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
		return ctxLock;
	}

	@Override
	public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
		return handler;
	}

	@Override
	public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
		return obj;
	}

	@Override
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(
			Object arg0) {
		ctxLock=arg0;
		
	}

	@Override
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(
			CtxInvocationHandler arg0) {
		handler=arg0;
		
	}

	@Override
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(
			Object arg0) {
		obj=arg0;
		
	}
}
