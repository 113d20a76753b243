/*
 * Subclass of the platform ActivityGroup that sends every startActivity, startActivityForResult,
 * startActivityFromFragment and startActivityIfNeeded overload through ActivityAspect's around
 * advice, using AspectJ runtime join points. Each of these methods builds a JoinPoint from a
 * static signature set up during class initialization. It packs the receiver, its arguments and
 * the join point into a closure and hands both to the advice. When the advice proceeds, the
 * closure calls a static aroundBody method, which reaches the real superclass method through a
 * private super$ helper. The class also holds the handler, obj and ctxLock fields, and its
 * ObjectContext methods delegate to Plugin.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;

import citrix.CtxPluginAnnotation;

import com.pelvaro.APIContainment.aspects.ActivityAspect;
import com.pelvaro.APIContainment.aspects.Plugin;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The annotation records a plugin class name as a string; nothing in this class reads it.
 */
@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxActivityMonitor")
public class ActivityGroup extends android.app.ActivityGroup implements ObjectContext {

	/**
	 * Static join-point signatures for the eight advised overloads, null until ajc$preClinit fills
	 * them. The suffixes pair with ajc$preClinit, not with declaration order: tjp_4 is
	 * startActivity(Intent) and tjp_0 is the four-argument startActivityFromFragment.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private static JoinPoint.StaticPart ajc$tjp_1 = null;
	private static JoinPoint.StaticPart ajc$tjp_2 = null;
	private static JoinPoint.StaticPart ajc$tjp_3 = null;
	private static JoinPoint.StaticPart ajc$tjp_4 = null;
	private static JoinPoint.StaticPart ajc$tjp_5 = null;
	private static JoinPoint.StaticPart ajc$tjp_6 = null;
	private static JoinPoint.StaticPart ajc$tjp_7 = null;
	/**
	 * Storage for the ObjectContext fields. Plugin's inter-field initializers set them in each
	 * constructor, and they are read and written through the ajc$interFieldGet/Set accessors
	 * below.
	 */
	public Object ctxLock;
	public CtxInvocationHandler handler;
	public Object obj;

	/**
	 * Initializes handler, obj and ctxLock through Plugin in that order, after the implicit
	 * super() call.
	 */
	public ActivityGroup() {
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
	}

	/**
	 * Same as the no-argument constructor, but passes singleTaskInstances to the platform
	 * ActivityGroup before the Plugin initializers run.
	 */
	public ActivityGroup(boolean singleTaskInstances) {
		super(singleTaskInstances);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
		Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
	}

