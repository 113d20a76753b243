package com.pelvaro.mdx.lib;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import citrix.android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Access to the MDX Provider of the installed Citrix management app. <br>
 */
public class MDXProvider {
	private static final String TAG = "MDXProvider";

	public enum MDXProviderApp {
		MDXPROVIDER_RECEIVER, MDXPROVIDER_MEATWORK, MDXPROVIDER_OTHER,
	};

	public enum CitrixAppType {
		GENERAL, PREMIUM, MDXONLY;

		static public CitrixAppType fromString(String type) {
			CitrixAppType eType = MDXONLY;
			if (GENERAL.name().equalsIgnoreCase(type))
				eType = GENERAL;
			else {
				if (PREMIUM.name().equalsIgnoreCase(type))
					eType = PREMIUM;
			}
			return eType;
		}
	}

	protected final static String PREFERENCES_FILENAME = "ctxmdx_preferences";

	// Constants for Receiver and MeAtWork
	private final static String MDX_PROVIDER_CLASS = "com.pelvaro.MAM.Android.ManagedAppHelper.MDXProvider";
	private final static String MDX_PROVIDER_AUTHORITY = "com.pelvaro.Receiver.MDXProvider";
	private final static String MDX_PROVIDER = "com.pelvaro.Receiver.MDXProvider";
	private final static String MANAGED_APP_PROVIDER = "com.pelvaro.MAM.Android.ManagedApp.ManagedAppInfoProvider";
	public static final String CITRIX_RECEIVER_PACKAGE = "com.pelvaro.Receiver";
	public static final String CITRIX_MEATWORK_PACKAGE = "com.zenprise";
	public static final String CITRIX_MEATWORK_SAMSUNG_PACKAGE = "com.zenprise.samsung";
	public static final String CITRIX_RECEIVER_AUTHENTICATE_TO_STORE_CLASS = "com.pelvaro.MAM.Android.ManagedAppHelper.AuthenticateToStore";
	public static final String CITRIX_MEATWORK_AUTHENTICATE_TO_STORE_CLASS = "com.pelvaro.work.MAM.AuthenticateToStore";
	public static final String CITRIX_RECEIVER_AUTHENTICATE_OFFLINE_CLASS = "com.pelvaro.MAM.Android.ManagedAppHelper.AuthenticateOffline";
	public static final String CITRIX_MEATWORK_AUTHENTICATE_OFFLINE_CLASS = "com.pelvaro.work.MAM.AuthenticateOffline";
	private final static String MDX_PROVIDER_MEATWORK_CLASS = "com.pelvaro.work.MAM.MDXProvider";
	private final static String MDX_PROVIDER_MEATWORK_AUTHORITY = "com.pelvaro.work.MDXProvider";
	private final static String MDX_PROVIDER_MEATWORK = "com.pelvaro.work.MDXProvider";

	// MDXProvider Columns
	public static final String COLUMN_APP_INFO_BUNDLE = "AppInfoBundle";

	// MDXProvider URI Constants
	public static final String URI_SCHEME = "citrix";
	public static final String URI_AUTHORITY = "mdx";
	public static final String URI_AUTHORITY_MEATWORK = "mdxmdm";

	public static final String URI_PATH_DEVICE_CHECK = "deviceCheck";
	public static final String URI_PATH_APP_LAUNCH = "appLaunch";
	public static final String URI_PATH_APP_REFRESH = "appRefresh";
	public static final String URI_PATH_GET_POLICIES_XML = "policiesXML";
	public static final String URI_PATH_SVC_LAUNCH = "svcLaunch";

	private static final String URI_QUERY_PKGNAME = "pkgName";
	private static final String URI_QUERY_PROFILE_HASH = "profileHash";
	public static final String URI_QUERY_APPTYPE = "appType";
	public static final String URI_QUERY_APPVERSION = "appVersion";
	private static final String URI_QUERY_GET_KEYS = "getKeys";
	private static final String URI_QUERY_POLICY_REFRESH = "policyRefresh";
	private static final String URI_VALUE_TRUE = "true";
	private static final String URI_QUERY_PKGID = "pkgId";

	private static final String URI_PATH_REGISTER_WITH_PROFILE = "registerWithProfile";

    public static final String KEY_OPT_IN_PROFILE_ID = "OPT_IN_PROFILE_ID";
    public static final String KEY_OPT_IN_PROFILE_HASH = "OPT_IN_PROFILE_HASH";    

