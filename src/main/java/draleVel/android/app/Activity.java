/*
 * Subclasses the platform Activity so that its lifecycle callbacks, key and menu callbacks,
 * finish, getSystemService and most single-intent launch calls run through AspectJ advice before
 * they reach the framework. Each woven override builds a JoinPoint from a static part prepared at
 * class initialisation, packs the activity, its arguments and the join point into an Object array,
 * and hands an around closure over that array to Plugin or ActivityAspect. When the advice
 * proceeds, the closure calls a static aroundBody method, which reaches the superclass through a
 * ctx_ or super$ helper so the woven override is not entered again. The ctxLock, handler and obj
 * fields hold per-instance ObjectContext state whose setup and logic live in Plugin.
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
 * generated aspect code
 */
@CtxPluginAnnotation(plugin="com.pelvaro.MAM.Android.ManagedApp.CtxActivityMonitor")
public class Activity extends android.app.Activity implements ObjectContext {
    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_10 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_11 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_12 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_13 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_14 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_15 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_16 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_17 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_18 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_19 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_2 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_20 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_21 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_22 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_23 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_24 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_25 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_26 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_27 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_3 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_4 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_5 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_6 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_7 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_8 = null;

    /**
     * generated aspect code
     */
    private static JoinPoint.StaticPart ajc$tjp_9 = null;

    /**
     * Plain Object slot of the ObjectContext contract; its starting value comes from Plugin's
     * interFieldInit call in the constructor, and the interFieldGet and interFieldSet accessors
     * read and replace it with no synchronisation of their own.
     */
    public Object ctxLock;
    /**
     * Handler slot of the ObjectContext contract, initialised by Plugin in the constructor and
     * exposed through the interField accessors; getHandler and setHandler do not touch it here but
     * delegate to Plugin's inter-type methods.
     */
    public CtxInvocationHandler handler;
    /**
     * Object slot of the ObjectContext contract, initialised by Plugin and exposed through the
     * matching interFieldGet and interFieldSet accessors; getContext_2 and setContext delegate to
     * Plugin instead of using it directly.
     */
    public Object obj;

    static {
        // Must run before any woven method builds a JoinPoint: every ajc$tjp static part starts as
        // null and is filled only by ajc$preClinit, so a makeJP call made earlier would receive a
        // null static part.
        ajc$preClinit();
    }

    public Activity() {
        // The three interFieldInit calls run after the implicit super() of android.app.Activity,
        // so any framework code that runs inside that super constructor still sees handler, obj
        // and ctxLock as null. Their order, handler then obj then ctxLock, is the order Plugin's
        // initialisers observe.
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
    }

