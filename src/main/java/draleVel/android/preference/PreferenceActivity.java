/*
 * Subclasses the platform PreferenceActivity so that lifecycle, key and menu callbacks, activity
 * launches and system service lookups pass through AspectJ advice before reaching the parent
 * implementation. Each intercepted public method builds a JoinPoint from a static part prepared
 * once in the static initializer, packs this, its arguments and the join point into a state array,
 * and hands a closure over that array to around advice from Plugin or ActivityAspect. When the
 * advice proceeds, the closure calls a static aroundBody method, which calls a ctx_ method or a
 * private super$ bridge that finally invokes super. The instance also carries the handler, obj and
 * ctxLock fields that Plugin code reads and writes through the ObjectContext accessors.
 */
package draleVel.android.preference;

import android.app.Activity;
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
 * The annotation names the plugin class tied to this activity as a plain string, so a renamed or
 * missing class is not caught when this file compiles.
 */
@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxActivityMonitor")
public class PreferenceActivity extends android.preference.PreferenceActivity implements ObjectContext {
   /**
    * Static parts for the intercepted methods stay null until initJoinPoints runs from the static
    * initializer; each holds one fixed method signature, and the per-call JoinPoint built from it
    * adds this and the actual arguments.
    */
   private static JoinPoint.StaticPart finishJoinPoint = null;
   private static JoinPoint.StaticPart onActivityResultJoinPoint = null;
   private static JoinPoint.StaticPart onAttachFragmentJoinPoint = null;
   private static JoinPoint.StaticPart onBackPressedJoinPoint = null;
   private static JoinPoint.StaticPart onContentChangedJoinPoint = null;
   private static JoinPoint.StaticPart onCreateJoinPoint = null;
   private static JoinPoint.StaticPart onCreateOptionsMenuJoinPoint = null;
   private static JoinPoint.StaticPart onDestroyJoinPoint = null;
   private static JoinPoint.StaticPart onKeyDownJoinPoint = null;
   private static JoinPoint.StaticPart onKeyLongPressJoinPoint = null;
   private static JoinPoint.StaticPart onKeyUpJoinPoint = null;
   private static JoinPoint.StaticPart onPauseJoinPoint = null;
   private static JoinPoint.StaticPart onPostCreateJoinPoint = null;
   private static JoinPoint.StaticPart onPostResumeJoinPoint = null;
   private static JoinPoint.StaticPart onRestartJoinPoint = null;
   private static JoinPoint.StaticPart onResumeJoinPoint = null;
   private static JoinPoint.StaticPart onSaveInstanceStateJoinPoint = null;
   private static JoinPoint.StaticPart onStartJoinPoint = null;
   private static JoinPoint.StaticPart onStopJoinPoint = null;
   private static JoinPoint.StaticPart onUserInteractionJoinPoint = null;
   /**
    * Fields ending in WithOptions belong to the overloads that take an extra Bundle; handing an
    * overload the wrong static part would give advice a signature that does not match the
    * arguments it receives.
    */
   private static JoinPoint.StaticPart startActivityJoinPoint = null;
   private static JoinPoint.StaticPart startActivityWithOptionsJoinPoint = null;
   private static JoinPoint.StaticPart startActivityFromFragmentJoinPoint = null;
   private static JoinPoint.StaticPart startActivityFromFragmentWithOptionsJoinPoint = null;
   private static JoinPoint.StaticPart startActivityForResultJoinPoint = null;
   private static JoinPoint.StaticPart startActivityForResultWithOptionsJoinPoint = null;
   private static JoinPoint.StaticPart startActivityIfNeededJoinPoint = null;
   private static JoinPoint.StaticPart startActivityIfNeededWithOptionsJoinPoint = null;
   /**
    * Public backing fields for the ObjectContext members; the constructor lets Plugin initialise
    * them, and the ajc$interFieldGet/Set accessors further down read and write them.
    */
   public CtxInvocationHandler handler;
   public Object obj;
   public Object ctxLock;

   /**
    * The three Plugin calls run in the constructor, so the ObjectContext fields are initialised
    * before Android calls onCreate and before any advice reached from there.
    */
   public PreferenceActivity() {
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
   }