	// ManagedApp Constants
	private static final String MANAGED_APP_COLUMN_KEY = "key";
	private static final String MANAGED_APP_URI_PATH_ENCKEY = "enckey";

	/**
	 * Preference key - Is the device Managed?
	 */
	protected final static String KEY_IS_MANAGED = "KeyIsManaged";

	/**
	 * Preference key for the encryption salt.
	 */
	protected final static String KEY_ENCRYPTION_SALT = "EncrSalt";

	/**
	 * Preference to determine whether data has been wiped from the folder where
	 * preferences are saved.
	 */
	protected final static String KEY_IS_DATA_WIPED = "DataIsWiped";

	// Hash codes of the accepted Citrix signing certificates.
	// CitrixCertHash is the hashcode for the prod Citrix certificate
	// CitrixDebugCertHash is the hashcode for the debug Citrix certificate

	private final static int CitrixCertHash = -165073;
	private final static int CitrixDebugCertHash = 3149260;

	private static String mMDXMeatworkPackage = CITRIX_MEATWORK_PACKAGE;
	private static String mMDXProvider = MDX_PROVIDER_MEATWORK;
	private static String mMDXProviderPackage = CITRIX_MEATWORK_PACKAGE;
	private static String mMDXProviderAuthority = MDX_PROVIDER_MEATWORK_AUTHORITY;
	private static String mMDXProviderAuthenticateClass = CITRIX_MEATWORK_AUTHENTICATE_TO_STORE_CLASS;
	private static String mMDXProviderOfflineAuthenticateClass = CITRIX_MEATWORK_AUTHENTICATE_OFFLINE_CLASS;
	private static String mMDXProviderUriAuthority = URI_AUTHORITY_MEATWORK;
	public static boolean bDiscovered = false;

	/**
	 * Set which MDXProvider is used for operational calls.
	 * <p>
	 * NB: all values are optional, except {@link MDXProviderApp}.
	 * 
	 * @param eApp
	 *            : is it a Receiver app or another app
	 * @param strPackage
	 *            : package name if it's an app
	 * @param strProvider
	 *            : fully qualify name of MDXProvider - if it's an app
	 * @param strAuthority
	 *            : authority with the provider - if it's an app
	 */
	public static void setMDXProvider(final MDXProviderApp eApp, final String strPackage,
			final String strProvider, final String strAuthority) {
		Log.i("MDXProvider", "Set MDXProvider App to " + eApp.name());
		if (MDXProviderApp.MDXPROVIDER_RECEIVER.equals(eApp)) {
			mMDXProvider = MDX_PROVIDER;
			mMDXProviderAuthority = MDX_PROVIDER_AUTHORITY;
			mMDXProviderPackage = CITRIX_RECEIVER_PACKAGE;
			mMDXProviderAuthenticateClass = CITRIX_RECEIVER_AUTHENTICATE_TO_STORE_CLASS;
			mMDXProviderOfflineAuthenticateClass = CITRIX_RECEIVER_AUTHENTICATE_OFFLINE_CLASS;
			mMDXProviderUriAuthority = URI_AUTHORITY;
		} else if (MDXProviderApp.MDXPROVIDER_MEATWORK.equals(eApp)) {
			mMDXProvider = MDX_PROVIDER_MEATWORK;
			mMDXProviderAuthority = MDX_PROVIDER_MEATWORK_AUTHORITY;
			mMDXProviderPackage = mMDXMeatworkPackage;
			mMDXProviderAuthenticateClass = CITRIX_MEATWORK_AUTHENTICATE_TO_STORE_CLASS;
			mMDXProviderOfflineAuthenticateClass = CITRIX_MEATWORK_AUTHENTICATE_OFFLINE_CLASS;
			mMDXProviderUriAuthority = URI_AUTHORITY_MEATWORK;
		} else {
			Log.i("MDXProvider", "Set Custom MDXProvider App to " + strPackage + " : " + strProvider + " : " + strAuthority);
			mMDXProvider = strProvider;
			mMDXProviderAuthority = strAuthority;
			mMDXProviderPackage = strPackage;
		}
	}