    /**
     * Builds one static part per woven method-execution join point. Each signature gives the
     * modifiers as decimal java.lang.reflect.Modifier bits ("1" is public), the method name, the
     * declaring type, colon-separated parameter types and names, an empty exception list and the
     * return type; the trailing 0 is the recorded source line. Index order is unrelated to method
     * order: ajc$tjp_5 is finish and ajc$tjp_12 is onActivityResult, so an override must pick the
     * field whose signature matches it.
     */
    private static void ajc$preClinit() {
        // The source file is recorded as "<Unknown>", so source locations reported by these join
        // points carry no real file name.
        Factory factory = new Factory("<Unknown>",Activity.class);
        // For example ajc$tjp_0 describes public void startActivityForResult(Intent, int) with
        // parameter names arg0:arg1; startActivityForResult(Intent, int) passes it to makeJP, and
        // advice reading the join point's signature sees exactly this description.
        ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1","startActivityForResult","draleVel.android.app.Activity","android.content.Intent:int","arg0:arg1","","void") , 0);
        ajc$tjp_1 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onAttachFragment","draleVel.android.app.Activity","android.app.Fragment","arg0","","void") , 0);
        ajc$tjp_10 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onDestroy","draleVel.android.app.Activity","","","","void"), 0);
        ajc$tjp_11 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onBackPressed","draleVel.android.app.Activity","","","","void") , 0);
        ajc$tjp_12 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onActivityResult","draleVel.android.app.Activity","int:int:android.content.Intent","arg0:arg1:arg2","","void") , 0);
        // ajc$tjp_13 and ajc$tjp_7 are the two startActivityFromFragment overloads, told apart
        // only by the trailing android.os.Bundle in the parameter-type string.
        ajc$tjp_13 = factory.makeSJP("method-execution",factory.makeMethodSig("1","startActivityFromFragment","draleVel.android.app.Activity","android.app.Fragment:android.content.Intent:int:android.os.Bundle","arg0:arg1:arg2:arg3","","void") , 0);
        ajc$tjp_14 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onStop","draleVel.android.app.Activity","","","","void") , 0);
        ajc$tjp_15 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onKeyUp","draleVel.android.app.Activity","int:android.view.KeyEvent","arg0:arg1","","boolean") , 0);
        ajc$tjp_16 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onRestart","draleVel.android.app.Activity","","","","void") , 0);
        ajc$tjp_17 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onCreate","draleVel.android.app.Activity","android.os.Bundle","arg0","","void") , 0);
        // ajc$tjp_18 and ajc$tjp_19 both name startActivityIfNeeded and both return boolean; only
        // the parameter-type string separates the two-argument and three-argument overloads.
        ajc$tjp_18 = factory.makeSJP("method-execution",factory.makeMethodSig("1","startActivityIfNeeded","draleVel.android.app.Activity","android.content.Intent:int","arg0:arg1","","boolean") , 0);
        ajc$tjp_19 = factory.makeSJP("method-execution",factory.makeMethodSig("1","startActivityIfNeeded","draleVel.android.app.Activity","android.content.Intent:int:android.os.Bundle","arg0:arg1:arg2","","boolean") , 0);
        ajc$tjp_2 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onUserInteraction","draleVel.android.app.Activity","","","","void") , 0);
        ajc$tjp_20 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onPause","draleVel.android.app.Activity","","","","void") , 0);
        ajc$tjp_21 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onStart","draleVel.android.app.Activity","","","","void") , 0);
        ajc$tjp_22 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onPostCreate","draleVel.android.app.Activity","android.os.Bundle","arg0","","void") , 0);
        ajc$tjp_23 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onContentChanged","draleVel.android.app.Activity","","","","void") , 0);
        ajc$tjp_24 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onKeyLongPress","draleVel.android.app.Activity","int:android.view.KeyEvent","arg0:arg1","","boolean") , 0);
        ajc$tjp_25 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onCreateOptionsMenu","draleVel.android.app.Activity","android.view.Menu","arg0","","boolean") , 0);
        ajc$tjp_26 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onSaveInstanceState","draleVel.android.app.Activity","android.os.Bundle","arg0","","void") , 0);
        ajc$tjp_27 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onKeyDown","draleVel.android.app.Activity","int:android.view.KeyEvent","arg0:arg1","","boolean") , 0);
        // ajc$tjp_3 and ajc$tjp_6 are the startActivity overloads with and without a Bundle,
        // matching the two startActivity overrides below.
        ajc$tjp_3 = factory.makeSJP("method-execution",factory.makeMethodSig("1","startActivity","draleVel.android.app.Activity","android.content.Intent:android.os.Bundle","arg0:arg1","","void") , 0);
        ajc$tjp_4 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onPostResume","draleVel.android.app.Activity","","","","void") , 0);
        ajc$tjp_5 = factory.makeSJP("method-execution",factory.makeMethodSig("1","finish","draleVel.android.app.Activity","","","","void") , 0);
        ajc$tjp_6 = factory.makeSJP("method-execution",factory.makeMethodSig("1","startActivity","draleVel.android.app.Activity","android.content.Intent","arg0","","void") , 0);
        ajc$tjp_7 = factory.makeSJP("method-execution",factory.makeMethodSig("1","startActivityFromFragment","draleVel.android.app.Activity","android.app.Fragment:android.content.Intent:int","arg0:arg1:arg2","","void") , 0);
        ajc$tjp_8 = factory.makeSJP("method-execution",factory.makeMethodSig("1","startActivityForResult","draleVel.android.app.Activity","android.content.Intent:int:android.os.Bundle","arg0:arg1:arg2","","void") , 0);
        ajc$tjp_9 = factory.makeSJP("method-execution",factory.makeMethodSig("1","onResume","draleVel.android.app.Activity","","","","void") , 0);
    }

