/*
 * Wraps the framework's device-admin broadcast receiver so that each onReceive passes through a
 * single Plugin around advice before reaching the framework's handling. Like the service wrappers,
 * it carries Plugin-owned handler, obj and ctxLock fields behind the ObjectContext accessors.
 * Context and handler access are routed to Plugin inter-methods. The static join-point descriptor,
 * built at class load, records onReceive's two parameters so the advice can see the context and
 * intent of each broadcast.
 */
package draleVel.android.app.admin;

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
public class DeviceAdminReceiver extends android.app.admin.DeviceAdminReceiver implements ObjectContext {
    public Object ctxLock;
    public CtxInvocationHandler handler;
    public Object obj;
    /**
     * Shared by all instances; it is set once by ajc$preClinit and read on every onReceive.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public DeviceAdminReceiver() {
        // Plugin seeds the three ObjectContext fields after the framework receiver constructor has
        // run.
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(DeviceAdminReceiver.this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(DeviceAdminReceiver.this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(DeviceAdminReceiver.this);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", DeviceAdminReceiver.class);
        // Parameter types and names are colon-separated in the same order, so Context pairs with
        // arg0 and Intent with arg1; "1" marks the method public.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "draleVel.android.app.admin.DeviceAdminReceiver", "android.content.Context:android.content.Intent", "arg0:arg1", "", "void"), 0);
    }

    static final void onReceive_aroundBody0(DeviceAdminReceiver receiver, Context context, Intent intent, JoinPoint joinPoint) {
        // Innermost body: it forwards both arguments to ctx_onReceive, which calls the framework's
        // onReceive.
        receiver.ctx_onReceive(context, intent);
    }

    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
        return DeviceAdminReceiver.this.ctxLock;
    }

    public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
        return DeviceAdminReceiver.this.handler;
    }

    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
        return DeviceAdminReceiver.this.obj;
    }

    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock) {
        DeviceAdminReceiver.this.ctxLock = ctxLock;
    }

    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler) {
        DeviceAdminReceiver.this.handler = handler;
    }

    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj) {
        DeviceAdminReceiver.this.obj = obj;
    }

    public void ctx_onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    public Object getContext_2() {
        // getContext_2 and getHandler return whatever Plugin holds for this receiver, looked up by
        // key in the case of handlers.
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(DeviceAdminReceiver.this);
    }

    public CtxInvocationHandler getHandler(String key) {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(DeviceAdminReceiver.this, key);
    }

    // Execution is routed through the containment aspect before reaching the framework.
    @InterceptMethod(wrap = true)
    public void onReceive(Context context, Intent intent) {
        // Unlike the service wrappers, there is no ServiceAspect layer. The join point carries
        // context and intent as arguments, and the closure packs receiver, context, intent and
        // join point in the order onReceive_aroundBody0 takes them.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, DeviceAdminReceiver.this, DeviceAdminReceiver.this, context, intent);
        Plugin plugin = Plugin.aspectOf();
        Object[] args = new Object[]{DeviceAdminReceiver.this, context, intent, joinPoint};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new DeviceAdminReceiver$AjcClosure1(args), joinPoint);
    }

    public void setContext(Object context) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(DeviceAdminReceiver.this, context);
    }

    public void setHandler(String key, CtxInvocationHandler handler) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(DeviceAdminReceiver.this, key, handler);
    }

    public void super_ctx_onReceive(Context context, Intent intent) {
        // Calls the framework's onReceive directly, skipping this class's onReceive and therefore
        // the Plugin advice.
        super.onReceive(context, intent);
    }
}
