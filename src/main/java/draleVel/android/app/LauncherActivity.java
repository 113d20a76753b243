/*
 * Subclasses android.app.LauncherActivity so that lifecycle callbacks, key and menu handling, and
 * activity launches pass through AspectJ advice before reaching the framework. Each advised public
 * method builds a JoinPoint from a static part prepared once in ajc$preClinit, packs itself, its
 * arguments and that JoinPoint into a state array, wraps the array in a numbered closure, and
 * hands the closure to around advice in Plugin or ActivityAspect. When that advice proceeds, the
 * closure calls a static *_aroundBody helper, which reaches the framework through a ctx_ method
 * for callbacks or a private super$ helper for launches. The handler, obj and ctxLock fields hold
 * per-instance ObjectContext state for the Plugin aspect.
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
 * Implementing ObjectContext lets the Plugin aspect store and read a handler, an object and a lock
 * on each instance through the inter-type members further down.
 */
@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxActivityMonitor")
public class LauncherActivity extends android.app.LauncherActivity
  implements ObjectContext
{
  /**
   * Static join-point parts, one per advised signature, stay null until ajc$preClinit fills them
   * while the class initializes; the suffixes do not follow closure numbering, for example
   * ajc$tjp_5 describes finish() while finish uses AjcClosure11.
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
   * Per-instance ObjectContext state that the Plugin aspect's inter-type initializers set in the
   * constructor and then reach through the ajc$interFieldGet and ajc$interFieldSet accessors.
   */
  public CtxInvocationHandler handler;
  /**
   * Object slot that the Plugin aspect reads and replaces only through the obj accessors in this
   * class.
   */
  public Object obj;
  /**
   * Lock object that the ctxLock accessors expose; this class itself never synchronizes on it.
   */
  public Object ctxLock;

  /**
   * The static parts must exist before any advised method builds a JoinPoint, so they are created
   * once as the class loads.
   */
  static
  {
    ajc$preClinit();
  }

  /**
   * The three ObjectContext fields are set by the Plugin aspect's initializers after the implicit
   * super() call, so the framework activity is constructed before they are filled.
   */
  public LauncherActivity()
  {
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
  }

  /**
   * Builds one method-execution static part per advised signature. makeMethodSig takes modifiers,
   * name, declaring type, colon-separated parameter types, parameter names, exception types and
   * return type, and "1" is the public modifier flag. For example, ajc$tjp_12 records public void
   * onActivityResult(int, int, Intent) with parameter names arg0:arg1:arg2.
   */
  private static void ajc$preClinit()
  {
    Factory localFactory = new Factory("<Unknown>", LauncherActivity.class);
    ajc$tjp_0 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.LauncherActivity", "android.content.Intent:int", "arg0:arg1", "", "void"), 0);
    ajc$tjp_1 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onAttachFragment", "draleVel.android.app.LauncherActivity", "android.app.Fragment", "arg0", "", "void"), 0);
    ajc$tjp_10 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onDestroy", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
    ajc$tjp_11 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onBackPressed", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
    ajc$tjp_12 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onActivityResult", "draleVel.android.app.LauncherActivity", "int:int:android.content.Intent", "arg0:arg1:arg2", "", "void"), 0);
    ajc$tjp_13 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.LauncherActivity", "android.app.Fragment:android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2:arg3", "", "void"), 0);
    ajc$tjp_14 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onStop", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
    ajc$tjp_15 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onKeyUp", "draleVel.android.app.LauncherActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
    ajc$tjp_16 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onRestart", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
    ajc$tjp_17 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onCreate", "draleVel.android.app.LauncherActivity", "android.os.Bundle", "arg0", "", "void"), 0);
    ajc$tjp_18 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.LauncherActivity", "android.content.Intent:int", "arg0:arg1", "", "boolean"), 0);
    // The two startActivityIfNeeded overloads get separate parts, 18 and 19, distinguished only by
    // the extra android.os.Bundle parameter type.
    ajc$tjp_19 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.LauncherActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "boolean"), 0);
    ajc$tjp_2 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onUserInteraction", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
    ajc$tjp_20 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onPause", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
    ajc$tjp_21 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onStart", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
    ajc$tjp_22 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onPostCreate", "draleVel.android.app.LauncherActivity", "android.os.Bundle", "arg0", "", "void"), 0);
    ajc$tjp_23 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onContentChanged", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
    ajc$tjp_24 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onKeyLongPress", "draleVel.android.app.LauncherActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
    ajc$tjp_25 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onCreateOptionsMenu", "draleVel.android.app.LauncherActivity", "android.view.Menu", "arg0", "", "boolean"), 0);
    ajc$tjp_26 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onSaveInstanceState", "draleVel.android.app.LauncherActivity", "android.os.Bundle", "arg0", "", "void"), 0);
    ajc$tjp_27 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onKeyDown", "draleVel.android.app.LauncherActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
    ajc$tjp_3 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivity", "draleVel.android.app.LauncherActivity", "android.content.Intent:android.os.Bundle", "arg0:arg1", "", "void"), 0);
    ajc$tjp_4 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onPostResume", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
    ajc$tjp_5 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "finish", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
    // The two startActivity overloads likewise get parts 6 and 3, so each overload's JoinPoint
    // reports its own parameter list.
    ajc$tjp_6 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivity", "draleVel.android.app.LauncherActivity", "android.content.Intent", "arg0", "", "void"), 0);
    ajc$tjp_7 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.LauncherActivity", "android.app.Fragment:android.content.Intent:int", "arg0:arg1:arg2", "", "void"), 0);
    ajc$tjp_8 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.LauncherActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "void"), 0);
    ajc$tjp_9 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onResume", "draleVel.android.app.LauncherActivity", "", "", "", "void"), 0);
  }

  /**
   * Static form of finish's body: it calls ctx_finish, which reaches the framework through super,
   * so it does not loop back into the advised finish().
   */
  static final void finish_aroundBody10(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_finish();
  }

  /**
   * getSystemService calls this directly on its else branch; it returns the framework lookup
   * through ctx_getSystemService and takes no JoinPoint because getSystemService builds none.
   */
  static final Object getSystemService_aroundBody48(LauncherActivity paramLauncherActivity, String paramString)
  {
    return paramLauncherActivity.ctx_getSystemService(paramString);
  }

  /**
   * AjcClosure25.run calls this with the unboxed codes; both codes and the Intent go unchanged to
   * the framework through ctx_onActivityResult.
   */
  static final void onActivityResult_aroundBody24(LauncherActivity paramLauncherActivity, int requestCode, int resultCode, Intent paramIntent, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onActivityResult(requestCode, resultCode, paramIntent);
  }

  /**
   * Static form of onAttachFragment's body, passing the fragment to the framework through
   * ctx_onAttachFragment.
   */
  static final void onAttachFragment_aroundBody2(LauncherActivity paramLauncherActivity, Fragment paramFragment, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onAttachFragment(paramFragment);
  }

  /**
   * Static form of onBackPressed's body; ctx_onBackPressed calls super, so the default back
   * handling runs without re-entering the advice.
   */
  static final void onBackPressed_aroundBody22(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onBackPressed();
  }

  /**
   * Static form of onContentChanged's body, forwarding to the framework through
   * ctx_onContentChanged.
   */
  static final void onContentChanged_aroundBody50(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onContentChanged();
  }

  /**
   * AjcClosure55.run calls this and boxes the returned flag, which is whatever the framework
   * onCreateOptionsMenu answers for the menu.
   */
  static final boolean onCreateOptionsMenu_aroundBody54(LauncherActivity paramLauncherActivity, Menu paramMenu, JoinPoint paramJoinPoint)
  {
    return paramLauncherActivity.ctx_onCreateOptionsMenu(paramMenu);
  }

  /**
   * Static form of the plain onCreate body, handing the saved-state Bundle, which may be null on a
   * first launch, to the framework through ctx_onCreate.
   */
  static final void onCreate_aroundBody34(LauncherActivity paramLauncherActivity, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onCreate(paramBundle);
  }

  /**
   * Adds an ActivityAspect layer to onCreate: its around advice receives AjcClosure35 over the
   * same activity, Bundle and JoinPoint, and its after advice follows in finally.
   */
  static final void onCreate_aroundBody36(LauncherActivity paramLauncherActivity, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    try
    {
      ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
      // The three slots mirror the state onCreate packs, [activity, Bundle, JoinPoint], so the
      // closure sees the same values the Plugin layer received.
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramLauncherActivity;
      arrayOfObject[1] = paramBundle;
      arrayOfObject[2] = paramJoinPoint;
      LauncherActivity$AjcClosure35 localAjcClosure35 = new LauncherActivity$AjcClosure35(arrayOfObject);
      localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(localAjcClosure35, paramJoinPoint);
      return;
    }
    finally
    {
      // The after advice runs whether the around advice returns or throws; a throw still
      // propagates once the after advice finishes.
      ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
      localActivityAspect.ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(paramJoinPoint);
    }
  }

  /**
   * Static form of onDestroy's body, forwarding to the framework teardown through ctx_onDestroy.
   */
  static final void onDestroy_aroundBody20(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onDestroy();
  }

  /**
   * AjcClosure59.run calls this with the unboxed key code; the framework's answer to whether the
   * key was handled is returned unchanged.
   */
  static final boolean onKeyDown_aroundBody58(LauncherActivity paramLauncherActivity, int paramInt, KeyEvent paramKeyEvent, JoinPoint paramJoinPoint)
  {
    return paramLauncherActivity.ctx_onKeyDown(paramInt, paramKeyEvent);
  }

  /**
   * AjcClosure53.run calls this; the key code and event go to the framework's onKeyLongPress
   * through ctx_onKeyLongPress and its flag comes back unchanged.
   */
  static final boolean onKeyLongPress_aroundBody52(LauncherActivity paramLauncherActivity, int paramInt, KeyEvent paramKeyEvent, JoinPoint paramJoinPoint)
  {
    return paramLauncherActivity.ctx_onKeyLongPress(paramInt, paramKeyEvent);
  }

  /**
   * AjcClosure31.run calls this; the result is the framework onKeyUp flag, which the closure boxes
   * for the advice.
   */
  static final boolean onKeyUp_aroundBody30(LauncherActivity paramLauncherActivity, int paramInt, KeyEvent paramKeyEvent, JoinPoint paramJoinPoint)
  {
    return paramLauncherActivity.ctx_onKeyUp(paramInt, paramKeyEvent);
  }

  /**
   * Static form of onPause's body, forwarding to the framework through ctx_onPause.
   */
  static final void onPause_aroundBody42(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onPause();
  }

  /**
   * Static form of onPostCreate's body; the Bundle is passed through as received, null included.
   */
  static final void onPostCreate_aroundBody46(LauncherActivity paramLauncherActivity, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onPostCreate(paramBundle);
  }

  /**
   * Static form of onPostResume's body, forwarding to the framework through ctx_onPostResume.
   */
  static final void onPostResume_aroundBody8(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onPostResume();
  }

  /**
   * Static form of onRestart's body, forwarding to the framework through ctx_onRestart.
   */
  static final void onRestart_aroundBody32(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onRestart();
  }

  /**
   * Static form of onResume's body, forwarding to the framework through ctx_onResume.
   */
  static final void onResume_aroundBody18(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onResume();
  }

  /**
   * Static form of onSaveInstanceState's body, handing the outgoing Bundle to the framework
   * through ctx_onSaveInstanceState.
   */
  static final void onSaveInstanceState_aroundBody56(LauncherActivity paramLauncherActivity, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onSaveInstanceState(paramBundle);
  }

  /**
   * Static form of onStart's body, forwarding to the framework through ctx_onStart.
   */
  static final void onStart_aroundBody44(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onStart();
  }

  /**
   * Static form of onStop's body, forwarding to the framework through ctx_onStop.
   */
  static final void onStop_aroundBody28(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onStop();
  }

  /**
   * Static form of onUserInteraction's body, forwarding to the framework through
   * ctx_onUserInteraction.
   */
  static final void onUserInteraction_aroundBody4(LauncherActivity paramLauncherActivity, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.ctx_onUserInteraction();
  }

  /**
   * AjcClosure1.run calls this with the Intent taken from the proceed arguments; the private
   * super$ helper is needed because a static method cannot use super.
   */
  static final void startActivityForResult_aroundBody0(LauncherActivity paramLauncherActivity, Intent paramIntent, int paramInt, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.super$startActivityForResult(paramIntent, paramInt);
  }

  /**
   * AjcClosure17.run calls this; the Intent, request code and options Bundle reach the framework
   * through the private super$ helper.
   */
  static final void startActivityForResult_aroundBody16(LauncherActivity paramLauncherActivity, Intent paramIntent, int paramInt, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.super$startActivityForResult(paramIntent, paramInt, paramBundle);
  }

  /**
   * AjcClosure15.run calls this with the fragment and Intent from the proceed arguments and the
   * stored request code.
   */
  static final void startActivityFromFragment_aroundBody14(LauncherActivity paramLauncherActivity, Fragment paramFragment, Intent paramIntent, int paramInt, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.super$startActivityFromFragment(paramFragment, paramIntent, paramInt);
  }

  /**
   * AjcClosure27.run calls this; all four values reach the framework launch through the super$
   * helper, so the ActivityAspect advice does not run a second time.
   */
  static final void startActivityFromFragment_aroundBody26(LauncherActivity paramLauncherActivity, Fragment paramFragment, Intent paramIntent, int paramInt, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.super$startActivityFromFragment(paramFragment, paramIntent, paramInt, paramBundle);
  }

  /**
   * AjcClosure39.run calls this and boxes the returned flag; the flag is the framework's answer
   * for startActivityIfNeeded.
   */
  static final boolean startActivityIfNeeded_aroundBody38(LauncherActivity paramLauncherActivity, Intent paramIntent, int paramInt, JoinPoint paramJoinPoint)
  {
    return paramLauncherActivity.super$startActivityIfNeeded(paramIntent, paramInt);
  }

  /**
   * AjcClosure41.run calls this; the Bundle variant of the framework call answers whether a launch
   * happened.
   */
  static final boolean startActivityIfNeeded_aroundBody40(LauncherActivity paramLauncherActivity, Intent paramIntent, int paramInt, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    return paramLauncherActivity.super$startActivityIfNeeded(paramIntent, paramInt, paramBundle);
  }

  /**
   * Static body for startActivity(Intent), reaching the framework through the private super$
   * helper rather than the advised override.
   */
  static final void startActivity_aroundBody12(LauncherActivity paramLauncherActivity, Intent paramIntent, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.super$startActivity(paramIntent);
  }

  /**
   * Static body for startActivity(Intent, Bundle); calling the public override here would route
   * through ActivityAspect advice again.
   */
  static final void startActivity_aroundBody6(LauncherActivity paramLauncherActivity, Intent paramIntent, Bundle paramBundle, JoinPoint paramJoinPoint)
  {
    paramLauncherActivity.super$startActivity(paramIntent, paramBundle);
  }

  /**
   * Inter-type accessors give the Plugin aspect read and write access to this instance's
   * ObjectContext fields; each touches only its field and does no locking itself.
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
   * Setters store the value as given, null included, replacing whatever the constructor's
   * initializer put there.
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
   * ctx_ methods are the framework calls the static *_aroundBody helpers use; each calls super, so
   * it skips this class's advised override and cannot recurse into the advice.
   */
  public void ctx_finish()
  {
    super.finish();
  }

  /**
   * Returns the framework's service for the name, with no advice at all;
   * getSystemService_aroundBody48 relies on that to avoid re-entering getSystemService.
   */
  public Object ctx_getSystemService(String paramString)
  {
    return super.getSystemService(paramString);
  }

  /**
   * Protected, yet still reachable from the static helper because both live in this class.
   */
  protected void ctx_onActivityResult(int requestCode, int resultCode, Intent paramIntent)
  {
    super.onActivityResult(requestCode, resultCode, paramIntent);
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
   * Passes the saved-state Bundle, null on a first creation, straight to the framework onCreate.
   */
  protected void ctx_onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  /**
   * Returns the framework's flag unchanged; the advice sees it only after AjcClosure55 boxes it.
   */
  public boolean ctx_onCreateOptionsMenu(Menu paramMenu)
  {
    return super.onCreateOptionsMenu(paramMenu);
  }

  protected void ctx_onDestroy()
  {
    super.onDestroy();
  }

  /**
   * Framework key handling; the returned flag tells the caller whether the key was consumed.
   */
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

  /**
   * Framework onPostCreate with the same Bundle the callback received.
   */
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

  /**
   * Framework onSaveInstanceState with the Bundle the system supplied.
   */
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

  @InterceptMethod(wrap=true)
  public void finish()
  {
    // For finish, the JoinPoint carries this as both the executing object and the target, and has
    // no arguments.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_5, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure11 localAjcClosure11 = new LauncherActivity$AjcClosure11(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure11, localJoinPoint);
  }

  /**
   * Delegates to the Plugin aspect's inter-type getContext with this instance as receiver.
   */
  public Object getContext_2()
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
  }

  /**
   * Looks up a handler for the given string through the Plugin aspect's inter-type getHandler,
   * passing this instance.
   */
  public CtxInvocationHandler getHandler(String paramString)
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, paramString);
  }

  /**
   * The only advised method here with no JoinPoint: ActivityAspect around advice receives the
   * service name, this activity and AjcClosure49, and whatever it returns is handed back as the
   * service.
   */
  public Object getSystemService(String paramString)
  {
    Object localObject;
    // Inside the aspect's own control flow the call goes straight through
    if (!ActivityAspect.ajc$cflowCounter$0.isValid())
    {
      ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
      // Two slots, [activity, name], are all the closure needs, since the static body takes just
      // those two values.
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = this;
      arrayOfObject[1] = paramString;
      LauncherActivity$AjcClosure49 localAjcClosure49 = new LauncherActivity$AjcClosure49(arrayOfObject);
      localObject = localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$3$9f93ded7(paramString, this, localAjcClosure49);
    }
    else
    {
      // Direct path to the framework lookup through getSystemService_aroundBody48, with no advice
      // and no closure allocation.
      localObject = getSystemService_aroundBody48(this, paramString);
    }
    return localObject;
  }

  @InterceptMethod(wrap=true)
  public void onActivityResult(int requestCode, int resultCode, Intent paramIntent)
  {
    // Both codes are boxed for the JoinPoint's argument list; with three arguments makeJP takes an
    // Object[] instead of separate parameters.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_12, this, this, new Object[] { Conversions.intObject(requestCode), Conversions.intObject(resultCode), paramIntent });
    Plugin localPlugin = Plugin.aspectOf();
    // The slot layout [this, requestCode, resultCode, Intent, JoinPoint] must match
    // AjcClosure25.run, which reads slots 1 to 4 in that order; for request 7 and result -1 it
    // unboxes 7 and -1 and passes them on unchanged.
    Object[] arrayOfObject = new Object[5];
    arrayOfObject[0] = this;
    arrayOfObject[1] = Conversions.intObject(requestCode);
    arrayOfObject[2] = Conversions.intObject(resultCode);
    arrayOfObject[3] = paramIntent;
    arrayOfObject[4] = localJoinPoint;
    LauncherActivity$AjcClosure25 localAjcClosure25 = new LauncherActivity$AjcClosure25(arrayOfObject);
    // The advice's return value is dropped because onActivityResult is void.
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure25, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onAttachFragment(Fragment paramFragment)
  {
    // The fragment is the single JoinPoint argument and also occupies state slot 1.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, paramFragment);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramFragment;
    arrayOfObject[2] = localJoinPoint;
    LauncherActivity$AjcClosure3 localAjcClosure3 = new LauncherActivity$AjcClosure3(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure3, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onBackPressed()
  {
    // No-argument callbacks pack just [this, JoinPoint], two slots, before handing their closure
    // to Plugin advice.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_11, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure23 localAjcClosure23 = new LauncherActivity$AjcClosure23(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure23, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onContentChanged()
  {
    // onContentChanged follows the same two-slot pattern, using static part 23 and AjcClosure51.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_23, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure51 localAjcClosure51 = new LauncherActivity$AjcClosure51(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure51, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onCreate(Bundle paramBundle)
  {
    // The Bundle may be null on a first launch and is passed into the JoinPoint and state exactly
    // as received.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_17, this, this, paramBundle);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramBundle;
    arrayOfObject[2] = localJoinPoint;
    // Plugin advice gets AjcClosure37 here; AjcClosure35 is a separate closure that
    // onCreate_aroundBody36 builds for the ActivityAspect layer.
    LauncherActivity$AjcClosure37 localAjcClosure37 = new LauncherActivity$AjcClosure37(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure37, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    // The Menu is the JoinPoint argument and state slot 1, matching what AjcClosure55 reads.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_25, this, this, paramMenu);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramMenu;
    arrayOfObject[2] = localJoinPoint;
    LauncherActivity$AjcClosure55 localAjcClosure55 = new LauncherActivity$AjcClosure55(arrayOfObject);
    // The advice returns an Object; booleanValue unboxes it into the flag that decides whether the
    // menu is shown, the Boolean AjcClosure55 produces when the body runs.
    return Conversions.booleanValue(localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure55, localJoinPoint));
  }

  @InterceptMethod(wrap=true)
  public void onDestroy()
  {
    // onDestroy packs two slots and hands AjcClosure21 to Plugin advice like the other
    // argument-free callbacks.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_10, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure21 localAjcClosure21 = new LauncherActivity$AjcClosure21(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure21, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // The key code is boxed into both the JoinPoint and state slot 1; AjcClosure59 unboxes it
    // again, so key code 4 reaches ctx_onKeyDown as 4.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_27, this, this, Conversions.intObject(paramInt), paramKeyEvent);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[4];
    arrayOfObject[0] = this;
    arrayOfObject[1] = Conversions.intObject(paramInt);
    arrayOfObject[2] = paramKeyEvent;
    arrayOfObject[3] = localJoinPoint;
    LauncherActivity$AjcClosure59 localAjcClosure59 = new LauncherActivity$AjcClosure59(arrayOfObject);
    // The handled flag comes back from the advice as an Object and is unboxed here for the
    // framework's key dispatch.
    return Conversions.booleanValue(localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure59, localJoinPoint));
  }

  @InterceptMethod(wrap=true)
  public boolean onKeyLongPress(int paramInt, KeyEvent paramKeyEvent)
  {
    // Same four-slot layout as onKeyDown, [this, key code, event, JoinPoint], read by
    // AjcClosure53.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_24, this, this, Conversions.intObject(paramInt), paramKeyEvent);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[4];
    arrayOfObject[0] = this;
    arrayOfObject[1] = Conversions.intObject(paramInt);
    arrayOfObject[2] = paramKeyEvent;
    arrayOfObject[3] = localJoinPoint;
    LauncherActivity$AjcClosure53 localAjcClosure53 = new LauncherActivity$AjcClosure53(arrayOfObject);
    return Conversions.booleanValue(localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure53, localJoinPoint));
  }

  @InterceptMethod(wrap=true)
  public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent)
  {
    // Same four-slot layout again, read by AjcClosure31; the boolean result is unboxed from the
    // advice's return.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_15, this, this, Conversions.intObject(paramInt), paramKeyEvent);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[4];
    arrayOfObject[0] = this;
    arrayOfObject[1] = Conversions.intObject(paramInt);
    arrayOfObject[2] = paramKeyEvent;
    arrayOfObject[3] = localJoinPoint;
    LauncherActivity$AjcClosure31 localAjcClosure31 = new LauncherActivity$AjcClosure31(arrayOfObject);
    return Conversions.booleanValue(localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure31, localJoinPoint));
  }

  @InterceptMethod(wrap=true)
  public void onPause()
  {
    // Argument-free callback using static part 20 and AjcClosure43.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_20, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure43 localAjcClosure43 = new LauncherActivity$AjcClosure43(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure43, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onPostCreate(Bundle paramBundle)
  {
    // The Bundle goes into JoinPoint and state slot 1 as received, null included.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_22, this, this, paramBundle);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramBundle;
    arrayOfObject[2] = localJoinPoint;
    LauncherActivity$AjcClosure47 localAjcClosure47 = new LauncherActivity$AjcClosure47(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure47, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onPostResume()
  {
    // Argument-free callback using static part 4 and AjcClosure9.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_4, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure9 localAjcClosure9 = new LauncherActivity$AjcClosure9(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure9, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onRestart()
  {
    // Argument-free callback using static part 16 and AjcClosure33.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_16, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure33 localAjcClosure33 = new LauncherActivity$AjcClosure33(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure33, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onResume()
  {
    // Argument-free callback using static part 9 and AjcClosure19.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_9, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure19 localAjcClosure19 = new LauncherActivity$AjcClosure19(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure19, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onSaveInstanceState(Bundle paramBundle)
  {
    // The outgoing state Bundle is packed in slot 1 for AjcClosure57.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_26, this, this, paramBundle);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramBundle;
    arrayOfObject[2] = localJoinPoint;
    LauncherActivity$AjcClosure57 localAjcClosure57 = new LauncherActivity$AjcClosure57(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure57, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onStart()
  {
    // Argument-free callback using static part 21 and AjcClosure45.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_21, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure45 localAjcClosure45 = new LauncherActivity$AjcClosure45(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure45, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onStop()
  {
    // Argument-free callback using static part 14 and AjcClosure29.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_14, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure29 localAjcClosure29 = new LauncherActivity$AjcClosure29(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure29, localJoinPoint);
  }

  @InterceptMethod(wrap=true)
  public void onUserInteraction()
  {
    // Argument-free callback using static part 2 and AjcClosure5.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_2, this, this);
    Plugin localPlugin = Plugin.aspectOf();
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = this;
    arrayOfObject[1] = localJoinPoint;
    LauncherActivity$AjcClosure5 localAjcClosure5 = new LauncherActivity$AjcClosure5(arrayOfObject);
    localPlugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(localAjcClosure5, localJoinPoint);
  }

  /**
   * Delegates to the Plugin aspect's inter-type setContext, passing this instance and the given
   * object.
   */
  public void setContext(Object paramObject)
  {
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, paramObject);
  }

  /**
   * Delegates to the Plugin aspect's inter-type setHandler with this instance, the key string and
   * the handler.
   */
  public void setHandler(String paramString, CtxInvocationHandler paramCtxInvocationHandler)
  {
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, paramString, paramCtxInvocationHandler);
  }

  /**
   * Not advised: both startActivities overloads and both startActivityFromChild overloads go
   * straight to the framework without a JoinPoint or closure.
   */
  public void startActivities(Intent[] paramArrayOfIntent)
  {
    super.startActivities(paramArrayOfIntent);
  }

  public void startActivities(Intent[] paramArrayOfIntent, Bundle paramBundle)
  {
    super.startActivities(paramArrayOfIntent, paramBundle);
  }

  /**
   * Launch methods go to ActivityAspect rather than Plugin; its around advice receives the Intent
   * as an explicit argument as well as inside the closure state.
   */
  public void startActivity(Intent paramIntent)
  {
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_6, this, this, paramIntent);
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramIntent;
    arrayOfObject[2] = localJoinPoint;
    LauncherActivity$AjcClosure13 localAjcClosure13 = new LauncherActivity$AjcClosure13(arrayOfObject);
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, localAjcClosure13, localJoinPoint);
  }

  /**
   * Uses the same ActivityAspect advice as the one-argument form; the Bundle travels only in the
   * JoinPoint and the closure state, and the advice's explicit argument stays the Intent.
   */
  public void startActivity(Intent paramIntent, Bundle paramBundle)
  {
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_3, this, this, paramIntent, paramBundle);
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = new Object[4];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramIntent;
    arrayOfObject[2] = paramBundle;
    arrayOfObject[3] = localJoinPoint;
    LauncherActivity$AjcClosure7 localAjcClosure7 = new LauncherActivity$AjcClosure7(arrayOfObject);
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, localAjcClosure7, localJoinPoint);
  }

  public void startActivityForResult(Intent paramIntent, int paramInt)
  {
    // State [this, Intent, boxed code, JoinPoint] matches AjcClosure1, which takes the code from
    // slot 2 but the Intent from the proceed arguments.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramIntent, Conversions.intObject(paramInt));
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = new Object[4];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramIntent;
    arrayOfObject[2] = Conversions.intObject(paramInt);
    arrayOfObject[3] = localJoinPoint;
    LauncherActivity$AjcClosure1 localAjcClosure1 = new LauncherActivity$AjcClosure1(arrayOfObject);
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, localAjcClosure1, localJoinPoint);
  }

  public void startActivityForResult(Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    // Three arguments go to makeJP as an Object[], the form used whenever a JoinPoint carries more
    // than two arguments.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_8, this, this, new Object[] { paramIntent, Conversions.intObject(paramInt), paramBundle });
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = new Object[5];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramIntent;
    arrayOfObject[2] = Conversions.intObject(paramInt);
    arrayOfObject[3] = paramBundle;
    arrayOfObject[4] = localJoinPoint;
    LauncherActivity$AjcClosure17 localAjcClosure17 = new LauncherActivity$AjcClosure17(arrayOfObject);
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, localAjcClosure17, localJoinPoint);
  }

  /**
   * Framework launch from a child activity, passed through with no JoinPoint or advice.
   */
  public void startActivityFromChild(android.app.Activity paramActivity, Intent paramIntent, int paramInt)
  {
    super.startActivityFromChild(paramActivity, paramIntent, paramInt);
  }

  public void startActivityFromChild(android.app.Activity paramActivity, Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    super.startActivityFromChild(paramActivity, paramIntent, paramInt, paramBundle);
  }

  public void startActivityFromFragment(Fragment paramFragment, Intent paramIntent, int paramInt)
  {
    // Fragment launches use a different ActivityAspect advice that receives both the fragment and
    // the Intent; AjcClosure15 reads those two back from the proceed arguments in that order.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_7, this, this, new Object[] { paramFragment, paramIntent, Conversions.intObject(paramInt) });
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = new Object[5];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramFragment;
    arrayOfObject[2] = paramIntent;
    arrayOfObject[3] = Conversions.intObject(paramInt);
    arrayOfObject[4] = localJoinPoint;
    LauncherActivity$AjcClosure15 localAjcClosure15 = new LauncherActivity$AjcClosure15(arrayOfObject);
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(paramFragment, paramIntent, localAjcClosure15, localJoinPoint);
  }

  public void startActivityFromFragment(Fragment paramFragment, Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    // Four arguments, so makeJP again takes an Object[]; the six-slot state matches what
    // AjcClosure27 reads.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_13, this, this, new Object[] { paramFragment, paramIntent, Conversions.intObject(paramInt), paramBundle });
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = new Object[6];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramFragment;
    arrayOfObject[2] = paramIntent;
    arrayOfObject[3] = Conversions.intObject(paramInt);
    arrayOfObject[4] = paramBundle;
    arrayOfObject[5] = localJoinPoint;
    LauncherActivity$AjcClosure27 localAjcClosure27 = new LauncherActivity$AjcClosure27(arrayOfObject);
    localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(paramFragment, paramIntent, localAjcClosure27, localJoinPoint);
  }

  public boolean startActivityIfNeeded(Intent paramIntent, int paramInt)
  {
    // Same ActivityAspect advice as startActivity, here with static part 18.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_18, this, this, paramIntent, Conversions.intObject(paramInt));
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = new Object[4];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramIntent;
    arrayOfObject[2] = Conversions.intObject(paramInt);
    arrayOfObject[3] = localJoinPoint;
    LauncherActivity$AjcClosure39 localAjcClosure39 = new LauncherActivity$AjcClosure39(arrayOfObject);
    // The Boolean returned by the advice is unboxed to tell whether a launch happened; when the
    // body runs, it is the value AjcClosure39 boxes.
    return Conversions.booleanValue(localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, localAjcClosure39, localJoinPoint));
  }

  public boolean startActivityIfNeeded(Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_19, this, this, new Object[] { paramIntent, Conversions.intObject(paramInt), paramBundle });
    ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
    Object[] arrayOfObject = new Object[5];
    arrayOfObject[0] = this;
    arrayOfObject[1] = paramIntent;
    arrayOfObject[2] = Conversions.intObject(paramInt);
    arrayOfObject[3] = paramBundle;
    arrayOfObject[4] = localJoinPoint;
    LauncherActivity$AjcClosure41 localAjcClosure41 = new LauncherActivity$AjcClosure41(arrayOfObject);
    // Same unboxing for the Bundle overload; the Boolean is the value AjcClosure41 boxes when the
    // body runs.
    return Conversions.booleanValue(localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(paramIntent, localAjcClosure41, localJoinPoint));
  }

  /**
   * super_ctx_ methods are public counterparts of the ctx_ methods; each reaches the framework
   * implementation directly and skips all advice in this class.
   */
  public void super_ctx_finish()
  {
    super.finish();
  }

  /**
   * Framework service lookup for the name, bypassing the ActivityAspect advice that
   * getSystemService applies.
   */
  public Object super_ctx_getSystemService(String paramString)
  {
    return super.getSystemService(paramString);
  }

  public void super_ctx_onActivityResult(int requestCode, int resultCode, Intent paramIntent)
  {
    super.onActivityResult(requestCode, resultCode, paramIntent);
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

  /**
   * Framework onCreate with the Bundle as given, outside both the Plugin and ActivityAspect
   * layers.
   */
  public void super_ctx_onCreate(Bundle paramBundle)
  {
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

  /**
   * Framework key dispatch; the flag is returned as the framework computes it.
   */
  public boolean super_ctx_onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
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

  /**
   * Private super$ helpers let the static launch bodies reach the framework, since a static method
   * cannot use super; calling the public override instead would run the ActivityAspect advice
   * again.
   */
  private void super$startActivityForResult(Intent paramIntent, int paramInt)
  {
    super.startActivityForResult(paramIntent, paramInt);
  }

  private void super$startActivityForResult(Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    super.startActivityForResult(paramIntent, paramInt, paramBundle);
  }

  private void super$startActivityFromFragment(Fragment paramFragment, Intent paramIntent, int paramInt)
  {
    super.startActivityFromFragment(paramFragment, paramIntent, paramInt);
  }

  private void super$startActivityFromFragment(Fragment paramFragment, Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    super.startActivityFromFragment(paramFragment, paramIntent, paramInt, paramBundle);
  }

  /**
   * Returns the framework's answer on whether it started a new activity, which the static body
   * passes back to AjcClosure39.
   */
  private boolean super$startActivityIfNeeded(Intent paramIntent, int paramInt)
  {
    return super.startActivityIfNeeded(paramIntent, paramInt);
  }

  private boolean super$startActivityIfNeeded(Intent paramIntent, int paramInt, Bundle paramBundle)
  {
    return super.startActivityIfNeeded(paramIntent, paramInt, paramBundle);
  }

  /**
   * Plain framework startActivity, reached only from the static startActivity body.
   */
  private void super$startActivity(Intent paramIntent)
  {
    super.startActivity(paramIntent);
  }

  private void super$startActivity(Intent paramIntent, Bundle paramBundle)
  {
    super.startActivity(paramIntent, paramBundle);
  }
}