    /**
     * The aroundBody methods are what the AjcClosure classes call once advice proceeds; being
     * static, each takes the activity explicitly, and this one ignores its JoinPoint. It goes
     * through ctx_finish rather than finish(), because calling the override would build a fresh
     * join point and run the Plugin advice again.
     */
    static final void finish_aroundBody10(Activity activity, JoinPoint point) {
        activity.ctx_finish();
    }

    /**
     * Unlike the other aroundBody methods this one has no JoinPoint parameter, matching
     * getSystemService, which builds none; it is the path getSystemService takes directly while
     * its cflow counter is valid.
     */
    static final Object getSystemService_aroundBody48(Activity activity, String s) {
        return activity.ctx_getSystemService(s);
    }

    /**
     * Activity$AjcClosure25 unboxes the two ints from state slots 1 and 2 with
     * Conversions.intValue before calling here; the JoinPoint is carried along but unused.
     */
    static final void onActivityResult_aroundBody24(Activity activity, int i, int i1, Intent intent, JoinPoint point) {
        activity.ctx_onActivityResult(i, i1, intent);
    }

    static final void onAttachFragment_aroundBody2(Activity activity, Fragment fragment, JoinPoint point) {
        activity.ctx_onAttachFragment(fragment);
    }

    /**
     * Reaches the framework's back handling through ctx_onBackPressed; if the Plugin advice never
     * proceeds, this body and so the framework default never run.
     */
    static final void onBackPressed_aroundBody22(Activity activity, JoinPoint point) {
        activity.ctx_onBackPressed();
    }

    static final void onContentChanged_aroundBody50(Activity activity, JoinPoint point) {
        activity.ctx_onContentChanged();
    }

    /**
     * Returns the framework's menu result unchanged; Activity$AjcClosure55 boxes it with
     * Conversions.booleanObject so it can travel back through the Object-returning advice.
     */
    static final boolean onCreateOptionsMenu_aroundBody54(Activity activity, Menu menu, JoinPoint point) {
        return activity.ctx_onCreateOptionsMenu(menu);
    }

    /**
     * Plain body for onCreate that reaches the framework through ctx_onCreate; unlike
     * onCreate_aroundBody36 it runs no ActivityAspect advice of its own.
     */
    static final void onCreate_aroundBody34(Activity activity, Bundle bundle, JoinPoint point) {
        activity.ctx_onCreate(bundle);
    }

    // ActivityAspect's around advice, followed by its after advice even when the around advice throws
    static final void onCreate_aroundBody36(Activity activity, Bundle bundle, JoinPoint point) {
        // The closure's state holds the activity, the Bundle and the join point in that order, the
        // same layout the onCreate override builds for its own closure.
        try {
            ActivityAspect aspect = ActivityAspect.aspectOf();
            Object[] os = {activity, bundle, point};
            aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(new Activity$AjcClosure35(os),
                    point);
        } finally {
            // Sitting in finally, the after advice sees the same join point whether the around
            // advice returned or threw; an exception thrown here would replace one already thrown
            // by the around advice.
            ActivityAspect.aspectOf().ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(point);
        }
    }

    static final void onDestroy_aroundBody20(Activity activity, JoinPoint point) {
        activity.ctx_onDestroy();
    }

    /**
     * The key callbacks pass the key code and KeyEvent straight to the framework and return its
     * boolean, which the closures box for the advice and the overrides unbox again.
     */
    static final boolean onKeyDown_aroundBody58(Activity activity, int i, KeyEvent event, JoinPoint point) {
        return activity.ctx_onKeyDown(i, event);
    }

