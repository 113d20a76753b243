/*
 * Creates a file named lib<name>.so.1.0.0 in the app's files directory that links to the packaged
 * lib<name>.so, then loads the library through that path. create100Link must run before loadLink,
 * because it sets mLongSource, the path that loadLink passes to System.load.
 */
package com.pelvaro.mdx.lib;

import android.content.Context;

import citrix.android.util.Log;

import java.io.File;

public class SymbolicLink
{
    public final static String TAG = "SymbolicLink";
    private String mShortTarget;
    /**
     * Absolute path of the link file; set by create100Link even when creating the link fails.
     */
    private String mLongSource;
    private Context mContext;

    /**
     * Native call from the symlink library; 0 means success and any other result is treated as
     * failure.
     */
    public native static int createSymbolicLink(String target, String linkPath);

    /**
     * Static, so System.loadLibrary runs once per process across all instances.
     */
    private static boolean loadedLibrary = false;
    public static final String LIB_SYMLINK = "symlink";

    public SymbolicLink(Context context, String linkName)
    {
        mContext = context;
        mShortTarget = linkName;
    }

    public boolean create100Link()
    {
        boolean ret = false;

        try
        {
            //Does our input file exists?
            File sourceFile = mContext.getFileStreamPath("lib" + mShortTarget + ".so.1.0.0");
            // exists follows the link, so a link whose target is gone reads as missing and is
            // replaced in the else branch.
            if (sourceFile.exists() == true)
            {
                Log.i(TAG, "symbolic link already exists");
                mLongSource = sourceFile.getAbsolutePath();
                ret = true;
            }
            else
            {
                // Example: linkName "foo" links files/libfoo.so.1.0.0 to
                // <nativeLibraryDir>/libfoo.so.
                String longTarget = mContext.getApplicationInfo().nativeLibraryDir + File.separator +
                            "lib" + mShortTarget + ".so";
                if (loadedLibrary)
                {
                    Log.i(TAG, "symlink library already loaded");
                }
                else
                {
                    Log.i(TAG, "loading symlink library");
                    System.loadLibrary(LIB_SYMLINK);
                    loadedLibrary = true;
                }

                mLongSource = sourceFile.getAbsolutePath();
                // Remove an alias left pointing at a path that no longer exists.
                sourceFile.delete();

                Log.i(TAG, "calling createSymbolicLink(" + longTarget + ", " + mLongSource + ")");
                if (createSymbolicLink(longTarget, mLongSource) == 0)
                {
                    Log.i(TAG, "createSymbolicLink succeeded");
                    ret = true;
                }
                else
                {
                    Log.e(TAG, "createSymbolicLink failed");
                }
            }
        }
        catch (Throwable ex)
        {
            // Catching Throwable also covers UnsatisfiedLinkError from loading or calling native
            // code, so such failures return false.
            Log.e(TAG, "caught throwable", ex);
        }

        return ret;
    }

    public boolean loadLink()
    {
        boolean ret = false;

        try
        {
            Log.i(TAG, "loading source library: " + mLongSource);
            System.load(mLongSource);
            ret = true;
        }
        catch (Throwable ex)
        {
            Log.e(TAG, "loadLink caught throwable", ex);
        }

        return ret;
    }
}
