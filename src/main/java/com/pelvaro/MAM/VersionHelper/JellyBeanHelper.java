/*
 * Reports whether a secure lock screen is set, by asking the keyguard service.
 */
package com.pelvaro.MAM.VersionHelper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;

@SuppressLint("NewAPi")
@TargetApi(16)
public class JellyBeanHelper {

    public static final boolean isPinOrPasswordEnabled(final Context p_context) {

        final KeyguardManager mKeyguardManager = (KeyguardManager) p_context.getSystemService(Context.KEYGUARD_SERVICE);
        // A pattern lock also makes this true, not only a PIN or password.
        return mKeyguardManager.isKeyguardSecure();
    }

}