    static final boolean onKeyLongPress_aroundBody52(Activity activity, int i, KeyEvent event, JoinPoint point) {
        return activity.ctx_onKeyLongPress(i, event);
    }

    static final boolean onKeyUp_aroundBody30(Activity activity, int i, KeyEvent event, JoinPoint point) {
        return activity.ctx_onKeyUp(i, event);
    }

    /**
     * Lifecycle bodies such as this one go through the ctx_ helpers so that proceeding from advice
     * reaches android.app.Activity and not the woven override, which would start another round of
     * advice.
     */
    static final void onPause_aroundBody42(Activity activity, JoinPoint point) {
        activity.ctx_onPause();
    }

    static final void onPostCreate_aroundBody46(Activity activity, Bundle bundle, JoinPoint point) {
        activity.ctx_onPostCreate(bundle);
    }

    static final void onPostResume_aroundBody8(Activity activity, JoinPoint point) {
        activity.ctx_onPostResume();
    }

    static final void onRestart_aroundBody32(Activity activity, JoinPoint point) {
        activity.ctx_onRestart();
    }

    static final void onResume_aroundBody18(Activity activity, JoinPoint point) {
        activity.ctx_onResume();
    }

    /**
     * The Bundle passed here is the one from the closure's state, not from proceed arguments, so
     * advice cannot swap it by proceeding with different arguments.
     */
    static final void onSaveInstanceState_aroundBody56(Activity activity, Bundle bundle, JoinPoint point) {
        activity.ctx_onSaveInstanceState(bundle);
    }

    static final void onStart_aroundBody44(Activity activity, JoinPoint point) {
        activity.ctx_onStart();
    }

    static final void onStop_aroundBody28(Activity activity, JoinPoint point) {
        activity.ctx_onStop();
    }

    static final void onUserInteraction_aroundBody4(Activity activity, JoinPoint point) {
        activity.ctx_onUserInteraction();
    }

    /**
     * Uses the private super$ helper because a static method cannot call super, and calling
     * startActivityForResult on the activity would run ActivityAspect's advice again and recurse.
     */
    static final void startActivityForResult_aroundBody0(Activity activity, Intent intent, int i, JoinPoint point) {
        activity.super$startActivityForResult(intent, i);
    }

    static final void startActivityForResult_aroundBody16(Activity activity, Intent intent, int i, Bundle bundle,
            JoinPoint point) {
        activity.super$startActivityForResult(intent, i, bundle);
    }

    /**
     * The Fragment and Intent arrive from Activity$AjcClosure15's proceed arguments, so they may
     * differ from the ones the override captured; the request code is always the captured one.
     */
    static final void startActivityFromFragment_aroundBody14(Activity activity, Fragment fragment, Intent intent, int i,
            JoinPoint point) {
        activity.super$startActivityFromFragment(fragment, intent, i);
    }

    static final void startActivityFromFragment_aroundBody26(Activity activity, Fragment fragment, Intent intent, int i,
            Bundle bundle, JoinPoint point) {
        activity.super$startActivityFromFragment(fragment, intent, i, bundle);
    }

    /**
     * Returns the framework's answer; Activity$AjcClosure39 boxes it for the advice and
     * startActivityIfNeeded unboxes whatever the advice finally returns.
     */
    static final boolean startActivityIfNeeded_aroundBody38(Activity activity, Intent intent, int i, JoinPoint point) {
        return activity.super$startActivityIfNeeded(intent, i);
    }

    static final boolean startActivityIfNeeded_aroundBody40(Activity activity, Intent intent, int i, Bundle bundle,
            JoinPoint point) {
        return activity.super$startActivityIfNeeded(intent, i, bundle);
    }

    /**
     * Both startActivity bodies forward only what their closures hand them to the framework
     * through super$startActivity.
     */
    static final void startActivity_aroundBody12(Activity activity, Intent intent, JoinPoint point) {
        activity.super$startActivity(intent);
    }

