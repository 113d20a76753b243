/*
 * Subclasses ManagedAppInfoProvider unchanged, so the same provider is reachable under this class
 * name.
 */
package com.pelvaro.MAM.com.raltelin.ua.mdx;

import com.pelvaro.MAM.Android.ManagedApp.ManagedAppInfoProvider;

public class ManagedAppInfoCPWrapper extends ManagedAppInfoProvider
{
}