	/**
	 * Discovers a working MDXProvider in the device<br>
	 * 
	 * @param context
	 *            : Android application Context
	 * @return boolean true if it's already discovered true if it find it false
	 *         if not found
	 */
	public static boolean discoverMDXProvider(final Context context) {
		// Check for MeAtWork
		if (!bDiscovered && isCitrixMeAtWorkInstalled(context)) {
			bDiscovered = true;
			setMDXProvider(MDXProviderApp.MDXPROVIDER_MEATWORK, null, null, null);
		}

		return bDiscovered;
	}

	/**
	 * Discovers a working MDXProvider in the device<br>
	 * 
	 * @param context
	 *            : Android application Context
	 * @param bForceDiscovery
	 *            : - Optional - forces a fresh discovery of MDXProvider in the
	 *            device
	 * @return boolean true if it's already discovered true if it find it false
	 *         if not found
	 */
	public static boolean discoverMDXProvider(final Context context, final boolean bForceDiscovery) {
		bDiscovered = bForceDiscovery ? false : bDiscovered;
		return discoverMDXProvider(context);
	}

	/**
	 * Get the current Provider used for MDXProvider operation
	 * 
	 * @return String Provider Name
	 */
	static public String getCurrentProvider() {
		return mMDXProvider;
	}

	/**
	 * Get the current Authority used for MDXProvider operation
	 * 
	 * @return String Authority
	 */
	static public String getCurrentAuthority() {
		return mMDXProviderAuthority;
	}

	/**
	 * Get the current Package used for MDXProvider operation
	 * 
	 * @return String Package Name
	 */
	static public String getCurrentProviderPackage() {
		return mMDXProviderPackage;
	}

	/**
	 * Get the current Authenticate class used for MDXProvider operation
	 * 
	 * @return String Class Name
	 */
	static public String getCurrentProviderAuthenticateClass() {
		return mMDXProviderAuthenticateClass;
	}

	/**
	 * Get the current Offline Authenticate class used for MDXProvider operation
	 * 
	 * @return String Class Name
	 */
	static public String getCurrentProviderOfflineAuthenticateClass() {
		return mMDXProviderOfflineAuthenticateClass;
	}

	/**
	 * Get the current Provider Uri Authority used for MDXProvider operation
	 * 
	 * @return String URI Authority
	 */
	static public String getCurrentProviderUriAuthority() {
		return mMDXProviderUriAuthority;
	}