    static final void startActivity_aroundBody6(Activity activity, Intent intent, Bundle bundle, JoinPoint point) {
        activity.super$startActivity(intent, bundle);
    }

    /**
     * The six interField accessors let Plugin read and write handler, obj and ctxLock through the
     * ObjectContext interface; they do no checking, so null values pass straight through.
     */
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

    /**
     * The ctx_ methods call the android.app.Activity implementation directly and are what the
     * aroundBody methods use; their visibility follows the framework method, so callbacks
     * protected in the framework, such as onCreate and onPause, get protected ctx_ versions.
     */
    public void ctx_finish() {
        super.finish();
    }

    /**
     * Framework lookup with no advice; getSystemService_aroundBody48 relies on this to avoid
     * re-entering the woven getSystemService.
     */
    public Object ctx_getSystemService(String arg0) {
        return super.getSystemService(arg0);
    }

    /**
     * Protected like the framework's onActivityResult, even though the woven override of that
     * callback is public.
     */
    protected void ctx_onActivityResult(int arg0,int arg1,android.content.Intent arg2) {
        super.onActivityResult(arg0,arg1,arg2);
    }

    public void ctx_onAttachFragment(android.app.Fragment arg0) {
        super.onAttachFragment(arg0);
    }

    public void ctx_onBackPressed() {
        super.onBackPressed();
    }

    public void ctx_onContentChanged() {
        super.onContentChanged();
    }

    protected void ctx_onCreate(android.os.Bundle arg0) {
        super.onCreate(arg0);
    }

    public boolean ctx_onCreateOptionsMenu(android.view.Menu arg0) {
        return super.onCreateOptionsMenu(arg0);
    }

    protected void ctx_onDestroy() {
        super.onDestroy();
    }

    public boolean ctx_onKeyDown(int arg0,android.view.KeyEvent arg1) {
        return super.onKeyDown(arg0,arg1);
    }

    public boolean ctx_onKeyLongPress(int arg0,android.view.KeyEvent arg1) {
        return super.onKeyLongPress(arg0,arg1);
    }

    public boolean ctx_onKeyUp(int arg0,android.view.KeyEvent arg1) {
        return super.onKeyUp(arg0,arg1);
    }

    protected void ctx_onPause() {
        super.onPause();
    }

    protected void ctx_onPostCreate(android.os.Bundle arg0) {
        super.onPostCreate(arg0);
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

    protected void ctx_onSaveInstanceState(android.os.Bundle arg0) {
        super.onSaveInstanceState(arg0);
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

    @InterceptMethod(wrap=true)
    @Override
    public void finish() {
        // Pattern shared by the Plugin-wrapped overrides: build the JoinPoint from the matching
        // static part with this as both the executing object and the target, pack {this, args...,
        // jp} in the order the closure reads it, and let Plugin's around advice decide whether and
        // when to proceed. If the advice does not proceed, the framework finish never runs.
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure11(os), jp);
    }

    @Override
    public Object getContext_2() {
        // Delegates to Plugin's inter-type implementation of getContext, passing this activity as
        // the target.
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
    }

    @Override
    public CtxInvocationHandler getHandler(String logTag) {
        // Delegates to Plugin's inter-type getHandler with logTag passed through unchanged.
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this,
                logTag);
    }

