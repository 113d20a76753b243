/*
 * Per-activity flags and last lifecycle stage, created and attached to the activity in onCreate,
 * then read and updated by later lifecycle calls.
 */
package com.pelvaro.MAM.Android.ManagedApp;

public class CtxActivityState
{
	public boolean bLocked;
	public boolean bStolen;
	public boolean bExecute;
	public boolean bLauncher;
	public boolean bFinishStolenActivityNextStart;
	public String className;
	/**
	 * Null until onCreate sets it; onResume and onPause compare it to skip repeated calls.
	 */
	public AndroidActivityState state;
	
	public enum AndroidActivityState
	{
		IN_UNKNOWN,
		IN_ONCREATE,
		IN_ONSTART,
		IN_ONRESTART,
		IN_ONRESUME,
		IN_ONPAUSE,
		IN_ONSTOP,
		IN_ONDESTROY
	}
	
}
