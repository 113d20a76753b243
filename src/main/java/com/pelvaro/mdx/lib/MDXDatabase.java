/*
 * Holds process-wide flags for turning on database encryption, and detects whether the MDX SDK
 * service class is present. enableVFSShim runs its native loading at most once per process: it
 * first asks MDXEncryption to load the crypto library, then loads the DataProtection library.
 * isInitialized and isEnabled expose the resulting static state, which MDXEncryption reads to
 * decide whether setup is still needed.
 */
package com.pelvaro.mdx.lib;

import android.content.Context;

import citrix.android.util.Log;

public class MDXDatabase
{
    /**
     * True once an attempt has started, even if that attempt then failed.
     */
    private static boolean sEncryptionInitialized = false;
    private static boolean sIsDatabaseEncryptionEnabled = false;

    protected static final String PREFERENCES_FILENAME = "ctxmdx_preferences";
    protected static final String POLICIES_PREFERENCES_FILENAME = "ctxmdx_policies";

    private static final String LIB_DATA_PROTECTION = "DataProtection";
    private static final String MDXSDK_MDXSERVICE_CLASS = "com.pelvaro.mdx.sdk.MDXService";
    private static final String TAG = "MDXDatabase";

    public static boolean isInitialized ()
    {
        return sEncryptionInitialized;
    }

    public static boolean isEnabled ()
    {
        return sIsDatabaseEncryptionEnabled;
    }

    // Enables the database VFS shim
    public static boolean enableVFSShim (final Context p_context)
    {
        try
        {
            if (!sEncryptionInitialized)
            {
                // Set before loading, so after a failed load later calls skip the attempt and keep
                // returning false.
                sEncryptionInitialized = true;

                // Throws UnsatisfiedLinkError when the link cannot be created or loaded, which the
                // catch below absorbs; DataProtection is then never loaded.
                MDXEncryption.loadCryptoLib(p_context);
                System.loadLibrary (LIB_DATA_PROTECTION);
                Log.i(TAG, "Database VFS SHIM has been enabled");
                sIsDatabaseEncryptionEnabled = true;
            }
        }
        catch (final UnsatisfiedLinkError ex)
        {
            Log.e(TAG, "Failed to find required library = " + ex.getMessage ());
        }
        return sIsDatabaseEncryptionEnabled;
    }

    public static boolean checkForMDXSDK(final Context context)
    {
        boolean mdxSDK_present;
        final ClassLoader cl = context.getClassLoader();
        try {
            // Only the presence of the class is tested; ClassNotFoundException maps to false.
            cl.loadClass(MDXSDK_MDXSERVICE_CLASS);
            mdxSDK_present = true;
            Log.i(TAG, "MDXSDK Application starting");
        } catch (final ClassNotFoundException e) {
            mdxSDK_present = false;
        }
        return mdxSDK_present;
    }

}
