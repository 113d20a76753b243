/*
 * Routes this Android NativeActivity subclass's lifecycle, key, menu and activity-launch calls
 * through AspectJ advice before the framework implementations run. The twenty overrides tagged
 * @InterceptMethod each build a join point and pass a closure to the one Plugin around advice. The
 * eight start-activity overloads go instead to ActivityAspect advice that also receives the
 * Intent, plus the Fragment where there is one. getSystemService is advised only outside a tracked
 * control flow. The static aroundBody methods hold the bodies a closure runs, and they reach the
 * framework through the ctx_ or private super$ helpers. Three public fields, set in the
 * constructor, hold the state behind the ObjectContext accessors.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import citrix.CtxPluginAnnotation;
import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.ActivityAspect;
import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The annotation names a plugin class as a plain string; nothing in this class reads it, so any
 * use of it happens outside the code shown here.
 */
@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxActivityMonitor")
public class NativeActivity extends android.app.NativeActivity implements ObjectContext {

   /**
    * These are static join-point descriptors, one per advised method execution, and all are
    * assigned once in ajc$preClinit. The numeric suffix only tags a descriptor and does not follow
    * declaration order: tjp_5 describes finish, tjp_17 describes onCreate and tjp_27 describes
    * onKeyDown, so check ajc$preClinit before reusing one.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   private static JoinPoint.StaticPart ajc$tjp_10;
   private static JoinPoint.StaticPart ajc$tjp_11;
   private static JoinPoint.StaticPart ajc$tjp_12;
   private static JoinPoint.StaticPart ajc$tjp_13;
   private static JoinPoint.StaticPart ajc$tjp_14;
   private static JoinPoint.StaticPart ajc$tjp_15;
   private static JoinPoint.StaticPart ajc$tjp_16;
   private static JoinPoint.StaticPart ajc$tjp_17;
   private static JoinPoint.StaticPart ajc$tjp_18;
   private static JoinPoint.StaticPart ajc$tjp_19;
   private static JoinPoint.StaticPart ajc$tjp_2;
   private static JoinPoint.StaticPart ajc$tjp_20;
   private static JoinPoint.StaticPart ajc$tjp_21;
   private static JoinPoint.StaticPart ajc$tjp_22;
   private static JoinPoint.StaticPart ajc$tjp_23;
   private static JoinPoint.StaticPart ajc$tjp_24;
   private static JoinPoint.StaticPart ajc$tjp_25;
   private static JoinPoint.StaticPart ajc$tjp_26;
   private static JoinPoint.StaticPart ajc$tjp_27;
   private static JoinPoint.StaticPart ajc$tjp_3;
   private static JoinPoint.StaticPart ajc$tjp_4;
   private static JoinPoint.StaticPart ajc$tjp_5;
   private static JoinPoint.StaticPart ajc$tjp_6;
   private static JoinPoint.StaticPart ajc$tjp_7;
   private static JoinPoint.StaticPart ajc$tjp_8;
   private static JoinPoint.StaticPart ajc$tjp_9;
   /**
    * Lock object for the ObjectContext state. The constructor fills it through Plugin, and the
    * inter-type getter and setter below read and replace it. It is public, so code outside these
    * accessors can also overwrite it.
    */
   public Object ctxLock;
   /**
    * Handler slot, filled in the constructor by Plugin and exposed through the inter-type handler
    * getter and setter. The keyed getHandler and setHandler calls are separate methods implemented
    * in Plugin.
    */
   public CtxInvocationHandler handler;
   /**
    * Context object slot, initialised by Plugin in the constructor and read and written through
    * the inter-type obj accessors.
    */
   public Object obj;

   static {
      // Runs once at class load, before any instance exists. Every ajc$tjp field is therefore
      // non-null by the time an advised override calls Factory.makeJP with it.
      ajc$preClinit();
   }

   /**
    * Every constructor call runs the three Plugin field initialisers on the new instance, so
    * handler, obj and ctxLock hold Plugin's initial values before the framework calls onCreate.
    */
   public NativeActivity() {
      // The order is handler, then obj, then ctxLock. If a later initialiser reads an earlier
      // field, moving these lines changes what it sees.
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
   }

