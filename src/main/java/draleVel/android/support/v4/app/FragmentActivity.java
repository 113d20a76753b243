/*
 * Subclasses the support-library FragmentActivity so that thirteen lifecycle and input callbacks
 * each pass through the Plugin aspect's around advice instead of running superclass code directly.
 * Each intercepting callback builds a JoinPoint from a static descriptor, packs itself, its
 * arguments and that join point into an array, wraps the array in a closure and hands both to the
 * advice. The shown closures then call a static aroundBody method, which calls the matching ctx_
 * method, which reaches the superclass. The class also holds the per-instance handler, object and
 * lock state of ObjectContext, and forwards that interface's handler and context methods to
 * Plugin.
 */
package draleVel.android.support.v4.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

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
public class FragmentActivity 
extends android.support.v4.app.FragmentActivity
implements ObjectContext {

	/**
	 * Per-instance ObjectContext state with no declared initial value. These fields get their
	 * first values from the Plugin initializers in the constructor, and Plugin code then reaches
	 * them through the interFieldGet and interFieldSet accessors below.
	 */
	public CtxInvocationHandler handler; 
	public Object obj;
	public Object ctxLock;
	/**
	 * Static join point descriptors, one per intercepted method. They stay null until
	 * ajc$preClinit fills them from the static block, and each intercepting method hands its own
	 * one to Factory.makeJP.
	 */
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_1 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_10 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_11 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_12 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_2 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_3 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_4 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_5 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_6 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_7 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_8 = null;
	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_9 = null;

	static {
		// Running this during class initialisation sets every descriptor before any instance
		// exists, so no callback can build a join point from a null descriptor.
		ajc$preClinit();
	}

	// Builds the static join point descriptors for every intercepted method.
	private static void ajc$preClinit() {
		// Each descriptor pairs the kind method-execution with a signature made of modifiers,
		// method name, declaring class, colon-separated parameter types, matching parameter names,
		// thrown exceptions and return type. For example, onActivityResult lists
		// int:int:android.content.Intent against arg0:arg1:arg2, while no-argument callbacks such
		// as onStop leave both empty.
		Factory factory = new Factory("<Unknown>", FragmentActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "draleVel.android.support.v4.app.FragmentActivity", "int:int:android.content.Intent", "arg0:arg1:arg2", "", "void"), 0);
		ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "draleVel.android.support.v4.app.FragmentActivity", "", "", "", "void"), 0);
		// Assignments follow the text order of the suffixes, so tjp_10 to tjp_12 come right after
		// tjp_1. The suffix, not the position, links each descriptor to its method: tjp_10 is
		// onDestroy and tjp_2 is onCreate.
		ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "draleVel.android.support.v4.app.FragmentActivity", "", "", "", "void"), 0);
		ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyDown", "draleVel.android.support.v4.app.FragmentActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
		ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackPressed", "draleVel.android.support.v4.app.FragmentActivity", "", "", "", "void"), 0);
		ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.support.v4.app.FragmentActivity", "android.os.Bundle", "arg0", "", "void"), 0);
		ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPostResume", "draleVel.android.support.v4.app.FragmentActivity", "", "", "", "void"), 0);
		ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "draleVel.android.support.v4.app.FragmentActivity", "", "", "", "void"), 0);
		ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResumeFragments", "draleVel.android.support.v4.app.FragmentActivity", "", "", "", "void"), 0);
		ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "draleVel.android.support.v4.app.FragmentActivity", "", "", "", "void"), 0);
		ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "draleVel.android.support.v4.app.FragmentActivity", "", "", "", "void"), 0);
		ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAttachFragment", "draleVel.android.support.v4.app.FragmentActivity", "android.support.v4.app.Fragment", "arg0", "", "void"), 0);
		ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstanceState", "draleVel.android.support.v4.app.FragmentActivity", "android.os.Bundle", "arg0", "", "void"), 0);
	}

	/**
	 * Static bodies that the closures call when the advice proceeds. The activity comes in as an
	 * explicit parameter, and each body forwards to the matching ctx_ method. AjcClosure1 calls
	 * this one, and AjcClosure25 calls onKeyDown_aroundBody24.
	 */
	static final void onActivityResult_aroundBody0(FragmentActivity activity, int arg0, int arg1, Intent arg2, JoinPoint join) {
		activity.ctx_onActivityResult(arg0, arg1, arg2);
	}

	static final void onStop_aroundBody2(FragmentActivity activity, JoinPoint join) {
		activity.ctx_onStop();
	}

	/**
	 * One of two onCreate bodies: this one calls ctx_onCreate straight away, while
	 * onCreate_aroundBody6 below goes through the activity aspect first.
	 */
	static final void onCreate_aroundBody4(FragmentActivity activity, Bundle arg0, JoinPoint join) {
		activity.ctx_onCreate(arg0);
	}

	// onCreate is additionally wrapped by the activity aspect's around and after advice.
	static final void onCreate_aroundBody6(FragmentActivity activity, Bundle arg0, JoinPoint join) {
		try {
			ActivityAspect aspect = ActivityAspect.aspectOf();
			// The array order of activity, bundle and join point is the state layout that the
			// closure built from it reads back by position.
			Object[] inst = {activity, arg0, join};
			aspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(new FragmentActivity$AjcClosure5(inst), join);
		} finally {
			// Placed in finally so the after advice runs whether the around advice returns
			// normally or throws; any exception still propagates to the caller.
			ActivityAspect.aspectOf().ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(join);
		}
	}

	static final void onPostResume_aroundBody8(FragmentActivity activity, JoinPoint join) {
		activity.ctx_onPostResume();
	}

	static final void onPause_aroundBody10(FragmentActivity activity, JoinPoint join) {
		activity.ctx_onPause();
	}

	static final void onResumeFragments_aroundBody12(FragmentActivity activity, JoinPoint join) {
		activity.ctx_onResumeFragments();
	}

	static final void onStart_aroundBody14(FragmentActivity activity, JoinPoint join) {
		activity.ctx_onStart();
	}

	static final void onResume_aroundBody16(FragmentActivity activity, JoinPoint join) {
		activity.ctx_onResume();
	}

	static final void onAttachFragment_aroundBody18(FragmentActivity activity, Fragment arg0, JoinPoint join) {
		activity.ctx_onAttachFragment(arg0);
	}

	static final void onSaveInstanceState_aroundBody20(FragmentActivity activity, Bundle arg0, JoinPoint join) {
		activity.ctx_onSaveInstanceState(arg0);
	}

	static final void onDestroy_aroundBody22(FragmentActivity activity, JoinPoint join) {
		activity.ctx_onDestroy();
	}

	/**
	 * The only body with a result. It returns the raw boolean from ctx_onKeyDown, which
	 * AjcClosure25 boxes before handing it back to the advice.
	 */
	static final boolean onKeyDown_aroundBody24(FragmentActivity activity, int arg0, KeyEvent arg1, JoinPoint join) {
		return activity.ctx_onKeyDown(arg0, arg1);
	}

	static final void onBackPressed_aroundBody26(FragmentActivity activity, JoinPoint join) {
		activity.ctx_onBackPressed();
	}

	@Override
	@InterceptMethod (wrap=true)
	public void onAttachFragment(final Fragment arg0) {
		// Builds the runtime join point from descriptor tjp_8, with this activity as both the
		// executing object and the target and the fragment as its single argument, so the advice
		// can inspect the call.
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_8, this, this, arg0);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		// The closure state must list the activity first, then each argument, then the join point,
		// because the closure reads them back by position; AjcClosure1, for instance, takes
		// state[4] as the JoinPoint.
		Object[] inst = {this, arg0, join};
		// The superclass code runs only if the around advice proceeds through the closure; for a
		// void callback the Object the advice returns is dropped.
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure19(inst), join);
	}

	/**
	 * Both onAttachFragment helpers call the framework method directly, as the onResumeFragments
	 * pair does, whereas the other callbacks' ctx_ and super_ctx_ versions forward to same-named
	 * superclass methods.
	 */
	public void ctx_onAttachFragment(final Fragment arg0) {
		super.onAttachFragment(arg0);
	}

	public void super_ctx_onAttachFragment(final Fragment arg0) {
		super.onAttachFragment(arg0);
	}

	@InterceptMethod (wrap=true)
	public void onResumeFragments() {
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_5, this, this);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, join};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure13(inst), join);
	}

	protected void ctx_onResumeFragments() {
		super.onResumeFragments();
	}

	public void super_ctx_onResumeFragments() {
		super.onResumeFragments();
	}

	/**
	 * Calls super() first, then lets Plugin initialise handler, obj and ctxLock in that order on
	 * this instance, so the fields hold their Plugin-chosen values before any lifecycle callback
	 * runs.
	 */
	public FragmentActivity(){
		super();
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
	}

	/**
	 * Accessors required by ObjectContext so Plugin code can read and replace the three
	 * per-instance fields through the interface. Each is a plain get or set with no checks, so a
	 * null is stored as given.
	 */
	@Override
	public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(){
		return handler;
	}

	@Override
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler){
		this.handler = handler;
	}

	@Override
	public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(){
		return obj;
	}

	@Override
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj){
		this.obj = obj;
	}

	@Override
	public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(){
		return ctxLock;
	}

	@Override
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock){
		this.ctxLock = ctxLock;
	}


	@Override
	@InterceptMethod (wrap=true)
	public void onActivityResult(final int arg0, final int arg1, final Intent arg2) {
		// Each int is boxed once for the join point's argument array and again for the closure
		// state, so both hold the values as received; for example, arg0 = 7 appears as Integer 7
		// in both.
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(arg0), Conversions.intObject(arg1), arg2});
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, Conversions.intObject(arg0), Conversions.intObject(arg1), arg2, join};
		// AjcClosure1 later unboxes positions 1 and 2 back to ints and casts position 3 to Intent
		// before calling onActivityResult_aroundBody0.
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure1(inst), join);
	}

	@Override
	public void super_ctx_onActivityResult(final int arg0, final int arg1, final Intent arg2) {
		// Two forwarding routes exist. super_ctx_onActivityResult goes to the superclass's
		// super_ctx_ method, and ctx_onActivityResult, the one the around body calls, goes to the
		// superclass's ctx_ method. @Override shows the superclass declares both, and the same
		// pairing holds for every callback below.
		super.super_ctx_onActivityResult(arg0, arg1, arg2);
	}

	@Override
	protected void ctx_onActivityResult(final int arg0, final int arg1, final Intent arg2) {
		super.ctx_onActivityResult(arg0, arg1, arg2);
	}

	@Override
	@InterceptMethod (wrap=true)
	public void onBackPressed() {
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_12, this, this);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, join};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure27(inst), join);
	}

	@Override
	public void super_ctx_onBackPressed() {
		super.super_ctx_onBackPressed();
	}

	/**
	 * This ctx_ method is public, as are ctx_onKeyDown and ctx_onAttachFragment, while the other
	 * ctx_ methods are protected; an override cannot be narrower than the superclass declaration.
	 */
	@Override
	public void ctx_onBackPressed() {
		super.ctx_onBackPressed();
	}

	@Override
	@InterceptMethod (wrap=true)
	public void onCreate(final Bundle arg0) {
		// The Bundle argument, null on a first launch under the Android lifecycle, is passed
		// unchanged into both the join point and the closure state.
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_2, this, this, arg0);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, arg0, join};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure7(inst), join);
	}

	@Override
	public void super_ctx_onCreate(final Bundle arg0) {
		super.super_ctx_onCreate(arg0);
	}

	@Override
	protected void ctx_onCreate(final Bundle arg0) {
		super.ctx_onCreate(arg0);
	}

	@Override
	@InterceptMethod (wrap=true)
	public void onDestroy() {
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_10, this, this);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, join};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure23(inst), join);
	}

	@Override
	public void super_ctx_onDestroy() {
		super.super_ctx_onDestroy();
	}

	@Override
	protected void ctx_onDestroy() {
		super.ctx_onDestroy();
	}


	@Override
	@InterceptMethod (wrap=true)
	public boolean onKeyDown(final int arg0, final KeyEvent arg1) {
		// The key code is boxed for the join point and again for the closure state; the KeyEvent
		// is passed as is.
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_11, this, this, Conversions.intObject(arg0), arg1);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, Conversions.intObject(arg0), arg1, join};
		// The advice's Object result is unboxed into the return value. If the advice proceeds and
		// ctx_onKeyDown returns true, AjcClosure25 boxes it and this method returns true.
		return Conversions.booleanValue(aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure25(inst), join));
	}

	@Override
	public boolean super_ctx_onKeyDown(final int arg0, final KeyEvent arg1) {
		return super.super_ctx_onKeyDown(arg0, arg1);
	}

	@Override
	public boolean ctx_onKeyDown(final int arg0, final KeyEvent arg1) {
		return super.ctx_onKeyDown(arg0, arg1);
	}

	@Override
	@InterceptMethod (wrap=true)
	public void onPause() {
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_4, this, this);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, join};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure11(inst), join);
	}

	@Override
	public void super_ctx_onPause() {
		super.super_ctx_onPause();
	}

	@Override
	protected void ctx_onPause() {
		super.ctx_onPause();
	}

	@Override
	@InterceptMethod (wrap=true)
	public void onPostResume() {
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_3, this, this);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, join};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure9(inst), join);
	}

	@Override
	public void super_ctx_onPostResume() {
		super.super_ctx_onPostResume();
	}

	@Override
	protected void ctx_onPostResume() {
		super.ctx_onPostResume();
	}


	@Override
	@InterceptMethod (wrap=true)
	public void onResume() {
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_7, this, this);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, join};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure17(inst), join);
	}

	@Override
	public void super_ctx_onResume() {
		super.super_ctx_onResume();
	}

	@Override
	protected void ctx_onResume() {
		super.ctx_onResume();
	}


	@Override
	@InterceptMethod (wrap=true)
	public void onSaveInstanceState(final Bundle arg0) {
		// The same Bundle reference goes into both the join point and the closure state, so the
		// advice and the body work on one object.
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_9, this, this, arg0);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, arg0, join};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure21(inst), join);
	}

	@Override
	public void super_ctx_onSaveInstanceState(final Bundle arg0) {
		super.super_ctx_onSaveInstanceState(arg0);
	}

	@Override
	protected void ctx_onSaveInstanceState(final Bundle arg0) {
		super.ctx_onSaveInstanceState(arg0);
	}

	@Override
	@InterceptMethod (wrap=true)
	public void onStart() {
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_6, this, this);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, join};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure15(inst), join);
	}

	@Override
	public void super_ctx_onStart() {
		super.super_ctx_onStart();
	}

	@Override
	protected void ctx_onStart() {
		super.ctx_onStart();
	}

	@Override
	@InterceptMethod (wrap=true)
	public void onStop() {
		org.aspectj.lang.JoinPoint join = Factory.makeJP(ajc$tjp_1, this, this);
		com.pelvaro.APIContainment.aspects.Plugin aspect = com.pelvaro.APIContainment.aspects.Plugin.aspectOf();
		Object[] inst = {this, join};
		aspect.ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new FragmentActivity$AjcClosure3(inst), join);
	}

	@Override
	public void super_ctx_onStop() {
		super.super_ctx_onStop();
	}

	@Override
	protected void ctx_onStop() {
		super.ctx_onStop();
	}


	/**
	 * Handler lookup by string key is done by Plugin's static implementation, which receives this
	 * activity as its first argument; this class holds no lookup logic of its own.
	 */
	@Override
	public CtxInvocationHandler getHandler(final String arg0) {
		return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this,arg0);
	}

	/**
	 * Stores a handler under the given key through Plugin, again passing this activity first.
	 */
	@Override
	public void setHandler(final java.lang.String arg0, final CtxInvocationHandler arg1) {
		Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, arg0, arg1);
	}

	@Override
	public void setContext(final Object arg0) {
		// Forwards to Plugin's setContext implementation with this activity as the owner.
		Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, arg0);
	}

	@Override
	public Object getContext_2() {
		// Named getContext_2 here, but it forwards to Plugin's getContext implementation, passing
		// this activity.
		return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
	}
}
