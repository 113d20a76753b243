/*
 * An abstract Android AccessibilityService base that also implements ObjectContext. The handler,
 * obj and ctxLock fields are set up in the constructor by Plugin's initialisers, and the
 * ObjectContext methods pass this to Plugin's static implementations. onCreate is wrapped: a join
 * point built from a static part made at class load is passed, together with a closure, to
 * Plugin's around advice. getSystemService and onCreate each have ctx_ and super_ctx_ variants
 * that reach the framework method.
 */
package draleVel.android.accessibilityservice;

import android.content.Intent;
import android.os.Bundle;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxContentProvider")
public abstract class AccessibilityService extends android.accessibilityservice.AccessibilityService implements ObjectContext {
   /**
    * Per-instance fields exposed through the ajc$interFieldGet and ajc$interFieldSet methods
    * below.
    */
   public CtxInvocationHandler handler;
   public Object obj;
   public Object ctxLock;

   /**
    * Initialises handler, obj and ctxLock in that order, so they are set before onCreate or any
    * other instance method runs.
    */
   public AccessibilityService() {
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
   }

   /**
    * getSystemService routes through this method, so an override here changes its result, while
    * super_ctx_getSystemService still reaches the framework directly.
    */
   public Object ctx_getSystemService(String name) {
      return super.getSystemService(name);
   }

   public Object super_ctx_getSystemService(String name) {
      return super.getSystemService(name);
   }

   public Object getSystemService(String name) {
      return this.ctx_getSystemService(name);
   }

   /**
    * Called from onCreate_aroundBody0, so this is where the framework onCreate actually runs.
    */
   public void ctx_onCreate() {
      super.onCreate();
   }

   public void super_ctx_onCreate() {
      super.onCreate();
   }

   /**
    * Assigned once by the static initializer during class initialization, so it is never null by
    * the time onCreate builds a join point.
    */
   private static JoinPoint.StaticPart onCreateJoinPoint;

   static {
      initJoinPoints();
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("<Unknown>", AccessibilityService.class);
      // Describes the execution of a no-argument void onCreate declared on this class; the advice
      // receives this description through the join point.
      onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.accessibilityservice.AccessibilityService", "", "", "", "void"), 0);
   }

   static final void onCreate_aroundBody0(AccessibilityService o, JoinPoint joinPoint) {
      // Calls ctx_onCreate rather than onCreate; calling onCreate here would re-enter the advice
      // without end.
      o.ctx_onCreate();
   }

   // onCreate is routed through the Plugin aspect, which eventually calls ctx_onCreate
   @InterceptMethod(wrap = true)
   public void onCreate() {
      // This service is passed as both the this and target of the join point.
      JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this);


      // The same joinPoint is stored in the closure's state and also passed to the advice as a
      // separate argument.
      Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccessibilityService$AjcClosure1(new Object[] { this, joinPoint }), joinPoint);
   }

   public Object getContext_2() {
      // The ObjectContext methods below hold no logic of their own; each forwards this and its
      // arguments to Plugin's static implementation and returns its result.
      return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
   }

   public CtxInvocationHandler getHandler(final java.lang.String name) {
      return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, name);
   }

   public void setContext(final java.lang.Object context) {
      Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, context);
   }

   public void setHandler(final java.lang.String name, final CtxInvocationHandler handler) {
      Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, name, handler);
   }

   /**
    * Plain get and set pairs for the three fields, with no checks; any value, including null, is
    * stored as given.
    */
   public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
      return handler;
   }

   public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(final CtxInvocationHandler handler) {
      this.handler = handler;
   }

   public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
      return obj;
   }

   public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(final Object obj) {
      this.obj = obj;
   }

   public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
      return ctxLock;
   }

   public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(final Object ctxLock) {
      this.ctxLock = ctxLock;
   }

   @Override
   public void startActivity(Intent intent)
   {
      // Each of the four start methods only forwards to super with the same arguments, so it
      // behaves as the framework method does.
      super.startActivity(intent);
   };

   @Override
   public void startActivity(Intent intent, Bundle options)
   {
      super.startActivity(intent, options);
   };

   @Override
   public void startActivities(Intent[] intents)
   {
      super.startActivities(intents);
   };

   @Override
   public void startActivities(Intent[] intents, Bundle options)
   {
      super.startActivities(intents, options);
   };
}