   /**
    * Builds one static descriptor for each advised method, pairing the kind "method-execution"
    * with a method signature. An override that is added or removed needs a matching descriptor
    * here and a matching ajc$tjp field above.
    */
   private static void ajc$preClinit() {
      // The Factory binds every signature it makes to this class. "<Unknown>" is the source name
      // it records, which join points report as their location.
      Factory factory = new Factory("<Unknown>", NativeActivity.class);
      // The signature arguments are read in order: modifier flag "1" (public), method name,
      // declaring type, parameter types joined by ':', parameter names joined the same way, an
      // empty exception list, and the return type. Here that gives void
      // startActivityForResult(Intent arg0, int arg1).
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.NativeActivity", "android.content.Intent:int", "arg0:arg1", "", "void"), 0);
      ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAttachFragment", "draleVel.android.app.NativeActivity", "android.app.Fragment", "arg0", "", "void"), 0);
      ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
      ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackPressed", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
      ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "draleVel.android.app.NativeActivity", "int:int:android.content.Intent", "arg0:arg1:arg2", "", "void"), 0);
      ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.NativeActivity", "android.app.Fragment:android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2:arg3", "", "void"), 0);
      ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
      ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyUp", "draleVel.android.app.NativeActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
      ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRestart", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
      ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.app.NativeActivity", "android.os.Bundle", "arg0", "", "void"), 0);
      // The two startActivityIfNeeded descriptors differ only in their parameter lists,
      // "Intent:int" here and "Intent:int:Bundle" on the next line. The overload is identified by
      // signature, not by name alone.
      ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.NativeActivity", "android.content.Intent:int", "arg0:arg1", "", "boolean"), 0);
      ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.NativeActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "boolean"), 0);
      ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onUserInteraction", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
      ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
      ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPostCreate", "draleVel.android.app.NativeActivity", "android.os.Bundle", "arg0", "", "void"), 0);
      ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
      ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onContentChanged", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
      ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyLongPress", "draleVel.android.app.NativeActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
      ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateOptionsMenu", "draleVel.android.app.NativeActivity", "android.view.Menu", "arg0", "", "boolean"), 0);
      // Descriptor for onSaveInstanceState(Bundle), used by the override below when it builds the
      // join point for the Plugin advice.
      ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstanceState", "draleVel.android.app.NativeActivity", "android.os.Bundle", "arg0", "", "void"), 0);
      ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyDown", "draleVel.android.app.NativeActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
      ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivity", "draleVel.android.app.NativeActivity", "android.content.Intent:android.os.Bundle", "arg0:arg1", "", "void"), 0);
      ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPostResume", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
      ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "finish", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
      ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivity", "draleVel.android.app.NativeActivity", "android.content.Intent", "arg0", "", "void"), 0);
      ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.NativeActivity", "android.app.Fragment:android.content.Intent:int", "arg0:arg1:arg2", "", "void"), 0);
      ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.NativeActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "void"), 0);
      // Descriptor for onResume, with no parameters, so its join point below is made without an
      // argument list.
      ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "draleVel.android.app.NativeActivity", "", "", "", "void"), 0);
   }

   // Original method bodies, run by the advice closures.
   static final void finish_aroundBody10(NativeActivity activity, JoinPoint point) {
      // The call goes through the public ctx_finish rather than super.finish. A subclass that
      // overrides ctx_finish therefore changes what runs once the advice proceeds.
      activity.ctx_finish();
   }

   /**
    * Unlike the other bodies, this one takes no JoinPoint, because getSystemService never creates
    * one. It simply returns whatever ctx_getSystemService returns.
    */
   static final Object getSystemService_aroundBody48(NativeActivity activity, String name) {
      return activity.ctx_getSystemService(name);
   }

   static final void onActivityResult_aroundBody24(NativeActivity activity, int requestCode, int resultCode, Intent data, JoinPoint point) {
      // The three arguments arrive already unboxed. The boxed Integers in the override's state
      // array are turned back into ints before this body is reached.
      activity.ctx_onActivityResult(requestCode, resultCode, data);
   }

   static final void onAttachFragment_aroundBody2(NativeActivity activity, Fragment fragment, JoinPoint point) {
      // Passes the fragment unchanged to the framework's onAttachFragment through
      // ctx_onAttachFragment.
      activity.ctx_onAttachFragment(fragment);
   }

   static final void onBackPressed_aroundBody22(NativeActivity activity, JoinPoint point) {
      activity.ctx_onBackPressed();
   }

   static final void onContentChanged_aroundBody50(NativeActivity activity, JoinPoint point) {
      activity.ctx_onContentChanged();
   }

   static final boolean onCreateOptionsMenu_aroundBody54(NativeActivity activity, Menu menu, JoinPoint point) {
      // Returns the framework's boolean. The override boxes it back through the advice and unboxes
      // it with Conversions.booleanValue.
      return activity.ctx_onCreateOptionsMenu(menu);
   }

   /**
    * Innermost onCreate body, which reaches the framework's onCreate through ctx_onCreate. It
    * takes the same activity, bundle and join point as the outer body below.
    */
   static final void onCreate_aroundBody34(NativeActivity activity, Bundle savedInstanceState, JoinPoint point) {
      activity.ctx_onCreate(savedInstanceState);
   }

   /**
    * Outer onCreate body, which adds an ActivityAspect layer inside the Plugin advice. It runs
    * ActivityAspect's around advice and then always its after advice for the same join point.
    */
   static final void onCreate_aroundBody36(NativeActivity activity, Bundle savedInstanceState, JoinPoint point) {
      try {
         ActivityAspect aspect = ActivityAspect.aspectOf();
         // The closure state keeps the layout {activity, bundle, join point}, matching the
         // parameters of the innermost onCreate body above.
         Object[] state = new Object[]{activity, savedInstanceState, point};
         NativeActivity$AjcClosure35 closure = new NativeActivity$AjcClosure35(state);
         // ActivityAspect's around advice receives the closure and the join point. Whether and
         // when the activity's onCreate body runs is decided inside that advice.
         aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(closure, point);
      } finally {
         // Because this sits in finally, the after advice runs whether the around advice returns
         // normally or throws. Any exception still propagates once it finishes.
         ActivityAspect.aspectOf().ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(point);
      }

   }

   static final void onDestroy_aroundBody20(NativeActivity activity, JoinPoint point) {
      // Delegates to ctx_onDestroy, which is protected, so only this class, subclasses or
      // same-package code can override or call it.
      activity.ctx_onDestroy();
   }

   static final boolean onKeyDown_aroundBody58(NativeActivity activity, int keyCode, KeyEvent event, JoinPoint point) {
      // Returns the framework's result for the key-down event, so a true from the framework still
      // reports the event as handled after going through the advice.
      return activity.ctx_onKeyDown(keyCode, event);
   }

   static final boolean onKeyLongPress_aroundBody52(NativeActivity activity, int keyCode, KeyEvent event, JoinPoint point) {
      // Forwards the key code and event to ctx_onKeyLongPress unchanged and returns its boolean.
      return activity.ctx_onKeyLongPress(keyCode, event);
   }

   static final boolean onKeyUp_aroundBody30(NativeActivity activity, int keyCode, KeyEvent event, JoinPoint point) {
      return activity.ctx_onKeyUp(keyCode, event);
   }

   static final void onPause_aroundBody42(NativeActivity activity, JoinPoint point) {
      // Delegates to ctx_onPause, which runs the framework's onPause.
      activity.ctx_onPause();
   }

   static final void onPostCreate_aroundBody44(NativeActivity activity, Bundle savedInstanceState, JoinPoint point) {
      // Passes the saved-state bundle, which may be null on a first launch, straight to
      // ctx_onPostCreate.
      activity.ctx_onPostCreate(savedInstanceState);
   }

   static final void onPostResume_aroundBody8(NativeActivity activity, JoinPoint point) {
      activity.ctx_onPostResume();
   }

   static final void onRestart_aroundBody32(NativeActivity activity, JoinPoint point) {
      // Delegates to ctx_onRestart and returns nothing, so the Plugin advice result for onRestart
      // is discarded by the override.
      activity.ctx_onRestart();
   }

   static final void onResume_aroundBody18(NativeActivity activity, JoinPoint point) {
      activity.ctx_onResume();
   }

   static final void onSaveInstanceState_aroundBody56(NativeActivity activity, Bundle outState, JoinPoint point) {
      // Hands outState to the framework through ctx_onSaveInstanceState. Anything written to it
      // before or after this call ends up in the same bundle.
      activity.ctx_onSaveInstanceState(outState);
   }

   static final void onStart_aroundBody46(NativeActivity activity, JoinPoint point) {
      // Delegates to ctx_onStart.
      activity.ctx_onStart();
   }

   static final void onStop_aroundBody28(NativeActivity activity, JoinPoint point) {
      activity.ctx_onStop();
   }

   static final void onUserInteraction_aroundBody4(NativeActivity activity, JoinPoint point) {
      // Delegates to ctx_onUserInteraction.
      activity.ctx_onUserInteraction();
   }

   static final void startActivityForResult_aroundBody0(NativeActivity activity, Intent intent, int requestCode, JoinPoint point) {
      // The launch bodies call the private super$ helpers, not ctx_ methods. No ctx_ variant
      // exists for the start calls, and a private helper cannot be overridden, so proceeding
      // always reaches the framework launch.
      activity.super$startActivityForResult(intent, requestCode);
   }

   static final void startActivityForResult_aroundBody16(NativeActivity activity, Intent intent, int requestCode, Bundle options, JoinPoint point) {
      // Same as above, but forwards the options bundle as well.
      activity.super$startActivityForResult(intent, requestCode, options);
   }

   static final void startActivityFromFragment_aroundBody14(NativeActivity activity, Fragment fragment, Intent intent, int requestCode, JoinPoint point) {
      // Fragment-based launch body. The fragment, intent and request code go unchanged to the
      // framework through super$startActivityFromFragment.
      activity.super$startActivityFromFragment(fragment, intent, requestCode);
   }

   static final void startActivityFromFragment_aroundBody26(NativeActivity activity, Fragment fragment, Intent intent, int requestCode, Bundle options, JoinPoint point) {
      activity.super$startActivityFromFragment(fragment, intent, requestCode, options);
   }

   static final boolean startActivityIfNeeded_aroundBody38(NativeActivity activity, Intent intent, int requestCode, JoinPoint point) {
      // Returns the framework's boolean for startActivityIfNeeded. The override later unboxes it
      // from the advice's Object result.
      return activity.super$startActivityIfNeeded(intent, requestCode);
   }

   static final boolean startActivityIfNeeded_aroundBody40(NativeActivity activity, Intent intent, int requestCode, Bundle options, JoinPoint point) {
      return activity.super$startActivityIfNeeded(intent, requestCode, options);
   }

   static final void startActivity_aroundBody12(NativeActivity activity, Intent intent, JoinPoint point) {
      // Single-argument launch body. It calls the private super$startActivity so the advised
      // public startActivity is not entered a second time.
      activity.super$startActivity(intent);
   }

   static final void startActivity_aroundBody6(NativeActivity activity, Intent intent, Bundle options, JoinPoint point) {
      activity.super$startActivity(intent, options);
   }

   @Override
   public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
      // This getter and the five accessors below give Plugin read and write access to the three
      // fields through the ObjectContext interface. Each is a plain field read or write with no
      // checks.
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
      // Replaces the lock object outright. Code that already holds the old object keeps that
      // reference.
      this.ctxLock = ctxLock;
   }

   @Override
   public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler) {
      // Stores the handler as given, with no null check, so a null here makes the getter return
      // null.
      this.handler = handler;
   }

   @Override
   public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj) {
      this.obj = obj;
   }

   /**
    * The ctx_ methods call super directly, so they skip this class's advised overrides. The
    * aroundBody methods use them as the last step of an advised call.
    */
   public void ctx_finish() {
      super.finish();
   }

   public Object ctx_getSystemService(String name) {
      // Returns the framework service for the given name. The aroundBody for getSystemService
      // reaches the framework through this method.
      return super.getSystemService(name);
   }

   /**
    * This one is protected, like the framework method it wraps, while ctx_finish and the key
    * handlers are public. Callers outside the package or a subclass can reach only the public
    * ones.
    */
   protected void ctx_onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   public void ctx_onAttachFragment(Fragment fragment) {
      super.onAttachFragment(fragment);
   }

   public void ctx_onBackPressed() {
      super.onBackPressed();
   }

   public void ctx_onContentChanged() {
      super.onContentChanged();
   }

   protected void ctx_onCreate(Bundle savedInstanceState) {
      // Framework onCreate. The innermost onCreate aroundBody reaches it on the path Plugin
      // advice, then ActivityAspect advice, then here.
      super.onCreate(savedInstanceState);
   }

   public boolean ctx_onCreateOptionsMenu(Menu menu) {
      // Returns the framework's decision on whether the options menu is shown.
      return super.onCreateOptionsMenu(menu);
   }

   protected void ctx_onDestroy() {
      super.onDestroy();
   }

   public boolean ctx_onKeyDown(int keyCode, KeyEvent event) {
      // Framework onKeyDown, returning whether the key was handled.
      return super.onKeyDown(keyCode, event);
   }

   public boolean ctx_onKeyLongPress(int keyCode, KeyEvent event) {
      return super.onKeyLongPress(keyCode, event);
   }

   public boolean ctx_onKeyUp(int keyCode, KeyEvent event) {
      return super.onKeyUp(keyCode, event);
   }

   protected void ctx_onPause() {
      super.onPause();
   }

   protected void ctx_onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
   }

   protected void ctx_onPostResume() {
      super.onPostResume();
   }

   protected void ctx_onRestart() {
      super.onRestart();
   }

   protected void ctx_onResume() {
      super.onResume();
   }

   protected void ctx_onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
   }

   protected void ctx_onStart() {
      super.onStart();
   }

   protected void ctx_onStop() {
      super.onStop();
   }

   public void ctx_onUserInteraction() {
      super.onUserInteraction();
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void finish() {
      // Makes a join point with this object as both the executing object and the target, and with
      // no arguments because finish takes none.
      JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
      // Plugin.aspectOf() returns the one Plugin aspect instance, and every @InterceptMethod
      // override here passes its closure to it.
      Plugin plugin = Plugin.aspectOf();
      // The state layout {activity, join point} matches the parameters of finish_aroundBody10. A
      // closure's state must stay in the same order as its aroundBody's parameters.
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure11 closure = new NativeActivity$AjcClosure11(state);
      // The Plugin around advice decides whether the closure proceeds to the body. Since finish
      // returns void, any value the advice returns is dropped.
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   public Object getContext_2() {
      // Delegates to Plugin's inter-type getContext for this object, which is where the context
      // value is actually read.
      return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
   }

   @Override
   public CtxInvocationHandler getHandler(String key) {
      // Keyed handler lookup, implemented in Plugin against this object. The key is passed through
      // as given.
      return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, key);
   }

   @Override
   public Object getSystemService(String name) {
      Object service;
      // The ActivityAspect advice runs only when its control-flow counter reports no active flow.
      // Inside that flow the call skips the advice and goes straight to the framework through
      // aroundBody48.
      if(!ActivityAspect.ajc$cflowCounter$0.isValid()) {
         ActivityAspect aspect = ActivityAspect.aspectOf();
         Object[] state = new Object[]{this, name};
         NativeActivity$AjcClosure49 closure = new NativeActivity$AjcClosure49(state);
         // The advice receives the service name and this activity separately from the closure, so
         // it can inspect the request without reading the closure's state. Its return value
         // becomes the service returned to the caller.
         service = aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$3$9f93ded7(name, this, closure);
      } else {
         service = getSystemService_aroundBody48(this, name);
      }

      return service;
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The ints are boxed with Conversions.intObject because join-point arguments are Objects.
      // With three arguments the array form of makeJP is used; calls with fewer arguments pass
      // them directly.
      JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
      Plugin plugin = Plugin.aspectOf();
      // State layout is {activity, Integer, Integer, Intent, join point}, in the same order as the
      // parameters of onActivityResult_aroundBody24.
      Object[] state = new Object[]{this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, point};
      NativeActivity$AjcClosure25 closure = new NativeActivity$AjcClosure25(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onAttachFragment(Fragment fragment) {
      // The fragment becomes the join point's only argument, so advice can read it through the
      // join point's argument array.
      JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, fragment);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, fragment, point};
      NativeActivity$AjcClosure3 closure = new NativeActivity$AjcClosure3(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onBackPressed() {
      JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure23 closure = new NativeActivity$AjcClosure23(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onContentChanged() {
      JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure51 closure = new NativeActivity$AjcClosure51(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onCreate(Bundle savedInstanceState) {
      // Outer entry for onCreate. The Plugin advice here wraps the ActivityAspect layer in
      // onCreate_aroundBody36, so Plugin runs first and outermost.
      JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this, savedInstanceState);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, savedInstanceState, point};
      NativeActivity$AjcClosure37 closure = new NativeActivity$AjcClosure37(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public boolean onCreateOptionsMenu(Menu menu) {
      JoinPoint point = Factory.makeJP(ajc$tjp_25, this, this, menu);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, menu, point};
      NativeActivity$AjcClosure55 closure = new NativeActivity$AjcClosure55(state);
      // The advice returns an Object. Conversions.booleanValue unboxes it into the boolean that
      // tells the framework whether to show the menu.
      return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point));
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onDestroy() {
      JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure21 closure = new NativeActivity$AjcClosure21(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The key code is boxed both in the join point and in the closure state. Advice that reads
      // arguments sees an Integer, not an int.
      JoinPoint point = Factory.makeJP(ajc$tjp_27, this, this, Conversions.intObject(keyCode), event);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, Conversions.intObject(keyCode), event, point};
      NativeActivity$AjcClosure59 closure = new NativeActivity$AjcClosure59(state);
      // Unboxes the advice's result into the handled flag returned to the framework's key
      // dispatch.
      return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point));
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public boolean onKeyLongPress(int keyCode, KeyEvent event) {
      JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this, Conversions.intObject(keyCode), event);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, Conversions.intObject(keyCode), event, point};
      NativeActivity$AjcClosure53 closure = new NativeActivity$AjcClosure53(state);
      // Same boxing and unboxing as onKeyDown, but for the long-press callback.
      return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point));
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, Conversions.intObject(keyCode), event);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, Conversions.intObject(keyCode), event, point};
      NativeActivity$AjcClosure31 closure = new NativeActivity$AjcClosure31(state);
      // Unboxes the advice's Object into the key-up handled flag.
      return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point));
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onPause() {
      JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure43 closure = new NativeActivity$AjcClosure43(state);
      // Routes onPause through Plugin. No argument is needed, so the state carries only the
      // activity and join point.
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onPostCreate(Bundle savedInstanceState) {
      JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this, savedInstanceState);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, savedInstanceState, point};
      NativeActivity$AjcClosure45 closure = new NativeActivity$AjcClosure45(state);
      // The saved-state bundle, which may be null, is carried both in the join point and in the
      // closure state.
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onPostResume() {
      JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure9 closure = new NativeActivity$AjcClosure9(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onRestart() {
      JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure33 closure = new NativeActivity$AjcClosure33(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onResume() {
      JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure19 closure = new NativeActivity$AjcClosure19(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onSaveInstanceState(Bundle outState) {
      JoinPoint point = Factory.makeJP(ajc$tjp_26, this, this, outState);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, outState, point};
      NativeActivity$AjcClosure57 closure = new NativeActivity$AjcClosure57(state);
      // The same outState bundle travels in the join point and in the state array, so advice that
      // adds entries through either one writes into the bundle the framework saves.
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onStart() {
      JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure47 closure = new NativeActivity$AjcClosure47(state);
      // onStart follows the same Plugin routing as the other lifecycle overrides.
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onStop() {
      JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure29 closure = new NativeActivity$AjcClosure29(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   @InterceptMethod(
      wrap = true
   )
   public void onUserInteraction() {
      JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, point};
      NativeActivity$AjcClosure5 closure = new NativeActivity$AjcClosure5(state);
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(closure, point);
   }

   @Override
   public void setContext(Object context) {
      // Stores the context through Plugin's inter-type setContext for this object. getContext_2
      // reads it back the same way.
      Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, context);
   }

   @Override
   public void setHandler(String key, CtxInvocationHandler handler) {
      // Registers a handler under a key through Plugin. getHandler with the same key looks it up.
      Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, key, handler);
   }

   @Override
   public void startActivities(Intent[] intents) {
      // startActivities, in both overloads, passes straight to the framework with no join point
      // and no advice, unlike the single-intent launch methods below.
      super.startActivities(intents);
   }

   @Override
   public void startActivities(Intent[] intents, Bundle options) {
      super.startActivities(intents, options);
   }

   @Override
   public void startActivity(Intent intent) {
      // Builds the join point for startActivity(Intent) with the intent as its only argument.
      JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, intent);
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, point};
      NativeActivity$AjcClosure13 closure = new NativeActivity$AjcClosure13(state);
      // ActivityAspect's launch advice receives the intent as its own parameter as well as through
      // the closure. The same advice entry serves all six startActivity, startActivityForResult
      // and startActivityIfNeeded overloads.
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, closure, point);
   }

   @Override
   public void startActivity(Intent intent, Bundle options) {
      JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, intent, options);
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, options, point};
      NativeActivity$AjcClosure7 closure = new NativeActivity$AjcClosure7(state);
      // Same advice as the single-argument form. Only the intent is passed separately; the options
      // bundle is reachable only through the join point and the closure state.
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, closure, point);
   }

   @Override
   public void startActivityForResult(Intent intent, int requestCode) {
      // The request code is boxed for the join point, so advice sees, for example, Integer 1 where
      // the caller passed 1.
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, intent, Conversions.intObject(requestCode));
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, Conversions.intObject(requestCode), point};
      NativeActivity$AjcClosure1 closure = new NativeActivity$AjcClosure1(state);
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, closure, point);
   }

   @Override
   public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
      // With three arguments, the join point is built from an explicit Object array.
      JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{intent, Conversions.intObject(requestCode), options});
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, Conversions.intObject(requestCode), options, point};
      NativeActivity$AjcClosure17 closure = new NativeActivity$AjcClosure17(state);
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, closure, point);
   }

   @Override
   public void startActivityFromChild(android.app.Activity child, Intent intent, int requestCode) {
      // Child-activity launches, in both overloads, reach the framework without any advice.
      super.startActivityFromChild(child, intent, requestCode);
   }

   @Override
   public void startActivityFromChild(android.app.Activity child, Intent intent, int requestCode, Bundle options) {
      super.startActivityFromChild(child, intent, requestCode, options);
   }

   @Override
   public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
      JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{fragment, intent, Conversions.intObject(requestCode)});
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, fragment, intent, Conversions.intObject(requestCode), point};
      NativeActivity$AjcClosure15 closure = new NativeActivity$AjcClosure15(state);
      // Fragment launches use a separate ActivityAspect advice that receives both the fragment and
      // the intent directly.
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(fragment, intent, closure, point);
   }

   @Override
   public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
      JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this, new Object[]{fragment, intent, Conversions.intObject(requestCode), options});
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, fragment, intent, Conversions.intObject(requestCode), options, point};
      NativeActivity$AjcClosure27 closure = new NativeActivity$AjcClosure27(state);
      // Four-argument fragment launch. Only the fragment and intent go to the advice directly; the
      // request code and options travel in the state and join point.
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(fragment, intent, closure, point);
   }

   @Override
   public boolean startActivityIfNeeded(Intent intent, int requestCode) {
      JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this, intent, Conversions.intObject(requestCode));
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, Conversions.intObject(requestCode), point};
      NativeActivity$AjcClosure39 closure = new NativeActivity$AjcClosure39(state);
      // Uses the same launch advice as startActivity and unboxes its Object result into the
      // "started" flag. That flag holds whatever the advice returns, which may or may not be the
      // framework's answer.
      return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, closure, point));
   }

   @Override
   public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
      JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this, new Object[]{intent, Conversions.intObject(requestCode), options});
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, Conversions.intObject(requestCode), options, point};
      NativeActivity$AjcClosure41 closure = new NativeActivity$AjcClosure41(state);
      // Same as the two-argument form, with the options bundle added to the join point and the
      // state.
      return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, closure, point));
   }

   /**
    * The super_ctx_ methods also call super directly, but all of them are public, including those
    * whose ctx_ counterpart is protected. Code outside the package can use them to run a framework
    * callback without going through this class's advice.
    */
   public void super_ctx_finish() {
      super.finish();
   }

   public Object super_ctx_getSystemService(String name) {
      // Framework getSystemService with no control-flow check and no advice.
      return super.getSystemService(name);
   }

   public void super_ctx_onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   public void super_ctx_onAttachFragment(Fragment fragment) {
      super.onAttachFragment(fragment);
   }

   public void super_ctx_onBackPressed() {
      super.onBackPressed();
   }

   public void super_ctx_onContentChanged() {
      super.onContentChanged();
   }

   public void super_ctx_onCreate(Bundle savedInstanceState) {
      // Framework onCreate reached without the Plugin or ActivityAspect layers. Calling it
      // alongside the advised onCreate would run the framework's creation twice.
      super.onCreate(savedInstanceState);
   }

   public boolean super_ctx_onCreateOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   public void super_ctx_onDestroy() {
      super.onDestroy();
   }

   public boolean super_ctx_onKeyDown(int keyCode, KeyEvent event) {
      return super.onKeyDown(keyCode, event);
   }

   public boolean super_ctx_onKeyLongPress(int keyCode, KeyEvent event) {
      return super.onKeyLongPress(keyCode, event);
   }

   public boolean super_ctx_onKeyUp(int keyCode, KeyEvent event) {
      return super.onKeyUp(keyCode, event);
   }

   public void super_ctx_onPause() {
      super.onPause();
   }

   public void super_ctx_onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
   }

   public void super_ctx_onPostResume() {
      super.onPostResume();
   }

   public void super_ctx_onRestart() {
      super.onRestart();
   }

   public void super_ctx_onResume() {
      super.onResume();
   }

   public void super_ctx_onSaveInstanceState(Bundle outState) {
      // Writes the framework's saved state into outState with no advice around it.
      super.onSaveInstanceState(outState);
   }

   public void super_ctx_onStart() {
      super.onStart();
   }

   public void super_ctx_onStop() {
      super.onStop();
   }

   public void super_ctx_onUserInteraction() {
      super.onUserInteraction();
   }

   // Direct calls to the framework implementations, bypassing the woven overrides.
   private void super$startActivityForResult(Intent intent, int requestCode) {
      // Private, so no subclass can replace it. A launch closure that proceeds therefore always
      // reaches the framework's startActivityForResult.
      super.startActivityForResult(intent, requestCode);
   }

   private void super$startActivityForResult(Intent intent, int requestCode, Bundle options) {
      super.startActivityForResult(intent, requestCode, options);
   }

   private void super$startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
      super.startActivityFromFragment(fragment, intent, requestCode);
   }

   private void super$startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
      super.startActivityFromFragment(fragment, intent, requestCode, options);
   }

   private boolean super$startActivityIfNeeded(Intent intent, int requestCode) {
      return super.startActivityIfNeeded(intent, requestCode);
   }

   private boolean super$startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
      return super.startActivityIfNeeded(intent, requestCode, options);
   }

   private void super$startActivity(Intent intent) {
      // Framework startActivity(Intent), called only from startActivity_aroundBody12 in this
      // class.
      super.startActivity(intent);
   }

   private void super$startActivity(Intent intent, Bundle options) {
      // Framework startActivity(Intent, Bundle), called only from startActivity_aroundBody6.
      super.startActivity(intent, options);
   }
}
