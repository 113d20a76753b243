/*
 * Activity subclass whose lifecycle, input, menu and activity-launch methods are routed through
 * AspectJ around advice before reaching the platform implementation. Each wrapper builds a
 * JoinPoint from a static part set up in initJoinPoints, packs this, its arguments and the join
 * point into a state array, and gives the advice a closure over that array along with the join
 * point. When the advice proceeds, the closure calls a static aroundBody method, for example
 * AliasActivity$AjcClosure1 calls startActivityForResult_aroundBody0, which calls a ctx_ or
 * private super helper that finally invokes the superclass method. Lifecycle, key, menu and
 * back-press methods go through Plugin's advice, while the start methods and getSystemService go
 * through ActivityAspect, which also receives the Intent, Fragment or service name as separate
 * arguments. The handler, obj and ctxLock fields behind ObjectContext are set up in the
 * constructor.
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

@CtxPluginAnnotation(plugin="com.pelvaro.MAM.Android.ManagedApp.CtxActivityMonitor")
public class AliasActivity extends android.app.AliasActivity implements ObjectContext {

	/**
	 * One static join point part per intercepted signature, all null until initJoinPoints runs;
	 * each wrapper passes its own to Factory.makeJP. The numeric suffixes do not line up with the
	 * aroundBody or closure numbers, for example finish uses ajc$jpf_finish4 with aroundBody10 and
	 * AjcClosure11, so pair them by method name.
	 */
	private static JoinPoint.StaticPart ajc$jpf_startActivityForResult1;
	private static JoinPoint.StaticPart ajc$jpf_onAttachFragment1;
	private static JoinPoint.StaticPart ajc$jpf_onDestroy13;
	private static JoinPoint.StaticPart ajc$jpf_onBackPressed6;
	private static JoinPoint.StaticPart ajc$jpf_onActivityResult12;
	private static JoinPoint.StaticPart ajc$jpf_startActivityFromFragment4;
	private static JoinPoint.StaticPart ajc$jpf_onStop26;
	private static JoinPoint.StaticPart ajc$jpf_onKeyUp16;
	private static JoinPoint.StaticPart ajc$jpf_onRestart18;
	private static JoinPoint.StaticPart ajc$jpf_onCreate10;
	private static JoinPoint.StaticPart ajc$jpf_startActivityIfNeeded5;
	private static JoinPoint.StaticPart ajc$jpf_startActivityIfNeeded6;
	private static JoinPoint.StaticPart ajc$jpf_onUserInteraction28;
	private static JoinPoint.StaticPart ajc$jpf_onPause17;
	private static JoinPoint.StaticPart ajc$jpf_onStart25;
	private static JoinPoint.StaticPart ajc$jpf_onPostCreate19;
	private static JoinPoint.StaticPart ajc$jpf_onContentChanged7;
	private static JoinPoint.StaticPart ajc$jpf_onKeyLongPress15;
	private static JoinPoint.StaticPart ajc$jpf_onCreateOptionsMenu8;
	private static JoinPoint.StaticPart ajc$jpf_onSaveInstanceState24;
	private static JoinPoint.StaticPart ajc$jpf_onKeyDown14;
	private static JoinPoint.StaticPart ajc$jpf_startActivity8;
	private static JoinPoint.StaticPart ajc$jpf_onPostResume21;
	private static JoinPoint.StaticPart ajc$jpf_finish4;
	private static JoinPoint.StaticPart ajc$jpf_startActivity7;
	private static JoinPoint.StaticPart ajc$jpf_startActivityFromFragment3;
	private static JoinPoint.StaticPart ajc$jpf_startActivityForResult2;
	private static JoinPoint.StaticPart ajc$jpf_onResume23;
    
	static {
        // Runs once when the class is initialized, before any instance exists, so every ajc$jpf
        // field is set before a wrapper first calls makeJP.
        initJoinPoints();
    }


    /**
     * Static body for finish: takes the activity explicitly, ignores the join point and calls
     * ctx_finish, which reaches super.finish without re-entering the wrapper.
     */
    final static void finish_aroundBody10(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
        ajc$this.ctx_finish();
    }
    
    @InterceptMethod(wrap=true)
    public void finish(){
    	// state is laid out as [this, join point]; the closure reads slots by position, so this
    	// order must match its run method. Whether super.finish runs depends on Plugin's around
    	// advice proceeding.
    	JoinPoint jp = Factory.makeJP(ajc$jpf_finish4, this, this);
		Object[] state = new Object[2];
		state[0] = this;
		state[1] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure11(state), jp);
    }


    /**
     * Calling finish() here instead of super.finish() would loop back into the wrapper and the
     * advice; ctx_finish and super_ctx_finish both go straight to the platform method.
     */
    public void ctx_finish(){
        super.finish();
    }

    public void super_ctx_finish(){
        super.finish();
    }
    
    /**
     * Static body for getSystemService; it forwards to ctx_getSystemService and is also the direct
     * path taken below when the advice is skipped.
     */
    final static Object getSystemService_aroundBody48(draleVel.android.app.AliasActivity ajc$this, String arg0) {
    	return ajc$this.ctx_getSystemService(arg0);    
    }
    
	/**
	 * Unlike the other wrappers, no JoinPoint is built: ActivityAspect's advice receives the
	 * service name and this directly, and state holds only [this, name].
	 */
	public Object getSystemService(java.lang.String arg0){
		// Calls made while the activity aspect's control flow is already active go straight through.
		if (!com.pelvaro.APIContainment.aspects.ActivityAspect.ajc$cflowCounter$0.isValid()) {
        	Object[] state = new Object[2];
        	state[0] = this;
        	state[1] = arg0;
        	return ActivityAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$3$9f93ded7(arg0, this, new draleVel.android.app.AliasActivity$AjcClosure49(state));
        }
    	// On this path the platform result is returned unchanged with no advice at all.
    	return getSystemService_aroundBody48(this, arg0);
    }    

    /**
     * ctx_getSystemService and super_ctx_getSystemService both return the platform lookup with no
     * advice.
     */
    public Object ctx_getSystemService(String arg0){
        return super.getSystemService(arg0);
    }

    public Object super_ctx_getSystemService(String arg0){
        return super.getSystemService(arg0);
    }
    
    /**
     * Static body for onActivityResult, reached from AliasActivity$AjcClosure25 with values it
     * unboxed from state.
     */
    final static void onActivityResult_aroundBody24(draleVel.android.app.AliasActivity ajc$this, int arg0, int arg1, android.content.Intent arg2, JoinPoint ajc$thisJoinPoint) {
        ajc$this.ctx_onActivityResult(arg0, arg1, arg2);
    }

	@InterceptMethod(wrap=true)
	public void onActivityResult(int arg0, int arg1, android.content.Intent arg2){
		// The request and result codes are boxed twice, once into the join point's argument array
		// and again into state slots 1 and 2; AjcClosure25 reads only state, so argument changes
		// the advice makes when proceeding do not reach super.onActivityResult.
		JoinPoint jp = Factory.makeJP(ajc$jpf_onActivityResult12, this, this, new Object[]{new Integer(arg0), new Integer(arg1), arg2});
		Object[] state = new Object[5];
		state[0] = this;
		state[1] = new Integer(arg0);
		state[2] = new Integer(arg1);
		state[3] = arg2;
		state[4] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure25(state), jp);
	}

    /**
     * Protected here while super_ctx_onActivityResult is public; both call the platform method
     * with no advice.
     */
    protected void ctx_onActivityResult(int arg0, int arg1, android.content.Intent arg2){
        super.onActivityResult(arg0, arg1, arg2);
    }

    public void super_ctx_onActivityResult(int arg0, int arg1, android.content.Intent arg2){
        super.onActivityResult(arg0, arg1, arg2);
    }
    
    /**
     * Static body for onAttachFragment, calling ctx_onAttachFragment with the fragment it was
     * given.
     */
    final static void onAttachFragment_aroundBody2(draleVel.android.app.AliasActivity ajc$this, android.app.Fragment arg0, JoinPoint ajc$thisJoinPoint) {
        ajc$this.ctx_onAttachFragment(arg0);
    }


	@InterceptMethod(wrap=true)
	public void onAttachFragment(android.app.Fragment arg0){
		// The fragment appears both as the single join point argument and in state[1]; state ends
		// with the join point in slot 2.
		JoinPoint jp = Factory.makeJP(ajc$jpf_onAttachFragment1, this, this, arg0);
		Object[] state = new Object[3];
		state[0] = this;
		state[1] = arg0;
		state[2] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure3(state), jp);
	}

    /**
     * Both helpers attach the fragment on the platform side without passing through the wrapper
     * again.
     */
    public void ctx_onAttachFragment(android.app.Fragment arg0){
        super.onAttachFragment(arg0);
    }

    public void super_ctx_onAttachFragment(Fragment arg0){
        super.onAttachFragment(arg0);
    }
    
    /**
     * Static body for onBackPressed; goes to ctx_onBackPressed and never touches the join point.
     */
    final static void onBackPressed_aroundBody22(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
        ajc$this.ctx_onBackPressed();
    }
    
	@InterceptMethod(wrap=true)
    public void onBackPressed(){
    	// state is [this, join point]; if Plugin's advice does not proceed, the platform back
    	// handling is skipped.
    	JoinPoint jp = Factory.makeJP(ajc$jpf_onBackPressed6, this, this);
    	Object[] state = new Object[2];
    	state[0] = this;
    	state[1] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure23(state), jp);
    }

    /**
     * ctx_onBackPressed and super_ctx_onBackPressed are identical direct calls to the platform
     * method.
     */
    public void ctx_onBackPressed(){
    	super.onBackPressed();
    }

    public void super_ctx_onBackPressed(){
    	super.onBackPressed();
    }
    
    /**
     * Static body for onContentChanged, calling ctx_onContentChanged.
     */
    final static void onContentChanged_aroundBody50(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
    	ajc$this.ctx_onContentChanged();
    }
    
	@InterceptMethod(wrap=true)
    public void onContentChanged(){
    	// Same two-slot layout as the other no-argument wrappers: [this, join point].
    	JoinPoint jp = Factory.makeJP(ajc$jpf_onContentChanged7, this, this);
    	Object[] state = new Object[2];
    	state[0] = this;
    	state[1] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure51(state), jp);
    }

    /**
     * Direct platform calls with no advice, safe to use from within advice without recursion.
     */
    public void ctx_onContentChanged(){
        super.onContentChanged();
    }

    public void super_ctx_onContentChanged(){
        super.onContentChanged();
    }
    
    /**
     * Static body for onCreateOptionsMenu; its boolean is boxed by AliasActivity$AjcClosure55 on
     * the way back to the advice.
     */
    final static boolean onCreateOptionsMenu_aroundBody54(draleVel.android.app.AliasActivity ajc$this, android.view.Menu arg0, JoinPoint ajc$thisJoinPoint) {
        return ajc$this.ctx_onCreateOptionsMenu(arg0);
    }
    
	@InterceptMethod(wrap=true)
    public boolean onCreateOptionsMenu(android.view.Menu arg0){
    	// state is [this, menu, join point], matching the slots AjcClosure55 reads.
    	JoinPoint jp = Factory.makeJP(ajc$jpf_onCreateOptionsMenu8, this, this, arg0);
    	Object[] state = new Object[3];
    	state[0] = this;
    	state[1] = arg0;
    	state[2] = jp;
		// The advice returns an Object that is unboxed here; if it does not proceed and returns
		// null, Conversions.booleanValue gives false and no menu is shown.
		return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure55(state), jp));
    }

    /**
     * Both variants return the platform's answer for the menu with no advice.
     */
    public boolean ctx_onCreateOptionsMenu(android.view.Menu arg0){
        return super.onCreateOptionsMenu(arg0);
    }

    public boolean super_ctx_onCreateOptionsMenu(Menu arg0){
        return super.onCreateOptionsMenu(arg0);
    }

    /**
     * Calls ctx_onCreate directly, with no advice of its own.
     */
    final static void onCreate_aroundBody34(draleVel.android.app.AliasActivity ajc$this, android.os.Bundle arg0, JoinPoint ajc$thisJoinPoint) {
        ajc$this.ctx_onCreate(arg0);
    }
    
    /**
     * Second onCreate layer: builds a fresh [activity, bundle, join point] array and runs
     * ActivityAspect's around advice over it with the same join point object, so both aspects see
     * one join point for a single onCreate call.
     */
    final static void onCreate_aroundBody36(draleVel.android.app.AliasActivity ajc$this, android.os.Bundle arg0, JoinPoint ajc$thisJoinPoint) {
        try {
            com.pelvaro.APIContainment.aspects.ActivityAspect localActivityAspect1 = com.pelvaro.APIContainment.aspects.ActivityAspect
                    .aspectOf();
            // Slot order must match what AliasActivity$AjcClosure35 reads.
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = ajc$this;
            arrayOfObject[1] = arg0;
            arrayOfObject[2] = ajc$thisJoinPoint;
            localActivityAspect1.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$1$119b79fc(
                    new AliasActivity$AjcClosure35(arrayOfObject), ajc$thisJoinPoint);
        } finally {
            // The activity aspect's after advice runs even when onCreate throws.
            ActivityAspect.aspectOf().ajc$after$com_pelvaro_APIContainment_aspects_ActivityAspect$2$119b79fc(ajc$thisJoinPoint);
        }
    }

    /**
     * ctx_onCreate is protected and super_ctx_onCreate public; both call the platform onCreate
     * with no advice.
     */
    protected void ctx_onCreate(android.os.Bundle arg0){
        super.onCreate(arg0);
    }

    public void super_ctx_onCreate(Bundle arg0){
        super.onCreate(arg0);
    }
    
	@InterceptMethod(wrap=true)
    public void onCreate(android.os.Bundle arg0){
		// Outer onCreate layer: only Plugin's advice is applied here, while ActivityAspect's
		// around and after advice are applied in onCreate_aroundBody36.
		JoinPoint jpObject = Factory.makeJP(ajc$jpf_onCreate10, this, this,arg0);
		Object[] arrayOfObject = new Object[3];
	    arrayOfObject[0] = this;
	    arrayOfObject[1] = arg0;
	    arrayOfObject[2] = jpObject;
	    Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AliasActivity$AjcClosure37(arrayOfObject),jpObject);
    }
	
	@InterceptMethod(wrap=true)
    public void onDestroy(){
    	// state is [this, join point]; the body method onDestroy_aroundBody20 is declared just
    	// below.
    	JoinPoint jp = Factory.makeJP(ajc$jpf_onDestroy13, this, this);
    	Object[] state = new Object[2];
    	state[0] = this;
    	state[1] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure21(state), jp);
    }

	/**
	 * Static body for onDestroy, going to ctx_onDestroy.
	 */
	final static void onDestroy_aroundBody20(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
        ajc$this.ctx_onDestroy();
    }

	/**
	 * Both helpers tear down on the platform side directly, bypassing the wrapper.
	 */
	protected void ctx_onDestroy(){
		super.onDestroy();
	}

	public void super_ctx_onDestroy(){
		super.onDestroy();
	}

	/**
	 * Direct platform key-down handling; calling onKeyDown here would re-enter the wrapper.
	 */
	public boolean ctx_onKeyDown(int arg0, android.view.KeyEvent arg1){
		return super.onKeyDown(arg0,arg1);
	}

	public boolean super_ctx_onKeyDown(int arg0, KeyEvent arg1){
		return super.onKeyDown(arg0,arg1);
	}
	  
	/**
	 * Returns ctx_onKeyDown's result unchanged; AliasActivity$AjcClosure59 boxes it for the
	 * advice.
	 */
	final static boolean onKeyDown_aroundBody58(draleVel.android.app.AliasActivity ajc$this, int arg0, android.view.KeyEvent arg1,
	      JoinPoint ajc$thisJoinPoint) {
	    return ajc$this.ctx_onKeyDown(arg0, arg1);
	  }

	@InterceptMethod(wrap=true)
  	public boolean onKeyDown(int arg0, android.view.KeyEvent arg1){
	    // The key code is boxed twice, once for the join point arguments and once into state[1];
	    // AjcClosure59 reads state[1], so the advice cannot alter the key code super sees.
	    // Example: key code 4 is stored as Integer 4 in both places and unboxed back to 4.
	    JoinPoint jpObject = Factory.makeJP(ajc$jpf_onKeyDown14, this, this, new Integer(arg0), arg1);
	    Object[] arrayOfObject = new Object[4];
	    arrayOfObject[0] = this;
	    arrayOfObject[1] = new Integer(arg0);
	    arrayOfObject[2] = arg1;
	    arrayOfObject[3] = jpObject;
	    // A null result from the advice unboxes to false, meaning the key is reported as not
	    // handled.
	    return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AliasActivity$AjcClosure59(arrayOfObject), jpObject));
	}
	  
    /**
     * Direct platform long-press handling, public in both forms.
     */
    public boolean ctx_onKeyLongPress(int arg0, android.view.KeyEvent arg1){
        return super.onKeyLongPress(arg0,arg1);
    }

    public boolean super_ctx_onKeyLongPress(int arg0, KeyEvent arg1){
        return super.onKeyLongPress(arg0,arg1);
    }

    /**
     * Static body for onKeyLongPress, returning ctx_onKeyLongPress's boolean to
     * AliasActivity$AjcClosure53.
     */
    final static boolean onKeyLongPress_aroundBody52(draleVel.android.app.AliasActivity ajc$this, int arg0, android.view.KeyEvent arg1,
            JoinPoint ajc$thisJoinPoint) {
        return ajc$this.ctx_onKeyLongPress(arg0, arg1);
    }

	@InterceptMethod(wrap=true)
    public boolean onKeyLongPress(int arg0, android.view.KeyEvent arg1){
    	// Same four-slot layout as onKeyDown: [this, boxed key code, event, join point].
    	JoinPoint jp = Factory.makeJP(ajc$jpf_onKeyLongPress15, this, this, new Integer(arg0), arg1);
    	Object[] state = new Object[4];
    	state[0] = this;
    	state[1] = new Integer(arg0);
    	state[2] = arg1;
    	state[3] = jp;
		// The boolean comes back boxed from AjcClosure53 through the advice and is unboxed here.
		return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure53(state), jp));
    }
    
	/**
	 * Direct platform key-up handling with no advice.
	 */
	public boolean ctx_onKeyUp(int arg0, android.view.KeyEvent arg1){
		return super.onKeyUp(arg0,arg1);
	}

	public boolean super_ctx_onKeyUp(int arg0, KeyEvent arg1){
		return super.onKeyUp(arg0,arg1);
	}
	
	/**
	 * Static body for onKeyUp, called by AliasActivity$AjcClosure31 with the key code unboxed from
	 * state.
	 */
	final static boolean onKeyUp_aroundBody30(draleVel.android.app.AliasActivity ajc$this, int arg0, android.view.KeyEvent arg1,
	      JoinPoint ajc$thisJoinPoint) {
	    return ajc$this.ctx_onKeyUp(arg0, arg1);
	  }

	@InterceptMethod(wrap=true)
  	public boolean onKeyUp(int arg0, android.view.KeyEvent arg1){
	    // state is [this, boxed key code, event, join point], which AjcClosure31 reads by
	    // position.
	    JoinPoint jpObject = Factory.makeJP(ajc$jpf_onKeyUp16, this, this, new Integer(arg0), arg1);
	    Object[] arrayOfObject = new Object[4];
	    arrayOfObject[0] = this;
	    arrayOfObject[1] = new Integer(arg0);
	    arrayOfObject[2] = arg1;
	    arrayOfObject[3] = jpObject;
	    // The advice's Object result is unboxed to the boolean the platform expects.
	    return Conversions.booleanValue(Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AliasActivity$AjcClosure31(arrayOfObject), jpObject));
	}

	/**
	 * Static body for onRestart, going to ctx_onRestart.
	 */
	final static void onRestart_aroundBody32(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
	    ajc$this.ctx_onRestart();
	}
	
	@InterceptMethod(wrap=true)
    public void onRestart(){
    	// Two-slot state [this, join point] for a no-argument callback.
    	JoinPoint jp = Factory.makeJP(ajc$jpf_onRestart18, this, this);
    	Object[] state = new Object[2];
    	state[0] = this;
    	state[1] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure33(state), jp);
    }

	/**
	 * Both helpers restart on the platform side without advice.
	 */
	protected void ctx_onRestart(){
		super.onRestart();
	}

	public void super_ctx_onRestart(){
		super.onRestart();
	}
	
	/**
	 * Static body for onPause, calling ctx_onPause.
	 */
	final static void onPause_aroundBody42(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
	    ajc$this.ctx_onPause();
	  }

	@InterceptMethod(wrap=true)
  	public void onPause(){
	    // state is [this, join point]; whether the platform pause runs depends on Plugin's advice
	    // proceeding.
	    JoinPoint jpObject = Factory.makeJP(ajc$jpf_onPause17, this, this);
	    Object[] arrayOfObject = new Object[2];
	    arrayOfObject[0] = this;
	    arrayOfObject[1] = jpObject;
	    Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AliasActivity$AjcClosure43(arrayOfObject), jpObject);
	}

	/**
	 * Direct platform pause, used to avoid re-entering the wrapper.
	 */
	protected void ctx_onPause(){
		super.onPause();
	}

	public void super_ctx_onPause(){
		super.onPause();
	}
    
	/**
	 * Both helpers pass the saved-state bundle straight to the platform onPostCreate.
	 */
	protected void ctx_onPostCreate(android.os.Bundle arg0){
		super.onPostCreate(arg0);
	}

	public void super_ctx_onPostCreate(Bundle arg0){
		super.onPostCreate(arg0);
	}
	  
	/**
	 * Static body for onPostCreate, forwarding the bundle to ctx_onPostCreate.
	 */
	final static void onPostCreate_aroundBody46(draleVel.android.app.AliasActivity ajc$this, android.os.Bundle arg0, JoinPoint ajc$thisJoinPoint) {
	    ajc$this.ctx_onPostCreate(arg0);
	}

	@InterceptMethod(wrap=true)
  	public void onPostCreate(android.os.Bundle arg0){
	    // state is [this, bundle, join point]; the bundle may be null when there is no saved state
	    // and is passed through as is.
	    JoinPoint jpObject = Factory.makeJP(ajc$jpf_onPostCreate19, this, this, arg0);
	    Object[] arrayOfObject = new Object[3];
	    arrayOfObject[0] = this;
	    arrayOfObject[1] = arg0;
	    arrayOfObject[2] = jpObject;
	    Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AliasActivity$AjcClosure47(arrayOfObject), jpObject);
	}

    /**
     * Direct platform post-resume handling, with no advice.
     */
    protected void ctx_onPostResume(){
    	super.onPostResume();
    }

    public void super_ctx_onPostResume(){
    	super.onPostResume();
    }
    
    /**
     * Static body for onPostResume, going to ctx_onPostResume.
     */
    final static void onPostResume_aroundBody8(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
        ajc$this.ctx_onPostResume();
    }

	@InterceptMethod(wrap=true)
    public void onPostResume(){
    	// Two-slot state [this, join point] handed to Plugin's advice.
    	JoinPoint jp = Factory.makeJP(ajc$jpf_onPostResume21, this, this);
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure9(state), jp);
    }

	/**
	 * Static body for onResume, calling ctx_onResume.
	 */
	final static void onResume_aroundBody18(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
	    ajc$this.ctx_onResume();
	}
    
	@InterceptMethod(wrap=true)
    public void onResume(){
    	// state is [this, join point]; the closure built from it is what the advice runs when
    	// proceeding.
    	JoinPoint jp = Factory.makeJP(ajc$jpf_onResume23, this, this);
		Object[] state = new Object[2];
		state[0] = this;
		state[1] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure19(state), jp);
    }

	/**
	 * Both helpers resume on the platform side directly.
	 */
	protected void ctx_onResume(){
		super.onResume();
	}

	public void super_ctx_onResume(){
		super.onResume();
	}
  
    /**
     * Both helpers let the platform write into the given bundle with no advice.
     */
    protected void ctx_onSaveInstanceState(Bundle arg0){
    	super.onSaveInstanceState(arg0);
    }

    public void super_ctx_onSaveInstanceState(Bundle arg0){
    	super.onSaveInstanceState(arg0);
    }

    /**
     * Static body for onSaveInstanceState, passing the bundle on to ctx_onSaveInstanceState.
     */
    final static void onSaveInstanceState_aroundBody56(draleVel.android.app.AliasActivity ajc$this, Bundle arg0, JoinPoint ajc$thisJoinPoint) {
        ajc$this.ctx_onSaveInstanceState(arg0);
    }
    
	@InterceptMethod(wrap=true)
    public void onSaveInstanceState(Bundle arg0){
    	// state is [this, bundle, join point], with the same bundle object the platform passed in.
    	JoinPoint jp = Factory.makeJP(ajc$jpf_onSaveInstanceState24, this, this, arg0);
    	Object[] state = new Object[3];
    	state[0] = this;
    	state[1] = arg0;
    	state[2] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure57(state), jp);
    }
    
	@InterceptMethod(wrap=true)
    public void onStart(){
    	// Two-slot state [this, join point] for the start callback.
    	JoinPoint jp = Factory.makeJP(ajc$jpf_onStart25, this, this);
    	Object[] state = new Object[2];
    	state[0] = this;
    	state[1] = jp;
		Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new draleVel.android.app.AliasActivity$AjcClosure45(state), jp);
    }
	  
	/**
	 * Static body for onStart, going to ctx_onStart.
	 */
	final static void onStart_aroundBody44(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
	    ajc$this.ctx_onStart();
	  }

	/**
	 * Direct platform start, used so advice code can reach it without recursion.
	 */
	protected void ctx_onStart(){
		super.onStart();
	}

	public void super_ctx_onStart(){
		super.onStart();
	}
	
	@InterceptMethod(wrap=true)
    public void onStop(){
        // state is [this, join point]; the body method onStop_aroundBody28 is declared just below.
        JoinPoint jpObject = Factory.makeJP(ajc$jpf_onStop26, this, this);
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = this;
        arrayOfObject[1] = jpObject;
        Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AliasActivity$AjcClosure29(arrayOfObject),jpObject);
    }

    /**
     * Both helpers stop on the platform side with no advice.
     */
    protected void ctx_onStop(){
    	super.onStop();
    }

    public void super_ctx_onStop(){
    	super.onStop();
    }
    
    /**
     * Static body for onStop, calling ctx_onStop.
     */
    final static void onStop_aroundBody28(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
        ajc$this.ctx_onStop();
    }
    
	/**
	 * Both variants are public and call the platform onUserInteraction directly.
	 */
	public void ctx_onUserInteraction(){
		super.onUserInteraction();
	}

	public void super_ctx_onUserInteraction(){
		super.onUserInteraction();
	}
	  
	/**
	 * Static body for onUserInteraction, going to ctx_onUserInteraction.
	 */
	final static void onUserInteraction_aroundBody4(draleVel.android.app.AliasActivity ajc$this, JoinPoint ajc$thisJoinPoint) {
	    ajc$this.ctx_onUserInteraction();
	}
	  
	@InterceptMethod(wrap = true)
	public void onUserInteraction() {
	    // Two-slot state [this, join point], like the other no-argument wrappers.
	    JoinPoint jpObject = Factory.makeJP(ajc$jpf_onUserInteraction28, this, this);
	    Object[] arrayOfObject = new Object[2];
	    arrayOfObject[0] = this;
	    arrayOfObject[1] = jpObject;
	    Plugin.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_Plugin$1$b7c83d64(new AliasActivity$AjcClosure5(arrayOfObject), jpObject);
	  }
	
	/**
	 * Reaches the platform method without advice; calling startActivityForResult here instead
	 * would loop back through ActivityAspect.
	 */
	private void superStartActivityForResult(Intent arg0, int arg1){
		super.startActivityForResult(arg0, arg1);
	}
	
	/**
	 * Static body used by AliasActivity$AjcClosure1; the join point argument is not used.
	 */
	final static void startActivityForResult_aroundBody0(draleVel.android.app.AliasActivity ajc$this, android.content.Intent arg0, int arg1, JoinPoint ajc$thisJoinPoint) {
        ajc$this.superStartActivityForResult(arg0,arg1);
    }
	
    /**
     * Not marked InterceptMethod, unlike the lifecycle wrappers. The Intent goes to
     * ActivityAspect's advice as its own argument, and AjcClosure1 takes the Intent from the
     * proceed args, so an Intent the advice supplies when proceeding is the one
     * super.startActivityForResult receives, while the request code always comes from state[2].
     */
    public void startActivityForResult(android.content.Intent arg0, int arg1){
		JoinPoint jp = Factory.makeJP(ajc$jpf_startActivityForResult1, this, this, new Object[]{arg0, new Integer(arg1)});
		Object[] state = new Object[4];
		state[0] = this;
		state[1] = arg0;
		state[2] = new Integer(arg1);
		state[3] = jp;
		ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
		localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0, new AliasActivity$AjcClosure1(state), jp);
    }

	/**
	 * Bundle overload of the private platform call, bypassing the advice.
	 */
	private void superStartActivityForResult(Intent arg0, int arg1, Bundle arg2){
		super.startActivityForResult(arg0, arg1, arg2);
	}
	
	/**
	 * Static body used by AliasActivity$AjcClosure17, forwarding all three values.
	 */
	final static void startActivityForResult_aroundBody16(draleVel.android.app.AliasActivity ajc$this, android.content.Intent arg0, int arg1, android.os.Bundle arg2, JoinPoint ajc$thisJoinPoint) {
    	ajc$this.superStartActivityForResult(arg0,arg1,arg2);
    }
	
    /**
     * Goes through the same ActivityAspect advice method as the two-argument form; AjcClosure17
     * takes the Bundle from state[3], so only the Intent can be replaced by the advice.
     */
    public void startActivityForResult(android.content.Intent arg0, int arg1, Bundle arg2){
		JoinPoint jp = Factory.makeJP(ajc$jpf_startActivityForResult2, this, this, new Object[]{arg0, new Integer(arg1), arg2});
		Object[] state = new Object[5];
		state[0] = this;
		state[1] = arg0;
		state[2] = new Integer(arg1);
		state[3] = arg2;
		state[4] = jp;
		ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
		localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0, new AliasActivity$AjcClosure17(state), jp);
    }


    /**
     * Direct platform call for fragment launches, kept private so only the static body uses it.
     */
    private void superStartActivityFromFragment(android.app.Fragment arg0, android.content.Intent arg1, int arg2){
		super.startActivityFromFragment(arg0,arg1,arg2);
	}

    /**
     * Static body reached from AliasActivity$AjcClosure15.
     */
    final static void startActivityFromFragment_aroundBody14(draleVel.android.app.AliasActivity ajc$this, android.app.Fragment arg0, android.content.Intent arg1, int arg2, JoinPoint ajc$thisJoinPoint) {
        ajc$this.superStartActivityFromFragment(arg0,arg1,arg2);
    }

    /**
     * ActivityAspect's fragment advice receives both the Fragment and the Intent; AjcClosure15
     * reads both from the proceed args and the request code from state[3].
     */
    public void startActivityFromFragment(android.app.Fragment arg0, android.content.Intent arg1, int arg2){
  		JoinPoint jp = Factory.makeJP(ajc$jpf_startActivityFromFragment3, this, this, new Object[]{arg0, arg1, new Integer(arg2)});
        Object[] state = new Object[5];
        state[0] = this;
        state[1] = arg0;
        state[2] = arg1;
        state[3] = new Integer(arg2);
        state[4] = jp;
		ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
		localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(arg0, arg1, new AliasActivity$AjcClosure15(state), jp);
	}

    /**
     * Four-argument platform call, bypassing the wrapper and its advice.
     */
    private void superStartActivityFromFragment(android.app.Fragment arg0, android.content.Intent arg1, int arg2, Bundle arg3){
    	super.startActivityFromFragment(arg0, arg1, arg2, arg3);
    }

    /**
     * Static body reached from AliasActivity$AjcClosure27.
     */
    final static void startActivityFromFragment_aroundBody26(draleVel.android.app.AliasActivity ajc$this, android.app.Fragment arg0, android.content.Intent arg1, int arg2, android.os.Bundle arg3, JoinPoint ajc$thisJoinPoint) {
    	ajc$this.superStartActivityFromFragment(arg0,arg1,arg2,arg3);
    }

    /**
     * state is [this, fragment, intent, boxed code, bundle, join point]; the same fragment advice
     * method is used as for the three-argument form.
     */
    public void startActivityFromFragment(android.app.Fragment arg0, android.content.Intent arg1, int arg2, Bundle arg3){
        JoinPoint jp = Factory.makeJP(ajc$jpf_startActivityFromFragment4, this, this, new Object[]{arg0, arg1, new Integer(arg2), arg3});
        Object[] state = new Object[6];
        state[0] = this;
        state[1] = arg0;
        state[2] = arg1;
        state[3] = new Integer(arg2);
        state[4] = arg3;
        state[5] = jp;
		ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
		localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$6$5a92553b(arg0, arg1, new AliasActivity$AjcClosure27(state), jp);
    }

    /**
     * Direct platform startActivityIfNeeded, returning whether a new activity was started.
     */
    private boolean superStartActivityIfNeeded(android.content.Intent arg0, int arg1){
    	return super.startActivityIfNeeded(arg0, arg1);
    }

    /**
     * Static body returning the platform boolean to AliasActivity$AjcClosure39.
     */
    final static boolean startActivityIfNeeded_aroundBody38(draleVel.android.app.AliasActivity ajc$this, android.content.Intent arg0, int arg1, JoinPoint ajc$thisJoinPoint) {
    	return ajc$this.superStartActivityIfNeeded(arg0,arg1);
    }

    /**
     * Uses the same ActivityAspect advice as startActivity, and unboxes the Object it returns, so
     * a null result becomes false.
     */
    public boolean startActivityIfNeeded(android.content.Intent arg0, int arg1){
  		JoinPoint jp = Factory.makeJP(ajc$jpf_startActivityIfNeeded5, this, this, arg0, new Integer(arg1));
        Object[] state = new Object[4];
        state[0] = this;
        state[1] = arg0;
        state[2] = new Integer(arg1);
        state[3] = jp;
		ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
	    return Conversions.booleanValue(localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0, new AliasActivity$AjcClosure39(state), jp));
    }

    /**
     * Bundle overload of the direct platform call.
     */
    private boolean superStartActivityIfNeeded(android.content.Intent arg0, int arg1, Bundle arg2){
    	return super.startActivityIfNeeded(arg0, arg1, arg2);
    }

    /**
     * Static body used by AliasActivity$AjcClosure41.
     */
    final static boolean startActivityIfNeeded_aroundBody40(draleVel.android.app.AliasActivity ajc$this, android.content.Intent arg0, int arg1, android.os.Bundle arg2, JoinPoint ajc$thisJoinPoint) {
    	return ajc$this.superStartActivityIfNeeded(arg0,arg1,arg2);
    }

    /**
     * state is [this, intent, boxed code, bundle, join point]; AjcClosure41 takes only the Intent
     * from proceed args.
     */
    public boolean startActivityIfNeeded(android.content.Intent arg0, int arg1, android.os.Bundle arg2){
        JoinPoint jp = Factory.makeJP(ajc$jpf_startActivityIfNeeded6, this, this, new Object[]{arg0, new Integer(arg1), arg2});
        Object[] state = new Object[5];
        state[0] = this;
        state[1] = arg0;
        state[2] = new Integer(arg1);
        state[3] = arg2;
        state[4] = jp;
		ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
	    return Conversions.booleanValue(localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0, new AliasActivity$AjcClosure41(state), jp));
    }

    /**
     * Direct platform startActivity, avoiding a second pass through ActivityAspect.
     */
    private void superStartActivity(android.content.Intent arg0){
    	super.startActivity(arg0);
    }

    /**
     * Static body for the one-argument startActivity, forwarding to superStartActivity.
     */
    final static void startActivity_aroundBody12(draleVel.android.app.AliasActivity ajc$this, android.content.Intent arg0, JoinPoint ajc$thisJoinPoint) {
    	ajc$this.superStartActivity(arg0);
    }

    public void startActivity(android.content.Intent arg0){
    	// state is [this, intent, join point]; the Intent is also passed to the advice on its own.
    	JoinPoint jp = Factory.makeJP(ajc$jpf_startActivity7, this, this, arg0);	
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = arg0;
        state[2] = jp;
		ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
		localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0, new AliasActivity$AjcClosure13(state), jp);
    }

    /**
     * Platform startActivity with options, without advice.
     */
    private void superStartActivity(android.content.Intent arg0, android.os.Bundle arg1){
    	super.startActivity(arg0, arg1);
    }

    /**
     * Static body for the Bundle overload of startActivity.
     */
    final static void startActivity_aroundBody6(draleVel.android.app.AliasActivity ajc$this, android.content.Intent arg0, android.os.Bundle arg1, JoinPoint ajc$thisJoinPoint) {
    	ajc$this.superStartActivity(arg0,arg1);
    }

    public void startActivity(android.content.Intent arg0, android.os.Bundle arg1){
        // The two startActivity overloads use different static parts, ajc$jpf_startActivity7 and
        // ajc$jpf_startActivity8, told apart by their parameter lists.
        JoinPoint jp = Factory.makeJP(ajc$jpf_startActivity8, this, this, new Object[]{arg0, arg1});	
        Object[] state = new Object[4];
        state[0] = this;
        state[1] = arg0;
        state[2] = arg1;
        state[3] = jp;
		ActivityAspect localActivityAspect = ActivityAspect.aspectOf();
		localActivityAspect.ajc$around$com_pelvaro_APIContainment_aspects_ActivityAspect$4$5fb43831(arg0, new AliasActivity$AjcClosure7(state), jp);
    }
  /**
   * Per-instance fields behind ObjectContext; public, and read and written only through the plain
   * accessors below within this class.
   */
  public CtxInvocationHandler handler;
  public Object obj;
  public Object ctxLock;
  
  /**
   * Getter and setter pairs for handler, obj and ctxLock, with no checks or locking of their own.
   */
  public CtxInvocationHandler ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler()
    {
      return handler;
    }
  
  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj()
    {
      return obj;
    }
  
  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(CtxInvocationHandler handler)
    {
      this.handler = handler;
    }
  
  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(Object obj)
    {
      this.obj = obj;
    }
  
  public Object ajc$interFieldGet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock()
    {
      return ctxLock;
    }
  
  public void ajc$interFieldSet$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(Object ctxLock)
    {
      this.ctxLock = ctxLock;
    }
  
  /**
   * The implicit super() runs first, then Plugin's per-field init calls run in the order handler,
   * obj, ctxLock, each given this.
   */
  public AliasActivity()
  {
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$handler(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$obj(this);
    Plugin.ajc$interFieldInit$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$ctxLock(this);
  }
  
  /**
   * Handlers are keyed by string; lookup and storage are done by Plugin's inter-type method, which
   * receives this.
   */
  public CtxInvocationHandler getHandler(String arg0)
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getHandler(this, arg0);
  }
  
  public void setHandler(String arg0, CtxInvocationHandler arg1)
  {
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setHandler(this, arg0, arg1);
  }
  
  /**
   * Delegates to Plugin's getContext method despite the _2 suffix.
   */
  public Object getContext_2()
  {
    return Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$getContext(this);
  }
  
  public void setContext(Object context)
  {
    Plugin.ajc$interMethod$com_pelvaro_APIContainment_aspects_Plugin$com_pelvaro_APIContainment_helper_ObjectContext$setContext(this, context);
  }

	/**
	 * Multi-intent and child-activity launches pass straight to super with no join point or
	 * advice, unlike startActivity and its overloads.
	 */
	@Override
	public void startActivities(android.content.Intent[] arg0) {
		 super.startActivities(arg0);
	}

	@Override
	public void startActivities(android.content.Intent[] arg0, android.os.Bundle arg1) {
		super.startActivities(arg0, arg1);
	}
	
	@Override
	public void startActivityFromChild(android.app.Activity arg0, android.content.Intent arg1, int arg2) {
		super.startActivityFromChild(arg0, arg1, arg2);
	}

	@Override
	public void startActivityFromChild(android.app.Activity arg0, android.content.Intent arg1, int arg2, android.os.Bundle arg3) {
		super.startActivityFromChild(arg0, arg1, arg2, arg3);
	}
	
	/**
	 * Builds one static part per wrapper, each of kind method-execution, from colon-separated
	 * signature strings. Example: the two-argument startActivityForResult gets parameter types
	 * android.content.Intent:int, names arg0:arg1 and return type void, which tells it apart from
	 * the three-argument form built further down.
	 */
	private static void initJoinPoints(){
		Factory factory = new Factory("<Unknown>", AliasActivity.class);
		ajc$jpf_startActivityForResult1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.AliasActivity", "android.content.Intent:int", "arg0:arg1", "", "void"), 0);
		ajc$jpf_onAttachFragment1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAttachFragment", "draleVel.android.app.AliasActivity", "android.app.Fragment", "arg0", "", "void"), 0);
		ajc$jpf_onDestroy13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
		ajc$jpf_onBackPressed6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackPressed", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
		ajc$jpf_onActivityResult12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "draleVel.android.app.AliasActivity", "int:int:android.content.Intent", "arg0:arg1:arg2", "", "void"), 0);
		ajc$jpf_startActivityFromFragment4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.AliasActivity", "android.app.Fragment:android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2:arg3", "", "void"), 0);
		ajc$jpf_onStop26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStop", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
		ajc$jpf_onKeyUp16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyUp", "draleVel.android.app.AliasActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
		ajc$jpf_onRestart18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRestart", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
		ajc$jpf_onCreate10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "draleVel.android.app.AliasActivity", "android.os.Bundle", "arg0", "", "void"), 0);
		// The two startActivityIfNeeded overloads differ only in the trailing android.os.Bundle
		// type and arg2 name.
		ajc$jpf_startActivityIfNeeded5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.AliasActivity", "android.content.Intent:int", "arg0:arg1", "", "boolean"), 0);
		ajc$jpf_startActivityIfNeeded6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityIfNeeded", "draleVel.android.app.AliasActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "boolean"), 0);
		ajc$jpf_onUserInteraction28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onUserInteraction", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
		ajc$jpf_onPause17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
		ajc$jpf_onStart25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStart", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
		ajc$jpf_onPostCreate19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPostCreate", "draleVel.android.app.AliasActivity", "android.os.Bundle", "arg0", "", "void"), 0);
		ajc$jpf_onContentChanged7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onContentChanged", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
		ajc$jpf_onKeyLongPress15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyLongPress", "draleVel.android.app.AliasActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
		ajc$jpf_onCreateOptionsMenu8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateOptionsMenu", "draleVel.android.app.AliasActivity", "android.view.Menu", "arg0", "", "boolean"), 0);
		ajc$jpf_onSaveInstanceState24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstanceState", "draleVel.android.app.AliasActivity", "android.os.Bundle", "arg0", "", "void"), 0);
		ajc$jpf_onKeyDown14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onKeyDown", "draleVel.android.app.AliasActivity", "int:android.view.KeyEvent", "arg0:arg1", "", "boolean"), 0);
		ajc$jpf_startActivity8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivity", "draleVel.android.app.AliasActivity", "android.content.Intent:android.os.Bundle", "arg0:arg1", "", "void"), 0);
		ajc$jpf_onPostResume21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPostResume", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
		ajc$jpf_finish4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "finish", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
		ajc$jpf_startActivity7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivity", "draleVel.android.app.AliasActivity", "android.content.Intent", "arg0", "", "void"), 0);
		ajc$jpf_startActivityFromFragment3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityFromFragment", "draleVel.android.app.AliasActivity", "android.app.Fragment:android.content.Intent:int", "arg0:arg1:arg2", "", "void"), 0);
		ajc$jpf_startActivityForResult2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startActivityForResult", "draleVel.android.app.AliasActivity", "android.content.Intent:int:android.os.Bundle", "arg0:arg1:arg2", "", "void"), 0);
		ajc$jpf_onResume23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "draleVel.android.app.AliasActivity", "", "", "", "void"), 0);
	}
	
}