	/**
	 * Calls the MDX Provider through a URI
	 * 
	 * @param context
	 *            : The Android app Context
	 * @param strPath
	 *            : The path of request
	 * @param bGetKeys
	 *            : Flag to request Keys to the Provider.
	 * @param bRefreshPolicies
	 *            : Flag to force-flush any cached policies and retrieve from
	 *            the Policy Server.
	 * @return Bundle is provided as per the requested key flag
	 */
	public static Bundle getAppInfo(final Context context, final String strPath, final boolean bGetKeys,
			final boolean bRefreshPolicies, final CitrixAppType eAppType, final String strLibraryId) {

		Bundle appInfo = null;
		final ContentResolver resolver = context.getContentResolver();
		ContentProviderClient providerClient = resolver.acquireContentProviderClient(mMDXProvider);
		if (providerClient != null) {
			try {
				final Uri.Builder builder = new Uri.Builder();
				builder.scheme(URI_SCHEME).path(strPath).authority(mMDXProviderUriAuthority);
				builder.appendQueryParameter(URI_QUERY_PKGNAME, context.getPackageName());

				if (strLibraryId != null) {
					builder.appendQueryParameter(URI_QUERY_PKGID, strLibraryId);
				}
				
				if (bRefreshPolicies) {
					builder.appendQueryParameter(URI_QUERY_POLICY_REFRESH, URI_VALUE_TRUE);
				}
				if (bGetKeys) {
					builder.appendQueryParameter(URI_QUERY_GET_KEYS, URI_VALUE_TRUE);
				}
				final Uri parsedUri = builder.build();
				Cursor cursor = providerClient.query(parsedUri, null, null, null, null);
				if (cursor != null) {
					try {
						if (cursor.moveToFirst()) {
							final byte[] blob = Base64.decode(cursor.getString(cursor.getColumnIndex(COLUMN_APP_INFO_BUNDLE)), 0);
							final Parcel parcel = Parcel.obtain();
							parcel.unmarshall(blob, 0, blob.length);
							parcel.setDataPosition(0);
							appInfo = parcel.readBundle();
							parcel.recycle();
						} else {
							Log.e(TAG, "Failed to read any results from call to " + strPath);
						}
					} finally {
						cursor.close();
					}
				} else {
					Log.e(TAG, "Failed to get any results from call to " + strPath);
				}
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "Got illegal argument exception from MDXProvider path = " + strPath);
			} catch (RemoteException re) {
				Log.e(TAG, "Got remote exception from MDXProvider path = " + strPath);
			} finally {
				providerClient.release();
			}
		} else {
			Log.e(TAG, "Failed to find MDX Provider in the installed version of Citrix Receiver");
		}
		return appInfo;
	}

	/**
	 * Checks whether Citrix Receiver is installed in the device
	 * 
	 * @param context
	 *            : The Android app context
	 * @return true : If it detects MDXProvider is included in the Receiver
	 *         package
	 * @return false : If MDXprovider not found in the Receiver package
	 */
	public static boolean isCitrixReceiverInstalled(final Context context) {
		boolean bIsInstalled = false;
		PackageManager pkgManager = context.getPackageManager();
		try {
			PackageInfo pi = pkgManager.getPackageInfo(CITRIX_RECEIVER_PACKAGE, PackageManager.GET_PROVIDERS);
			final ProviderInfo[] prov = pi.providers;
			if (prov != null) {
				for (ProviderInfo prov2 : prov) {
					if (prov2.name.equals(MDX_PROVIDER_CLASS)) {
						bIsInstalled = validateMDXProvider(context, CITRIX_RECEIVER_PACKAGE);
						break;
					}
				}
			}
		} catch (NameNotFoundException e) {
			bIsInstalled = false;
		}
		return bIsInstalled;
	}

	/**
	 * Checks whether Citrix MeAtWork is installed in the device
	 * 
	 * @param context
	 *            : The Android app Context
	 * @return true : If it detects MDXProvider is included in the MeeAtWork
	 *         package
	 * @return false : If MDXprovider not found in the MeeAtWork package
	 */
	public static boolean isCitrixMeAtWorkInstalled(final Context context) {
		boolean bIsInstalled = false;
		PackageManager pkgManager = context.getPackageManager();
		try {
			PackageInfo pi = pkgManager.getPackageInfo(CITRIX_MEATWORK_PACKAGE, PackageManager.GET_PROVIDERS);
			final ProviderInfo[] prov = pi.providers;
			if (prov != null) {
				for (ProviderInfo prov2 : prov) {
					if (prov2.name.equals(MDX_PROVIDER_MEATWORK_CLASS)) {
						// Check the signing certificate
						if (validateMDXProvider(context, CITRIX_MEATWORK_PACKAGE)) {
							mMDXMeatworkPackage = CITRIX_MEATWORK_PACKAGE;
							bIsInstalled = true;
						}
						break;
					}
				}
			}
		} catch (NameNotFoundException e) {
			bIsInstalled = false;
		}
		if (!bIsInstalled) {
			try {
				PackageInfo pi = pkgManager.getPackageInfo(CITRIX_MEATWORK_SAMSUNG_PACKAGE, PackageManager.GET_PROVIDERS);
				final ProviderInfo[] prov = pi.providers;
				if (prov != null) {
					for (ProviderInfo prov2 : prov) {
						if (prov2.name.equals(MDX_PROVIDER_MEATWORK_CLASS)) {
							// Check the signing certificate
							if (validateMDXProvider(context, CITRIX_MEATWORK_SAMSUNG_PACKAGE)) {
								mMDXMeatworkPackage = CITRIX_MEATWORK_SAMSUNG_PACKAGE;
								bIsInstalled = true;
							}
							break;
						}
					}
				}
			} catch (NameNotFoundException e) { }
		}

		return bIsInstalled;
	}

	/**
	 * Makes a call to retrieve encryption key from MDXProvider<br>
	 * 
	 * @param context
	 *            : Android App context
	 * @return : A byte array, which is the encryption key from the provider
	 */
	public static byte[] getEncryptionKey(final Context context) {
		byte[] encKey = null;
		final String authority = MANAGED_APP_PROVIDER + "." + context.getPackageName();
		final ContentResolver resolver = context.getContentResolver();
		ContentProviderClient providerClient = resolver.acquireContentProviderClient(authority);
		if (providerClient != null) {
			try {
				final Uri.Builder builder = new Uri.Builder();
				builder.authority(authority);
				builder.scheme(URI_SCHEME);
				builder.path(MANAGED_APP_URI_PATH_ENCKEY);
				final Uri parsedUri = builder.build();
				final Cursor cursor = providerClient.query(parsedUri, null, null, null, null);
				try {
					if (cursor.moveToFirst()) {
						encKey = Base64.decode(cursor.getString(cursor.getColumnIndex(MANAGED_APP_COLUMN_KEY)), 0);
					}
				} finally {
					cursor.close();
				}

			} catch (NullPointerException npe) {
			} catch (RemoteException re) {
			} finally {
				providerClient.release();
			}
		}
		return encKey;
	}

	/**
	 * Call MDXProvider to register with profile
	 * 
	 * @param context
	 *            : Android App context
	 * @param strProfileHash
	 *            : Optional - Hash of the profile
	 * @param strLibraryId
	 *            : Library ID
	 * @return Bundle returned by the provider, or null
	 */
	public static Bundle registerWithProfile(final Context context, final String strProfileHash, final String strLibraryId) {
		Bundle appInfo = null;
		final ContentResolver resolver = context.getContentResolver();
		ContentProviderClient providerClient = resolver.acquireContentProviderClient(mMDXProvider);
		if (providerClient != null) {
			try {
				final Uri.Builder builder = new Uri.Builder();
				builder.scheme(URI_SCHEME).path(URI_PATH_REGISTER_WITH_PROFILE).authority(mMDXProviderUriAuthority);
				builder.appendQueryParameter(URI_QUERY_PKGNAME, context.getPackageName());
				if (strProfileHash != null)
					builder.appendQueryParameter(URI_QUERY_PROFILE_HASH, strProfileHash);

				builder.appendQueryParameter(URI_QUERY_PKGID, strLibraryId);

				final Uri parsedUri = builder.build();
				Cursor cursor = providerClient.query(parsedUri, null, null, null, null);
				if (cursor != null) {
					try {
						if (cursor.moveToFirst()) {
							final byte[] blob = Base64.decode(cursor.getString(cursor.getColumnIndex(COLUMN_APP_INFO_BUNDLE)), 0);
							final Parcel parcel = Parcel.obtain();
							parcel.unmarshall(blob, 0, blob.length);
							parcel.setDataPosition(0);
							appInfo = parcel.readBundle();
							parcel.recycle();
						} else {
							Log.e(TAG, "Failed to read any results from register call");
						}
					} finally {
						cursor.close();
					}
				} else {
					Log.e(TAG, "Failed to get any results from register call");
				}
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "Got illegal argument exception from register call");
			} catch (RemoteException re) {
				Log.e(TAG, "Got remote exception from register call");
			} finally {
				providerClient.release();
			}
		} else {
			Log.e(TAG, "Failed to find MDX Provider in the installed version of Citrix Receiver");
		}
		return appInfo;
	}

	/**
	 * Validate the MDXProvider before using it. Checks for Package/Certificate
	 * validity
	 * 
	 * @param context
	 *            : Android app context
	 * @param targetPackage
	 *            : Package name of the provider
	 * @return : {@code true}, if the provider is valid, otherwise {@code false}
	 */
	private static boolean validateMDXProvider(final Context context, final String targetPackage) {
		boolean result = false;
		try {
			PackageInfo packageToMatch = context.getPackageManager().getPackageInfo(targetPackage, PackageManager.GET_SIGNATURES);

			final Signature[] receiverSignatures = packageToMatch.signatures;
			final CertificateFactory cf = CertificateFactory.getInstance("X509");

			for (final Signature cert : receiverSignatures) {
				final byte[] input = cert.toByteArray();
				final InputStream certstream = new ByteArrayInputStream(input);
				final X509Certificate certificate;
				try {
					certificate = (X509Certificate) cf.generateCertificate(certstream);
					if ((certificate.hashCode() == CitrixCertHash) || (certificate.hashCode() == CitrixDebugCertHash)) {
						result = true;
						break;
					}
				} catch (CertificateException e) {
					// KEEP GOING
				}

			}
		} catch (NameNotFoundException e) {
			// FALL THROUGH, result == false
		} catch (CertificateException e) {
			// FALL THROUGH, result == false
		}
		if (!result) {
			Log.e(TAG, "Failed to validate " + targetPackage + " as a valid Citrix product");
		}
		return result;
	}

}
