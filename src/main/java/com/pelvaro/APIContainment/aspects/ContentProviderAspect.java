/*
 * Intercepts ContentProvider setup and data calls in classes matched by the
 * draleVel.android.content patterns. PolicyManager is initialized before onCreate and attachInfo
 * proceed, and query, insert, delete and update are gated on the open-in policy. Calls from the
 * provider's own app uid always proceed; other callers are checked against the policy, the
 * exemption list and, when restricted, a lookup through a discovered provider keyed by security
 * group and uid. A denied call gets null instead of running the provider method. The ajc$around
 * methods adapt woven closures to the annotated advice, which is reached through the static
 * singleton.
 */
package com.pelvaro.APIContainment.aspects;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;
import android.os.RemoteException;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.MDXProviderDiscovery;
import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;
import com.pelvaro.APIContainment.openin.CtxApplicationChooser;
import com.pelvaro.APIContainment.policies.PolicyManager;
import com.pelvaro.APIContainment.policies.PolicyProviderConstants;
import com.pelvaro.APIContainment.policies.PolicyProviderInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclareParents;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;

@Aspect
public class ContentProviderAspect {

	private static final String TAG = "ContentProviderAspect";
	/**
	 * URI_SCHEME, URI_PATH and the provider's authority build the lookup URI in
	 * isProviderClientAllowed; the column name serves as both the projection and the column read
	 * back.
	 */
	private static final String URI_SCHEME = "citrix";
	private static final String URI_PATH = "/contentprovider";
	private static final String COLUMN_ALLOW_PROVIDER_CLIENT = "AllowProviderClient";
    static CtxInvocationHandler handler = null;
    static boolean bInitialized = false;

	/**
	 * Holds whatever initSingleton threw, so aspectOf can attach it as the cause of
	 * NoAspectBoundException.
	 */
	private static Throwable initFailureCause;
	public static ContentProviderAspect singletonInstance  = null;
    /**
     * Catching Throwable keeps class loading from failing; on failure singletonInstance stays null
     * and hasAspect reports false.
     */
    static
    {
        try
        {
            handler = null;
            bInitialized = false;
            initSingleton();
        }
        catch (Throwable exception)
        {
            initFailureCause = exception;
        }
    }

    public static ContentProviderAspect aspectOf()
    {
        if (singletonInstance == null) {
            throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_ContentProviderAspect", initFailureCause);
        }
        else {
            return singletonInstance;
        }
    }

    public static boolean hasAspect()
    {
        return singletonInstance != null;
    }

    private static void initSingleton() {
        singletonInstance = new ContentProviderAspect();
    }

	/**
	 * Makes every type matched by the pattern implement ObjectContext.
	 */
	@DeclareParents(value="draleVel.android.content..*ContentProvider*")
	ObjectContext implment_celegates_to_Head;

	
	@Pointcut("execution(* draleVel.android.content..*ContentProvider*.onCreate(..))")
	void onCreateContentProvider(){}

	@Pointcut("execution(* draleVel.android.content..*ContentProvider*.attachInfo(..))")
	void onattachInfoContentProvider(){}

	/**
	 * Joins the four execution pointcuts so one advice covers query, insert, delete and update.
	 */
	@Pointcut("(execution(public * draleVel.android.content.ContentProvider.query(..)) " +
			"|| " +
			"(execution(public * draleVel.android.content.ContentProvider.insert(..)) " +
			"|| " +
			"(execution(public * draleVel.android.content.ContentProvider.delete(..)) " +
			"|| " +
			"execution(public * draleVel.android.content.ContentProvider.update(..)))))") void onContentProviderMethods() {};

	@Around("onCreateContentProvider()")
    public Object aroundOnCreate(
        org.aspectj.lang.ProceedingJoinPoint thisJoinPoint
    ) throws Throwable {
        {
            // The instanceof check guards the cast; for any other target, initialization is
            // skipped and the call simply proceeds.
            if(thisJoinPoint.getThis() instanceof ContentProvider)
            {
            	ContentProvider cp = (ContentProvider)thisJoinPoint.getThis();
            	Context context = cp.getContext();
            	{
	        	    // The counter is raised around each PolicyManager call and lowered in finally,
	        	    // so it stays balanced even when the call throws.
	        	    ActivityAspect.ajc$cflowCounter$0.inc();
	        	    try {
	    	            PolicyManager.initialize(context);
	                } finally {
	                	ActivityAspect.ajc$cflowCounter$0.dec();
	                }
            	}
            }
        }
        return thisJoinPoint.proceed();
    }