   /**
    * Private bridges to the parent launch methods. The static aroundBody methods cannot write
    * super.startActivity themselves, and calling the public overrides instead would enter
    * ActivityAspect's advice again and repeat the whole chain.
    */
   private void super$startActivity(Intent intent) {
      super.startActivity(intent);
   }

   private void super$startActivity(Intent intent, Bundle options) {
      super.startActivity(intent, options);
   }

   private void super$startActivityForResult(Intent intent, int requestCode) {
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

   /**
    * Both startActivityIfNeeded bridges return the parent's boolean unchanged; the public
    * overrides box and unbox it on the way back through the advice.
    */
   private boolean super$startActivityIfNeeded(Intent intent, int requestCode) {
      return super.startActivityIfNeeded(intent, requestCode);
   }

   private boolean super$startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
      return super.startActivityIfNeeded(intent, requestCode, options);
   }

   /**
    * The public super_ctx_ methods call the parent implementation directly and bypass the advice
    * in this class's overrides; being public, other classes can reach the unwrapped behaviour
    * through them.
    */
   public void super_ctx_finish() {
      super.finish();
   }

   /**
    * Parent service lookup with no control-flow check and no ActivityAspect advice, unlike
    * getSystemService further down.
    */
   public Object super_ctx_getSystemService(String name) {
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

   /**
    * Calls the parent onCreate directly, so neither Plugin's around advice nor the ActivityAspect
    * advice in onCreate_aroundBody36 runs on this path.
    */
   public void super_ctx_onCreate(Bundle savedInstanceState) {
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

   /**
    * The ctx_ methods are what the static aroundBody methods call, so on the advised paths they
    * run only after advice proceeds. ctx_onActivityResult and the lifecycle ones from onCreate to
    * onSaveInstanceState are protected like the Activity callbacks they mirror; the rest are
    * public.
    */
   public void ctx_finish() {
      super.finish();
   }

   /**
    * Same parent lookup as super_ctx_getSystemService; getSystemService_aroundBody48 is its
    * caller.
    */
   public Object ctx_getSystemService(String name) {
      return super.getSystemService(name);
   }

   /**
    * Receives the codes exactly as onActivityResult got them: requestCode 7 and resultCode -1 are
    * boxed into state, unboxed by Closure27 and passed here as the same ints.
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

   /**
    * The bundle is null on a first launch and holds saved state on re-creation; it is passed to
    * the parent unchanged.
    */
   protected void ctx_onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   public boolean ctx_onCreateOptionsMenu(Menu menu) {
      return super.onCreateOptionsMenu(menu);
   }

   protected void ctx_onDestroy() {
      super.onDestroy();
   }

   public boolean ctx_onKeyDown(int keyCode, KeyEvent event) {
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

   /**
    * The parent saves view state into outState here, so the Bundle reaching this method must be
    * the same object Android passed to onSaveInstanceState.
    */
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

   /**
    * Creates every static part once per class load. In each signature the first string is the
    * modifier set as hex text (1 is public), followed by name, declaring type, colon-separated
    * parameter types and names, an empty exception list and the return type; the trailing 0 is the
    * source line. Assignment order does not matter, but each entry must match its overload, e.g.
    * startActivityForResult with android.content.Intent:int for the two-argument form.
    */
   private static void initJoinPoints() {
      // The first argument is the source file name that join points report; the class ties every
      // signature to this type.
      Factory factory = new Factory("<Unknown>", PreferenceActivity.class);
      startActivityForResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.preference.PreferenceActivity", "android.content.Intent:int", "arg0:arg1", "", "void"), 0);
      onAttachFragmentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAttachFragment", "draleVel.android.preference.PreferenceActivity", "android.app.Fragment", "arg0", "", "void"), 0);
      onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
      onBackPressedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackPressed", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
      startActivityFromFragmentWithOptionsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.preference.PreferenceActivity", "android.app.Fragment:android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2:arg3", "", "void"), 0);
      onActivityResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "draleVel.android.preference.PreferenceActivity", "int:int:android.content.Intent", "arg0:arg1:arg2", "", "void"), 0);
      onStopJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
      onKeyUpJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyUp", "draleVel.android.preference.PreferenceActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
      onRestartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRestart", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
      onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.preference.PreferenceActivity", "android.os.Bundle", "arg0", "", "void"), 0);
      startActivityIfNeededJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.preference.PreferenceActivity", "android.content.Intent:int", "arg0:arg1", "", "boolean"), 0);
      startActivityIfNeededWithOptionsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.preference.PreferenceActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "boolean"), 0);
      onUserInteractionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onUserInteraction", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
      onPauseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
      onStartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
      onPostCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPostCreate", "draleVel.android.preference.PreferenceActivity", "android.os.Bundle", "arg0", "", "void"), 0);
      onContentChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onContentChanged", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
      onKeyLongPressJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyLongPress", "draleVel.android.preference.PreferenceActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
      onCreateOptionsMenuJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateOptionsMenu", "draleVel.android.preference.PreferenceActivity", "android.view.Menu", "arg0", "", "boolean"), 0);
      onSaveInstanceStateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstanceState", "draleVel.android.preference.PreferenceActivity", "android.os.Bundle", "arg0", "", "void"), 0);
      onKeyDownJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyDown", "draleVel.android.preference.PreferenceActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
      startActivityWithOptionsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivity", "draleVel.android.preference.PreferenceActivity", "android.content.Intent:android.os.Bundle", "arg0:arg1", "", "void"), 0);
      onPostResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPostResume", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
      finishJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "finish", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
      startActivityJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivity", "draleVel.android.preference.PreferenceActivity", "android.content.Intent", "arg0", "", "void"), 0);
      startActivityFromFragmentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.preference.PreferenceActivity", "android.app.Fragment:android.content.Intent:int", "arg0:arg1:arg2", "", "void"), 0);
      startActivityForResultWithOptionsJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.preference.PreferenceActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "void"), 0);
      onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "draleVel.android.preference.PreferenceActivity", "", "", "", "void"), 0);
   }

   static {
      // Runs once when the class loads, before any instance exists, so every static part is ready
      // before an intercepted method passes it to Factory.makeJP.
      initJoinPoints();
   }

   /**
    * The static aroundBody methods are what the closures call once advice proceeds; being static,
    * each takes the activity as its first parameter and forwards to the matching ctx_ method or
    * super$ bridge.
    */
   static final void finish_aroundBody10(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_finish();
   }

   /**
    * The only body without a JoinPoint, since getSystemService builds none; getSystemService calls
    * it directly when it is already inside ActivityAspect's control flow.
    */
   static final Object getSystemService_aroundBody48(PreferenceActivity activity, String name) {
      return activity.ctx_getSystemService(name);
   }

   static final void onActivityResult_aroundBody26(PreferenceActivity activity, int requestCode, int resultCode, Intent data, JoinPoint joinPoint) {
      activity.ctx_onActivityResult(requestCode, resultCode, data);
   }

   static final void onAttachFragment_aroundBody2(PreferenceActivity activity, Fragment fragment, JoinPoint joinPoint) {
      activity.ctx_onAttachFragment(fragment);
   }

   static final void onBackPressed_aroundBody22(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_onBackPressed();
   }

   static final void onContentChanged_aroundBody50(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_onContentChanged();
   }

   static final boolean onCreateOptionsMenu_aroundBody54(PreferenceActivity activity, Menu menu, JoinPoint joinPoint) {
      return activity.ctx_onCreateOptionsMenu(menu);
   }

   /**
    * Plain onCreate body that forwards to ctx_onCreate with the bundle unchanged.
    */
   static final void onCreate_aroundBody34(PreferenceActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
      activity.ctx_onCreate(savedInstanceState);
   }

   /**
    * Layered onCreate body: ActivityAspect's around advice receives a closure over [activity,
    * bundle, joinPoint] plus the join point, and its after advice sits in finally, so it runs
    * whether the around advice returns or throws.
    */
   static final void onCreate_aroundBody36(PreferenceActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
      try {
         ActivityAspect aspect = ActivityAspect.aspectOf();
         Object[] state = new Object[]{activity, savedInstanceState, joinPoint};
         aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(new PreferenceActivity$AjcClosure35(state), joinPoint);
      } finally {
         // aspectOf is called again because aspect is scoped to the try block; if the after advice
         // throws, that exception replaces any thrown by the around advice.
         ActivityAspect.aspectOf().ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(joinPoint);
      }

   }

   static final void onDestroy_aroundBody20(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_onDestroy();
   }

   /**
    * Returns the parent's answer on whether the key was handled; Closure59 boxes it and onKeyDown
    * unboxes it again.
    */
   static final boolean onKeyDown_aroundBody58(PreferenceActivity activity, int keyCode, KeyEvent event, JoinPoint joinPoint) {
      return activity.ctx_onKeyDown(keyCode, event);
   }

   static final boolean onKeyLongPress_aroundBody52(PreferenceActivity activity, int keyCode, KeyEvent event, JoinPoint joinPoint) {
      return activity.ctx_onKeyLongPress(keyCode, event);
   }

   static final boolean onKeyUp_aroundBody30(PreferenceActivity activity, int keyCode, KeyEvent event, JoinPoint joinPoint) {
      return activity.ctx_onKeyUp(keyCode, event);
   }

   static final void onPause_aroundBody42(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_onPause();
   }

   static final void onPostCreate_aroundBody46(PreferenceActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
      activity.ctx_onPostCreate(savedInstanceState);
   }

   static final void onPostResume_aroundBody8(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_onPostResume();
   }

   static final void onRestart_aroundBody32(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_onRestart();
   }

   static final void onResume_aroundBody18(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_onResume();
   }

   /**
    * outState is the Bundle Android will keep, so it must be forwarded here as the same object
    * rather than a copy.
    */
   static final void onSaveInstanceState_aroundBody56(PreferenceActivity activity, Bundle outState, JoinPoint joinPoint) {
      activity.ctx_onSaveInstanceState(outState);
   }

   static final void onStart_aroundBody44(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_onStart();
   }

   static final void onStop_aroundBody28(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_onStop();
   }

   static final void onUserInteraction_aroundBody4(PreferenceActivity activity, JoinPoint joinPoint) {
      activity.ctx_onUserInteraction();
   }

   /**
    * Launch bodies call the private super$ bridges rather than ctx_ methods; requestCode arrives
    * already unboxed, e.g. Closure1 turns Integer 7 from state[2] back into 7.
    */
   static final void startActivityForResult_aroundBody0(PreferenceActivity activity, Intent intent, int requestCode, JoinPoint joinPoint) {
      activity.super$startActivityForResult(intent, requestCode);
   }

   static final void startActivityForResult_aroundBody16(PreferenceActivity activity, Intent intent, int requestCode, Bundle options, JoinPoint joinPoint) {
      activity.super$startActivityForResult(intent, requestCode, options);
   }

   static final void startActivityFromFragment_aroundBody14(PreferenceActivity activity, Fragment fragment, Intent intent, int requestCode, JoinPoint joinPoint) {
      activity.super$startActivityFromFragment(fragment, intent, requestCode);
   }

   static final void startActivityFromFragment_aroundBody24(PreferenceActivity activity, Fragment fragment, Intent intent, int requestCode, Bundle options, JoinPoint joinPoint) {
      activity.super$startActivityFromFragment(fragment, intent, requestCode, options);
   }

   /**
    * Returns whether the parent started the activity; Closure39 boxes this value for the trip back
    * through ActivityAspect.
    */
   static final boolean startActivityIfNeeded_aroundBody38(PreferenceActivity activity, Intent intent, int requestCode, JoinPoint joinPoint) {
      return activity.super$startActivityIfNeeded(intent, requestCode);
   }

   static final boolean startActivityIfNeeded_aroundBody40(PreferenceActivity activity, Intent intent, int requestCode, Bundle options, JoinPoint joinPoint) {
      return activity.super$startActivityIfNeeded(intent, requestCode, options);
   }

   /**
    * Body 12 serves the one-argument startActivity and body 6 the overload with options, matching
    * the parameter lists of startActivityJoinPoint and startActivityWithOptionsJoinPoint.
    */
   static final void startActivity_aroundBody12(PreferenceActivity activity, Intent intent, JoinPoint joinPoint) {
      activity.super$startActivity(intent);
   }

   static final void startActivity_aroundBody6(PreferenceActivity activity, Intent intent, Bundle options, JoinPoint joinPoint) {
      activity.super$startActivity(intent, options);
   }

   /**
    * Accessors for the ObjectContext fields, named after the Plugin aspect and the interface so
    * that Plugin code can get and set handler, obj and ctxLock on this activity.
    */
   public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
      return this.handler;
   }

   public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler) {
      this.handler = handler;
   }

   public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
      return this.obj;
   }

   public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj) {
      this.obj = obj;
   }

   public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
      return this.ctxLock;
   }

   public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock) {
      this.ctxLock = ctxLock;
   }

   @InterceptMethod(
      wrap = true
   )
   public void finish() {
      // With no arguments the three-parameter makeJP overload is used; one or two arguments use
      // the overloads with separate parameters, and three or more an Object[].
      JoinPoint joinPoint = Factory.makeJP(finishJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      // Closures read this array by position, so the activity must stay first and the join point
      // last; reordering slots here would break the matching closure.
      Object[] state = new Object[]{this, joinPoint};
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure11(state), joinPoint);
   }

   /**
    * getContext_2, getHandler, setContext and setHandler each hand this to Plugin's
    * implementation, so the behaviour is defined there and acts on this activity.
    */
   public Object getContext_2() {
      return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
   }

   public CtxInvocationHandler getHandler(String name) {
      return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, name);
   }

   public Object getSystemService(String name) {
      Object service;
      // Outside the aspect's own control flow the lookup goes through ActivityAspect.
      if(!ActivityAspect.ajc$cflowCounter$0.isValid()) {
         ActivityAspect aspect = ActivityAspect.aspectOf();
         Object[] state = new Object[]{this, name};
         // The advice gets the service name and activity as direct arguments, plus a closure over
         // [this, name] through which it can proceed.
         service = aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$3$9f93ded7(name, this, new PreferenceActivity$AjcClosure49(state));
      } else {
         // Inside that control flow the body is called directly, so a lookup made while the advice
         // is already active does not run the advice again.
         service = getSystemService_aroundBody48(this, name);
      }
      return service;
   }

   @InterceptMethod(
      wrap = true
   )
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Three arguments exceed the separate-parameter makeJP overloads, so they travel in an
      // Object[]; the two ints are boxed with Conversions.intObject.
      JoinPoint joinPoint = Factory.makeJP(onActivityResultJoinPoint, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
      Plugin plugin = Plugin.aspectOf();
      // Closure27 reads every value back from these slots, so changed proceed arguments have no
      // effect; e.g. 7 and -1 become Integers here and ints again before
      // onActivityResult_aroundBody26 runs.
      Object[] state = new Object[]{this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, joinPoint};
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure27(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onAttachFragment(Fragment fragment) {
      // The fragment is the join point's single argument and state[1] for Closure3.
      JoinPoint joinPoint = Factory.makeJP(onAttachFragmentJoinPoint, this, this, fragment);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, fragment, joinPoint};
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure3(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onBackPressed() {
      JoinPoint joinPoint = Factory.makeJP(onBackPressedJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure23(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onContentChanged() {
      JoinPoint joinPoint = Factory.makeJP(onContentChangedJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      // Android calls onContentChanged after the content view changes; the call is carried by
      // Closure51 over [this, joinPoint].
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure51(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onCreate(Bundle savedInstanceState) {
      // Android requires onCreate, onStart, onRestart, onResume, onPostCreate, onPostResume,
      // onPause, onStop and onDestroy to call the parent; nothing in these overrides calls super
      // directly, so the parent runs only if Plugin's advice proceeds.
      JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, savedInstanceState, joinPoint};
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure37(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public boolean onCreateOptionsMenu(Menu menu) {
      // The advice result is an Object; Conversions.booleanValue restores the boolean that tells
      // Android whether to show the options menu.
      JoinPoint joinPoint = Factory.makeJP(onCreateOptionsMenuJoinPoint, this, this, menu);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, menu, joinPoint};
      return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure55(state), joinPoint));
   }

   @InterceptMethod(
      wrap = true
   )
   public void onDestroy() {
      JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      // Closure21 over [this, joinPoint] carries the call; onDestroy is the last lifecycle
      // callback the advice sees for this instance.
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure21(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Worked path for keyCode 4: the join point and state both carry Integer 4, Closure59
      // unboxes it for onKeyDown_aroundBody58, the parent's boolean returns boxed through the
      // advice, and booleanValue unboxes it here.
      JoinPoint joinPoint = Factory.makeJP(onKeyDownJoinPoint, this, this, Conversions.intObject(keyCode), event);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, Conversions.intObject(keyCode), event, joinPoint};
      return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure59(state), joinPoint));
   }

   @InterceptMethod(
      wrap = true
   )
   public boolean onKeyLongPress(int keyCode, KeyEvent event) {
      // Same shape as onKeyDown, but its own static part and Closure53 let advice tell the two
      // callbacks apart by signature.
      JoinPoint joinPoint = Factory.makeJP(onKeyLongPressJoinPoint, this, this, Conversions.intObject(keyCode), event);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, Conversions.intObject(keyCode), event, joinPoint};
      return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure53(state), joinPoint));
   }

   @InterceptMethod(
      wrap = true
   )
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      JoinPoint joinPoint = Factory.makeJP(onKeyUpJoinPoint, this, this, Conversions.intObject(keyCode), event);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, Conversions.intObject(keyCode), event, joinPoint};
      // A true result marks the key as handled, so whatever the advice returns decides whether
      // Android continues its default handling.
      return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure31(state), joinPoint));
   }

   @InterceptMethod(
      wrap = true
   )
   public void onPause() {
      // Callbacks without arguments share the two-slot state [this, joinPoint].
      JoinPoint joinPoint = Factory.makeJP(onPauseJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure43(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onPostCreate(Bundle savedInstanceState) {
      JoinPoint joinPoint = Factory.makeJP(onPostCreateJoinPoint, this, this, savedInstanceState);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, savedInstanceState, joinPoint};
      // savedInstanceState may be null, as in onCreate, and is carried unchanged in both the join
      // point and state[1].
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure47(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onPostResume() {
      JoinPoint joinPoint = Factory.makeJP(onPostResumeJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      // onPostResume runs after onResume has finished; its closure is Closure9 over [this,
      // joinPoint].
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure9(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onRestart() {
      JoinPoint joinPoint = Factory.makeJP(onRestartJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      // onRestart runs before onStart when a stopped activity returns to the foreground, so its
      // advice precedes the onStart advice on that path.
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure33(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onResume() {
      JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure19(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onSaveInstanceState(Bundle outState) {
      JoinPoint joinPoint = Factory.makeJP(onSaveInstanceStateJoinPoint, this, this, outState);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, outState, joinPoint};
      // The parent writes into outState, so the same Bundle travels in state[1] for the saved
      // values to reach Android.
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure57(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onStart() {
      JoinPoint joinPoint = Factory.makeJP(onStartJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure45(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onStop() {
      JoinPoint joinPoint = Factory.makeJP(onStopJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure29(state), joinPoint);
   }

   @InterceptMethod(
      wrap = true
   )
   public void onUserInteraction() {
      // Android calls onUserInteraction for each key, touch or trackball event dispatched to the
      // activity, so this join point and its advice run that often.
      JoinPoint joinPoint = Factory.makeJP(onUserInteractionJoinPoint, this, this);
      Plugin plugin = Plugin.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new PreferenceActivity$AjcClosure5(state), joinPoint);
   }

   public void setContext(Object context) {
      Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, context);
   }

   public void setHandler(String name, CtxInvocationHandler handler) {
      Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, name, handler);
   }

   /**
    * startActivities and startActivityFromChild go straight to the parent: no join point is built
    * and no advice runs, unlike the startActivity overloads.
    */
   public void startActivities(Intent[] intents) {
      super.startActivities(intents);
   }

   public void startActivities(Intent[] intents, Bundle options) {
      super.startActivities(intents, options);
   }

   /**
    * Launches go through ActivityAspect rather than Plugin, and the intent is passed to the advice
    * as its own argument besides the closure and join point.
    */
   public void startActivity(Intent intent) {
      JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, this, this, intent);
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, joinPoint};
      // Closure13 wraps state [this, intent, joinPoint] for the one-argument launch.
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new PreferenceActivity$AjcClosure13(state), joinPoint);
   }

   public void startActivity(Intent intent, Bundle options) {
      JoinPoint joinPoint = Factory.makeJP(startActivityWithOptionsJoinPoint, this, this, intent, options);
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, options, joinPoint};
      // Closure7 wraps the options variant, with the Bundle in state[2].
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new PreferenceActivity$AjcClosure7(state), joinPoint);
   }

   /**
    * Closure1 takes the intent from the advice's proceed arguments and the request code from
    * state[2]; for requestCode 7 the slot holds Integer 7 and the parent receives 7.
    */
   public void startActivityForResult(Intent intent, int requestCode) {
      JoinPoint joinPoint = Factory.makeJP(startActivityForResultJoinPoint, this, this, intent, Conversions.intObject(requestCode));
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, Conversions.intObject(requestCode), joinPoint};
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new PreferenceActivity$AjcClosure1(state), joinPoint);
   }

   public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
      // Three arguments, so makeJP takes the Object[] form; the state adds options in slot 3,
      // where Closure17 reads it.
      JoinPoint joinPoint = Factory.makeJP(startActivityForResultWithOptionsJoinPoint, this, this, new Object[]{intent, Conversions.intObject(requestCode), options});
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, Conversions.intObject(requestCode), options, joinPoint};
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new PreferenceActivity$AjcClosure17(state), joinPoint);
   }

   public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
      super.startActivityFromChild(child, intent, requestCode);
   }

   public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
      super.startActivityFromChild(child, intent, requestCode, options);
   }

   /**
    * Fragment launches use a separate ActivityAspect advice that receives both the fragment and
    * the intent; Closure15 later reads the request code from state[3].
    */
   public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
      JoinPoint joinPoint = Factory.makeJP(startActivityFromFragmentJoinPoint, this, this, new Object[]{fragment, intent, Conversions.intObject(requestCode)});
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, fragment, intent, Conversions.intObject(requestCode), joinPoint};
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(fragment, intent, new PreferenceActivity$AjcClosure15(state), joinPoint);
   }

   public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
      JoinPoint joinPoint = Factory.makeJP(startActivityFromFragmentWithOptionsJoinPoint, this, this, new Object[]{fragment, intent, Conversions.intObject(requestCode), options});
      ActivityAspect aspect = ActivityAspect.aspectOf();
      // Closure25 reads the request code, options and join point from slots 3, 4 and 5 of this
      // array.
      Object[] state = new Object[]{this, fragment, intent, Conversions.intObject(requestCode), options, joinPoint};
      aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(fragment, intent, new PreferenceActivity$AjcClosure25(state), joinPoint);
   }

   /**
    * The boolean travels back boxed: Closure39 boxes the result of
    * startActivityIfNeeded_aroundBody38 and booleanValue unboxes it here.
    */
   public boolean startActivityIfNeeded(Intent intent, int requestCode) {
      JoinPoint joinPoint = Factory.makeJP(startActivityIfNeededJoinPoint, this, this, intent, Conversions.intObject(requestCode));
      ActivityAspect aspect = ActivityAspect.aspectOf();
      Object[] state = new Object[]{this, intent, Conversions.intObject(requestCode), joinPoint};
      return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new PreferenceActivity$AjcClosure39(state), joinPoint));
   }

   public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
      JoinPoint joinPoint = Factory.makeJP(startActivityIfNeededWithOptionsJoinPoint, this, this, new Object[]{intent, Conversions.intObject(requestCode), options});
      ActivityAspect aspect = ActivityAspect.aspectOf();
      // Closure41 reads the request code from slot 2 and the options from slot 3 of this array.
      Object[] state = new Object[]{this, intent, Conversions.intObject(requestCode), options, joinPoint};
      return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new PreferenceActivity$AjcClosure41(state), joinPoint));
   }
}