	// The start methods below route the call through ActivityAspect's around advice,
	// which invokes the matching closure to reach the superclass implementation.
	@Override
	public void startActivity(Intent intent) {
		// The join point records this as both this and target, with the intent as its only
		// argument, so the advice can inspect them.
		JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, intent);
		// The closure state is {this, intent, point}. The superclass call happens only if the
		// advice proceeds through the closure.
		ActivityAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
				new ActivityGroup$AjcClosure9(new Object[] { this, intent, point }), point);
	}

	@Override
	public void startActivity(Intent intent, Bundle options) {
		// This overload shares the advice method of the one-argument form, which receives only the
		// intent, so options reach the superclass only through the closure state.
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, intent, options);
		ActivityAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
				new ActivityGroup$AjcClosure5(new Object[] { this, intent, options, point }), point);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// The request code is boxed with Conversions.intObject for both the join point and the
		// closure. ActivityGroup$AjcClosure3 unboxes it from state[2] before calling
		// startActivityForResult_aroundBody2.
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, intent, Conversions.intObject(requestCode));
		ActivityAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
				new ActivityGroup$AjcClosure3(new Object[] { this, intent, Conversions.intObject(requestCode), point }),
				point);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		// With three arguments, makeJP takes them as an Object array. The closure state is {this,
		// intent, requestCode, options, point}, which matches the indices read in
		// ActivityGroup$AjcClosure15.
		JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this,
				new Object[] { intent, Conversions.intObject(requestCode), options });
		ActivityAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
				new ActivityGroup$AjcClosure15(
						new Object[] { this, intent, Conversions.intObject(requestCode), options, point }),
				point);
	}

	/**
	 * Both startActivityFromChild overloads go straight to the superclass, with no join point and
	 * no advice.
	 */
	@Override
	public void startActivityFromChild(android.app.Activity child, Intent intent, int requestCode) {
		super.startActivityFromChild(child, intent, requestCode);
	}

	@Override
	public void startActivityFromChild(android.app.Activity child, Intent intent, int requestCode, Bundle options) {
		super.startActivityFromChild(child, intent, requestCode, options);
	}

	@Override
	public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
		JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this,
				new Object[] { fragment, intent, Conversions.intObject(requestCode) });
		// Fragment starts use a second advice method that receives both the fragment and the
		// intent. ActivityGroup$AjcClosure13 takes both back from its run arguments.
		ActivityAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(fragment,
				intent, new ActivityGroup$AjcClosure13(
						new Object[] { this, fragment, intent, Conversions.intObject(requestCode), point }),
				point);
	}

	@Override
	public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
				new Object[] { fragment, intent, Conversions.intObject(requestCode), options });
		// The closure state is {this, fragment, intent, requestCode, options, point}.
		// ActivityGroup$AjcClosure1 reads the request code from index 3 and the options from index
		// 4.
		ActivityAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(fragment,
				intent, new ActivityGroup$AjcClosure1(
						new Object[] { this, fragment, intent, Conversions.intObject(requestCode), options, point }),
				point);
	}

	@Override
	public boolean startActivityIfNeeded(Intent intent, int requestCode) {
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, intent, Conversions.intObject(requestCode));
		// The advice returns Object, so the boolean from startActivityIfNeeded_aroundBody6, boxed
		// by ActivityGroup$AjcClosure7, is unboxed here.
		return Conversions.booleanValue(ActivityAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
						new ActivityGroup$AjcClosure7(
								new Object[] { this, intent, Conversions.intObject(requestCode), point }),
						point));
	}

	@Override
	public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
		JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this,
				new Object[] { intent, Conversions.intObject(requestCode), options });
		// Same as the two-argument form, with ActivityGroup$AjcClosure11 carrying the options at
		// state[3] and the result unboxed the same way.
		return Conversions.booleanValue(ActivityAspect.aspectOf()
				.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent,
						new ActivityGroup$AjcClosure11(new Object[] { this, intent, Conversions.intObject(requestCode),
								options, point }),
						point));
	}

	/**
	 * Multi-intent starts and startActionMode bypass the advice and call the superclass directly.
	 */
	@Override
	public void startActivities(Intent[] intents) {
		super.startActivities(intents);
	}

	@Override
	public void startActivities(Intent[] intents, Bundle options) {
		super.startActivities(intents, options);
	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback) {
		return super.startActionMode(callback);
	}

	/**
	 * These get/set pairs implement ObjectContext and expose handler, obj and ctxLock as plain
	 * reads and writes, with no checks or locking.
	 */
	@Override
	public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
		return this.handler;
	}

	@Override
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(
			CtxInvocationHandler handler) {
		this.handler = handler;
	}

	@Override
	public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
		return this.obj;
	}

	@Override
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(
			Object obj) {
		this.obj = obj;
	}

	@Override
	public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
		return this.ctxLock;
	}

	@Override
	public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(
			Object ctxLock) {
		this.ctxLock = ctxLock;
	}

	/**
	 * Delegates to Plugin's inter-type getHandler, passing this instance along with an unchanged
	 * funName.
	 */
	@Override
	public CtxInvocationHandler getHandler(String funName) {
		return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(
				this, funName);
	}

	@Override
	public void setHandler(String funName, CtxInvocationHandler handler) {
		Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(
				this, funName, handler);
	}

	/**
	 * Although it is named getContext_2, this method delegates to Plugin's getContext
	 * implementation.
	 */
	@Override
	public Object getContext_2() {
		return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(
				this);
	}

	@Override
	public void setContext(Object context) {
		Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(
				this, context);
	}

	static {
		// Fills the ajc$tjp_ fields during class initialization, which completes before any
		// instance exists, so the start methods never see null static parts.
		ajc$preClinit();
	}

	/**
	 * The closures call these static bodies once the advice proceeds. A static method cannot use
	 * super, so each takes the group explicitly and calls a private super$ helper. The JoinPoint
	 * parameter is accepted but not used.
	 */
	static final void startActivity_aroundBody8(ActivityGroup group, Intent intent, JoinPoint point) {
		group.super$startActivity(intent);
	}

	static final void startActivity_aroundBody4(ActivityGroup group, Intent intent, Bundle options, JoinPoint point) {
		group.super$startActivity(intent, options);
	}

	static final void startActivityForResult_aroundBody2(ActivityGroup group, Intent intent, int requestCode,
			JoinPoint point) {
		group.super$startActivityForResult(intent, requestCode);
	}

	static final void startActivityForResult_aroundBody14(ActivityGroup group, Intent intent, int requestCode,
			Bundle options, JoinPoint point) {
		group.super$startActivityForResult(intent, requestCode, options);
	}

	static final void startActivityFromFragment_aroundBody12(ActivityGroup group, Fragment fragment, Intent intent,
			int requestCode, JoinPoint point) {
		group.super$startActivityFromFragment(fragment, intent, requestCode);
	}

	static final void startActivityFromFragment_aroundBody0(ActivityGroup group, Fragment fragment, Intent intent,
			int requestCode, Bundle options, JoinPoint point) {
		group.super$startActivityFromFragment(fragment, intent, requestCode, options);
	}

	/**
	 * Returns the superclass result, which the closure boxes for the advice.
	 */
	static final boolean startActivityIfNeeded_aroundBody6(ActivityGroup group, Intent intent, int requestCode,
			JoinPoint point) {
		return group.super$startActivityIfNeeded(intent, requestCode);
	}

	static final boolean startActivityIfNeeded_aroundBody10(ActivityGroup group, Intent intent, int requestCode,
			Bundle options, JoinPoint point) {
		return group.super$startActivityIfNeeded(intent, requestCode, options);
	}

	/**
	 * Builds one method-execution static part per advised overload. Each signature gives the
	 * modifiers as "1" (public), the declaring type, colon-separated parameter types, names
	 * arg0..argN, an empty exception list and the return type. The trailing 0 is makeSJP's
	 * line-number argument.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("<Unknown>", ActivityGroup.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.ActivityGroup",
						"android.app.Fragment:android.content.Intent:int:android.os.Bundle",
						"arg0:arg1:arg2:arg3", "", "void"),
				0);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.ActivityGroup",
						"android.content.Intent:int", "arg0:arg1", "", "void"),
				0);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "startActivity", "draleVel.android.app.ActivityGroup",
						"android.content.Intent:android.os.Bundle", "arg0:arg1", "", "void"),
				0);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.ActivityGroup",
						"android.content.Intent:int", "arg0:arg1", "", "boolean"),
				0);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "startActivity", "draleVel.android.app.ActivityGroup",
						"android.content.Intent", "arg0", "", "void"),
				0);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.ActivityGroup",
						"android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "boolean"),
				0);
		ajc$tjp_6 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.ActivityGroup",
						"android.app.Fragment:android.content.Intent:int", "arg0:arg1:arg2", "", "void"),
				0);
		ajc$tjp_7 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.ActivityGroup",
						"android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "void"),
				0);
	}

	/**
	 * Private helpers that call the platform implementation on behalf of the static aroundBody
	 * methods. Calling the overridden public method instead would re-enter the advice and recurse
	 * whenever the advice proceeds.
	 */
	private void super$startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(intent, requestCode, options);
	}

	private void super$startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	private void super$startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
		super.startActivityFromFragment(fragment, intent, requestCode, options);
	}

	private void super$startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
		super.startActivityFromFragment(fragment, intent, requestCode);
	}

	private boolean super$startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
		return super.startActivityIfNeeded(intent, requestCode, options);
	}

	private boolean super$startActivityIfNeeded(Intent intent, int requestCode) {
		return super.startActivityIfNeeded(intent, requestCode);
	}

	private void super$startActivity(Intent intent, Bundle options) {
		super.startActivity(intent, options);
	}

	private void super$startActivity(Intent intent) {
		super.startActivity(intent);
	}
}
