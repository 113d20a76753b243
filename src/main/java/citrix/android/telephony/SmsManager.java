/*
 * Static wrappers stand in for calls on the platform SMS manager, taking the manager as a plain
 * Object first argument and casting it back. Splitting a message and getting the default manager
 * pass straight through. Each of the three send methods hands its work to an around advice of the
 * containment aspect. The advice gets the caller's pending intents plus a closure; when the
 * closure runs, it sends through the real manager using the intents the advice passes back to it.
 */
package citrix.android.telephony;

import android.app.PendingIntent;

import citrix.InterceptMethod;

import java.util.ArrayList;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public final class SmsManager {
	public static final int RESULT_ERROR_GENERIC_FAILURE = 1;
	public static final int RESULT_ERROR_RADIO_OFF = 2;
	public static final int RESULT_ERROR_NULL_PDU = 3;
	public static final int RESULT_ERROR_NO_SERVICE = 4;
	public static final int STATUS_ON_ICC_FREE = 0;
	public static final int STATUS_ON_ICC_READ = 1;
	public static final int STATUS_ON_ICC_SENT = 5;
	public static final int STATUS_ON_ICC_UNREAD = 3;
	public static final int STATUS_ON_ICC_UNSENT = 7;

	@InterceptMethod
	public static ArrayList<String> divideMessage(Object argobj1, String arg2){
		return ((android.telephony.SmsManager)argobj1).divideMessage(arg2);
	}

	@InterceptMethod
	public static android.telephony.SmsManager getDefault(  )
	{
		return android.telephony.SmsManager.getDefault(  );
	}

	@InterceptMethod
	public static void sendDataMessage(Object sm, String arg0, String arg1, short arg2, byte[] arg3, PendingIntent arg4, PendingIntent arg5){

		// Target and arguments are copied into finals and boxed into the closure's state array:
		// index 0 is the manager and 1 to 4 are the two addresses, the port and the data. The
		// short goes through Conversions because the array holds only Objects, and run unboxes it
		// again from index 3.
		final Object obj = sm;

		final String a1000 = arg0; 
		final String a1001 = arg1; 
		final short a1002 = arg2; 
		final byte[] a1003 = arg3; 
		// The containment aspect wraps the send; the pending intents are passed to it and back into the closure.
		com.pelvaro.APIContainment.aspects.APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$3$bce483cb(arg4,arg5, new AroundClosure(new Object[] {obj,a1000,a1001,Conversions.shortObject(a1002),a1003,arg4,arg5} ) { public Object run(Object[] _AroundClosureState) { ((android.telephony.SmsManager) state[0]).sendDataMessage((java.lang.String) state[1], (java.lang.String) state[2], Conversions.shortValue(state[3]), (byte[]) state[4], (android.app.PendingIntent) _AroundClosureState[0], (android.app.PendingIntent) _AroundClosureState[1]); return null;} });
	}

	@InterceptMethod
	public static void sendMultipartTextMessage(Object sm, String arg0, String arg1, ArrayList<String> arg2, ArrayList<PendingIntent> arg3, ArrayList<PendingIntent> arg4) {

		// The manager and the first three arguments travel in the closure state at indices 0 to 3.
		// The two pending intent lists are read from run's arguments 0 and 1, so the advice
		// decides which lists the real send receives.
		final Object obj =  sm; 
		final String a1000 = arg0; 
		final String a1001 = arg1; 
		final ArrayList<String> a1002 = arg2; 

		// This advice is a different one from the one shared by the data and text sends, so
		// multipart sends can be handled separately.
		com.pelvaro.APIContainment.aspects.APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$2$bd69429d(arg3,arg4, new AroundClosure(new Object[] {obj,a1000,a1001,a1002,arg3,arg4} ) { public Object run(Object[] _AroundClosureState) { ((android.telephony.SmsManager) state[0]).sendMultipartTextMessage((java.lang.String) state[1], (java.lang.String) state[2], (java.util.ArrayList) state[3], (java.util.ArrayList) _AroundClosureState[0], (java.util.ArrayList) _AroundClosureState[1]); return null;} });
	}

	@InterceptMethod
	public static void sendTextMessage(Object sm, String arg0, String arg1, String arg2, PendingIntent arg3, PendingIntent arg4){
		// Uses the same advice as sendDataMessage; the three strings sit at state indices 1 to 3,
		// and only the two intents come from run's arguments.
		final Object obj = sm;
		final String a1000 = arg0; 
		final String a1001 = arg1; 
		final String a1002 = arg2; 
		com.pelvaro.APIContainment.aspects.APIAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_APIAspect$3$bce483cb(arg3,arg4, new AroundClosure(new Object[] {obj,a1000,a1001,a1002,arg3,arg4} ) { public Object run(Object[] _AroundClosureState) { ((android.telephony.SmsManager) state[0]).sendTextMessage((java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], (android.app.PendingIntent) _AroundClosureState[0], (android.app.PendingIntent) _AroundClosureState[1]); return null;} });
	}

}
