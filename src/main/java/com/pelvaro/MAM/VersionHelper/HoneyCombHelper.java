/*
 * Reports whether device storage encryption is currently active, by asking the device policy
 * service for its encryption status.
 */
package com.pelvaro.MAM.VersionHelper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.admin.DevicePolicyManager;
import android.content.Context;

@SuppressLint("NewAPi")
@TargetApi(11)
/**
 * Honeycomb helper.
 */
public class HoneyCombHelper {

    public static final boolean isEncryptionEnabled(final Context p_context) {

        final DevicePolicyManager mDevicePolicyManager = (DevicePolicyManager) p_context.getSystemService(
                Context.DEVICE_POLICY_SERVICE);
        // Only ENCRYPTION_STATUS_ACTIVE yields true; inactive, activating or unsupported statuses
        // all give false.
        return mDevicePolicyManager.getStorageEncryptionStatus() == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE;
    }

}
