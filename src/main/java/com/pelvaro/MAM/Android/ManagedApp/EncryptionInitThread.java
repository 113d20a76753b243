/*
 * Enables the VFS shim and, if encryption is not yet initialized, asks the provider for app info,
 * starting policies and encryption from it when it carries an encryption key and falling back to
 * default policies otherwise. The ConditionVariable passed in by the creator is opened once run
 * reaches its end, so a thread waiting on it can continue.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.content.Context;
import android.os.Bundle;
import android.os.ConditionVariable;

import citrix.android.util.Log;

import com.pelvaro.mdx.lib.EncryptionParams;
import com.pelvaro.mdx.lib.MDXDatabase;
import com.pelvaro.mdx.lib.MDXEncryption;
import com.pelvaro.mdx.lib.MDXProvider;

public class EncryptionInitThread extends Thread {

    private static final String TAG = "CtxEncryptionInit";
    Context mContext;
    String mType;
    ConditionVariable mCondition;

    public EncryptionInitThread(Context context,String type,ConditionVariable condition) {
        mContext = context;
        mType = type;
        mCondition = condition;
    }

    public void run() {
    	
    	// Runs even when encryption was already initialized.
    	MDXDatabase.enableVFSShim(mContext);

    	boolean bPoliciesSet = false;
        if (!MDXEncryption.isInitialized())
        {
    		boolean bProviderAvailable = MDXProvider.discoverMDXProvider(mContext);
    		if (bProviderAvailable)
            {
    			Bundle bundle = MDXProvider.getAppInfo(mContext, "svcLaunch", true, true, null, null);
            	if (bundle != null && bundle.containsKey("Mam_Encryption_Key"))
            	{
            		// Init the policy manager
            		GlobalState.initPolicies(mContext, bundle.getString("Policies"), false);
            		
            		EncryptionParams encryptionParams = new EncryptionParams();
            		encryptionParams.bundle = bundle;
            		// Reads GlobalState.mPolicies, so initPolicies must run before this line.
            		encryptionParams.policyParser = GlobalState.mPolicies;
            		MDXEncryption.enableEncryption(mContext, encryptionParams);
            		bPoliciesSet = true;
            	}
            }
    		else
            {
            	Log.i(mType, "MDXProvider is not installed, cant initialize database encryption");
            }

            // Reached when the provider is missing, the bundle is null, or the bundle lacks the
            // key.
            if (!bPoliciesSet)
            {
            	GlobalState.initPolicies(mContext, null, true);
            }
        }  
        
        Log.d(TAG, "Encryption Init thread completed for " + mType);
        mCondition.open();
    }
}
