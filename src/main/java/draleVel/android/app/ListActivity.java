/*
 * Subclasses the framework ListActivity so that its lifecycle, key, menu, system-service and
 * activity-launch calls pass through AspectJ around advice before reaching the framework
 * implementation. Most overrides build a JoinPoint from a static part made once in ajc$preClinit.
 * Each then packs the receiver, its arguments and that join point into an Object array, and hands
 * a closure over the array to either the Plugin advice or the ActivityAspect advice. When the
 * advice proceeds, the closure calls a static aroundBody method, which calls a ctx_ or super$
 * instance method, which finally calls super. Per-instance state for the Plugin aspect lives in
 * the handler, obj and ctxLock fields, which are set in the constructor and reached through the
 * ObjectContext accessors.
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
 * Reuses the simple name ListActivity, so code in this package that extends it gets the woven
 * overrides. Implementing ObjectContext lets the Plugin aspect keep a handler, a context object
 * and a lock on each instance.
 */
@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxActivityMonitor")
public class ListActivity extends android.app.ListActivity
    implements ObjectContext
{
  /**
   * Static join-point descriptors, one per woven method, all null until ajc$preClinit runs from
   * the static initializer. The numeric suffix does not follow method order: ajc$tjp_5 describes
   * finish and ajc$tjp_12 describes onActivityResult. Look up the matching static part in
   * ajc$preClinit before changing a method's signature.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  private static JoinPoint.StaticPart ajc$tjp_1 = null;
  private static JoinPoint.StaticPart ajc$tjp_10 = null;
  private static JoinPoint.StaticPart ajc$tjp_11 = null;
  private static JoinPoint.StaticPart ajc$tjp_12 = null;
  private static JoinPoint.StaticPart ajc$tjp_13 = null;
  private static JoinPoint.StaticPart ajc$tjp_14 = null;
  private static JoinPoint.StaticPart ajc$tjp_15 = null;
  private static JoinPoint.StaticPart ajc$tjp_16 = null;
  private static JoinPoint.StaticPart ajc$tjp_17 = null;
  private static JoinPoint.StaticPart ajc$tjp_18 = null;
  private static JoinPoint.StaticPart ajc$tjp_19 = null;
  private static JoinPoint.StaticPart ajc$tjp_2 = null;
  private static JoinPoint.StaticPart ajc$tjp_20 = null;
  private static JoinPoint.StaticPart ajc$tjp_21 = null;
  private static JoinPoint.StaticPart ajc$tjp_22 = null;
  private static JoinPoint.StaticPart ajc$tjp_23 = null;
  private static JoinPoint.StaticPart ajc$tjp_24 = null;
  private static JoinPoint.StaticPart ajc$tjp_25 = null;
  private static JoinPoint.StaticPart ajc$tjp_26 = null;
  private static JoinPoint.StaticPart ajc$tjp_27 = null;
  private static JoinPoint.StaticPart ajc$tjp_3 = null;
  private static JoinPoint.StaticPart ajc$tjp_4 = null;
  private static JoinPoint.StaticPart ajc$tjp_5 = null;
  private static JoinPoint.StaticPart ajc$tjp_6 = null;
  private static JoinPoint.StaticPart ajc$tjp_7 = null;
  private static JoinPoint.StaticPart ajc$tjp_8 = null;
  private static JoinPoint.StaticPart ajc$tjp_9 = null;
  /**
   * Per-instance state declared on ObjectContext by the Plugin aspect. The constructor gives each
   * field its initial value through Plugin's field initializers, and the aspect reads and writes
   * the fields through the ajc$interFieldGet and ajc$interFieldSet accessors near the end of the
   * class.
   */
  public Object ctxLock;
  public CtxInvocationHandler handler;
  public Object obj;

  static {
      // Builds every static part while the class initialises, before any instance exists, so each
      // override's Factory.makeJP call receives a built descriptor rather than null.
      ajc$preClinit();
  }

  public ListActivity()
  {
      // Runs the Plugin aspect's initializers for handler, obj and ctxLock, in that order, after
      // the superclass constructor has finished. Dropping one of these calls leaves that field
      // null until something calls its setter.
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
      Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
  }

  // Static join point descriptors for the woven methods
  private static void ajc$preClinit()
  {
      // One Factory serves all static parts. Each makeMethodSig call gives modifiers "1" (public),
      // the method name, the declaring type, colon-separated parameter types and names, an empty
      // exception list and the return type. For example, ajc$tjp_12 records onActivityResult as
      // int:int:android.content.Intent, with names arg0:arg1:arg2, returning void.
      Factory factory = new Factory("<Unknown>", ListActivity.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.ListActivity",
              "android.content.Intent:int", "arg0:arg1", "", "void"), 0);
      ajc$tjp_1 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onAttachFragment", "draleVel.android.app.ListActivity",
              "android.app.Fragment", "arg0", "", "void"), 0);
      ajc$tjp_10 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onDestroy", "draleVel.android.app.ListActivity", "", "", "", "void"), 0);
      ajc$tjp_11 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onBackPressed", "draleVel.android.app.ListActivity", "", "", "", "void"),
              0);
      ajc$tjp_12 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onActivityResult", "draleVel.android.app.ListActivity",
              "int:int:android.content.Intent", "arg0:arg1:arg2", "", "void"), 0);
      ajc$tjp_13 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.ListActivity",
              "android.app.Fragment:android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2:arg3", "", "void"),
              0);
      ajc$tjp_14 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onStop", "draleVel.android.app.ListActivity", "", "", "", "void"), 0);
      ajc$tjp_15 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onKeyUp", "draleVel.android.app.ListActivity",
              "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
      ajc$tjp_16 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onRestart", "draleVel.android.app.ListActivity", "", "", "", "void"), 0);
      ajc$tjp_17 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onCreate", "draleVel.android.app.ListActivity", "android.os.Bundle",
              "arg0", "", "void"), 0);
      // startActivityIfNeeded has two static parts, ajc$tjp_18 and ajc$tjp_19, which differ only
      // by the trailing Bundle parameter. The same holds for the paired startActivity,
      // startActivityForResult and startActivityFromFragment entries.
      ajc$tjp_18 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.ListActivity",
              "android.content.Intent:int", "arg0:arg1", "", "boolean"), 0);
      ajc$tjp_19 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.ListActivity",
              "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "boolean"), 0);
      ajc$tjp_2 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onUserInteraction", "draleVel.android.app.ListActivity", "", "", "",
              "void"), 0);
      ajc$tjp_20 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onPause", "draleVel.android.app.ListActivity", "", "", "", "void"), 0);
      ajc$tjp_21 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onStart", "draleVel.android.app.ListActivity", "", "", "", "void"), 0);
      ajc$tjp_22 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onPostCreate", "draleVel.android.app.ListActivity", "android.os.Bundle",
              "arg0", "", "void"), 0);
      ajc$tjp_23 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onContentChanged", "draleVel.android.app.ListActivity", "", "", "",
              "void"), 0);
      ajc$tjp_24 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onKeyLongPress", "draleVel.android.app.ListActivity",
              "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
      ajc$tjp_25 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onCreateOptionsMenu", "draleVel.android.app.ListActivity",
              "android.view.Menu", "arg0", "", "boolean"), 0);
      ajc$tjp_26 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onSaveInstanceState", "draleVel.android.app.ListActivity",
              "android.os.Bundle", "arg0", "", "void"), 0);
      ajc$tjp_27 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onKeyDown", "draleVel.android.app.ListActivity",
              "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
      ajc$tjp_3 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "startActivity", "draleVel.android.app.ListActivity",
              "android.content.Intent:android.os.Bundle", "arg0:arg1", "", "void"), 0);
      ajc$tjp_4 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onPostResume", "draleVel.android.app.ListActivity", "", "", "", "void"),
              0);
      ajc$tjp_5 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "finish", "draleVel.android.app.ListActivity", "", "", "", "void"), 0);
      ajc$tjp_6 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "startActivity", "draleVel.android.app.ListActivity",
              "android.content.Intent", "arg0", "", "void"), 0);
      ajc$tjp_7 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.ListActivity",
              "android.app.Fragment:android.content.Intent:int", "arg0:arg1:arg2", "", "void"), 0);
      ajc$tjp_8 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.ListActivity",
              "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "void"), 0);
      ajc$tjp_9 = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onResume", "draleVel.android.app.ListActivity", "", "", "", "void"), 0);
  }

  @Override
  @InterceptMethod(wrap=true)
  public void finish()
  {
    // The join point records this as both the executing object and the target. os becomes the
    // closure's captured state, and Plugin's around advice decides whether the call reaches
    // super.finish through finish_aroundBody10 and ctx_finish. If the advice does not proceed, the
    // activity is not finished.
    JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure11(os), point);
  }

  /**
   * Reached when the advice proceeds. The join point is carried but unused here, and the call goes
   * through the overridable ctx_finish rather than straight to super.
   */
  static final void finish_aroundBody10(ListActivity activity, JoinPoint point) {
      activity.ctx_finish();
  }
  
  /**
   * Holds the actual call to the framework finish. Because it is public and non-final, a subclass
   * can override it to change what proceeding does without touching the advice wiring.
   */
  public void ctx_finish() {
      super.finish();
  }
  
  @Override
  public Object getSystemService(final String service) {
      // Unlike most overrides, no JoinPoint is built here. The service name and this go to
      // ActivityAspect's advice directly, together with a closure whose state is {activity,
      // service name}.
      Object res;
      // Route through the aspect unless already inside its control flow
      if (!ActivityAspect.ajc$cflowCounter$0.isValid())
      {
        // A valid counter means this call is nested inside the flow ActivityAspect tracks, so the
        // advice is bypassed and the framework result comes straight from
        // getSystemService_aroundBody48. Without the check, a nested lookup would pass through the
        // advice again.
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, service};
        res = aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$3$9f93ded7(service, this,
                new ListActivity$AjcClosure49(os));
      } else {
        res = getSystemService_aroundBody48(this, service);
      }
      
      return res;
  }

  /**
   * Shared by both branches. It goes through ctx_getSystemService, so a subclass override of that
   * method affects advised and nested lookups alike.
   */
  static final Object getSystemService_aroundBody48(ListActivity activity, String service) {
      return activity.ctx_getSystemService(service);
  }
  
  public Object ctx_getSystemService(final String service) {
      return super.getSystemService(service);
  }
  
  @Override
  @InterceptMethod(wrap=true)
  public void onActivityResult(final int param1,final int param2,final Intent param3)
  {
    // Both ints are boxed twice: once for the join point's argument array and once for os. The os
    // order {activity, param1, param2, param3, join point} is exactly what AjcClosure25 reads back
    // at state indexes 0 to 4, so reordering either side breaks the casts in run.
    JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this,
            new Object[]{Conversions.intObject(param1), Conversions.intObject(param2), param3});
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, Conversions.intObject(param1), Conversions.intObject(param2), param3, point};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure25(os), point);
  }

  static final void onActivityResult_aroundBody24(ListActivity activity, int param1, int param2, Intent param3,
          JoinPoint point) {
      activity.ctx_onActivityResult(param1, param2, param3);
  }
  
  /**
   * Protected, unlike public ctx_ methods such as ctx_onAttachFragment. A subclass can still
   * override it to change what the Plugin advice proceeds into.
   */
  protected void ctx_onActivityResult(int param1, int param2, Intent param3)
  {
      super.onActivityResult(param1, param2, param3);
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onAttachFragment(final Fragment fragment)
  {
    // The fragment is the only join point argument. os {activity, fragment, join point} becomes
    // the closure state handed to the Plugin advice.
    JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, fragment);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, fragment, point};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure3(os), point);
  }

  static final void onAttachFragment_aroundBody2(ListActivity activity, Fragment fragment, JoinPoint point) {
      activity.ctx_onAttachFragment(fragment);
  }
  
  public void ctx_onAttachFragment(Fragment fragment)
  {
      super.onAttachFragment(fragment);
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onBackPressed()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    // Void callbacks like this one ignore the advice's return value. Only whether and when the
    // advice proceeds matters.
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure23(os), point);
  }

  static final void onBackPressed_aroundBody22(ListActivity activity, JoinPoint point) {
      activity.ctx_onBackPressed();
  }
  
  public void ctx_onBackPressed()
  {
    super.onBackPressed();
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onContentChanged()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure51(os), point);
  }

  static final void onContentChanged_aroundBody50(ListActivity activity, JoinPoint point) {
      activity.ctx_onContentChanged();
  }
  
  public void ctx_onContentChanged() {
      super.onContentChanged();
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onCreate(final Bundle savedInstances)
  {
    // The bundle is null on a first launch and non-null when the activity is recreated. It is
    // passed through unchanged in both the join point and os, and nothing here checks it.
    JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this, savedInstances);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, savedInstances, point};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure37(os), point);
  }

  static final void onCreate_aroundBody34(ListActivity activity, Bundle savedInstances, JoinPoint point) {
      activity.ctx_onCreate(savedInstances);
  }

  // Wraps the real onCreate in the activity aspect's around and after advice
  static final void onCreate_aroundBody36(ListActivity activity, Bundle savedInstances, JoinPoint point) {
      try {
          ActivityAspect aspect = ActivityAspect.aspectOf();
          Object[] os = {activity, savedInstances, point};
          // A fresh closure over {activity, bundle, join point} lets ActivityAspect's around
          // advice proceed. The same join point object is later given to the after advice, so both
          // pieces of advice see one event.
          aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(new ListActivity$AjcClosure35(os),
                  point);
      } finally {
          // Placed in finally, so the after advice runs whether the around advice returns normally
          // or throws. Any exception still propagates to the caller once the after advice
          // completes.
          ActivityAspect.aspectOf().ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(point);
      }
  }
  
  /**
   * Protected and overridable. A subclass override runs at the innermost point of the advised
   * chain rather than in front of the advice.
   */
  protected void ctx_onCreate(Bundle savedInstances)
  {
    super.onCreate(savedInstances);
  }
  
  @Override
  @InterceptMethod(wrap=true)
  public boolean onCreateOptionsMenu(final Menu menu)
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_25, this, this, menu);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, menu, point};
    // The advice returns an Object, so the framework's boolean is boxed by AjcClosure55 on the way
    // out and unboxed here. The caller gets whatever value the advice returns, which may differ
    // from the framework's answer if the advice does not proceed.
    return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure55(os),
            point));
  }

  static final boolean onCreateOptionsMenu_aroundBody54(ListActivity activity, Menu menu, JoinPoint point) {
      return activity.ctx_onCreateOptionsMenu(menu);
  }
  
  public boolean ctx_onCreateOptionsMenu(Menu menu)
  {
      return super.onCreateOptionsMenu(menu);
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onDestroy()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    // If the Plugin advice does not proceed, super.onDestroy never runs, and the framework
    // requires lifecycle overrides to reach their super call. Any change to this path must keep
    // the proceed route intact.
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure21(os), point);
  }

  static final void onDestroy_aroundBody20(ListActivity activity, JoinPoint point) {
      activity.ctx_onDestroy();
  }
  
  protected void ctx_onDestroy()
  {
    super.onDestroy();
  }

  @Override
  @InterceptMethod(wrap=true)
  public boolean onKeyDown(final int keyCode, final KeyEvent event)
  {
    // keyCode is boxed for both the join point and os. AjcClosure59 unboxes state[1] back to an
    // int before calling onKeyDown_aroundBody58, and the boolean result is boxed again on the way
    // back and unboxed here.
    JoinPoint point = Factory.makeJP(ajc$tjp_27, this, this, Conversions.intObject(keyCode), event);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, Conversions.intObject(keyCode), event, point};
    return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure59(os),
            point));
  }

  static final boolean onKeyDown_aroundBody58(ListActivity activity, int keyCode, KeyEvent event, JoinPoint point) {
      return activity.ctx_onKeyDown(keyCode, event);
  }
  
  public boolean ctx_onKeyDown(int keyCode, KeyEvent event)
  {
      return super.onKeyDown(keyCode, event);
  }

  @Override
  @InterceptMethod(wrap=true)
  public boolean onKeyLongPress(final int keyCode, final KeyEvent event)
  {
    // Same shape as onKeyDown. The key code sits at os[1] and the event at os[2], matching the
    // state indexes AjcClosure53 reads.
    JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this, Conversions.intObject(keyCode), event);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, Conversions.intObject(keyCode), event, point};
    return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure53(os),
            point));
  }

  static final boolean onKeyLongPress_aroundBody52(ListActivity activity, int keyCode, KeyEvent event,
          JoinPoint point) {
      return activity.ctx_onKeyLongPress(keyCode, event);
  }
  
  public boolean ctx_onKeyLongPress(int keyCode, KeyEvent event)
  {
      return super.onKeyLongPress(keyCode, event);
  }

  @Override
  @InterceptMethod(wrap=true)
  public boolean onKeyUp(final int keyCode, final KeyEvent event)
  {
    // Same shape as onKeyDown, with AjcClosure31 reading the same state layout of {activity, boxed
    // key code, event, join point}.
    JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, Conversions.intObject(keyCode), event);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, Conversions.intObject(keyCode), event, point};
    return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure31(os),
            point));
  }

  static final boolean onKeyUp_aroundBody30(ListActivity activity, int keyCode, KeyEvent event, JoinPoint point) {
      return activity.ctx_onKeyUp(keyCode, event);
  }
  
  public boolean ctx_onKeyUp(int keyCode, KeyEvent event)
  {
      return super.onKeyUp(keyCode, event);
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onPause()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    // onPause, onStart, onStop, onRestart and onResume all build os as {activity, join point},
    // because they take no arguments. Each differs only in its static part and closure class.
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure43(os), point);
  }

  static final void onPause_aroundBody42(ListActivity activity, JoinPoint point) {
      activity.ctx_onPause();
  }
  
  protected void ctx_onPause()
  {
      super.onPause();
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onPostCreate(final Bundle savedInstances)
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this, savedInstances);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, savedInstances, point};
    // The bundle passed to onPostCreate is carried in both the join point and os, like in
    // onCreate. Here only Plugin's advice wraps the call, with no ActivityAspect layer.
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure47(os), point);
  }

  static final void onPostCreate_aroundBody46(ListActivity activity, Bundle savedInstances, JoinPoint point) {
      activity.ctx_onPostCreate(savedInstances);
  }
  
  protected void ctx_onPostCreate(Bundle savedInstances)
  {
      super.onPostCreate(savedInstances);
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onPostResume()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    // Uses ajc$tjp_4. The static part's number bears no relation to the closure's number, so the
    // pairing must be checked by reading ajc$preClinit.
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure9(os), point);
  }

  static final void onPostResume_aroundBody8(ListActivity activity, JoinPoint point) {
      activity.ctx_onPostResume();
  }
  
  protected void ctx_onPostResume()
  {
    super.onPostResume();
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onRestart()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure33(os), point);
  }

  static final void onRestart_aroundBody32(ListActivity activity, JoinPoint point) {
      activity.ctx_onRestart();
  }
  
  protected void ctx_onRestart()
  {
      super.onRestart();
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onResume()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure19(os), point);
  }

  static final void onResume_aroundBody18(ListActivity activity, JoinPoint point) {
      activity.ctx_onResume();
  }
  
  protected void ctx_onResume()
  {
      super.onResume();
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onSaveInstanceState(final Bundle savedInstances)
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_26, this, this, savedInstances);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, savedInstances, point};
    // The bundle is both a join point argument and closure state. super.onSaveInstanceState is
    // reached only if the Plugin advice proceeds into onSaveInstanceState_aroundBody56.
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure57(os), point);
  }

  static final void onSaveInstanceState_aroundBody56(ListActivity activity, Bundle savedInstances, JoinPoint point) {
      activity.ctx_onSaveInstanceState(savedInstances);
  }
  
  protected void ctx_onSaveInstanceState(Bundle savedInstances)
  {
      super.onSaveInstanceState(savedInstances);
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onStart()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure45(os), point);
  }

  static final void onStart_aroundBody44(ListActivity activity, JoinPoint point) {
      activity.ctx_onStart();
  }
  
  protected void ctx_onStart()
  {
      super.onStart();
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onStop()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure29(os), point);
  }

  static final void onStop_aroundBody28(ListActivity activity, JoinPoint point) {
      activity.ctx_onStop();
  }
  
  protected void ctx_onStop()
  {
      super.onStop();
  }

  @Override
  @InterceptMethod(wrap=true)
  public void onUserInteraction()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
    Plugin plugin = Plugin.aspectOf();
    Object[] os = {this, point};
    // Each call allocates a join point, an Object array and a closure before the advice runs. The
    // framework calls this on user input, so that cost is paid for every reported interaction.
    plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new ListActivity$AjcClosure5(os), point);
  }

  static final void onUserInteraction_aroundBody4(ListActivity activity, JoinPoint point) {
      activity.ctx_onUserInteraction();
  }
  
  public void ctx_onUserInteraction()
  {
      super.onUserInteraction();
  }
  
  @Override
  public void setHandler(String paramString, CtxInvocationHandler paramCtxInvocationHandler) {
      // All four ObjectContext methods forward to the Plugin aspect's inter-type implementations
      // with this as the receiver. The bookkeeping lives in the aspect, which reaches the fields
      // through the accessors below.
      Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, paramString, paramCtxInvocationHandler);
  }
  
  @Override
  public Object getContext_2() {
      // Forwards to Plugin's getContext implementation even though this method is named
      // getContext_2.
      return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
  }
  
  @Override
  public CtxInvocationHandler getHandler(String paramString) {
      return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, paramString);
  }
  
  @Override
  public void setContext(Object paramObject) {
      Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, paramObject);
  }

  @Override
  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
      // These six accessors read and write the three public fields directly, with no other logic.
      // They are how the Plugin aspect reaches per-instance state it declared on ObjectContext.
      return ctxLock;
  }

  @Override
  public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
      return handler;
  }

  @Override
  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
      return obj;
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
  
    @Override
    public void startActivity(final Intent intent) {
        // Launches go to ActivityAspect rather than Plugin. The intent is passed to the advice as
        // its own argument, besides the closure and join point, so the advice has it before
        // deciding whether to proceed.
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, intent);
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, intent, point};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
                new ListActivity$AjcClosure13(os), point);
    }

    /**
     * Calls the private super$startActivity bridge, because a static method cannot use super. This
     * reaches the framework without a ctx_ layer in between.
     */
    static final void startActivity_aroundBody12(ListActivity activity, Intent intent, JoinPoint point) {
        activity.super$startActivity(intent);
    }
  
    @Override
    public void startActivity(final Intent intent, final Bundle param2) {
        // Uses the same ActivityAspect advice as the one-argument form. Only the intent is handed
        // to it separately, while the Bundle travels in the join point and os.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, intent, param2);
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, intent, param2, point};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
                new ListActivity$AjcClosure7(os), point);
    }

    static final void startActivity_aroundBody6(ListActivity activity, Intent intent, Bundle param2, JoinPoint point) {
        activity.super$startActivity(intent, param2);
    }
    
    @Override
    public void startActivities(Intent[] intent) {
        // The startActivities overrides add no advice: both forms pass straight to the framework,
        // with no join point built.
        super.startActivities(intent);
    }
    
    @Override
    public void startActivities(Intent[] intent, Bundle options) {
        super.startActivities(intent, options);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // os {activity, intent, boxed requestCode, join point} lines up with AjcClosure1. That
        // closure reads the request code from state[2] and the join point from state[3], but takes
        // the intent from run's arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, intent, Conversions.intObject(requestCode));
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, intent, Conversions.intObject(requestCode), point};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
                new ListActivity$AjcClosure1(os), point);
    }

    static final void startActivityForResult_aroundBody0(ListActivity activity, Intent intent, int requestCode,
            JoinPoint point) {
        activity.super$startActivityForResult(intent, requestCode);
    }
    
    @Override
    public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options) {
        // Calls with three or more join point arguments use the Object[] form of makeJP. Calls
        // with one or two arguments use the overloads that take the arguments directly.
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this,
                new Object[]{intent, Conversions.intObject(requestCode), options});
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, intent, Conversions.intObject(requestCode), options, point};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
                new ListActivity$AjcClosure17(os), point);
    }

    static final void startActivityForResult_aroundBody16(ListActivity activity, Intent intent, int requestCode,
            Bundle options, JoinPoint point) {
        activity.super$startActivityForResult(intent, requestCode, options);
    }
    
    @Override
    public void startActivityFromFragment(final Fragment fragment, final Intent intent, final int requestCode) {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this,
                new Object[]{fragment, intent, Conversions.intObject(requestCode)});
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, fragment, intent, Conversions.intObject(requestCode), point};
        // Fragment launches go to a different ActivityAspect advice, which receives both the
        // fragment and the intent. AjcClosure15 takes those two from run's arguments and the boxed
        // request code from state[3], so os must keep the code at index 3.
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(fragment, intent,
                new ListActivity$AjcClosure15(os), point);
    }

    static final void startActivityFromFragment_aroundBody14(ListActivity activity, Fragment fragment, Intent intent,
            int requestCode, JoinPoint point) {
        activity.super$startActivityFromFragment(fragment, intent, requestCode);
    }
  
    @Override
    public void startActivityFromFragment(final Fragment fragment,final Intent intent, final int requestCode, final Bundle options) {
        JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this,
                new Object[]{fragment, intent, Conversions.intObject(requestCode), options});
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, fragment, intent, Conversions.intObject(requestCode), options, point};
        // os is {activity, fragment, intent, code, options, join point}. AjcClosure27 depends on
        // the code at index 3, the options at 4 and the join point at 5.
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(fragment, intent,
                new ListActivity$AjcClosure27(os), point);
    }

    static final void startActivityFromFragment_aroundBody26(ListActivity activity, Fragment fragment, Intent intent,
            int requestCode, Bundle options, JoinPoint point) {
        activity.super$startActivityFromFragment(fragment, intent, requestCode, options);
    }
    
    @Override
    public boolean startActivityIfNeeded(final Intent intent, final int requestCode) {
        JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this, intent, Conversions.intObject(requestCode));
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, intent, Conversions.intObject(requestCode), point};
        // The advice's Object result is unboxed to the boolean the caller receives. AjcClosure39
        // boxes super$startActivityIfNeeded's answer when the advice proceeds.
        return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
                new ListActivity$AjcClosure39(os), point));
    }

    static final boolean startActivityIfNeeded_aroundBody38(ListActivity activity, Intent intent, int requestCode,
            JoinPoint point) {
        return activity.super$startActivityIfNeeded(intent, requestCode);
    }
    
    @Override
    public boolean startActivityIfNeeded(final Intent intent,final int requestCode, final Bundle options) {
        JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this,
                new Object[]{intent, Conversions.intObject(requestCode), options});
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, intent, Conversions.intObject(requestCode), options, point};
        // Same as the two-argument form, but os adds the Bundle at index 3 and moves the join
        // point to index 4, as AjcClosure41 expects.
        return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
                new ListActivity$AjcClosure41(os), point));
    }

    static final boolean startActivityIfNeeded_aroundBody40(ListActivity activity, Intent intent, int requestCode,
            Bundle options, JoinPoint point) {
        return activity.super$startActivityIfNeeded(intent, requestCode, options);
    }
    
    @Override
    public void startActivityFromChild(android.app.Activity child,Intent intent, int requestCode) {
        // Both startActivityFromChild overrides call the framework with no join point and no
        // advice.
        super.startActivityFromChild(child, intent, requestCode);
    }
    
    @Override
    public void startActivityFromChild( android.app.Activity child,  Intent intent,  int requestCode,  Bundle options) {
        super.startActivityFromChild(child, intent, requestCode, options);
    }
    
    /**
     * The super_ctx_ methods are public direct routes to the framework implementations. Unlike the
     * overrides, they build no join point and invoke no advice. Unlike the ctx_ methods, a
     * subclass override of them does not affect the advised path, because the around bodies call
     * ctx_ methods.
     */
    public void super_ctx_finish() {
        super.finish();
    }
    
    public Object super_ctx_getSystemService(String serviceName) {
        // Skips both the cflow check and ActivityAspect, returning the framework's object for
        // serviceName.
        return super.getSystemService(serviceName);
    }
    
    public void super_ctx_onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    public void super_ctx_onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);
    }
    
    public void super_ctx_onBackPressed()
    {
      super.onBackPressed();
    }
    
    public void super_ctx_onContentChanged() {
        super.onContentChanged();
    }
    
    public void super_ctx_onCreate(Bundle savedInstances)
    {
      // Calls the framework onCreate with neither Plugin nor ActivityAspect advice. The after
      // advice that onCreate_aroundBody36 guarantees does not run on this path.
      super.onCreate(savedInstances);
    }
    
    public boolean super_ctx_onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }
    
    public void super_ctx_onDestroy()
    {
      super.onDestroy();
    }
    
    public boolean super_ctx_onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }
    
    public boolean super_ctx_onKeyLongPress(int keyCode, KeyEvent event)
    {
        return super.onKeyLongPress(keyCode, event);
    }
    
    public boolean super_ctx_onKeyUp(int keyCode, KeyEvent event)
    {
        // Returns the framework's boolean as-is, with no boxing round trip through an advice.
        return super.onKeyUp(keyCode, event);
    }
    
    public void super_ctx_onPause()
    {
        super.onPause();
    }
    
    public void super_ctx_onPostCreate(Bundle savedInstances)
    {
        super.onPostCreate(savedInstances);
    }
    
    public void super_ctx_onPostResume()
    {
      super.onPostResume();
    }
    
    public void super_ctx_onRestart()
    {
        super.onRestart();
    }
    
    public void super_ctx_onResume()
    {
        super.onResume();
    }
    
    public void super_ctx_onSaveInstanceState(Bundle savedInstances)
    {
        super.onSaveInstanceState(savedInstances);
    }
    
    public void super_ctx_onStart()
    {
        super.onStart();
    }
    
    public void super_ctx_onStop()
    {
        super.onStop();
    }
    
    public void super_ctx_onUserInteraction() {
        // Last of the direct routes. It pairs with ctx_onUserInteraction, which is the method the
        // advised path calls.
        super.onUserInteraction();
    }

    // Direct accessors to the framework implementations, used by the around bodies
    private void super$startActivityForResult(Intent intent, int requestCode) {
        // Private because only the static around bodies in this class call them. A static method
        // cannot use super, so these instance methods make each super call on its behalf.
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
        // The startActivity pair has no ctx_ layer: startActivity_aroundBody12 and
        // startActivity_aroundBody6 call these private bridges directly. A subclass can change
        // what the launch advice proceeds into only by overriding startActivity itself.
        super.startActivity(intent);
    }

    private void super$startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }
}
