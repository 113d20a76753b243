/*
 * Extends the Android RemoteViewsService so its context state and onCreate are handled by the
 * Plugin aspect. The constructor runs Plugin's initialisers for the three public fields, the
 * ObjectContext methods forward to Plugin static methods with this as target, and onCreate passes
 * through Plugin around advice before reaching the superclass; other overrides call the superclass
 * directly.
 */
package draleVel.android.widget;

import android.content.Intent;
import android.os.Bundle;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@CtxPluginAnnotation(plugin="com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public abstract class RemoteViewsService extends android.widget.RemoteViewsService
  implements ObjectContext
{
  /**
   * Public state exposed through the ObjectContext accessors below; values come from Plugin
   * initialisers in the constructor, not from initialisers here.
   */
  public CtxInvocationHandler handler;
  public Object obj;
  public Object ctxLock;
  /**
   * Built once in initPoints from the static block; onCreate reads it, so it must be set before
   * the first onCreate.
   */
  private static JoinPoint.StaticPart onCreatePoint = null;

  static
  {
    initPoints();
  }

  public RemoteViewsService()
  {
    // Field values come from Plugin initialisers called with this, in the order handler, obj,
    // ctxLock.
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
  }

  public void setContext(Object paramObject)
  {
    // Context and handler storage logic sits in Plugin; these four methods only forward this and
    // their arguments.
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, paramObject);
  }

  public Object getContext()
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
  }

  public void setHandler(String paramString, CtxInvocationHandler paramCtxInvocationHandler)
  {
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, paramString, paramCtxInvocationHandler);
  }

  public CtxInvocationHandler getHandler(String paramString)
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, paramString);
  }

  public void super_ctx_onCreate()
  {
    super.onCreate();
  }

  /**
   * Calls the superclass directly; onCreate_aroundBody0 delegates here, making it the end of the
   * advised onCreate path.
   */
  public void ctx_onCreate() {
    super.onCreate();
  }

  /**
   * Static entry that takes the instance explicitly and ignores the join point, so a closure
   * holding only an Object[] state can invoke it.
   */
  static final void onCreate_aroundBody0(RemoteViewsService paramRemoteViewsService, JoinPoint paramJoinPoint) {
    paramRemoteViewsService.ctx_onCreate();
  }

  @InterceptMethod(wrap=true)
  public void onCreate() {
    JoinPoint localJoinPoint = Factory.makeJP(onCreatePoint, this, this);
    // The closure state is this and the join point; whether the superclass onCreate runs depends
    // on the advice proceeding.
    Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new RemoteViewsService$AjcClosure1(new Object[] { this, localJoinPoint }), localJoinPoint);
  }

  /**
   * Plain forwards to the superclass; these overrides build no join point and add no advice.
   */
  public void startActivity(Intent paramIntent)
  {
    super.startActivity(paramIntent);
  }

  public void startActivity(Intent paramIntent, Bundle paramBundle) {
    super.startActivity(paramIntent, paramBundle);
  }

  public void startActivities(Intent[] paramArrayOfIntent) {
    super.startActivities(paramArrayOfIntent);
  }

  public void startActivities(Intent[] paramArrayOfIntent, Bundle paramBundle) {
    super.startActivities(paramArrayOfIntent, paramBundle);
  }

  public Object super_ctx_getSystemService(String paramString) {
    return super.getSystemService(paramString);
  }

  public Object ctx_getSystemService(String paramString) {
    return super.getSystemService(paramString);
  }

  /**
   * Unlike onCreate, no join point is built: the lookup goes through ctx_getSystemService straight
   * to the superclass.
   */
  public Object getSystemService(String paramString)
  {
    return ctx_getSystemService(paramString);
  }

  /**
   * Each of these accessors just reads or writes its public field, so handler, obj and ctxLock can
   * also be changed directly by any caller.
   */
  public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler()
  {
    return this.handler;
  }

  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler paramCtxInvocationHandler) {
    this.handler = paramCtxInvocationHandler;
  }

  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
    return this.obj;
  }

  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object paramObject) {
    this.obj = paramObject;
  }

  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
    return this.ctxLock;
  }

  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object paramObject) {
    this.ctxLock = paramObject;
  }

  private static void initPoints()
  {
    Factory localFactory = new Factory("<Unknown>", RemoteViewsService.class);
    // Describes a public no-argument void onCreate on this class so the join point reports that
    // signature.
    onCreatePoint = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onCreate", "draleVel.android.widget.RemoteViewsService", "", "", "", "void"), 0);
  }
}
