/*
 * Abstract base for services whose onCreate is wrapped first by ServiceAspect and then by Plugin
 * around advice before the framework's onCreate runs. Through ObjectContext it exposes three
 * fields that Plugin seeds in the constructor and then reads and writes through the interField
 * accessors. Context and per-key handlers go through the Plugin inter-methods. Concrete subclasses
 * still owe onBind, which this class leaves to the framework's abstract declaration.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.aspects.ServiceAspect;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public abstract class Service extends android.app.Service implements ObjectContext {
    public Object ctxLock;
    public CtxInvocationHandler handler;
    public Object obj;
    /**
     * Static part for the onCreate join point, filled in by the static initializer before any
     * instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public Service() {
        // The implicit super() has already run, so these Plugin initialisers apply after the
        // framework Service constructor.
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(Service.this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Service.this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Service.this);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", Service.class);
        // Records onCreate as a public method (modifiers "1") declared on this class, with no
        // parameters, parameter names or exceptions.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.app.Service", "", "", "", "void"), 0);
    }

    static final void onCreate_aroundBody0(Service service, JoinPoint joinPoint) {
        // Innermost body: it calls ctx_onCreate, which runs super.onCreate.
        service.ctx_onCreate();
    }

    // Execution is routed through the containment aspects before reaching the framework.
    @InterceptMethod(wrap = true)
    public void onCreate() {
        // Each call builds its own join point, with this as both this and target. ServiceAspect's
        // around advice then receives a closure over this and that join point.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, Service.this, Service.this);
        ServiceAspect aspect = ServiceAspect.aspectOf();
        Object[] args = new Object[]{Service.this, joinPoint};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ServiceAspect$1$48001cfb(new Service$AjcClosure3(args), joinPoint);
    }

    static final void onCreate_aroundBody2(Service service, JoinPoint joinPoint) {
        // Second layer: Plugin's around advice receives a closure over the same service and join
        // point.
        Plugin plugin = Plugin.aspectOf();
        Object[] args = new Object[]{service, joinPoint};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Service$AjcClosure1(args), joinPoint);
    }

    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
        return Service.this.ctxLock;
    }

    public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
        return Service.this.handler;
    }

    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
        return Service.this.obj;
    }

    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock) {
        Service.this.ctxLock = ctxLock;
    }

    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler) {
        Service.this.handler = handler;
    }

    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj) {
        Service.this.obj = obj;
    }

    public Object ctx_getSystemService(String name) {
        return super.getSystemService(name);
    }

    public void ctx_onCreate() {
        super.onCreate();
    }

    public Object getContext_2() {
        // Context handling lives in Plugin; getContext_2, getHandler, setContext and setHandler
        // just pass this, plus any key or value, to its inter-methods.
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(Service.this);
    }

    public CtxInvocationHandler getHandler(String key) {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(Service.this, key);
    }

    public Object getSystemService(String name) {
        // Routed through ctx_getSystemService, which calls super, so lookups return the
        // framework's service for name unchanged.
        return Service.this.ctx_getSystemService(name);
    }

    public void setContext(Object context) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(Service.this, context);
    }

    public void setHandler(String key, CtxInvocationHandler handler) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(Service.this, key, handler);
    }

    public void startActivities(Intent[] intents) {
        // Activity launches go straight to the framework; no advice wraps them in this class.
        super.startActivities(intents);
    }

    public void startActivities(Intent[] intents, Bundle options) {
        super.startActivities(intents, options);
    }

    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    public Object super_ctx_getSystemService(String name) {
        // The super_ctx_ methods reach the framework's getSystemService and onCreate without
        // passing through this class's overrides.
        return super.getSystemService(name);
    }

    public void super_ctx_onCreate() {
        super.onCreate();
    }
}
