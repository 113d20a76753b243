/*
 * Wraps the framework's queued background service so that its creation passes through two layers
 * of around advice. Through the ObjectContext contract, the containment plugin keeps per-instance
 * state on it. The constructor has Plugin seed the handler, obj and ctxLock fields, which Plugin
 * then reads and writes through the interField accessors. A call to onCreate goes to
 * ServiceAspect, then to Plugin, and finally to the framework's onCreate via ctx_onCreate. The
 * static join-point descriptor that onCreate needs is built once, when the class loads.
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
public class IntentService extends android.app.IntentService implements ObjectContext
{
  /**
   * Describes the onCreate execution join point; it is null until ajc$preClinit runs and is then
   * shared by every instance.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  /**
   * Plugin-owned state for each instance, seeded in the constructor and reached by Plugin through
   * the interField getters and setters below.
   */
  public Object ctxLock;
  public CtxInvocationHandler handler;
  public Object obj;

  static
  {
    ajc$preClinit();
  }

  public IntentService(String name)
  {
    super(name);
    // Plugin initialises the three fields after super(name) returns, so nothing in the framework
    // constructor can see them set.
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
  }

  private static void ajc$preClinit()
  {
    Factory factory = new Factory("<Unknown>", IntentService.class);
    // The modifiers string "1" is the java.lang.reflect.Modifier public bit, and the empty strings
    // record that onCreate takes no parameters and declares no exceptions.
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.app.IntentService", "", "", "", "void"), 0);
  }

  static final void onCreate_aroundBody0(IntentService service, JoinPoint joinPoint)
  {
    // Last step of the chain: it reaches the framework's onCreate through ctx_onCreate.
    service.ctx_onCreate();
  }

  static final void onCreate_aroundBody2(IntentService service, JoinPoint joinPoint)
  {
    // Middle step: the same service and join point go into a closure that is handed to Plugin's
    // around advice.
    Plugin plugin = Plugin.aspectOf();
    Object[] args = new Object[] { service, joinPoint };
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new IntentService$AjcClosure1(args), joinPoint);
  }

  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock()
  {
    return this.ctxLock;
  }

  public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler()
  {
    return this.handler;
  }

  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj()
  {
    return this.obj;
  }

  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock)
  {
    this.ctxLock = ctxLock;
  }

  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler)
  {
    this.handler = handler;
  }

  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj)
  {
    this.obj = obj;
  }

  public Object ctx_getSystemService(String name)
  {
    return super.getSystemService(name);
  }

  public void ctx_onCreate()
  {
    super.onCreate();
  }

  public Object getContext_2()
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
  }

  public CtxInvocationHandler getHandler(String key)
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, key);
  }

  public Object getSystemService(String name)
  {
    // Forwards through ctx_getSystemService to super, so the result is exactly what the framework
    // returns for name.
    return ctx_getSystemService(name);
  }

  // Execution is routed through the containment aspects before reaching the framework.
  @InterceptMethod(wrap=true)
  public void onCreate()
  {
    // A new join point is made on every call from the shared static part, with this as both the
    // executing object and the target; the closure carries this and the join point onward.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
    ServiceAspect aspect = ServiceAspect.aspectOf();
    Object[] args = new Object[] { this, joinPoint };
    aspect.ajc$around$com_pelvaro_APIContainment_aspects_ServiceAspect$1$48001cfb(new IntentService$AjcClosure3(args), joinPoint);
  }

  protected void onHandleIntent(Intent intent)
  {
    // Subclasses must override this; otherwise each intent delivered to the worker thread ends in
    // an AbstractMethodError.
    throw new AbstractMethodError();
  }

  public void setContext(Object context)
  {
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, context);
  }

  public void setHandler(String key, CtxInvocationHandler handler)
  {
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, key, handler);
  }

  public void startActivities(Intent[] intents)
  {
    // The startActivity and startActivities overloads pass straight to the framework with no
    // advice applied in this class.
    super.startActivities(intents);
  }

  public void startActivities(Intent[] intents, Bundle options)
  {
    super.startActivities(intents, options);
  }

  public void startActivity(Intent intent)
  {
    super.startActivity(intent);
  }

  public void startActivity(Intent intent, Bundle options)
  {
    super.startActivity(intent, options);
  }

  public Object super_ctx_getSystemService(String name)
  {
    return super.getSystemService(name);
  }

  public void super_ctx_onCreate()
  {
    super.onCreate();
  }
}
