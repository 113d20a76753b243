package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.ActivityAspect;
import com.pelvaro.APIContainment.aspects.ApplicationAspect;
import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * generated aspect code
 */
@CtxPluginAnnotation(plugin="com.pelvaro.MAM.Android.ManagedApp.CtxManagedApplication")
public class Application extends android.app.Application implements ObjectContext {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;

    public Object ctxLock;
    public CtxInvocationHandler handler;
    public Object obj;

    static {
        ajc$preClinit();
    }

    public Application() {
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>",Application.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","startActivity","draleVel.android.app.Application","android.content.Intent:android.os.Bundle","arg0:arg1","","void") , 0);
        ajc$tjp_1 = factory.makeSJP("method-execution",factory.makeMethodSig("1","startActivity","draleVel.android.app.Application","android.content.Intent","arg0","","void") , 0);
        ajc$tjp_2 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onCreate","draleVel.android.app.Application","","","","void") , 0);
    }

    static final void startActivity_aroundBody0(Application application, Intent intent, Bundle bundle, JoinPoint point) {
        application.super$startActivity(intent, bundle);
    }

    static final void startActivity_aroundBody2(Application application, Intent intent, JoinPoint point) {
        application.super$startActivity(intent);
    }

    static final void onCreate_aroundBody4(Application application, JoinPoint point) {
        application.ctx_onCreate();
    }

    // ApplicationAspect's around advice, inside the Plugin advice that onCreate enters first
    static final void onCreate_aroundBody6(Application application, JoinPoint point) {
        ApplicationAspect aspect = ApplicationAspect.aspectOf();
        Object[] os = {application, point};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ApplicationAspect$1$119b79fc(new Application$AjcClosure5(os), point);
    }

    @Override
    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
        return this.ctxLock;
    }

    @Override
    public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
        return this.handler;
    }

    @Override
    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
        return this.obj;
    }

    @Override
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock) {
        this.ctxLock = ctxLock;
    }

    @Override
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj) {
        this.obj = obj;
    }

    public void ctx_onCreate() {
        super.onCreate();
    }

    @Override
    public Object getContext_2() {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
    }

    @Override
    public CtxInvocationHandler getHandler(String logTag) {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this,
                logTag);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onCreate() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Application$AjcClosure7(os), jp);
    }

    @Override
    public void setContext(Object arg0) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this,
                arg0);
    }

    @Override
    public void setHandler(String logContext,CtxInvocationHandler handler) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this,
                logContext, handler);
    }

    @Override
    public void startActivity(Intent arg0) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, arg0);
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, arg0, jp};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0,
                new Application$AjcClosure3(os), jp);
    }

    @Override
    public void startActivity(Intent arg0, Bundle arg1) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, arg0, arg1);
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, arg0, arg1, jp};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0,
                new Application$AjcClosure1(os), jp);
    }

    public void super_ctx_onCreate() {
        super.onCreate();
    }

    private void super$startActivity(Intent intent) {
        super.startActivity(intent);
    }

    private void super$startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

}