	@Around("onattachInfoContentProvider() && args(context, ..)")
    public Object aroundOnAttachInfo(
        Context context, org.aspectj.lang.ProceedingJoinPoint thisJoinPoint
    ) throws Throwable {
        // The -1 start means that if clearCallingIdentity itself throws, the finally block
        // restores nothing.
        long ident = -1;
        try
        {
        	// Clears the binder caller's identity so policy initialization runs as this process;
        	// it is restored only after proceed returns or throws.
        	ident = Binder.clearCallingIdentity();
        	{
        	    ActivityAspect.ajc$cflowCounter$0.inc();
        	    try {
    	            PolicyManager.initialize(context);
                } finally {
                	ActivityAspect.ajc$cflowCounter$0.dec();
                }
        	}
        	return thisJoinPoint.proceed();
        }
        finally
        {
        	if(ident != -1)
        	{
        		Binder.restoreCallingIdentity(ident);	
        	}
        }
    }

	@Around("onContentProviderMethods()")
	public Object aroundContentProviderMethods(org.aspectj.lang.ProceedingJoinPoint thisJoinPoint) throws Throwable
	{
		boolean canProceed = false;
		// Read before the identity is cleared, so it holds the remote caller's uid rather than
		// this process's.
		int uid = Binder.getCallingUid();
		ContentProvider cp = (ContentProvider)thisJoinPoint.getThis();
    	Context context = cp.getContext();
    	// A caller sharing the provider's app uid is allowed without any policy lookup.
    	if(uid == context.getApplicationInfo().uid )
    	{
    		canProceed = true;
    	}
    	else
    	{
    		// Policy lookups below run under this process's identity; the finally block restores
    		// the caller's identity whatever the outcome.
    		long ident = Binder.clearCallingIdentity();
    		try {
    		PolicyProviderConstants.OpenInPolicyValues openInPolicy;
    	    ActivityAspect.ajc$cflowCounter$0.inc();
    	    try {
    	    	openInPolicy = PolicyManager.getOpenInPolicy(false);
            } finally {
            	ActivityAspect.ajc$cflowCounter$0.dec();
            }
        	// UNRESTRICTED allows every caller. RESTRICTED allows this process or an exempted uid
        	// and otherwise asks the discovered provider. Any other value allows only this process
        	// or an exempted uid. For example, under RESTRICTED a foreign, non-exempt uid 10123 is
        	// decided by isProviderClientAllowed(10123).
        	switch(openInPolicy)
        	{
        	case UNRESTRICTED:
        		Log.d(TAG, "Unrestricted");
        		canProceed = true;
        		break;
        	case RESTRICTED:
        		Log.d(TAG, "Restricted");
    			if((uid == Process.myUid()) || CtxApplicationChooser.isExemptedUID(context, uid))
        		{
        			canProceed = true;
        		}
    			else
    			{
	        		Log.d(TAG, "Different process. Checking access");
	        		canProceed = isProviderClientAllowed(uid);
	        		Log.d(TAG, "Access allowed = " +canProceed);
    			}
    			break;
        	default:
        		Log.d(TAG, "Blocked");
        		if((uid == Process.myUid()) || CtxApplicationChooser.isExemptedUID(context, uid))
        		{
        			Log.d(TAG, "Same/Exempted app");
        			canProceed = true;
        		}
        		break;
        	}
    		} finally {
        	Binder.restoreCallingIdentity(ident);
    		}
    	}
    	
		// A denied call never reaches the provider method; its caller receives null in place of
		// the result.
		if(canProceed)
		{
			return thisJoinPoint.proceed();
		}
		return null;
	}

