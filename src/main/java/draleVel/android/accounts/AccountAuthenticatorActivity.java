/*
 * Subclasses the framework account-authenticator activity so that its lifecycle callbacks, key and
 * menu handlers, finish, getSystemService and most start-activity calls run inside AspectJ around
 * advice. Each override builds a JoinPoint from a StaticPart and packs the receiver, arguments and
 * JoinPoint into an Object array. It then hands a closure over that array to Plugin or
 * ActivityAspect. When the advice proceeds, a closure calls a static *_aroundBody method, which
 * reaches the superclass through a ctx_* or private super$* helper. The StaticPart fields must be
 * filled by the static initializer first. Plugin initializes the obj, ctxLock and handler fields
 * and reads them through accessors.
 */
package draleVel.android.accounts;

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
 * The class-level annotation names a monitor plugin by string. The class also implements
 * ObjectContext, whose context and handler methods further down forward to Plugin.
 */
@CtxPluginAnnotation(plugin = "com.pelvaro.MAM.Android.ManagedApp.CtxActivityMonitor")
public class AccountAuthenticatorActivity extends android.accounts.AccountAuthenticatorActivity implements ObjectContext {

    /**
     * Each StaticPart describes one intercepted method signature and is set once in the static
     * initializer. The numeric suffix does not follow source order: for example, ajc$tjp_17 is
     * onCreate(Bundle) and ajc$tjp_0 is startActivityForResult(Intent, int).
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
     * Per-instance ObjectContext value. Plugin sets its initial value from the constructor and
     * reaches it through the ajc$interFieldGet and ajc$interFieldSet obj accessors.
     */
    public Object obj;
    /**
     * Object kept for ObjectContext alongside obj. Plugin initializes it in the constructor, and
     * the ctxLock accessor pair exposes it.
     */
    public Object ctxLock;
    /**
     * Invocation handler kept for ObjectContext. Plugin initializes it first in the constructor;
     * setHandler and getHandler forward to Plugin, and the handler accessors expose the field.
     */
    public CtxInvocationHandler handler;

    /**
     * Each ctx_* method calls the superclass with super and skips this class's overrides. The
     * aroundBody methods use them so that proceeding from advice reaches framework behaviour;
     * calling the public override would re-enter the advice and recurse.
     */
    public void ctx_finish() {
        super.finish();
    }

    public Object ctx_getSystemService(String str) {
        return super.getSystemService(str);
    }

    protected void ctx_onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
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
     * Protected like the framework callback it wraps; the static aroundBody methods can still call
     * it because they belong to the same class.
     */
    protected void ctx_onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public boolean ctx_onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    protected void ctx_onDestroy() {
        super.onDestroy();
    }

    public boolean ctx_onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    public boolean ctx_onKeyLongPress(int i, KeyEvent keyEvent) {
        return super.onKeyLongPress(i, keyEvent);
    }

    public boolean ctx_onKeyUp(int i, KeyEvent keyEvent) {
        return super.onKeyUp(i, keyEvent);
    }

    protected void ctx_onPause() {
        super.onPause();
    }

    protected void ctx_onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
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

    protected void ctx_onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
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
     * Each super_ctx_* method repeats the matching ctx_* super call with public access, so code
     * outside this class can reach the superclass behaviour even where the ctx_* form is
     * protected. Nothing in this class calls them.
     */
    public void super_ctx_finish() {
        super.finish();
    }

    public Object super_ctx_getSystemService(String str) {
        return super.getSystemService(str);
    }

    public void super_ctx_onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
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

    public void super_ctx_onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public boolean super_ctx_onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public void super_ctx_onDestroy() {
        super.onDestroy();
    }

    public boolean super_ctx_onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    public boolean super_ctx_onKeyLongPress(int i, KeyEvent keyEvent) {
        return super.onKeyLongPress(i, keyEvent);
    }

    public boolean super_ctx_onKeyUp(int i, KeyEvent keyEvent) {
        return super.onKeyUp(i, keyEvent);
    }

    public void super_ctx_onPause() {
        super.onPause();
    }

    public void super_ctx_onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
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

