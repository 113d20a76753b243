/*
 * Wraps a wallpaper service so onCreate runs inside the Plugin aspect's around advice, while
 * getSystemService and the helper methods call the framework base class directly. Three public
 * per-instance fields are initialised by Plugin in the constructor, and Plugin then reads and
 * writes them through matching accessor methods. Context and handler lookups are delegated to
 * Plugin's static methods, which receive this instance. onCreate packs this instance and a join
 * point into a closure. When the advice proceeds, onCreate_aroundBody0 reaches super.onCreate via
 * ctx_onCreate, using the join point static part built in the class initializer.
 */
package draleVel.android.service.wallpaper;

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
 * Abstract because the framework base class leaves engine creation to subclasses.
 */
@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public abstract class WallpaperService extends android.service.wallpaper.WallpaperService implements ObjectContext {

    /**
     * Built once at class initialisation and reused by every instance's onCreate.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * Public slots that Plugin initialises and accesses; renaming or retyping them breaks the
     * accessor methods below.
     */
    public Object ctxLock;
    public CtxInvocationHandler handler;
    public Object obj;

    /**
     * Reaches the base onCreate without the advice, as ctx_onCreate also does; calling onCreate()
     * would go back through the advice.
     */
    public void super_ctx_onCreate() {
        super.onCreate();
    }

    static {
        // Runs before any constructor, so onCreateJoinPoint is set before onCreate can be called.
        initJoinPoints();
    }

    public WallpaperService() {
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
    }

    /**
     * Bypasses the getSystemService override and calls the framework version directly.
     */
    public Object super_ctx_getSystemService(String str) {
        return super.getSystemService(str);
    }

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

    /**
     * Delegates to Plugin with this instance, so Plugin can work through the accessor methods
     * above.
     */
    @Override
    public Object getContext_2() {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
    }

    @Override
    public CtxInvocationHandler getHandler(String str) {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, str);
    }

    @Override
    public Object getSystemService(String str) {
        return ctx_getSystemService(str);
    }

    // Runs the real onCreate through the plugin's around advice.
    @Override
    @InterceptMethod(wrap = true)
    public void onCreate() {
        // The join point carries this instance as both the executing object and the target.
        JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this);
        Plugin aspectOf = Plugin.aspectOf();
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = makeJP;
        // The advice decides whether and when super.onCreate runs, through the closure.
        aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new WallpaperService$AjcClosure1(objArr), makeJP);
    }

    @Override
    public void setContext(Object obj) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, obj);
    }

    @Override
    public void setHandler(String str, CtxInvocationHandler ctxInvocationHandler) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, str, ctxInvocationHandler);
    }

    /**
     * This method and the other start methods pass their arguments unchanged to the base class.
     */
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
        Factory factory = new Factory("<Unknown>", WallpaperService.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.service.wallpaper.WallpaperService", "", "", "", "void"), 0);
    }

    // Body invoked by the around closure once the advice proceeds.
    static final void onCreate_aroundBody0(WallpaperService wallpaperService, JoinPoint joinPoint) {
        // Calls ctx_onCreate, not onCreate, so the advice is not re-entered.
        wallpaperService.ctx_onCreate();
    }
}
