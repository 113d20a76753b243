/*
 * Wraps the platform app widget provider so that broadcasts to it pass through the containment
 * plugin before the platform handles them. onReceive builds a JoinPoint from the static part made
 * at class load. It hands the plugin's around advice a closure over this object, the context, the
 * intent and that JoinPoint, and when the closure runs, onReceive_aroundBody0 calls ctx_onReceive,
 * which runs the platform onReceive. The platform onReceive then dispatches by action to
 * overridden callbacks such as onUpdate, and each of those forwards to its ctx_ method and so to
 * the platform base. The plugin seeds the per-object state in handler, obj and ctxLock from the
 * constructor and reaches it through the ObjectContext accessors.
 */
package draleVel.android.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public class AppWidgetProvider extends android.appwidget.AppWidgetProvider implements ObjectContext {
    /**
     * Static description of the onReceive execution, reused by every call; only the JoinPoint
     * built from it is new each time.
     */
    private static JoinPoint.StaticPart ajc_tjp_0;

    static {
        // Runs at class load, so ajc_tjp_0 is set before any instance can receive a broadcast and
        // build its JoinPoint.
        ajc$preClinit();
    }

    /**
     * Per-object plugin state; the constructor's init calls give this and the next two fields
     * their starting values, and the interFieldGet and interFieldSet accessors below read and
     * write them.
     */
    public CtxInvocationHandler handler;
    public Object obj;
    public Object ctxLock;

    /**
     * Target of the public onAppWidgetOptionsChanged override; it calls the platform base
     * directly, so it does not re-enter the override.
     */
    public void ctx_onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    public void ctx_onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    public void ctx_onDisabled(Context context) {
        super.onDisabled(context);
    }

    public void ctx_onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * Reached from onReceive_aroundBody0 once the advice runs the closure; the platform base
     * onReceive reads the intent's action and calls onUpdate, onDeleted, onEnabled, onDisabled or
     * onAppWidgetOptionsChanged on this object, which then come back through the ctx_ methods
     * here.
     */
    public void ctx_onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    public void ctx_onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    public IBinder ctx_peekService(Context context, Intent intent) {
        return super.peekService(context, intent);
    }

    private static void ajc$preClinit() {
        // The modifiers string "1" is the public flag, matching onReceive, and parameter types and
        // names are colon-separated lists in the same order.
        Factory factory = new Factory("<Unknown>", AppWidgetProvider.class);
        ajc_tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onReceive", "draleVel.android.appwidget.AppWidgetProvider", "android.content.Context:android.content.Intent", "arg0:arg1", "", "void"), 0);
    }

    // Routes the call through the plugin's around advice, which ends in onReceive_aroundBody0.
    @Override
    @InterceptMethod(wrap = true)
    public void onReceive(Context context, Intent intent) {
        // This object is passed as both the executing object and the target, followed by the two
        // arguments, so the advice sees the full call.
        JoinPoint makeJP = Factory.makeJP(ajc_tjp_0, this, this, context, intent);
        // The array holds the same values, in the same order, as the parameters of
        // onReceive_aroundBody0.
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AppWidgetProvider$AjcClosure1(new Object[]{this, context, intent, makeJP}), makeJP);
    }

    /**
     * Body that runs when the advice proceeds; it is static and takes the receiver as its first
     * argument, and the joinPoint argument is not read.
     */
    static final void onReceive_aroundBody0(AppWidgetProvider appWidgetProvider, Context context, Intent intent, JoinPoint joinPoint) {
        appWidgetProvider.ctx_onReceive(context, intent);
    }

    /**
     * Each super_ctx_ method calls the platform base version directly, like its ctx_ counterpart,
     * giving callers a path to the base that skips the public overrides.
     */
    public void super_ctx_onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    public void super_ctx_onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    public void super_ctx_onDisabled(Context context) {
        super.onDisabled(context);
    }

    public void super_ctx_onEnabled(Context context) {
        super.onEnabled(context);
    }

    public void super_ctx_onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    public void super_ctx_onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    public IBinder super_ctx_peekService(Context context, Intent intent) {
        return super.peekService(context, intent);
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public CtxInvocationHandler getHandler(String key) {
        // Handler lookup by key is done by the plugin, with this object passed as the owner.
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
        // Exposed as getContext_2 but backed by the plugin's getContext for this object.
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
    }

    @Override
    // com.pelvaro.APIContainment.helper.ObjectContext
    public void setContext(Object obj) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, obj);
    }

    public AppWidgetProvider() {
        // These run after the platform superclass constructor, so handler, obj and ctxLock have
        // their plugin-set values before any callback arrives.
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

    @Override
    // android.appwidget.AppWidgetProvider
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // The platform onReceive reaches these public callbacks; each forwards to its ctx_ method,
        // which runs the base behaviour.
        ctx_onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    // android.appwidget.AppWidgetProvider
    public void onDeleted(Context context, int[] appWidgetIds) {
        ctx_onDeleted(context, appWidgetIds);
    }

    @Override
    // android.appwidget.AppWidgetProvider
    public void onDisabled(Context context) {
        ctx_onDisabled(context);
    }

    @Override
    // android.appwidget.AppWidgetProvider
    public void onEnabled(Context context) {
        ctx_onEnabled(context);
    }

    @Override
    // android.appwidget.AppWidgetProvider
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ctx_onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    // android.appwidget.AppWidgetProvider
    public IBinder peekService(Context context, Intent intent) {
        // Returns what the platform base returns, which is null when the intent's service is not
        // already running.
        return ctx_peekService(context, intent);
    }
}