	/**
	 * Returns true only when the discovered provider returns a row whose AllowProviderClient value
	 * parses as true, ignoring case. A missing provider, a RemoteException, a null or empty
	 * cursor, or a null value each give false.
	 */
	public boolean isProviderClientAllowed(int uid)
	{
		Cursor cursor = null;
		ContentProviderClient providerProxy = null;
		boolean ret = false;
		String columnValue = null;
		ContentResolver cr;
	    ActivityAspect.ajc$cflowCounter$0.inc();
	    try {
	    	cr = PolicyManager.getCtxContentResolver();
        } finally {
        	ActivityAspect.ajc$cflowCounter$0.dec();
        }
		Context context;
	    ActivityAspect.ajc$cflowCounter$0.inc();
	    try {
	    	context = PolicyManager.getContext();
        } finally {
        	ActivityAspect.ajc$cflowCounter$0.dec();
        }
		// The client is acquired only when discovery succeeds; otherwise providerProxy stays null
		// and the error branch below runs.
		if(MDXProviderDiscovery.discoverMDXProvider(context))
		{
			providerProxy = cr.acquireContentProviderClient(MDXProviderDiscovery.getCurrentAuthority());
		}
		if(providerProxy != null)
		{
			String projection[] = {COLUMN_ALLOW_PROVIDER_CLIENT};
            // Selection is the security group, a colon and the uid; for group "grp" and uid 10123
            // it is "grp:10123".
            String selection    = PolicyProviderInterface.getSecurityGroup() + ":" + Integer.toString(uid);
    		Uri uri = new Uri.Builder().scheme(URI_SCHEME).path(URI_PATH).authority(MDXProviderDiscovery.getCurrentProviderUriAuthority()).build();
    		try {
    			// On RemoteException the cursor stays null, so the result stays false.
    			cursor = providerProxy.query(uri, projection, selection, null, null);
    		} catch (RemoteException e) {
    			e.printStackTrace();
    		}	
    		if(cursor!=null)
    		{
    			// Only the first row is read because the loop breaks at once; an empty cursor
    			// never enters the loop.
    			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) 
    			{
                    columnValue = cursor.getString(cursor.getColumnIndex(COLUMN_ALLOW_PROVIDER_CLIENT));
                    ret = Boolean.parseBoolean(columnValue);
                    break;
                }
            	cursor.close();
            }
            // The client is released whether or not the query returned a cursor.
            providerProxy.release();
		}
        else
        {
            Log.e(TAG, "Failed to find MDX Provider in the installed version of Citrix Receiver");
        }
		return ret;
	}

	// Woven entry points: each runs the advice above, proceeding through the call site's closure.
	public Object ajc$around$com_pelvaro_APIContainment_aspects_ContentProviderAspect$1$a9c1b590(AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint) {
		try {
			return aroundOnCreate(new ClosureJoinPoint(ajc$aroundClosure, thisJoinPoint));
		} catch (Throwable undeclared$) {
			// The advice declares Throwable but this entry point declares none, so any failure is
			// passed through ClosureJoinPoint.rethrow.
			throw ClosureJoinPoint.rethrow(undeclared$);
		}
	}

	public Object ajc$around$com_pelvaro_APIContainment_aspects_ContentProviderAspect$2$73753f89(Context context, AroundClosure ajc$aroundClosure) {
		try {
			// A null join point is passed; aroundOnAttachInfo reads only its context argument and
			// calls proceed, never getThis.
			return aroundOnAttachInfo(context, new ClosureJoinPoint(ajc$aroundClosure, null));
		} catch (Throwable undeclared$) {
			throw ClosureJoinPoint.rethrow(undeclared$);
		}
	}

	public Object ajc$around$com_pelvaro_APIContainment_aspects_ContentProviderAspect$3$6bd116c8(AroundClosure ajc$aroundClosure, JoinPoint thisJoinPoint) {
		try {
			return aroundContentProviderMethods(new ClosureJoinPoint(ajc$aroundClosure, thisJoinPoint));
		} catch (Throwable undeclared$) {
			throw ClosureJoinPoint.rethrow(undeclared$);
		}
	}
}
