/*
 * Wraps a spell-checker service so its onCreate passes through the Plugin aspect's around advice.
 * getSystemService and the ctx_ and super_ctx_ helpers call the framework base class directly. The
 * constructor has Plugin initialise three per-instance fields, which Plugin then reads and writes
 * through the paired accessors, and context and handler calls are delegated to Plugin with this
 * instance as the target. onCreate wraps this instance and a join point in a closure, and the
 * advice reaches super.onCreate through onCreate_aroundBody0 and ctx_onCreate. The static
 * initializer builds the join point before the first onCreate.
 */
package draleVel.android.service.textservice;

import android.content.Intent;
import android.os.Bundle;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Abstract because the framework base class leaves session creation to subclasses.
 */
@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public abstract class SpellCheckerService extends android.service.textservice.SpellCheckerService implements ObjectContext {

    /**
     * Shared by every instance and set once at class initialisation; onCreate passes it to
     * Factory.makeJP, so it must be set before onCreate runs.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    public Object ctxLock;
    public CtxInvocationHandler handler;
    public Object obj;

    /**
     * Calls the base onCreate directly and skips the advice; calling onCreate() here instead would
     * go back through the advice.
     */
    public void super_ctx_onCreate() {
        super.onCreate();
    }

    static {
        initJoinPoints();
    }

    /**
     * Plugin initialises handler, then obj, then ctxLock for this instance before any lifecycle
     * method runs.
     */
    public SpellCheckerService() {
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
    }

    public Object super_ctx_getSystemService(String str) {
        return super.getSystemService(str);
    }

    /**
     * Plain get/set pair through which Plugin reads and replaces ctxLock; the handler and obj
     * pairs below work the same way.
     */
    @Override
    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
        return this.ctxLock;
    }

    @Override
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object obj) {
        this.ctxLock = obj;
    }

    @Override
    public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
        return this.handler;
    }

    @Override
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler obj) {
        this.handler = obj;
    }

    @Override
    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
        return this.obj;
    }

    @Override
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj) {
        this.obj = obj;
    }

    public Object ctx_getSystemService(String str) {
        return super.getSystemService(str);
    }

    public void ctx_onCreate() {
        super.onCreate();
    }

    @Override
    public Object getContext_2() {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
    }

    @Override
    public CtxInvocationHandler getHandler(String str) {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, str);
    }

    /**
     * Routed through ctx_getSystemService, which calls super, so lookups never loop back into this
     * override.
     */
    @Override
    public Object getSystemService(String str) {
        return ctx_getSystemService(str);
    }

    // Runs the real onCreate through the plugin's around advice.
    @Override
    @InterceptMethod(wrap = true)
    public void onCreate() {
        JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this);
        Plugin aspectOf = Plugin.aspectOf();
        // Slot 0 holds the service and slot 1 the join point, matching the two parameters of
        // onCreate_aroundBody0.
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = makeJP;
        // The base onCreate runs only if the advice proceeds with the closure.
        aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new SpellCheckerService$AjcClosure1(objArr), makeJP);
    }

    @Override
    public void setContext(Object obj) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, obj);
    }

    @Override
    public void setHandler(String str, CtxInvocationHandler ctxInvocationHandler) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, str, ctxInvocationHandler);
    }

    @Override
    public void startActivities(Intent[] intentArr) {
        super.startActivities(intentArr);
    }

    @Override
    public void startActivities(Intent[] intentArr, Bundle bundle) {
        super.startActivities(intentArr, bundle);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle bundle) {
        super.startActivity(intent, bundle);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", SpellCheckerService.class);
        // Describes the execution of the no-argument void onCreate declared in this class.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.service.textservice.SpellCheckerService", "", "", "", "void"), 0);
    }

    // Body invoked by the around closure once the advice proceeds.
    static final void onCreate_aroundBody0(SpellCheckerService spellCheckerService, JoinPoint joinPoint) {
        // Uses ctx_onCreate rather than onCreate, so proceeding does not re-enter the advice.
        spellCheckerService.ctx_onCreate();
    }
}
