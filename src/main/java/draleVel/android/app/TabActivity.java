/*
 * Subclass of the framework TabActivity that sends its lifecycle, key, menu, finish and
 * activity-launch methods through AspectJ advice before the framework sees them. Each advised
 * override builds a JoinPoint from a static descriptor and packs the activity, its arguments and
 * that join point into an Object array. It wraps the array in a numbered closure and passes it to
 * either the Plugin aspect's around advice or ActivityAspect's. When the advice proceeds, the
 * closure calls a static aroundBody method, which reaches the superclass through a ctx_ or private
 * super$ method rather than the advised override. The handler, obj and ctxLock fields back the
 * ObjectContext interface. The public super_ctx_ methods offer a path to framework behaviour that
 * bypasses every advice.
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

@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxActivityMonitor")
public class TabActivity
  extends android.app.TabActivity
  implements ObjectContext
{
  /**
   * Static descriptors for the advised methods, each assigned once in ajc$preClinit from the
   * static initializer. The numeric suffix maps to a method only through those assignments, so
   * look up the assignment before reusing one; for example, ajc$tjp_12 describes onActivityResult
   * and ajc$tjp_27 describes onKeyDown.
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
   * ObjectContext state, set to its initial value by the Plugin aspect in the constructor and read
   * or written through the interFieldGet and interFieldSet accessors below. The two Object fields
   * are untyped, so callers must cast what they read.
   */
  public CtxInvocationHandler handler;
  public Object obj;
  public Object ctxLock;
  
  /**
   * The descriptors must be set before any advised override runs, because every override reads one
   * when it builds its JoinPoint; a null static part here would reach Factory.makeJP.
   */
  static
  {
    ajc$preClinit();
  }
  
  public TabActivity()
  {
    // Each call lets the Plugin aspect set one ObjectContext field on this instance. Because this
    // happens in the constructor, the fields are set before the platform delivers onCreate or any
    // other advised callback.
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
  }
  
  /**
   * Around-body for startActivityForResult(Intent, int). It calls the private super$ helper, not
   * this.startActivityForResult, because the public override would build a new join point and
   * enter the advice again. The JoinPoint parameter is carried along but not used.
   */
  static final void startActivityForResult_aroundBody0(TabActivity paramTabActivity, Intent paramIntent, int paramInt, JoinPoint paramJoinPoint)
  {
    paramTabActivity.super$startActivityForResult(paramIntent, paramInt);
  }
  
  /**
   * Bundle-taking variant of the body above. It reaches the framework launch with the options
   * Bundle through the private helper.
   */
  static final void startActivityForResult_aroundBody16(TabActivity paramTabActivity, Intent paramIntent, int paramInt, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramTabActivity.super$startActivityForResult(paramIntent, paramInt, paramBundle);
  }
  
  /**
   * Body for startActivityFromFragment(Fragment, Intent, int). It uses the private helper so the
   * framework version runs instead of the advised override.
   */
  static final void startActivityFromFragment_aroundBody14(TabActivity paramTabActivity, Fragment paramFragment, Intent paramIntent, int paramInt, JoinPoint paramJoinPoint)
  {
    paramTabActivity.super$startActivityFromFragment(paramFragment, paramIntent, paramInt);
  }
  
  /**
   * Four-argument fragment launch body, passing the options Bundle through to the framework.
   */
  static final void startActivityFromFragment_aroundBody26(TabActivity paramTabActivity, Fragment paramFragment, Intent paramIntent, int paramInt, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramTabActivity.super$startActivityFromFragment(paramFragment, paramIntent, paramInt, paramBundle);
  }
  
  /**
   * Returns the framework's startActivityIfNeeded result unchanged; the closure boxes it for the
   * advice.
   */
  static final boolean startActivityIfNeeded_aroundBody38(TabActivity paramTabActivity, Intent paramIntent, int paramInt, JoinPoint paramJoinPoint)
  {
    return paramTabActivity.super$startActivityIfNeeded(paramIntent, paramInt);
  }
  
  /**
   * Bundle-taking startActivityIfNeeded body; the framework result is returned as is.
   */
  static final boolean startActivityIfNeeded_aroundBody40(TabActivity paramTabActivity, Intent paramIntent, int paramInt, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    return paramTabActivity.super$startActivityIfNeeded(paramIntent, paramInt, paramBundle);
  }
  
  /**
   * Body for startActivity(Intent), reaching the framework through super$startActivity so the
   * advice is not entered twice.
   */
  static final void startActivity_aroundBody12(TabActivity paramTabActivity, Intent paramIntent, JoinPoint paramJoinPoint)
  {
    paramTabActivity.super$startActivity(paramIntent);
  }
  
  /**
   * Body for startActivity(Intent, Bundle); it takes the same private route as the one-argument
   * form.
   */
  static final void startActivity_aroundBody6(TabActivity paramTabActivity, Intent paramIntent, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramTabActivity.super$startActivity(paramIntent, paramBundle);
  }
  
  private static void ajc$preClinit()
  {
    // Factory creates one method-execution static part per advised method. The string arguments to
    // makeMethodSig give, in order, the modifiers, method name, declaring type, colon-separated
    // parameter types and names, exceptions and return type. For example,
    // "int:int:android.content.Intent" describes the parameters of onActivityResult. A new advised
    // method needs its own entry here and its own static field.
    Factory localFactory = new Factory("<Unknown>", TabActivity.class);
    ajc$tjp_0 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.TabActivity", "android.content.Intent:int", "arg0:arg1", "", "void"), 0);
    ajc$tjp_1 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onAttachFragment", "draleVel.android.app.TabActivity", "android.app.Fragment", "arg0", "", "void"), 0);
    ajc$tjp_10 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onDestroy", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
    ajc$tjp_11 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onBackPressed", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
    ajc$tjp_12 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onActivityResult", "draleVel.android.app.TabActivity", "int:int:android.content.Intent", "arg0:arg1:arg2", "", "void"), 0);
    ajc$tjp_13 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.TabActivity", "android.app.Fragment:android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2:arg3", "", "void"), 0);
    ajc$tjp_14 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onStop", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
    ajc$tjp_15 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onKeyUp", "draleVel.android.app.TabActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
    ajc$tjp_16 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onRestart", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
    ajc$tjp_17 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onCreate", "draleVel.android.app.TabActivity", "android.os.Bundle", "arg0", "", "void"), 0);
    ajc$tjp_18 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.TabActivity", "android.content.Intent:int", "arg0:arg1", "", "boolean"), 0);
    ajc$tjp_19 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.TabActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "boolean"), 0);
    ajc$tjp_2 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onUserInteraction", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
    ajc$tjp_20 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onPause", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
    ajc$tjp_21 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onStart", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
    ajc$tjp_22 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onPostCreate", "draleVel.android.app.TabActivity", "android.os.Bundle", "arg0", "", "void"), 0);
    ajc$tjp_23 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onContentChanged", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
    ajc$tjp_24 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onKeyLongPress", "draleVel.android.app.TabActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
    ajc$tjp_25 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onCreateOptionsMenu", "draleVel.android.app.TabActivity", "android.view.Menu", "arg0", "", "boolean"), 0);
    ajc$tjp_26 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onSaveInstanceState", "draleVel.android.app.TabActivity", "android.os.Bundle", "arg0", "", "void"), 0);
    ajc$tjp_27 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onKeyDown", "draleVel.android.app.TabActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
    ajc$tjp_3 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivity", "draleVel.android.app.TabActivity", "android.content.Intent:android.os.Bundle", "arg0:arg1", "", "void"), 0);
    ajc$tjp_4 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onPostResume", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
    ajc$tjp_5 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "finish", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
    ajc$tjp_6 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivity", "draleVel.android.app.TabActivity", "android.content.Intent", "arg0", "", "void"), 0);
    ajc$tjp_7 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.TabActivity", "android.app.Fragment:android.content.Intent:int", "arg0:arg1:arg2", "", "void"), 0);
    ajc$tjp_8 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.TabActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "void"), 0);
    ajc$tjp_9 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onResume", "draleVel.android.app.TabActivity", "", "", "", "void"), 0);
  }
  
  /**
   * Lifecycle around-bodies call the ctx_ method rather than the public override. Calling the
   * override would build a new join point and pass through the Plugin advice a second time.
   */
  static final void finish_aroundBody10(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_finish();
  }
  
  /**
   * Unlike the other bodies, this one has no JoinPoint parameter, because the getSystemService
   * advice receives the service name and the activity directly.
   */
  static final Object getSystemService_aroundBody48(TabActivity paramTabActivity, String paramString)
  {
    return paramTabActivity.ctx_getSystemService(paramString);
  }
  
  /**
   * Forwards request code, result code and data to ctx_onActivityResult, which hands them to the
   * framework unchanged.
   */
  static final void onActivityResult_aroundBody24(TabActivity paramTabActivity, int paramInt1, int paramInt2, Intent paramIntent, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onActivityResult(paramInt1, paramInt2, paramIntent);
  }
  
  /**
   * Reached when the Plugin advice proceeds for onAttachFragment; it passes the fragment through
   * to the framework.
   */
  static final void onAttachFragment_aroundBody2(TabActivity paramTabActivity, Fragment paramFragment, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onAttachFragment(paramFragment);
  }
  
  /**
   * Back-press body; the framework default runs only if the Plugin advice proceeds.
   */
  static final void onBackPressed_aroundBody22(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onBackPressed();
  }
  
  /**
   * Content-changed body, delegating through ctx_onContentChanged.
   */
  static final void onContentChanged_aroundBody50(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onContentChanged();
  }
  
  /**
   * Returns the framework's show-menu flag, which AjcClosure55 boxes for the advice.
   */
  static final boolean onCreateOptionsMenu_aroundBody54(TabActivity paramTabActivity, Menu paramMenu, JoinPoint paramJoinPoint)
  {
    return paramTabActivity.ctx_onCreateOptionsMenu(paramMenu);
  }
  
  /**
   * Innermost onCreate step, which passes the saved-state Bundle (null on a first launch) to the
   * framework.
   */
  static final void onCreate_aroundBody34(TabActivity paramTabActivity, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onCreate(paramBundle);
  }
  
  /**
   * onCreate is advised in two layers. The Plugin advice proceeds into this body, which then wraps
   * the call in ActivityAspect's around advice using AjcClosure35, with state {activity, bundle,
   * joinPoint}. The same JoinPoint object is shared by both layers.
   */
  static final void onCreate_aroundBody36(TabActivity paramTabActivity, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    try
    {
      ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
      Object[] arrayOfObject = { paramTabActivity, paramBundle, paramJoinPoint };
      localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(new TabActivity$AjcClosure35(arrayOfObject), paramJoinPoint);
      // Returning from inside the try still runs the finally block, so the after advice runs on
      // this path as well.
      return;
    }
    finally
    {
      // Runs whether the around advice returns normally or throws. An exception from the around
      // advice still propagates once this after advice completes.
      ActivityAspect.aspectOf().ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(paramJoinPoint);
    }
  }
  
  /**
   * Destroy body; the framework teardown happens only if the Plugin advice proceeds.
   */
  static final void onDestroy_aroundBody20(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onDestroy();
  }
  
  /**
   * Returns the framework's key-down result unchanged; AjcClosure59 boxes it for the advice.
   */
  static final boolean onKeyDown_aroundBody58(TabActivity paramTabActivity, int paramInt, KeyEvent paramKeyEvent, JoinPoint paramJoinPoint)
  {
    return paramTabActivity.ctx_onKeyDown(paramInt, paramKeyEvent);
  }
  
  /**
   * Long-press body, returning the framework's handled flag.
   */
  static final boolean onKeyLongPress_aroundBody52(TabActivity paramTabActivity, int paramInt, KeyEvent paramKeyEvent, JoinPoint paramJoinPoint)
  {
    return paramTabActivity.ctx_onKeyLongPress(paramInt, paramKeyEvent);
  }
  
  /**
   * Key-up body; the result flows back through AjcClosure31 as a Boolean.
   */
  static final boolean onKeyUp_aroundBody30(TabActivity paramTabActivity, int paramInt, KeyEvent paramKeyEvent, JoinPoint paramJoinPoint)
  {
    return paramTabActivity.ctx_onKeyUp(paramInt, paramKeyEvent);
  }
  
  /**
   * Pause body, delegating through ctx_onPause.
   */
  static final void onPause_aroundBody42(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onPause();
  }
  
  /**
   * Post-create body; it forwards the same saved-state Bundle that onCreate received from the
   * platform.
   */
  static final void onPostCreate_aroundBody46(TabActivity paramTabActivity, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onPostCreate(paramBundle);
  }
  
  /**
   * Post-resume body, reached through AjcClosure9's advice chain.
   */
  static final void onPostResume_aroundBody8(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onPostResume();
  }
  
  /**
   * Restart body, delegating to the framework through ctx_onRestart.
   */
  static final void onRestart_aroundBody32(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onRestart();
  }
  
  /**
   * Resume body; if the advice does not proceed, the framework resume does not run.
   */
  static final void onResume_aroundBody18(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onResume();
  }
  
  /**
   * Save-state body. Anything the framework writes into the Bundle is written only if the advice
   * proceeds.
   */
  static final void onSaveInstanceState_aroundBody56(TabActivity paramTabActivity, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onSaveInstanceState(paramBundle);
  }
  
  /**
   * Start body, delegating through ctx_onStart.
   */
  static final void onStart_aroundBody44(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onStart();
  }
  
  /**
   * Stop body, delegating through ctx_onStop.
   */
  static final void onStop_aroundBody28(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onStop();
  }
  
  /**
   * User-interaction body, the last step before the framework callback.
   */
  static final void onUserInteraction_aroundBody4(TabActivity paramTabActivity, JoinPoint paramJoinPoint)
  {
    paramTabActivity.ctx_onUserInteraction();
  }
  
  /**
   * These accessors let the Plugin aspect read and write the ObjectContext fields by name. Each is
   * a plain field read or write.
   */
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
  
  /**
   * Replaces ctxLock outright. Code that holds the old object keeps a reference that no longer
   * matches the field.
   */
  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object paramObject)
  {
    this.ctxLock = paramObject;
  }
  
  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler paramCtxInvocationHandler)
  {
    this.handler = paramCtxInvocationHandler;
  }
  
  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object paramObject)
  {
    this.obj = paramObject;
  }
  
  /**
   * ctx_ methods are the last step of the advised path: each calls the superclass directly, so
   * nothing re-enters the advice from here.
   */
  public void ctx_finish()
  {
    super.finish();
  }
  
  public Object ctx_getSystemService(String paramString)
  {
    return super.getSystemService(paramString);
  }
  
  /**
   * Protected, like the framework's own onActivityResult; the other protected ctx_ methods
   * likewise mirror protected lifecycle callbacks.
   */
  protected void ctx_onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }
  
  public void ctx_onAttachFragment(Fragment paramFragment)
  {
    super.onAttachFragment(paramFragment);
  }
  
  public void ctx_onBackPressed()
  {
    super.onBackPressed();
  }
  
  public void ctx_onContentChanged()
  {
    super.onContentChanged();
  }
  
  /**
   * Passes the Bundle straight to the framework. ActivityAspect's onCreate advice runs around this
   * call, through onCreate_aroundBody36, not inside it.
   */
  protected void ctx_onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }
  
  public boolean ctx_onCreateOptionsMenu(Menu paramMenu)
  {
    return super.onCreateOptionsMenu(paramMenu);
  }
  
  protected void ctx_onDestroy()
  {
    super.onDestroy();
  }
  
  public boolean ctx_onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  public boolean ctx_onKeyLongPress(int paramInt, KeyEvent paramKeyEvent)
  {
    return super.onKeyLongPress(paramInt, paramKeyEvent);
  }
  
  public boolean ctx_onKeyUp(int paramInt, KeyEvent paramKeyEvent)
  {
    return super.onKeyUp(paramInt, paramKeyEvent);
  }
  
  protected void ctx_onPause()
  {
    super.onPause();
  }
  
  protected void ctx_onPostCreate(Bundle paramBundle)
  {
    super.onPostCreate(paramBundle);
  }
  
  protected void ctx_onPostResume()
  {
    super.onPostResume();
  }
  
  protected void ctx_onRestart()
  {
    super.onRestart();
  }
  
  protected void ctx_onResume()
  {
    super.onResume();
  }
  
  protected void ctx_onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
  }
  
  protected void ctx_onStart()
  {
    super.onStart();
  }
  
  protected void ctx_onStop()
  {
    super.onStop();
  }
  
  public void ctx_onUserInteraction()
  {
    super.onUserInteraction();
  }
  
  /**
   * A no-argument join point carries this as both the this and the target object. The closure
   * state is {activity, joinPoint}, the same layout used by every other no-argument override
   * below.
   */
  @InterceptMethod(wrap=true)
  public void finish()
  {
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_5, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure11(arrayOfObject), localJoinPoint);
  }
  
  /**
   * Delegates to the Plugin aspect's getContext implementation for this instance, which may read
   * the ObjectContext fields above.
   */
  public Object getContext_2()
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
  }
  
  /**
   * Looks up a CtxInvocationHandler by string key through the Plugin aspect. Storage and lookup
   * rules live in that aspect.
   */
  public CtxInvocationHandler getHandler(String paramString)
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, paramString);
  }
  
  public Object getSystemService(String paramString)
  {
    // Advice applies only outside the aspect's own control flow; nested calls go straight through.
    if (!ActivityAspect.ajc$cflowCounter$0.isValid())
    {
      // The advice receives the service name and activity as separate arguments plus AjcClosure49,
      // whose state is {activity, name}. No JoinPoint is built on this path, unlike the other
      // overrides.
      ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
      Object[] arrayOfObject = { this, paramString };
      return localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$3$9f93ded7(paramString, this, new TabActivity$AjcClosure49(arrayOfObject));
    }
    // Goes straight to the framework lookup without any join point, so getSystemService calls made
    // within the aspect's control flow do not recurse into its advice.
    return getSystemService_aroundBody48(this, paramString);
  }
  
  @InterceptMethod(wrap=true)
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Both ints are boxed twice: once into the JoinPoint arguments and once into the closure
    // state. For example, requestCode 7 and resultCode -1 give state {this, 7, -1, data, jp}, and
    // AjcClosure25 unboxes indexes 1 and 2.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_12, this, this, new Object[] { Conversions.intObject(paramInt1), Conversions.intObject(paramInt2), paramIntent });
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, Conversions.intObject(paramInt1), Conversions.intObject(paramInt2), paramIntent, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure25(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onAttachFragment(Fragment paramFragment)
  {
    // A single argument is passed to makeJP directly; the variants with more arguments wrap them
    // in an Object array.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, paramFragment);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, paramFragment, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure3(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onBackPressed()
  {
    // If the Plugin advice does not proceed, the back press is swallowed and the framework never
    // sees it.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_11, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure23(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onContentChanged()
  {
    // Routed through the Plugin advice like the other callbacks, with a join point that carries no
    // arguments.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_23, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure51(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onCreate(Bundle paramBundle)
  {
    // Only the Plugin advice is entered here. ActivityAspect's onCreate around and after advice
    // are applied in onCreate_aroundBody36, not in this override.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_17, this, this, paramBundle);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, paramBundle, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure37(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    // The advice returns an Object, which booleanValue unboxes. When the advice proceeds, that
    // value is the Boolean AjcClosure55 builds from the framework result.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_25, this, this, paramMenu);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, paramMenu, localJoinPoint };
    return Conversions.booleanValue(localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure55(arrayOfObject), localJoinPoint));
  }
  
  @InterceptMethod(wrap=true)
  public void onDestroy()
  {
    // Destroy is advised in the same way as the other lifecycle callbacks, with an argument-free
    // join point.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_10, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure21(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // The key code is boxed with Conversions.intObject for both the JoinPoint and the closure
    // state. AjcClosure59 unboxes state index 1 back to an int.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_27, this, this, Conversions.intObject(paramInt), paramKeyEvent);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, Conversions.intObject(paramInt), paramKeyEvent, localJoinPoint };
    return Conversions.booleanValue(localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure59(arrayOfObject), localJoinPoint));
  }
  
  @InterceptMethod(wrap=true)
  public boolean onKeyLongPress(int paramInt, KeyEvent paramKeyEvent)
  {
    // Same layout as onKeyDown: {activity, keyCode, event, joinPoint}, read by AjcClosure53.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_24, this, this, Conversions.intObject(paramInt), paramKeyEvent);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, Conversions.intObject(paramInt), paramKeyEvent, localJoinPoint };
    return Conversions.booleanValue(localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure53(arrayOfObject), localJoinPoint));
  }
  
  @InterceptMethod(wrap=true)
  public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent)
  {
    // The boolean return tells the framework whether the key was handled. It is the value the
    // advice returns after unboxing.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_15, this, this, Conversions.intObject(paramInt), paramKeyEvent);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, Conversions.intObject(paramInt), paramKeyEvent, localJoinPoint };
    return Conversions.booleanValue(localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure31(arrayOfObject), localJoinPoint));
  }
  
  @InterceptMethod(wrap=true)
  public void onPause()
  {
    // Pause is routed through the Plugin advice like the other lifecycle callbacks.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_20, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure43(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onPostCreate(Bundle paramBundle)
  {
    // The join point carries the saved-state Bundle as its only argument.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_22, this, this, paramBundle);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, paramBundle, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure47(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onPostResume()
  {
    // Post-resume is advised through AjcClosure9.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_4, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure9(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onRestart()
  {
    // Restart is advised through AjcClosure33.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_16, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure33(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onResume()
  {
    // Resume is advised through AjcClosure19; the framework resume depends on the advice
    // proceeding.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_9, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure19(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onSaveInstanceState(Bundle paramBundle)
  {
    // The Bundle travels in both the join point and the closure state, so advice can see or add to
    // it before the framework writes its own entries.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_26, this, this, paramBundle);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, paramBundle, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure57(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onStart()
  {
    // Start is advised through AjcClosure45.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_21, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure45(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onStop()
  {
    // Stop is advised through AjcClosure29.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_14, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure29(arrayOfObject), localJoinPoint);
  }
  
  @InterceptMethod(wrap=true)
  public void onUserInteraction()
  {
    // Called for touch, key and trackball interaction, each pass building a new JoinPoint and
    // closure before the Plugin advice runs.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_2, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = { this, localJoinPoint };
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new TabActivity$AjcClosure5(arrayOfObject), localJoinPoint);
  }
  
  public void setContext(Object paramObject)
  {
    // Stores a context object through the Plugin aspect's setContext for this instance.
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, paramObject);
  }
  
  public void setHandler(String paramString, CtxInvocationHandler paramCtxInvocationHandler)
  {
    // Registers a handler under a string key through the Plugin aspect; getHandler reads it back
    // with the same key.
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, paramString, paramCtxInvocationHandler);
  }
  
  public void startActivities(Intent[] paramArrayOfIntent)
  {
    // Not advised: this calls the framework directly, so Intents started this way do not pass
    // through ActivityAspect.
    super.startActivities(paramArrayOfIntent);
  }
  
  public void startActivities(Intent[] paramArrayOfIntent, Bundle paramBundle)
  {
    super.startActivities(paramArrayOfIntent, paramBundle);
  }
  
  /**
   * Uses the same ActivityAspect around advice as startActivityForResult and
   * startActivityIfNeeded. The Intent is also passed as a separate argument so the advice can
   * inspect it without unpacking the join point.
   */
  public void startActivity(Intent paramIntent)
  {
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_6, this, this, paramIntent);
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = { this, paramIntent, localJoinPoint };
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, new TabActivity$AjcClosure13(arrayOfObject), localJoinPoint);
  }
  
  public void startActivity(Intent paramIntent, Bundle paramBundle)
  {
    // Two-argument join point built with the varargs-free makeJP overload; the closure state adds
    // the Bundle at index 2.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_3, this, this, paramIntent, paramBundle);
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = { this, paramIntent, paramBundle, localJoinPoint };
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, new TabActivity$AjcClosure7(arrayOfObject), localJoinPoint);
  }
  
  public void startActivityForResult(Intent paramIntent, int paramInt)
  {
    // The closure state is {activity, intent, requestCode, joinPoint}. AjcClosure1 reads the
    // request code from index 2, so a code of 3 reaches the framework as 3 unless the advice never
    // proceeds.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramIntent, Conversions.intObject(paramInt));
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = { this, paramIntent, Conversions.intObject(paramInt), localJoinPoint };
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, new TabActivity$AjcClosure1(arrayOfObject), localJoinPoint);
  }
  
  public void startActivityForResult(Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    // With three arguments, makeJP takes them as an Object array. The closure state adds the
    // Bundle at index 3.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_8, this, this, new Object[] { paramIntent, Conversions.intObject(paramInt), paramBundle });
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = { this, paramIntent, Conversions.intObject(paramInt), paramBundle, localJoinPoint };
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, new TabActivity$AjcClosure17(arrayOfObject), localJoinPoint);
  }
  
  public void startActivityFromChild(android.app.Activity paramActivity, Intent paramIntent, int paramInt)
  {
    // Child-activity launches are not advised and go straight to the framework.
    super.startActivityFromChild(paramActivity, paramIntent, paramInt);
  }
  
  public void startActivityFromChild(android.app.Activity paramActivity, Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    super.startActivityFromChild(paramActivity, paramIntent, paramInt, paramBundle);
  }
  
  public void startActivityFromFragment(Fragment paramFragment, Intent paramIntent, int paramInt)
  {
    // A separate ActivityAspect advice handles fragment launches; it receives both the Fragment
    // and the Intent.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_7, this, this, new Object[] { paramFragment, paramIntent, Conversions.intObject(paramInt) });
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = { this, paramFragment, paramIntent, Conversions.intObject(paramInt), localJoinPoint };
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(paramFragment, paramIntent, new TabActivity$AjcClosure15(arrayOfObject), localJoinPoint);
  }
  
  public void startActivityFromFragment(Fragment paramFragment, Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    // Bundle variant of the fragment launch, using the same fragment advice method and
    // AjcClosure27.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_13, this, this, new Object[] { paramFragment, paramIntent, Conversions.intObject(paramInt), paramBundle });
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = { this, paramFragment, paramIntent, Conversions.intObject(paramInt), paramBundle, localJoinPoint };
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(paramFragment, paramIntent, new TabActivity$AjcClosure27(arrayOfObject), localJoinPoint);
  }
  
  public boolean startActivityIfNeeded(Intent paramIntent, int paramInt)
  {
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_18, this, this, paramIntent, Conversions.intObject(paramInt));
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = { this, paramIntent, Conversions.intObject(paramInt), localJoinPoint };
    // Unboxes the advice result. When the advice proceeds, that result is the framework's answer
    // boxed by AjcClosure39.
    return Conversions.booleanValue(localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, new TabActivity$AjcClosure39(arrayOfObject), localJoinPoint));
  }
  
  public boolean startActivityIfNeeded(Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_19, this, this, new Object[] { paramIntent, Conversions.intObject(paramInt), paramBundle });
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = { this, paramIntent, Conversions.intObject(paramInt), paramBundle, localJoinPoint };
    // Same advice as the two-argument form, with the Bundle carried in closure state index 3.
    return Conversions.booleanValue(localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, new TabActivity$AjcClosure41(arrayOfObject), localJoinPoint));
  }
  
  public void super_ctx_finish()
  {
    // super_ctx_ methods mirror the ctx_ methods but are all public, giving callers a way to reach
    // framework behaviour that skips every advice.
    super.finish();
  }
  
  public Object super_ctx_getSystemService(String paramString)
  {
    return super.getSystemService(paramString);
  }
  
  public void super_ctx_onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Public even though the framework's onActivityResult is protected, so it widens access to the
    // framework handler.
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }
  
  public void super_ctx_onAttachFragment(Fragment paramFragment)
  {
    super.onAttachFragment(paramFragment);
  }
  
  public void super_ctx_onBackPressed()
  {
    super.onBackPressed();
  }
  
  public void super_ctx_onContentChanged()
  {
    super.onContentChanged();
  }
  
  public void super_ctx_onCreate(Bundle paramBundle)
  {
    // Calls the framework onCreate directly, bypassing both the Plugin and the ActivityAspect
    // onCreate advice.
    super.onCreate(paramBundle);
  }
  
  public boolean super_ctx_onCreateOptionsMenu(Menu paramMenu)
  {
    return super.onCreateOptionsMenu(paramMenu);
  }
  
  public void super_ctx_onDestroy()
  {
    super.onDestroy();
  }
  
  public boolean super_ctx_onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Returns the framework's key-down result with no advice involved.
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  public boolean super_ctx_onKeyLongPress(int paramInt, KeyEvent paramKeyEvent)
  {
    return super.onKeyLongPress(paramInt, paramKeyEvent);
  }
  
  public boolean super_ctx_onKeyUp(int paramInt, KeyEvent paramKeyEvent)
  {
    return super.onKeyUp(paramInt, paramKeyEvent);
  }
  
  public void super_ctx_onPause()
  {
    super.onPause();
  }
  
  public void super_ctx_onPostCreate(Bundle paramBundle)
  {
    super.onPostCreate(paramBundle);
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
  
  public void super_ctx_onSaveInstanceState(Bundle paramBundle)
  {
    // Saves framework state into the Bundle without advice seeing or changing it.
    super.onSaveInstanceState(paramBundle);
  }
  
  public void super_ctx_onStart()
  {
    super.onStart();
  }
  
  public void super_ctx_onStop()
  {
    super.onStop();
  }
  
  public void super_ctx_onUserInteraction()
  {
    super.onUserInteraction();
  }
  
  // Framework implementations, reached from the around-advice bodies above.
  private void super$startActivityForResult(Intent paramIntent, int paramInt)
  {
    // Private, so only code in this class, mainly the around-bodies, can reach it. The super call
    // skips this class's advised override and avoids recursion.
    super.startActivityForResult(paramIntent, paramInt);
  }
  
  private void super$startActivityForResult(Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    // Used by startActivityForResult_aroundBody16 to reach the framework with the options Bundle.
    super.startActivityForResult(paramIntent, paramInt, paramBundle);
  }
  
  private void super$startActivityFromFragment(Fragment paramFragment, Intent paramIntent, int paramInt)
  {
    // Reached from startActivityFromFragment_aroundBody14.
    super.startActivityFromFragment(paramFragment, paramIntent, paramInt);
  }
  
  private void super$startActivityFromFragment(Fragment paramFragment, Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    // Reached from startActivityFromFragment_aroundBody26.
    super.startActivityFromFragment(paramFragment, paramIntent, paramInt, paramBundle);
  }
  
  private boolean super$startActivityIfNeeded(Intent paramIntent, int paramInt)
  {
    // The framework result is returned to startActivityIfNeeded_aroundBody38.
    return super.startActivityIfNeeded(paramIntent, paramInt);
  }
  
  private boolean super$startActivityIfNeeded(Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    // The framework result is returned to startActivityIfNeeded_aroundBody40.
    return super.startActivityIfNeeded(paramIntent, paramInt, paramBundle);
  }
  
  private void super$startActivity(Intent paramIntent)
  {
    // Reached from startActivity_aroundBody12.
    super.startActivity(paramIntent);
  }
  
  private void super$startActivity(Intent paramIntent, Bundle paramBundle)
  {
    // Reached from startActivity_aroundBody6.
    super.startActivity(paramIntent, paramBundle);
  }
}
