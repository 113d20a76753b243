/*
 * Filters the activity list returned by intercepted PackageManager.queryIntentActivities calls
 * according to the open-in policy read from PolicyManager. One instance is created in the static
 * initializer, and aspectOf returns it or throws NoAspectBoundException carrying any failure from
 * that creation. The woven entry point wraps the call site's closure in a ClosureJoinPoint and
 * hands intent and flags to the advice. The advice proceeds with them, returns the list unchanged
 * for capture and recording actions, and otherwise narrows it by policy mode.
 */
package com.pelvaro.APIContainment.aspects;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.openin.CtxApplicationChooser;
import com.pelvaro.APIContainment.policies.PolicyManager;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.internal.AroundClosure;

/*
 * Aspect which defines intent query pointcuts
 * and advice methods
 */
@Aspect
public class PackageManagerAspect {
    
    private static String TAG = "PackageManagerAspect";
    public static PackageManagerAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // The failure is stored rather than rethrown so class loading completes; aspectOf
            // later reports it as the cause.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new PackageManagerAspect();
    }

    public static PackageManagerAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com_pelvaro_APIContainment_aspects_PackageManagerAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
    
    /**
     * This will apply to method queryIntentActivities which can be used to fetch 
     * a list of activities matching a specific intent.
     */
    @Pointcut("execution(* citrix.android.content.pm.PackageManager.queryIntentActivities(..))")
    void intentquery(){}
    
    /**
     * Filters the resolved activities according to the open-in policy.
     * Camera and sound recording intents are not filtered.
     */
    @Around("(intentquery() && args(.., intent, flags))")
    public Object intentQueryAdvice(ProceedingJoinPoint joinPoint, Intent intent, int flags) throws Throwable {
        // The intent must be non-null, because toString is called on it before the query runs.
        Log.d(TAG,"intent query made" + intent.toString());
        // Arguments are passed back in the order bound by args(.., intent, flags), so the real
        // query sees the caller's values.
        List<ResolveInfo> list = (List<ResolveInfo>)joinPoint.proceed(new Object[]{intent, flags});  
        String action = intent.getAction();
        // The null check comes first, so an intent with no action is not exempt and goes through
        // policy filtering.
        if((action != null) && (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || 
           action.equals(MediaStore.Audio.Media.RECORD_SOUND_ACTION) ||
           action.equals(MediaStore.ACTION_VIDEO_CAPTURE))){
           return list;
        }
        
        // Starting from an empty list means BLOCKED or RESTRICTED with a null or empty result
        // returns an empty list instead of null.
        List<ResolveInfo> newList = new ArrayList<ResolveInfo>();
        switch(PolicyManager.getOpenInPolicy(false)){
		
            case BLOCKED:
            // Default shares the blocked branch, so any policy value not listed is handled as
            // BLOCKED.
            default:
            	  Log.d(TAG,"Blocked");
                  if((list != null) && (list.size() != 0)){
		              newList = CtxApplicationChooser.getBlockedModeAppList(PolicyManager.getContext(), list);
		          }
		          break;
		
            case UNRESTRICTED:
            	  Log.d(TAG,"Unrestricted");
                  // The original list is returned as is, including null if the query returned
                  // null.
                  newList = list;
                  break;
                
            case RESTRICTED:
            	  Log.d(TAG,"Restricted");
                  if((list != null) && (list.size() != 0)){
		              newList = CtxApplicationChooser.getAllowedAppList(list);
		          }  
                  break;
        }
            
        return newList;
    }
    

    // Woven entry point: runs the advice above, proceeding through the call site's closure.
    public Object ajc$around$com_pelvaro_APIContainment_aspects_PackageManagerAspect$1$51b7f09d(Intent intent, int flags, AroundClosure ajc$aroundClosure) {
        try {
            // Throwables from the advice are passed through ClosureJoinPoint.rethrow because this
            // method declares no checked exceptions.
            return intentQueryAdvice(new ClosureJoinPoint(ajc$aroundClosure, null), intent, flags);
        } catch (Throwable undeclared$) {
            throw ClosureJoinPoint.rethrow(undeclared$);
        }
    }

}
