/*
 * Wraps the platform broadcast receiver so that each onReceive call passes through the containment
 * plugin's around advice. onReceive builds a JoinPoint from the static part made at class load and
 * hands the advice a closure over this object, the context, the intent and that JoinPoint. When
 * that closure runs, onReceive_aroundBody0 calls ctx_onReceive. The handler, obj and ctxLock
 * fields hold per-object plugin state, seeded by the plugin in the constructor and reached through
 * the ObjectContext accessors.
 */
package draleVel.android.content;

import android.content.Context;
import android.content.Intent;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public class BroadcastReceiver extends android.content.BroadcastReceiver implements ObjectContext {
    /**
     * Built once by ajc$preClinit from the static block, so every onReceive call reuses it and
     * only the per-call JoinPoint is new.
     */
    private static JoinPoint.StaticPart ajc_tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Per-object plugin state given its starting values by the constructor's init calls and read
     * and written by the ObjectContext accessors at the end of the class.
     */
    public CtxInvocationHandler handler;
    public Object obj;
    public Object ctxLock;

    public void ctx_onReceive(Context context, Intent intent) {
        throw new RuntimeException("Stub!");
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", BroadcastReceiver.class);
        // The signature names this class as the declaring type, so the advice sees this receiver's
        // onReceive rather than the platform's.
        ajc_tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onReceive", "draleVel.android.content.BroadcastReceiver", "android.content.Context:android.content.Intent", "arg0:arg1", "", "void"), 0);
    }

    // Routes the call through the plugin's around advice, which ends in onReceive_aroundBody0.
    @Override
    @InterceptMethod(wrap = true)
    public void onReceive(Context context, Intent intent) {
        // This object is passed as both the executing object and the target, and the context and
        // intent follow as the join point arguments.
        JoinPoint makeJP = Factory.makeJP(ajc_tjp_0, this, this, context, intent);
        // Around advice may run the closure or not, so whether ctx_onReceive runs is decided there
        // rather than here.
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new BroadcastReceiver$AjcClosure1(new Object[]{this, context, intent, makeJP}), makeJP);
    }

    /**
     * Static with the receiver as its first parameter, matching the order of the Object array
     * built in onReceive; the joinPoint argument is not read.
     */
    static final void onReceive_aroundBody0(BroadcastReceiver broadcastReceiver, Context context, Intent intent, JoinPoint joinPoint) {
        broadcastReceiver.ctx_onReceive(context, intent);
    }

    public void super_ctx_onReceive(Context context, Intent intent) {
        throw new RuntimeException("Stub!");
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public CtxInvocationHandler getHandler(String key) {
        // Key-based handler lookup is done by the plugin for this object.
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, key);
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public void setHandler(String key, CtxInvocationHandler ctxInvocationHandler) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, key, ctxInvocationHandler);
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public Object getContext_2() {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public void setContext(Object obj) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, obj);
    }

    public BroadcastReceiver() {
        // These run after the platform superclass constructor, letting the plugin give handler,
        // obj and ctxLock their starting values before any broadcast arrives.
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
        return this.handler;
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler ctxInvocationHandler) {
        this.handler = ctxInvocationHandler;
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
        return this.obj;
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj) {
        this.obj = obj;
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
        return this.ctxLock;
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object obj) {
        this.ctxLock = obj;
    }
}
