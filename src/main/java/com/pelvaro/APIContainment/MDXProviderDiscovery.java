/*
 * Finds which installed package declares the MDX content provider class and records its class
 * name, package, provider authority and URI authority in shared static fields. discoverMDXProvider
 * checks three package and class pairs in a fixed order and takes the first match, using
 * isMDXProviderAvailableForPackage to scan each package's declared providers. Until a match is
 * found the fields keep the first pair's values, so the getters return those defaults. After a
 * match the static flag short-circuits later calls, which return true without scanning again.
 */
package com.pelvaro.APIContainment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

public class MDXProviderDiscovery {
    public static final String MEATWORK_SAMSUNG_PACKAGE = "com.zenprise.samsung";
    public static final String MEATWORK_URI_AUTHORITY = "mdxmdm";
    public static final String RECEIVER_URI_AUTHORITY = "mdx";

    private static final String MEATWORK_PACKAGE = "com.zenprise";
    private static final String MDX_PROVIDER_MEATWORK_AUTHORITY = "com.pelvaro.work.MDXProvider";
    /**
     * Public and mutable; within this class it changes only when discovery succeeds.
     */
    public static String mMDXProviderAuthority = MDX_PROVIDER_MEATWORK_AUTHORITY;
    private static final String MDX_PROVIDER_MEATWORK_CLASS = "com.pelvaro.work.MAM.MDXProvider";
    public static String mMDXProvider = MDX_PROVIDER_MEATWORK_CLASS;
    /**
     * Set true on the first successful discovery; once true, discoverMDXProvider skips the package
     * scan.
     */
    static boolean isDiscovered = false;
    public static String mMDXProviderPackage = MEATWORK_PACKAGE;
    private static final String MDX_PROVIDER_RECEIVER_AUTHORITY = "com.pelvaro.Receiver.MDXProvider";
    private static final String MDX_PROVIDER_RECEIVER_CLASS = "com.pelvaro.MAM.Android.ManagedAppHelper.MDXProvider";
    private static final String RECEIVER_PACKAGE = "com.pelvaro.Receiver";
    /**
     * Unlike the other current-provider fields this one is private and readable only through
     * getCurrentProviderUriAuthority.
     */
    private static String mMDXProviderUriAuthority = MEATWORK_URI_AUTHORITY;

    /**
     * These getters return the values chosen by the last successful discovery, or the defaults if
     * none has succeeded; they do not start discovery themselves.
     */
    public static String getCurrentProvider() {
        return mMDXProvider;
    }

    public static String getCurrentAuthority() {
        return mMDXProviderAuthority;
    }

    public static String getCurrentProviderPackage() {
        return mMDXProviderPackage;
    }

    public static String getCurrentProviderUriAuthority() {
        return mMDXProviderUriAuthority;
    }

    /**
     * Returns true if a provider has been found now or earlier; a failed call leaves every field
     * unchanged, so the next call scans again.
     */
    public static boolean discoverMDXProvider(Context context) {
        boolean discovered = false;
        if (!isDiscovered) {
            // First match wins: the two packages sharing one class and authority are tried before
            // the third pair, so if several are installed the earliest is used.
            if (isMDXProviderAvailableForPackage(context, MEATWORK_PACKAGE, MDX_PROVIDER_MEATWORK_CLASS)) {
                isDiscovered = true;
                mMDXProvider = MDX_PROVIDER_MEATWORK_CLASS;
                mMDXProviderPackage = MEATWORK_PACKAGE;
                mMDXProviderAuthority = MDX_PROVIDER_MEATWORK_AUTHORITY;
                mMDXProviderUriAuthority = MEATWORK_URI_AUTHORITY;
            } else if (isMDXProviderAvailableForPackage(context, MEATWORK_SAMSUNG_PACKAGE, MDX_PROVIDER_MEATWORK_CLASS)) {
                isDiscovered = true;
                mMDXProvider = MDX_PROVIDER_MEATWORK_CLASS;
                mMDXProviderPackage = MEATWORK_SAMSUNG_PACKAGE;
                mMDXProviderAuthority = MDX_PROVIDER_MEATWORK_AUTHORITY;
                mMDXProviderUriAuthority = MEATWORK_URI_AUTHORITY;
            } else if (isMDXProviderAvailableForPackage(context, RECEIVER_PACKAGE, MDX_PROVIDER_RECEIVER_CLASS)) {
                isDiscovered = true;
                mMDXProvider = MDX_PROVIDER_RECEIVER_CLASS;
                mMDXProviderPackage = RECEIVER_PACKAGE;
                mMDXProviderAuthority = MDX_PROVIDER_RECEIVER_AUTHORITY;
                mMDXProviderUriAuthority = RECEIVER_URI_AUTHORITY;
            }
            // When no candidate matched the flag is still false, so false is returned.
            discovered = isDiscovered;
        } else {
            discovered = isDiscovered;
        }
        return discovered;
    }

    /**
     * Asks PackageManager for the package's declared content providers and compares each
     * provider's class name exactly with mdxproviderclass, stopping at the first hit.
     */
    private static boolean isMDXProviderAvailableForPackage(Context context, String packagename, String mdxproviderclass) {
        PackageManager pkgManager = context.getPackageManager();
        boolean isMDXProviderAvailble = false;
        try {
            // 8 == PackageManager.GET_PROVIDERS
            PackageInfo info = pkgManager.getPackageInfo(packagename, 8);
            ProviderInfo[] providerInfo = info.providers;
            // providers is null when the package declares none, which leaves the result false.
            if (providerInfo != null) {
                int count = providerInfo.length;
                int i = 0;
                // Linear scan: for providers named A, X, B and class X it stops at index 1 with
                // true.
                while (true) {
                    if (i < count) {
                        if (providerInfo[i].name.equals(mdxproviderclass)) {
                            isMDXProviderAvailble = true;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // package not installed
        }
        // Stays false when the package is not installed, because NameNotFoundException is caught,
        // letting discovery move on to the next candidate.
        return isMDXProviderAvailble;
    }
}