    public void super_ctx_onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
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
     * The private super$* helpers let the static start-activity aroundBody methods invoke the
     * superclass, since a static method cannot use super itself. Calling the public overrides
     * instead would loop back into ActivityAspect advice.
     */
    private void super$startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    private void super$startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
        super.startActivityForResult(intent, requestCode, bundle);
    }

    private void super$startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        super.startActivityFromFragment(fragment, intent, requestCode);
    }

    private void super$startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        super.startActivityFromFragment(fragment, intent, requestCode, options);
    }

    /**
     * Returns the superclass result unchanged; startActivityIfNeeded_aroundBody38 passes it up so
     * the closure can box it.
     */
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

    static {
        // The Factory binds every StaticPart to this class with an unknown source-file name. Each
        // makeMethodSig call gives modifiers, method name, declaring type, colon-separated
        // parameter types and names, exceptions and return type for a method-execution join point.
        Factory factory = new Factory("<Unknown>", AccountAuthenticatorActivity.class);
        // Parameter types and parameter names line up position by position:
        // "android.content.Intent:int" pairs with "arg0:arg1". Adding a parameter means extending
        // both lists.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.content.Intent:int", "arg0:arg1", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAttachFragment", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.app.Fragment", "arg0", "", "void"), 0);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackPressed", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "draleVel.android.accounts.AccountAuthenticatorActivity", "int:int:android.content.Intent", "arg0:arg1:arg2", "", "void"), 0);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.app.Fragment:android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2:arg3", "", "void"), 0);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyUp", "draleVel.android.accounts.AccountAuthenticatorActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRestart", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.os.Bundle", "arg0", "", "void"), 0);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.content.Intent:int", "arg0:arg1", "", "boolean"), 0);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "boolean"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onUserInteraction", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPostCreate", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.os.Bundle", "arg0", "", "void"), 0);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onContentChanged", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyLongPress", "draleVel.android.accounts.AccountAuthenticatorActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateOptionsMenu", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.view.Menu", "arg0", "", "boolean"), 0);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstanceState", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.os.Bundle", "arg0", "", "void"), 0);
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyDown", "draleVel.android.accounts.AccountAuthenticatorActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivity", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.content.Intent:android.os.Bundle", "arg0:arg1", "", "void"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPostResume", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "finish", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivity", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.content.Intent", "arg0", "", "void"), 0);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.app.Fragment:android.content.Intent:int", "arg0:arg1:arg2", "", "void"), 0);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.accounts.AccountAuthenticatorActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "void"), 0);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "draleVel.android.accounts.AccountAuthenticatorActivity", "", "", "", "void"), 0);
    }

    /**
     * Has Plugin initialize handler, then obj, then ctxLock. The constructor runs before any
     * lifecycle callback, so these ObjectContext fields are set before an intercepted method can
     * reach them.
     */
    public AccountAuthenticatorActivity() {
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
        Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
    }

    /**
     * Plugin's around advice receives closure 37 over {this, bundle, JoinPoint}, and the bundle
     * also goes into the JoinPoint's arguments. The ActivityAspect around and after advice for
     * onCreate sit in onCreate_aroundBody36 further down.
     */
    @InterceptMethod(wrap = true)
    public void onCreate(Bundle bundle) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_17, this, this, (Object) bundle);
        Object[] objArr = new Object[]{this, bundle, makeJP};
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure37(objArr), makeJP);
    }

    /**
     * Callbacks without arguments build the JoinPoint with this as both this and target, and give
     * the closure only {this, JoinPoint}. onDestroy, onBackPressed, onPause, onStop, onStart,
     * onRestart, onPostResume, onContentChanged, onUserInteraction and finish follow the same
     * shape with their own StaticPart and closure.
     */
    @InterceptMethod(wrap = true)
    public void onResume() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_9, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure19(new Object[]{this, makeJP}), makeJP);
    }

    @InterceptMethod(wrap = true)
    public void onDestroy() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_10, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure21(new Object[]{this, makeJP}), makeJP);
    }

    @InterceptMethod(wrap = true)
    public void onBackPressed() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_11, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure23(new Object[]{this, makeJP}), makeJP);
    }

    /**
     * Both ints are boxed twice: once for the JoinPoint's argument array and once for the closure
     * state. AjcClosure25 reads request code, result code and data from state[1] to state[3], so
     * values given on proceed do not reach ctx_onActivityResult. For example, requestCode 7 and
     * resultCode -1 arrive at super.onActivityResult as 7 and -1.
     */
    @InterceptMethod(wrap = true)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_12, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
        Object[] objArr = new Object[]{this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, makeJP};
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure25(objArr), makeJP);
    }

    @InterceptMethod(wrap = true)
    public void onPause() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_20, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure43(new Object[]{this, makeJP}), makeJP);
    }

    @InterceptMethod(wrap = true)
    public void onStop() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_14, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure29(new Object[]{this, makeJP}), makeJP);
    }

    @InterceptMethod(wrap = true)
    public void onStart() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_21, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure45(new Object[]{this, makeJP}), makeJP);
    }

    @InterceptMethod(wrap = true)
    public void onRestart() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_16, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure33(new Object[]{this, makeJP}), makeJP);
    }

    /**
     * Plugin's advice returns an Object. AjcClosure31 boxes the superclass boolean, and
     * Conversions.booleanValue unboxes whatever the advice returns, so a proceed that yields true
     * makes this method return true.
     */
    @InterceptMethod(wrap = true)
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_15, this, this, Conversions.intObject(keyCode), (Object) event);
        Object[] objArr = new Object[]{this, Conversions.intObject(keyCode), event, makeJP};
        return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure31(objArr), makeJP));
    }

    /**
     * Same shape as onCreate: closure 47 gets {this, savedInstanceState, JoinPoint}.
     * onPostCreate_aroundBody46 below calls ctx_onPostCreate directly.
     */
    @InterceptMethod(wrap = true)
    public void onPostCreate(Bundle savedInstanceState) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_22, this, this, (Object) savedInstanceState);
        Object[] objArr = new Object[]{this, savedInstanceState, makeJP};
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure47(objArr), makeJP);
    }

    @InterceptMethod(wrap = true)
    public void onPostResume() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_4, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure9(new Object[]{this, makeJP}), makeJP);
    }

    /**
     * The boolean result travels as in onKeyUp, with AjcClosure53 boxing the superclass value and
     * booleanValue unboxing the advice's result.
     */
    @InterceptMethod(wrap = true)
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_24, this, this, Conversions.intObject(keyCode), (Object) event);
        Object[] objArr = new Object[]{this, Conversions.intObject(keyCode), event, makeJP};
        return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure53(objArr), makeJP));
    }

    /**
     * AjcClosure55 takes the Menu from state[1]; the advice's Object result is unboxed in the same
     * way as in the key handlers.
     */
    @InterceptMethod(wrap = true)
    public boolean onCreateOptionsMenu(Menu menu) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_25, this, this, (Object) menu);
        Object[] objArr = new Object[]{this, menu, makeJP};
        return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure55(objArr), makeJP));
    }

    @InterceptMethod(wrap = true)
    public void onContentChanged() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_23, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure51(new Object[]{this, makeJP}), makeJP);
    }

    /**
     * The fragment appears both in the JoinPoint's arguments and at state[1];
     * onAttachFragment_aroundBody2 reaches the superclass through ctx_onAttachFragment.
     */
    @InterceptMethod(wrap = true)
    public void onAttachFragment(Fragment fragment) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this, (Object) fragment);
        Object[] objArr = new Object[]{this, fragment, makeJP};
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure3(objArr), makeJP);
    }

    /**
     * The outState bundle is passed by reference in both the JoinPoint and the state, so anything
     * the advice writes into it is visible to the superclass save.
     */
    @InterceptMethod(wrap = true)
    public void onSaveInstanceState(Bundle outState) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_26, this, this, (Object) outState);
        Object[] objArr = new Object[]{this, outState, makeJP};
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure57(objArr), makeJP);
    }

    @InterceptMethod(wrap = true)
    public void onUserInteraction() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_2, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure5(new Object[]{this, makeJP}), makeJP);
    }

    /**
     * This override never calls super.finish itself. The framework finish runs only if Plugin's
     * advice leads on to ctx_finish, the way finish_aroundBody10 does.
     */
    @InterceptMethod(wrap = true)
    public void finish() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_5, this, this);
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure11(new Object[]{this, makeJP}), makeJP);
    }

    /**
     * Same boolean path as onKeyUp and onKeyLongPress, using ajc$tjp_27 and AjcClosure59.
     */
    @InterceptMethod(wrap = true)
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_27, this, this, Conversions.intObject(keyCode), (Object) event);
        Object[] objArr = new Object[]{this, Conversions.intObject(keyCode), event, makeJP};
        return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AccountAuthenticatorActivity$AjcClosure59(objArr), makeJP));
    }

    /**
     * No JoinPoint is built here. When ActivityAspect's cflow counter is valid, meaning a call is
     * already inside the control flow that aspect counts, the advice is skipped and
     * getSystemService_aroundBody48 goes straight to the superclass. Otherwise ActivityAspect's
     * around advice receives the service name, this activity and a closure over {this, name}.
     */
    public Object getSystemService(String name) {
        Object onAroundGetSystemService;
        if (ActivityAspect.ajc$cflowCounter$0.isValid()) {
            onAroundGetSystemService = getSystemService_aroundBody48(this, name);
        } else {
            ActivityAspect aspectOf = ActivityAspect.aspectOf();
            Object[] objArr = new Object[]{this, name};
            onAroundGetSystemService = aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$3$9f93ded7(name, this, new AccountAuthenticatorActivity$AjcClosure49(objArr));
        }
        return onAroundGetSystemService;
    }

    /**
     * Start calls go to ActivityAspect, not Plugin. The advice receives the intent as a direct
     * argument, as well as inside the JoinPoint and the closure state; closure 7 carries {this,
     * intent, options, JoinPoint}.
     */
    public void startActivity(Intent intent, Bundle options) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_3, this, this, (Object) intent, (Object) options);
        ActivityAspect aspectOf = ActivityAspect.aspectOf();
        Object[] objArr = new Object[]{this, intent, options, makeJP};
        aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new AccountAuthenticatorActivity$AjcClosure7(objArr), makeJP);
    }

    /**
     * Uses the same intent advice as the two-argument form, with closure 13 over {this, intent,
     * JoinPoint}. startActivity_aroundBody12 reaches super.startActivity(intent) through
     * super$startActivity.
     */
    public void startActivity(Intent intent) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_6, this, this, (Object) intent);
        ActivityAspect aspectOf = ActivityAspect.aspectOf();
        Object[] objArr = new Object[]{this, intent, makeJP};
        aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new AccountAuthenticatorActivity$AjcClosure13(objArr), makeJP);
    }

    /**
     * AjcClosure1 takes the Intent from the arguments the advice proceeds with, but takes the
     * request code from state[2]. The advice can therefore pass on a different Intent while the
     * request code stays fixed: called with intent A and code 3, proceeding with intent B gives
     * super.startActivityForResult(B, 3).
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, (Object) intent, Conversions.intObject(requestCode));
        ActivityAspect aspectOf = ActivityAspect.aspectOf();
        Object[] objArr = new Object[]{this, intent, Conversions.intObject(requestCode), makeJP};
        aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new AccountAuthenticatorActivity$AjcClosure1(objArr), makeJP);
    }

    /**
     * AjcClosure17 takes the intent from args[0], and the request code and options from state[2]
     * and state[3].
     */
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{intent, Conversions.intObject(requestCode), options});
        ActivityAspect aspectOf = ActivityAspect.aspectOf();
        Object[] objArr = new Object[]{this, intent, Conversions.intObject(requestCode), options, makeJP};
        aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new AccountAuthenticatorActivity$AjcClosure17(objArr), makeJP);
    }

    /**
     * Uses ActivityAspect's fragment advice, which receives both the fragment and the intent.
     * AjcClosure15 takes both from the proceed arguments and the request code from state[3].
     */
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{fragment, intent, Conversions.intObject(requestCode)});
        ActivityAspect aspectOf = ActivityAspect.aspectOf();
        Object[] objArr = new Object[]{this, fragment, intent, Conversions.intObject(requestCode), makeJP};
        aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(fragment, intent, new AccountAuthenticatorActivity$AjcClosure15(objArr), makeJP);
    }

    /**
     * Not intercepted: it goes straight to the superclass with no JoinPoint or advice, and so does
     * the four-argument overload.
     */
    public void startActivityFromChild(Activity activity, Intent intent, int requestCode) {
        super.startActivityFromChild(activity, intent, requestCode);
    }

    public void startActivityFromChild(Activity activity, Intent intent, int requestCode, Bundle options) {
        super.startActivityFromChild(activity, intent, requestCode, options);
    }

    /**
     * Same advice as the three-argument form; AjcClosure27 also reads the options from state[4]
     * and the JoinPoint from state[5].
     */
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_13, this, this, new Object[]{fragment, intent, Conversions.intObject(requestCode), options});
        Object[] objArr = new Object[]{this, fragment, intent, Conversions.intObject(requestCode), options, makeJP};
        ActivityAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(fragment, intent, new AccountAuthenticatorActivity$AjcClosure27(objArr), makeJP);
    }

    /**
     * Not intercepted: both startActivities overloads call the superclass directly and bypass
     * ActivityAspect.
     */
    public void startActivities(Intent[] intents) {
        super.startActivities(intents);
    }

    public void startActivities(Intent[] intents, Bundle options) {
        super.startActivities(intents, options);
    }

    /**
     * Uses the same intent advice as startActivity. AjcClosure39 boxes the superclass boolean, and
     * Conversions.booleanValue turns the advice's result back into the return value.
     */
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_18, this, this, (Object) intent, Conversions.intObject(requestCode));
        ActivityAspect aspectOf = ActivityAspect.aspectOf();
        Object[] objArr = new Object[]{this, intent, Conversions.intObject(requestCode), makeJP};
        return Conversions.booleanValue(aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new AccountAuthenticatorActivity$AjcClosure39(objArr), makeJP));
    }

    /**
     * Like the two-argument form, but AjcClosure41 also reads the options from state[3].
     */
    public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_19, this, this, new Object[]{intent, Conversions.intObject(requestCode), options});
        Object[] objArr = new Object[]{this, intent, Conversions.intObject(requestCode), options, makeJP};
        return Conversions.booleanValue(ActivityAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(intent, new AccountAuthenticatorActivity$AjcClosure41(objArr), makeJP));
    }

    /**
     * The ObjectContext methods pass this to Plugin's implementations, so Plugin can work on this
     * instance's fields.
     */
    public void setContext(Object ctx) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, ctx);
    }

    /**
     * Returns whatever Plugin's getContext implementation yields for this instance.
     */
    public Object getContext_2() {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
    }

    /**
     * Forwards the ctxType string and the handler object to Plugin without inspecting them.
     */
    public void setHandler(String ctxType, CtxInvocationHandler ctxHandlerObj) {
        Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, ctxType, ctxHandlerObj);
    }

    public CtxInvocationHandler getHandler(String ctxType) {
        return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, ctxType);
    }

    /**
     * Accessor pairs that expose obj, ctxLock and handler to Plugin under its inter-type naming
     * scheme. Each getter returns the field, and each setter stores its argument without checks.
     */
    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj() {
        return this.obj;
    }

    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj) {
        this.obj = obj;
    }

    public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock() {
        return this.ctxLock;
    }

    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object obj) {
        this.ctxLock = obj;
    }

    public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler() {
        return this.handler;
    }

    public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler obj) {
        this.handler = obj;
    }

    /**
     * The static aroundBody methods are the method bodies that closures call after advice
     * proceeds. Each takes the activity explicitly, ignores its trailing JoinPoint, and calls the
     * matching ctx_* or super$* helper.
     */
    final static void finish_aroundBody10(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_finish();
    }

    /**
     * Takes no JoinPoint, matching getSystemService, which builds none. It is the direct path
     * taken when ActivityAspect's cflow counter is valid.
     */
    final static Object getSystemService_aroundBody48(AccountAuthenticatorActivity ajc$this, String service) {
        return ajc$this.ctx_getSystemService(service);
    }

    final static void onActivityResult_aroundBody24(AccountAuthenticatorActivity ajc$this, int requestCode, int resultCode, Intent data, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onActivityResult(requestCode, resultCode, data);
    }

    final static void onAttachFragment_aroundBody2(AccountAuthenticatorActivity ajc$this, Fragment fragment, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onAttachFragment(fragment);
    }

    final static void onBackPressed_aroundBody22(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onBackPressed();
    }

    final static void onContentChanged_aroundBody50(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onContentChanged();
    }

    final static boolean onCreateOptionsMenu_aroundBody54(AccountAuthenticatorActivity ajc$this, Menu menu, JoinPoint ajc$tjp_0) {
        return ajc$this.ctx_onCreateOptionsMenu(menu);
    }

    final static void onCreate_aroundBody34(AccountAuthenticatorActivity ajc$this, Bundle savedInstanceState, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onCreate(savedInstanceState);
    }

    /**
     * Wraps ActivityAspect's around advice, over closure 35 holding {activity, bundle, JoinPoint},
     * in try/finally. The after advice therefore runs whether the around advice returns or throws,
     * and an exception still propagates afterwards. onCreate_aroundBody34 is the step that reaches
     * super.onCreate through ctx_onCreate.
     */
    final static void onCreate_aroundBody36(AccountAuthenticatorActivity ajc$this, Bundle savedInstanceState, JoinPoint joinPoint) {
        try {
            ActivityAspect aspectOf = ActivityAspect.aspectOf();
            Object[] objArr = new Object[]{ajc$this, savedInstanceState, joinPoint};
            aspectOf.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(new AccountAuthenticatorActivity$AjcClosure35(objArr), joinPoint);
        } finally {
            ActivityAspect.aspectOf().ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(joinPoint);
        }
    }

    final static void onDestroy_aroundBody20(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onDestroy();
    }

    final static boolean onKeyDown_aroundBody58(AccountAuthenticatorActivity ajc$this, int keyCode, KeyEvent event, JoinPoint ajc$tjp_0) {
        return ajc$this.ctx_onKeyDown(keyCode, event);
    }

    final static boolean onKeyLongPress_aroundBody52(AccountAuthenticatorActivity ajc$this, int keyCode, KeyEvent event, JoinPoint ajc$tjp_0) {
        return ajc$this.ctx_onKeyLongPress(keyCode, event);
    }

    final static boolean onKeyUp_aroundBody30(AccountAuthenticatorActivity ajc$this, int keyCode, KeyEvent event, JoinPoint ajc$tjp_0) {
        return ajc$this.ctx_onKeyUp(keyCode, event);
    }

    final static void onPause_aroundBody42(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onPause();
    }

    final static void onPostCreate_aroundBody46(AccountAuthenticatorActivity ajc$this, Bundle state, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onPostCreate(state);
    }

    final static void onPostResume_aroundBody8(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onPostResume();
    }

    final static void onRestart_aroundBody32(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onRestart();
    }

    final static void onResume_aroundBody18(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onResume();
    }

    final static void onSaveInstanceState_aroundBody56(AccountAuthenticatorActivity ajc$this, Bundle outState, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onSaveInstanceState(outState);
    }

    final static void onStart_aroundBody44(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onStart();
    }

    final static void onStop_aroundBody28(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onStop();
    }

    final static void onUserInteraction_aroundBody4(AccountAuthenticatorActivity ajc$this, JoinPoint ajc$tjp_0) {
        ajc$this.ctx_onUserInteraction();
    }

    /**
     * The start-activity bodies use the private super$* helpers, because there are no ctx_* forms
     * for starting activities.
     */
    final static void startActivityForResult_aroundBody0(AccountAuthenticatorActivity ajc$this, Intent intent, int requestCode, JoinPoint ajc$tjp_0) {
        ajc$this.super$startActivityForResult(intent, requestCode);
    }

    final static void startActivityForResult_aroundBody16(AccountAuthenticatorActivity ajc$this, Intent intent, int requestCode, Bundle options, JoinPoint ajc$tjp_0) {
        ajc$this.super$startActivityForResult(intent, requestCode, options);
    }

    final static void startActivityFromFragment_aroundBody14(AccountAuthenticatorActivity ajc$this, Fragment fragment, Intent intent, int requestCode, JoinPoint ajc$tjp_0) {
        ajc$this.super$startActivityFromFragment(fragment, intent, requestCode);
    }

    final static void startActivityFromFragment_aroundBody26(AccountAuthenticatorActivity ajc$this, Fragment fragment, Intent intent, int requestCode, Bundle options, JoinPoint ajc$tjp_0) {
        ajc$this.super$startActivityFromFragment(fragment, intent, requestCode, options);
    }

    /**
     * Returns the framework's boolean, which AjcClosure39 boxes for the advice.
     */
    final static boolean startActivityIfNeeded_aroundBody38(AccountAuthenticatorActivity ajc$this, Intent intent, int requestCode, JoinPoint ajc$tjp_0) {
        return ajc$this.super$startActivityIfNeeded(intent, requestCode);
    }

    final static boolean startActivityIfNeeded_aroundBody40(AccountAuthenticatorActivity ajc$this, Intent intent, int requestCode, Bundle options, JoinPoint ajc$tjp_0) {
        return ajc$this.super$startActivityIfNeeded(intent, requestCode, options);
    }

    final static void startActivity_aroundBody12(AccountAuthenticatorActivity ajc$this, Intent intent, JoinPoint ajc$tjp_0) {
        ajc$this.super$startActivity(intent);
    }

    final static void startActivity_aroundBody6(AccountAuthenticatorActivity ajc$this, Intent intent, Bundle options, JoinPoint ajc$tjp_0) {
        ajc$this.super$startActivity(intent, options);
    }
}