    // the around advice is applied only outside the aspect's own control flow
    @Override
    public Object getSystemService(String arg0) {
        Object result;
        // AspectJ's CFlowCounter.isValid() is true while its per-thread count is above zero, that
        // is, while a join point counted by that cflow is on this thread's stack; in that case the
        // call goes straight to the framework with no advice and no closure allocation.
        if (!ActivityAspect.ajc$cflowCounter$0.isValid()) {
            ActivityAspect aspect = ActivityAspect.aspectOf();
            Object[] os = {this, arg0};
            // This advice takes the service name and the activity as separate arguments ahead of
            // the closure, and no JoinPoint is built; whatever it returns is handed back to the
            // caller as the service.
            result = aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$3$9f93ded7(arg0, this,
                    new Activity$AjcClosure49(os));
        } else {
            result = getSystemService_aroundBody48(this, arg0);
        }
        return result;
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onActivityResult(int arg0,int arg1,android.content.Intent arg2) {
        // With three arguments makeJP takes them as an Object array. With requestCode 7 and
        // resultCode -1 the state is {this, 7, -1, data, jp}, and Activity$AjcClosure25 reads
        // slots 1 and 2 back as ints and slot 3 as the Intent.
        JoinPoint jp = Factory.makeJP(ajc$tjp_12, this, this,
                new Object[]{Conversions.intObject(arg0), Conversions.intObject(arg1), arg2});
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, Conversions.intObject(arg0), Conversions.intObject(arg1), arg2, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure25(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onAttachFragment(android.app.Fragment arg0) {
        // Single-argument callbacks use the makeJP overload that takes one argument, so the
        // Fragment is passed without wrapping it in an array.
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, arg0);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, arg0, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure3(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onBackPressed() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_11, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure23(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onContentChanged() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_23, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure51(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onCreate(android.os.Bundle arg0) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_17, this, this, arg0);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, arg0, jp};
        // The state {this, arg0, jp} is passed to Activity$AjcClosure37; note that this override
        // uses Plugin's advice, while onCreate_aroundBody36 is where ActivityAspect's onCreate
        // advice runs.
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure37(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu arg0) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_25, this, this, arg0);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, arg0, jp};
        // Conversions.booleanValue turns the advice's Object result back into a boolean; a null
        // result, such as from advice that returns without proceeding, becomes false.
        return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure55(os),
                jp));
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onDestroy() {
        JoinPoint jp=Factory.makeJP(ajc$tjp_10, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        // Like every Plugin-wrapped override, a new JoinPoint and a new closure are allocated on
        // each call.
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure21(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public boolean onKeyDown(int arg0,android.view.KeyEvent arg1) {
        // makeJP has a two-argument overload, so the boxed key code and the event are passed
        // directly rather than in an array.
        JoinPoint jp = Factory.makeJP(ajc$tjp_27, this, this, Conversions.intObject(arg0), arg1);
        Plugin plugin = Plugin.aspectOf();
        // The layout {this, keyCode, event, jp} matches the state[0..3] reads in
        // Activity$AjcClosure59; for KEYCODE_BACK (4) the closure calls
        // onKeyDown_aroundBody58(this, 4, event, jp) whatever arguments the advice proceeds with.
        Object[] os = {this, Conversions.intObject(arg0), arg1, jp};
        return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure59(os),
                jp));
    }

    @InterceptMethod(wrap=true)
    @Override
    public boolean onKeyLongPress(int arg0,android.view.KeyEvent arg1) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_24, this, this, Conversions.intObject(arg0), arg1);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, Conversions.intObject(arg0), arg1, jp};
        // The boolean handed back to the framework is whatever Plugin's advice returns, not
        // necessarily the framework's own answer from super.onKeyLongPress.
        return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure53(os),
                jp));
    }

    @InterceptMethod(wrap=true)
    @Override
    public boolean onKeyUp(int arg0,android.view.KeyEvent arg1) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_15, this, this, Conversions.intObject(arg0), arg1);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, Conversions.intObject(arg0), arg1, jp};
        return Conversions.booleanValue(plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure31(os),
                jp));
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onPause() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_20, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure43(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onPostCreate(android.os.Bundle arg0) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_22, this, this, arg0);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, arg0, jp};
        // Activity$AjcClosure47 receives the same {this, bundle, jp} layout the other
        // single-Bundle callbacks use.
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure47(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onPostResume() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure9(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onRestart() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_16, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure33(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onResume() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_9, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure19(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onSaveInstanceState(android.os.Bundle arg0) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_26, this, this, arg0);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, arg0, jp};
        // The Bundle is captured in the state array, so the framework writes into the same Bundle
        // object the caller passed in when the advice proceeds.
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure57(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onStart() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_21, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure45(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onStop() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_14, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure29(os), jp);
    }

    @InterceptMethod(wrap=true)
    @Override
    public void onUserInteraction() {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this);
        Plugin plugin = Plugin.aspectOf();
        Object[] os = {this, jp};
        plugin.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new Activity$AjcClosure5(os), jp);
    }

    @Override
    public void setContext(Object arg0) {
        // Delegates to Plugin's inter-type setContext with this activity as the target and arg0
        // unchanged.
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this,
                arg0);
    }

    @Override
    public void setHandler(String logContext,CtxInvocationHandler handler) {
        // Delegates to Plugin's inter-type setHandler; logContext and handler are passed through
        // unchanged.
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this,
                logContext, handler);
    }

    @Override
    public void startActivities(android.content.Intent arg0[]) {
        // Goes straight to the framework with no join point or advice, unlike the single-intent
        // launch methods below.
        super.startActivities(arg0);
    }

    @Override
    public void startActivities(android.content.Intent arg0[],android.os.Bundle arg1) {
        super.startActivities(arg0,arg1);
    }

    @Override
    public void startActivity(Intent arg0) {
        // Launch calls go to ActivityAspect rather than Plugin, and the around advice receives the
        // Intent as its own argument ahead of the closure, so it can inspect it before deciding to
        // proceed.
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this, arg0);
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, arg0, jp};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0,
                new Activity$AjcClosure13(os), jp);
    }

    @Override
    public void startActivity(Intent arg0, Bundle arg1) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, arg0, arg1);
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, arg0, arg1, jp};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0,
                new Activity$AjcClosure7(os), jp);
    }

    @Override
    public void startActivityForResult(Intent arg0, int arg1) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, arg0, Conversions.intObject(arg1));
        ActivityAspect aspect = ActivityAspect.aspectOf();
        // State layout {this, intent, requestCode, jp}: Activity$AjcClosure1 reads slots 0, 2 and
        // 3 and takes the Intent from the proceed arguments, so advice that proceeds with another
        // Intent launches that Intent while the request code stays arg1.
        Object[] os = {this, arg0, Conversions.intObject(arg1), jp};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0,
                new Activity$AjcClosure1(os), jp);
    }

    @Override
    public void startActivityForResult(Intent arg0, int arg1, Bundle arg2) {
        // Three arguments go to makeJP as an Object array, and the boxed request code sits in slot
        // 2 of the state, the slot Activity$AjcClosure17 unboxes.
        JoinPoint jp = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{arg0, Conversions.intObject(arg1), arg2});
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, arg0, Conversions.intObject(arg1), arg2, jp};
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0,
                new Activity$AjcClosure17(os), jp);
    }

    @Override
    public void startActivityFromChild(android.app.Activity arg0,android.content.Intent arg1,int arg2) {
        // Passed straight to the framework; neither aspect sees launches made through
        // startActivityFromChild.
        super.startActivityFromChild(arg0,arg1,arg2);
    }

    @Override
    public void startActivityFromChild(android.app.Activity arg0,android.content.Intent arg1,int arg2,android.os.Bundle arg3) {
        super.startActivityFromChild(arg0,arg1,arg2,arg3);
    }

    @Override
    public void startActivityFromFragment(Fragment arg0, Intent arg1, int arg2) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{arg0, arg1, Conversions.intObject(arg2)});
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, arg0, arg1, Conversions.intObject(arg2), jp};
        // This advice gets both the Fragment and the Intent; Activity$AjcClosure15 also takes both
        // from the proceed arguments, so proceeding with different values changes what the
        // framework launches, while the request code stays the one captured here.
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(arg0, arg1,
                new Activity$AjcClosure15(os), jp);
    }

    @Override
    public void startActivityFromFragment(android.app.Fragment arg0,android.content.Intent arg1,int arg2,android.os.Bundle arg3) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_13, this, this,
                new Object[]{arg0, arg1, Conversions.intObject(arg2), arg3});
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, arg0, arg1, Conversions.intObject(arg2), arg3, jp};
        // Activity$AjcClosure27 reads the request code and options Bundle from state slots 3 and
        // 4, so only the Fragment and Intent can be replaced by the advice.
        aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(arg0, arg1,
                new Activity$AjcClosure27(os), jp);
    }

    @Override
    public boolean startActivityIfNeeded(Intent arg0, int arg1) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_18, this, this, arg0, Conversions.intObject(arg1));
        ActivityAspect aspect = ActivityAspect.aspectOf();
        Object[] os = {this, arg0, Conversions.intObject(arg1), jp};
        // The boolean returned to the caller is whatever the advice returns, unboxed; this method
        // makes no framework call of its own.
        return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0,
                new Activity$AjcClosure39(os), jp));
    }

    @Override
    public boolean startActivityIfNeeded(Intent arg0, int arg1, Bundle arg2) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_19, this, this, new Object[]{arg0, Conversions.intObject(arg1), arg2});
        ActivityAspect aspect = ActivityAspect.aspectOf();
        // The state puts the Bundle in slot 3, where Activity$AjcClosure41 reads it, after the
        // boxed request code in slot 2.
        Object[] os = {this, arg0, Conversions.intObject(arg1), arg2, jp};
        return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0,
                new Activity$AjcClosure41(os), jp));
    }

    /**
     * The super_ctx_ methods mirror the ctx_ set as public entry points into the framework
     * implementation, letting code outside this class skip the woven overrides and their advice.
     */
    public void super_ctx_finish() {
        super.finish();
    }

    public Object super_ctx_getSystemService(String arg0) {
        return super.getSystemService(arg0);
    }

    /**
     * Public, unlike the protected ctx_onActivityResult, so callers outside the class hierarchy
     * can reach the framework callback as well.
     */
    public void super_ctx_onActivityResult(int arg0,int arg1,android.content.Intent arg2) {
        super.onActivityResult(arg0,arg1,arg2);
    }

    public void super_ctx_onAttachFragment(android.app.Fragment arg0) {
        super.onAttachFragment(arg0);
    }

    public void super_ctx_onBackPressed() {
        super.onBackPressed();
    }

    public void super_ctx_onContentChanged() {
        super.onContentChanged();
    }

    public void super_ctx_onCreate(android.os.Bundle arg0) {
        super.onCreate(arg0);
    }

    public boolean super_ctx_onCreateOptionsMenu(android.view.Menu arg0) {
        return super.onCreateOptionsMenu(arg0);
    }

    public void super_ctx_onDestroy() {
        super.onDestroy();
    }

    public boolean super_ctx_onKeyDown(int arg0,android.view.KeyEvent arg1) {
        return super.onKeyDown(arg0,arg1);
    }

    public boolean super_ctx_onKeyLongPress(int arg0,android.view.KeyEvent arg1) {
        return super.onKeyLongPress(arg0,arg1);
    }

    public boolean super_ctx_onKeyUp(int arg0,android.view.KeyEvent arg1) {
        return super.onKeyUp(arg0,arg1);
    }

    public void super_ctx_onPause() {
        super.onPause();
    }

    public void super_ctx_onPostCreate(android.os.Bundle arg0) {
        super.onPostCreate(arg0);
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

    public void super_ctx_onSaveInstanceState(android.os.Bundle arg0) {
        super.onSaveInstanceState(arg0);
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
     * The private super$ helpers let the static aroundBody methods reach the framework launch
     * methods; invoking the public overrides instead would rebuild the join point and run
     * ActivityAspect's advice again.
     */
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

    private boolean super$startActivityIfNeeded(Intent intent, int requestCode) {
        return super.startActivityIfNeeded(intent, requestCode);
    }

    private boolean super$startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        return super.startActivityIfNeeded(intent, requestCode, options);
    }

    private void super$startActivity(Intent intent) {
        super.startActivity(intent);
    }

    private void super$startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

}
