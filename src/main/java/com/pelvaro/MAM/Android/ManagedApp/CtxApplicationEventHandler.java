/*
 * Schedules timed policy events as delayed messages on one static Handler and reacts when they
 * fire. The events are logon and upgrade warnings, reauthentication, the maximum offline period,
 * and device and app state polling. Each send method computes how long is left from a timestamp in
 * the app's global state, cancels its pending message kind and posts new ones, so calling it again
 * reschedules. When a message fires while the app is in the foreground, the handler updates the
 * global state, may open the locked activity, and saves the state. The static weak references are
 * replaced by each constructor, and a message is dropped if any of them has been collected. The
 * thread itself only blocks on mKillThread.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import citrix.android.util.Log;

import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo;

import java.lang.ref.WeakReference;

public class CtxApplicationEventHandler extends Thread {
	private static final String TAG = "CtxAppEventHandler";
	/**
	 * Static and weak, so the static handler can reach the latest app, instance and context
	 * without keeping them alive.
	 */
	private static WeakReference<CtxManagedApplication> mApp;
	private static WeakReference<Context> mContext;
	private static WeakReference<CtxApplicationEventHandler> mMyself;
	private Object mKillThread = new Object();
	private static final int MILLISECONDS = 1000;
	/**
	 * 60000 ms, used to place warnings at 30, 15 and 5 minutes before a deadline.
	 */
	private static final int MINUTE_IN_MS=60000;	
	/**
	 * The time (in 4 seconds) before an application is considered backgrounded.
	 */
	protected static final int BACKGROUND_TIME_MS = 4000;

	/**
	 * Each constant's ordinal is used as Message.what, and fromInt maps it back, so the constant
	 * order must match the numbers in fromInt. Any value outside 0 to 5 becomes
	 * MSG_DEVICE_STATE_RECHECK.
	 */
	private static enum MyMessage {
		MSG_LOGON_WARNING, MSG_UPGRADE_WARNING, MSG_UPGRADE_AVAILABLE_WARNING, 
		MSG_REATHENTICATE, MSG_DEVICE_STATE_RECHECK, MSG_FORCE_NETWORK_LOGON;

		public static MyMessage fromInt(int x) {
			MyMessage msg = MSG_DEVICE_STATE_RECHECK;
			if (x == 0)
				msg = MSG_LOGON_WARNING;
			else if (x == 1)
				msg = MSG_UPGRADE_WARNING;
			else if (x == 2)
				msg = MSG_UPGRADE_AVAILABLE_WARNING;
			else if (x == 3)
				msg = MSG_REATHENTICATE;
			else if (x == 4)
				msg = MSG_DEVICE_STATE_RECHECK;
			else if (x == 5) {
				msg = MSG_FORCE_NETWORK_LOGON;
			}
			return msg;
		}
	}
	
	public CtxApplicationEventHandler(CtxManagedApplication app, Context appContext){
		mApp = new WeakReference<CtxManagedApplication>(app);
		mMyself  = new WeakReference<CtxApplicationEventHandler>(this);
		mContext = new WeakReference<Context>(appContext);
	}
	
	/**
	 * Created during class initialization, so it uses the Looper of the thread that first loads
	 * this class.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CtxManagedApplication app = mApp.get();
			CtxApplicationEventHandler me = mMyself.get();
			Context context = mContext.get();
			
			if (app == null || me == null || context == null)
				return; // Cannot send notifications w/o the (activity)
						// context!

			app.loadAppState(context);
			MyMessage myMsg = MyMessage.fromInt(msg.what);
			// Messages that fire while the app is in the background are dropped after the state is
			// loaded, and nothing is saved.
			if (app.isAppInForeground()) {
				// For warnings, arg1 holds the minutes left (30, 15 or 5), which are passed on as
				// ExtraTime.
				int time = msg.arg1;
				switch (myMsg) {
				case MSG_LOGON_WARNING:
					app.globalState.bShowLogonWarning = true;
					startLockedActivity(context, CtxManagedApplication.ErrorCode.ERR_LOGON_WARNING, time);
					break;
				case MSG_UPGRADE_WARNING:
					app.globalState.bShowUpgradeWarning = true;
					startLockedActivity(context, CtxManagedApplication.ErrorCode.ERR_UPGRADE_WARNING, time);
					break;
				case MSG_REATHENTICATE:
					app.globalState.bShowLogonWarning = false;
					app.globalState.bReauthTimerExpiredFlag = true;
					// A refresh is tried under either policy; if it fails, a network logon is
					// forced only under EnterpriseLogonRequired.
					if (app.globalState.authPolicyEquals("EnterpriseLogonRequired")
							|| app.globalState.authPolicyEquals("OfflineAccessPermitted")) {
						boolean callRefresh = app.getAppInfo(context, "appRefresh", true);
						if (!callRefresh)
							app.globalState.bForceNetworkLogon = app.globalState
									.authPolicyEquals("EnterpriseLogonRequired");
					}

                   /* now show progress activity*/
					Intent lockedactivity = new Intent(context, CtxAppLocked.class);
					lockedactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);	
					lockedactivity.setAction("com.pelvaro.MAM.intent.action.PROGRESS");
					context.startActivity(lockedactivity);
						
					break;
				case MSG_FORCE_NETWORK_LOGON:
					app.globalState.bShowLogonWarning = false;
					app.globalState.bMaxOfflineTimerExpiredFlag = true;

					/* now show progress activity*/
					Intent lockedactivity_off = new Intent(context, CtxAppLocked.class);
					lockedactivity_off.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);	
					lockedactivity_off.setAction("com.pelvaro.MAM.intent.action.PROGRESS");
					context.startActivity(lockedactivity_off);
					break;
				case MSG_DEVICE_STATE_RECHECK:
					MAMAppInfo.DeviceState originalDeviceState = app.globalState.eDeviceState;
					MAMAppInfo.AppState originalAppState = app.globalState.eAppState;

					// The device check updates the global state, and the locked activity opens
					// only if the device or app state has changed.
					app.getAppInfo(context, "deviceCheck",false);

					if((originalDeviceState != app.globalState.eDeviceState) || (originalAppState != app.globalState.eAppState)){
						Intent lockedactivity_2 = new Intent(context, CtxAppLocked.class);
						lockedactivity_2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);	
						lockedactivity_2.setAction("com.pelvaro.MAM.intent.action.PROGRESS");
						context.startActivity(lockedactivity_2);
					}
			
					app.updateWarnings();
                    break;
				// MSG_UPGRADE_AVAILABLE_WARNING reaches this branch, because it has no case of its
				// own.
				default:
					Log.e(TAG,"Unknown message passed to UI handler = " + msg.what);
                    break;
				}
				// Every message handled in the foreground, including an unknown one, ends with the
				// state being saved.
				app.globalState.save(context);
			}
		}
	};

	/**
	 * Opens the locked activity with the ERR action, carrying the error code and the minutes left.
	 */
	protected static void startLockedActivity(Context context, CtxManagedApplication.ErrorCode errorCode, int time) {
		if (context != null) {
			Intent intent = new Intent(context, CtxAppLocked.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);	
			intent.setAction("com.pelvaro.MAM.intent.action.ERR");
			intent.putExtra("ErrorCode", errorCode);
			intent.putExtra("ExtraTime", time);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Keeps the thread alive until mKillThread is notified or the thread is interrupted.
	 */
	public void run() {
		synchronized (mKillThread) {
			try {
				mKillThread.wait();
			} catch (InterruptedException e) {
			}
		}
	}
	
	/**
	 * Example: with an 8 h offline limit and a logon 7 h ago, delay is 60 min, so warnings come at
	 * 30, 45 and 55 min. With a delay of 20 min the 30-minute warning is skipped. Nothing is
	 * scheduled under EnterpriseLogonRequired or when the limit is not positive.
	 */
	public void sendLogonWarnings(CtxManagedApplication app, long currentTime){
		long delta, delay, warning;
		int msgId = MyMessage.MSG_LOGON_WARNING.ordinal();
		mHandler.removeMessages(msgId);
		if(!app.globalState.authPolicyEquals("EnterpriseLogonRequired") && app.globalState.lMaxOfflinePeriod > 0){
			delta=(currentTime-app.globalState.lLogonTime);
			delay=(app.globalState.lMaxOfflinePeriod)-delta;
			warning=delay-(30*MINUTE_IN_MS);
			if(warning > 0){														// 30 minute warning
				mHandler.sendMessageDelayed(mHandler.obtainMessage(msgId, 30, 0), warning);
			}
			warning=delay-(15*MINUTE_IN_MS);	
			if(warning > 0){														// 15 minute warning 
				mHandler.sendMessageDelayed(mHandler.obtainMessage(msgId, 15, 0), warning);
			}
			warning=delay-(5*MINUTE_IN_MS);		
			if(warning > 0){														// 5 minute warning 
				mHandler.sendMessageDelayed(mHandler.obtainMessage(msgId, 5, 0), warning);
			}
		}		
	}
	
	/**
	 * Works like the logon warnings, but counts from lUpdateTime over the upgrade grace period; it
	 * is skipped when lUpdateTime is 0 or the grace period is not positive.
	 */
	public void sendUpgradeWarnings(CtxManagedApplication app, long currentTime){
		long delta, delay, warning;
		int msgId = MyMessage.MSG_UPGRADE_WARNING.ordinal();
		mHandler.removeMessages(msgId);
		if(app.globalState.lUpdateTime != 0 && app.globalState.lUpgradeGracePeriod > 0){
			delta=(currentTime-app.globalState.lUpdateTime);
			delay=(app.globalState.lUpgradeGracePeriod)-delta;
			warning=delay-(30*MINUTE_IN_MS);
			if(warning > 0){														// 30 minute warning
				mHandler.sendMessageDelayed(mHandler.obtainMessage(msgId, 30, 0), warning);
			}
			warning=delay-(15*MINUTE_IN_MS);	
			if(warning > 0){														// 15 minute warning 
				mHandler.sendMessageDelayed(mHandler.obtainMessage(msgId, 15, 0), warning);
			}
			warning=delay-(5*MINUTE_IN_MS);		
			if(warning > 0){														// 5 minute warning 
				mHandler.sendMessageDelayed(mHandler.obtainMessage(msgId, 5, 0), warning);
			}
		}
	}
	
	/**
	 * Example: with a 60 min period and a logon 70 min ago, delayReauth is -10, so the expired
	 * flag is set and the next check comes a full 60 min later. An exact 0 neither sets the flag
	 * nor schedules a check.
	 */
	public void sendReauthCheck(CtxManagedApplication app, long currentTime){
		long delta, delayReauth;
		int msgId = MyMessage.MSG_REATHENTICATE.ordinal();
		mHandler.removeMessages(msgId);
		if(app.globalState.lReauthPeriod > 0 && !app.globalState.authPolicyEquals( "NotRequired")){
			delta=(currentTime-app.globalState.lLogonTime);
			delayReauth=(app.globalState.lReauthPeriod)-delta;
			if(delayReauth < 0){
				app.globalState.bReauthTimerExpiredFlag = true;
				delayReauth=(app.globalState.lReauthPeriod);
			}
			if(delayReauth > 0){
				mHandler.sendMessageDelayed(mHandler.obtainMessage(msgId, 0, 0), delayReauth);
			}
		}
	}
	
	/**
	 * Like sendReauthCheck, but an overdue offline period also asks for a policy refresh; it is
	 * skipped under EnterpriseLogonRequired.
	 */
	public void sendMaxTimeOfflineCheck(CtxManagedApplication app, long currentTime){
		long delta, delayMaxOffline;
		int msgId = MyMessage.MSG_FORCE_NETWORK_LOGON.ordinal();
		mHandler.removeMessages(msgId);
		if(app.globalState.lMaxOfflinePeriod > 0 && !app.globalState.authPolicyEquals("EnterpriseLogonRequired")){
			delta=(currentTime-app.globalState.lLogonTime);
			delayMaxOffline=(app.globalState.lMaxOfflinePeriod)-delta;
			if(delayMaxOffline < 0){
				app.globalState.bRefreshPolicies = true;
				app.globalState.bMaxOfflineTimerExpiredFlag = true;
				delayMaxOffline=(app.globalState.lMaxOfflinePeriod);
			}
			if(delayMaxOffline > 0){
				mHandler.sendMessageDelayed(mHandler.obtainMessage(msgId, 0, 0), delayMaxOffline);
			}
		}
	}
	
	/**
	 * Example: with a 10 min polling period, a poll 4 min ago gives 6 min; one 12 min ago gives
	 * -2, so the full 10 min is used. Nothing is posted if the period is not positive.
	 */
	public void sendDeviceAndAppStateCheck(CtxManagedApplication app, long currentTime){
		long delta, delay;
		int msgId = MyMessage.MSG_DEVICE_STATE_RECHECK.ordinal();
		mHandler.removeMessages(msgId);
		delta=(currentTime-app.globalState.lActivePollTime);
		delay=(app.globalState.lActivePollingPeriod)-delta;
		if(delay < 0)
			delay=(app.globalState.lActivePollingPeriod);
		if(app.globalState.lActivePollingPeriod > 0){
			mHandler.sendMessageDelayed(mHandler.obtainMessage(msgId, 0, 0), delay);
		}
	}
	
	/**
	 * Cancels all six message kinds.
	 */
	public void removeAllDelayedMessages(){
		if (mHandler != null) {
			mHandler.removeMessages(MyMessage.MSG_UPGRADE_AVAILABLE_WARNING.ordinal());
			mHandler.removeMessages(MyMessage.MSG_UPGRADE_WARNING.ordinal());
			mHandler.removeMessages(MyMessage.MSG_LOGON_WARNING.ordinal());
			mHandler.removeMessages(MyMessage.MSG_DEVICE_STATE_RECHECK.ordinal());
			mHandler.removeMessages(MyMessage.MSG_REATHENTICATE.ordinal());
            mHandler.removeMessages(MyMessage.MSG_FORCE_NETWORK_LOGON.ordinal());
		}
	}
}
