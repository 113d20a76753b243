/*
 * Static forwarding methods marked @InterceptMethod stand in for calls on
 * android.content.ContextWrapper. Each one takes the target instance as an untyped first argument,
 * casts it to ContextWrapper and calls the same-named method with the remaining arguments
 * unchanged, returning that call's result as is. The forwarded call is an ordinary virtual call,
 * so an override in the receiver's own subclass runs rather than only ContextWrapper's code. Two
 * methods differ: attachBaseContext is protected and goes through citrix.ProtectedCall, and
 * createObject takes no receiver and builds a new wrapper. Nothing here holds state; every method
 * depends only on its arguments.
 */
package citrix.android.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.view.Display;

import citrix.InterceptMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Type Interceptor for {@link android.content.ContextWrapper}
 */
public class ContextWrapper extends Context {

	/**
	 * attachBaseContext is protected in android.content.ContextWrapper, so a direct call from this
	 * package would not compile. The receiver, the declaring class literal and the method name as
	 * a string are handed to ProtectedCall instead, and the compiler does not check that string
	 * against the platform method.
	 */
	@InterceptMethod
	public static void attachBaseContext(Object receiver, android.content.Context arg0) {
		// The other forwarders delegate, inside the platform class, to the base context set here,
		// so on a wrapper built without one this call has to come before any of them.
		citrix.ProtectedCall.call(receiver, android.content.ContextWrapper.class, "attachBaseContext", arg0);
	}

	/**
	 * arg2 is the bind flag bitmask. The boolean from the platform is returned unchanged, and
	 * pairing it with a later unbindService on the same arg1 is left to the caller.
	 */
	@InterceptMethod
	public static boolean bindService(Object receiver, Intent arg0,
			ServiceConnection arg1, int arg2) {
		// A receiver that is not a ContextWrapper fails at this cast with ClassCastException. A
		// null receiver passes the cast but fails with NullPointerException on the call. The same
		// holds for every forwarder below.
		return ((android.content.ContextWrapper)receiver).bindService(arg0, arg1, arg2);
	}

	@InterceptMethod
	public static int checkCallingOrSelfPermission(Object receiver, String arg0) {
		// The int result is the platform's PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED,
		// passed through with no mapping, as in the other check* forwarders.
		return ((android.content.ContextWrapper)receiver).checkCallingOrSelfPermission(arg0);
	}

	@InterceptMethod
	public static int checkCallingOrSelfUriPermission(Object receiver,
			Uri arg0, int arg1) {
		// arg1 is the Intent URI permission mode bitmask (read and/or write) that is tested for
		// the calling process or this one.
		return ((android.content.ContextWrapper)receiver).checkCallingOrSelfUriPermission(arg0, arg1);
	}

	@InterceptMethod
	public static int checkCallingPermission(Object receiver, String arg0) {
		// Only the binder caller is tested here, unlike checkCallingOrSelfPermission, which also
		// accepts this process.
		return ((android.content.ContextWrapper)receiver).checkCallingPermission(arg0);
	}

	@InterceptMethod
	public static int checkCallingUriPermission(Object receiver, Uri arg0,
			int arg1) {
		// Same pairing as checkCallingOrSelfUriPermission, but restricted to the calling process;
		// arg1 is the mode bitmask.
		return ((android.content.ContextWrapper)receiver).checkCallingUriPermission(arg0,arg1);
	}

	@InterceptMethod
	public static int checkPermission(Object receiver, String arg0, int arg1,
			int arg2) {
		// arg1 and arg2 are the pid and uid to test, so this check does not depend on the current
		// binder call.
		return ((android.content.ContextWrapper)receiver).checkPermission(arg0, arg1, arg2);
	}

	/**
	 * Java picks between this overload and the next from the argument types. A call such as
	 * (receiver, uri, pid, uid, mode) has four ints after the Uri and lands here, while (receiver,
	 * uri, readPerm, writePerm, pid, uid, mode) has two Strings and goes to the next one.
	 */
	@InterceptMethod
	public static int checkUriPermission(Object receiver, Uri arg0, int arg1,
			int arg2, int arg3) {
		return ((android.content.ContextWrapper)receiver).checkUriPermission(arg0, arg1, arg2, arg3);
	}

	/**
	 * arg1 and arg2 are the read and write permission names, which are checked along with any URI
	 * grant for pid arg3 and uid arg4 under mode arg5.
	 */
	@InterceptMethod
	public static int checkUriPermission(Object receiver, Uri arg0,
			String arg1, String arg2, int arg3, int arg4, int arg5) {
		return ((android.content.ContextWrapper)receiver).checkUriPermission(arg0, arg1, arg2, arg3, arg4,arg5);
	}

	/**
	 * The throws clause mirrors the platform method's checked IOException; without it the
	 * forwarding call would not compile. The exception reaches the caller unchanged.
	 */
	@InterceptMethod
	public static void clearWallpaper(Object receiver) throws IOException {
		((android.content.ContextWrapper)receiver).clearWallpaper();
	}

	/**
	 * The returned Context is a new object from the platform, so later changes to the receiver's
	 * configuration are not reflected in it.
	 */
	@InterceptMethod
	public static android.content.Context createConfigurationContext(Object receiver,
			Configuration arg0) {
		return ((android.content.ContextWrapper)receiver).createConfigurationContext(arg0);
	}

	@InterceptMethod
	public static android.content.Context createDisplayContext(Object receiver, Display arg0) {
		return ((android.content.ContextWrapper)receiver).createDisplayContext(arg0);
	}

	/**
	 * Factory in place of the ContextWrapper constructor. There is no receiver, and arg0 becomes
	 * the new wrapper's base context straight away.
	 */
	@InterceptMethod
	public static android.content.ContextWrapper createObject(android.content.Context arg0) {

		// The wrapper already has a base here, so it should not be passed to attachBaseContext
		// afterward.
		return new android.content.ContextWrapper(arg0);
	}

	/**
	 * arg1 is the platform's bitmask of package-context flags. An unknown package name surfaces as
	 * the declared NameNotFoundException, which is not caught here.
	 */
	@InterceptMethod
	public static android.content.Context createPackageContext(Object receiver, String arg0,
			int arg1) throws PackageManager.NameNotFoundException {
		return ((android.content.ContextWrapper)receiver).createPackageContext(arg0, arg1);
	}

	@InterceptMethod
	public static String[] databaseList(Object receiver) {
		return ((android.content.ContextWrapper)receiver).databaseList();
	}

	/**
	 * The boolean reports whether the platform deleted the database; false is returned as is, with
	 * no exception.
	 */
	@InterceptMethod
	public static boolean deleteDatabase(Object receiver, String arg0) {
		return ((android.content.ContextWrapper)receiver).deleteDatabase(arg0);
	}

	/**
	 * arg0 is a bare file name inside the receiver's private files directory, the same namespace
	 * that openFileInput, openFileOutput and fileList use.
	 */
	@InterceptMethod
	public static boolean deleteFile(Object receiver, String arg0) {
		return ((android.content.ContextWrapper)receiver).deleteFile(arg0);
	}

	/**
	 * Unlike the check* forwarders, the enforce* forwarders return nothing and signal denial only
	 * through the SecurityException the platform throws. Nothing here catches it, and the String
	 * argument becomes that exception's message.
	 */
	@InterceptMethod
	public static void enforceCallingOrSelfPermission(Object receiver,
			String arg0, String arg1) {
		((android.content.ContextWrapper)receiver).enforceCallingOrSelfPermission(arg0, arg1);
	}

	@InterceptMethod
	public static void enforceCallingOrSelfUriPermission(Object receiver,
			Uri arg0, int arg1, String arg2) {
		((android.content.ContextWrapper)receiver).enforceCallingOrSelfUriPermission(arg0, arg1, arg2);
	}

	@InterceptMethod
	public static void enforceCallingPermission(Object receiver, String arg0,
			String arg1) {
		((android.content.ContextWrapper)receiver).enforceCallingPermission(arg0, arg1);
	}

	@InterceptMethod
	public static void enforceCallingUriPermission(Object receiver, Uri arg0,
			int arg1, String arg2) {
		((android.content.ContextWrapper)receiver).enforceCallingUriPermission(arg0, arg1, arg2);
	}

	@InterceptMethod
	public static void enforcePermission(Object receiver, String arg0, int arg1,
			int arg2, String arg3) {
		((android.content.ContextWrapper)receiver).enforcePermission(arg0, arg1, arg2, arg3);
	}

	/**
	 * Four-int overload: arg1 and arg2 are pid and uid, arg3 the mode bitmask and arg4 the denial
	 * message.
	 */
	@InterceptMethod
	public static void enforceUriPermission(Object receiver, Uri arg0, int arg1,
			int arg2, int arg3, String arg4) {
		((android.content.ContextWrapper)receiver).enforceUriPermission(arg0, arg1, arg2, arg3, arg4);
	}

	/**
	 * Overload with permission names: arg1 and arg2 are the read and write permissions, arg3 to
	 * arg5 are pid, uid and mode, and arg6 is the message.
	 */
	@InterceptMethod
	public static void enforceUriPermission(Object receiver, Uri arg0,
			String arg1, String arg2, int arg3, int arg4, int arg5,
			String arg6) {
		((android.content.ContextWrapper)receiver).enforceUriPermission(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
	}

	@InterceptMethod
	public static String[] fileList(Object receiver) {
		return ((android.content.ContextWrapper)receiver).fileList();
	}

	@InterceptMethod
	public static android.content.Context getApplicationContext(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getApplicationContext();
	}

	@InterceptMethod
	public static ApplicationInfo getApplicationInfo(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getApplicationInfo();
	}

	@InterceptMethod
	public static AssetManager getAssets(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getAssets();
	}

	/**
	 * Returns the context set by attachBaseContext or the constructor that createObject uses.
	 */
	@InterceptMethod
	public static android.content.Context getBaseContext(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getBaseContext();
	}

	@InterceptMethod
	public static File getCacheDir(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getCacheDir();
	}

	@InterceptMethod
	public static ClassLoader getClassLoader(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getClassLoader();
	}

	@InterceptMethod
	public static ContentResolver getContentResolver(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getContentResolver();
	}

	@InterceptMethod
	public static File getDatabasePath(Object receiver, String arg0) {
		return ((android.content.ContextWrapper)receiver).getDatabasePath(arg0);
	}

	/**
	 * arg1 is the file mode. The platform creates the directory when it is missing, so a read-only
	 * lookup through this forwarder can still create it on disk.
	 */
	@InterceptMethod
	public static File getDir(Object receiver, String arg0, int arg1) {
		return ((android.content.ContextWrapper)receiver).getDir(arg0, arg1);
	}

	@InterceptMethod
	public static File getExternalCacheDir(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getExternalCacheDir();
	}

	/**
	 * A null arg0 asks for the root of the app's external files directory. The result can be null
	 * when external storage is unavailable, and that null is passed straight through.
	 */
	@InterceptMethod
	public static File getExternalFilesDir(Object receiver, String arg0) {
		return ((android.content.ContextWrapper)receiver).getExternalFilesDir(arg0);
	}

	@InterceptMethod
	public static File getFileStreamPath(Object receiver, String arg0) {
		return ((android.content.ContextWrapper)receiver).getFileStreamPath(arg0);
	}

	@InterceptMethod
	public static File getFilesDir(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getFilesDir();
	}

	@InterceptMethod
	public static Looper getMainLooper(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getMainLooper();
	}

	@InterceptMethod
	public static File getObbDir(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getObbDir();
	}

	@InterceptMethod
	public static String getPackageCodePath(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getPackageCodePath();
	}

	@InterceptMethod
	public static PackageManager getPackageManager(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getPackageManager();
	}

	@InterceptMethod
	public static String getPackageName(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getPackageName();
	}

	@InterceptMethod
	public static String getPackageResourcePath(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getPackageResourcePath();
	}

	@InterceptMethod
	public static Resources getResources(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getResources();
	}

	/**
	 * arg1 is the mode flag. Calls with the same name arg0 on the same app reach the same
	 * preferences store in the platform, so separate callers share its contents.
	 */
	@InterceptMethod
	public static SharedPreferences getSharedPreferences(Object receiver,
			String arg0, int arg1) {
		return ((android.content.ContextWrapper)receiver).getSharedPreferences(arg0, arg1);
	}

	/**
	 * The service comes back typed as Object, so callers must cast it to the manager type that
	 * matches the name arg0.
	 */
	@InterceptMethod
	public static Object getSystemService(Object receiver, String arg0) {
		return ((android.content.ContextWrapper)receiver).getSystemService(arg0);
	}

	@InterceptMethod
	public static Resources.Theme getTheme(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getTheme();
	}

	@InterceptMethod
	public static Drawable getWallpaper(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getWallpaper();
	}

	@InterceptMethod
	public static int getWallpaperDesiredMinimumHeight(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getWallpaperDesiredMinimumHeight();
	}

	@InterceptMethod
	public static int getWallpaperDesiredMinimumWidth(Object receiver) {
		return ((android.content.ContextWrapper)receiver).getWallpaperDesiredMinimumWidth();
	}

	@InterceptMethod
	public static void grantUriPermission(Object receiver, String arg0,
			Uri arg1, int arg2) {
		((android.content.ContextWrapper)receiver).grantUriPermission(arg0, arg1, arg2);
	}

	@InterceptMethod
	public static boolean isRestricted(Object receiver) {
		return ((android.content.ContextWrapper)receiver).isRestricted();
	}

	/**
	 * A missing file surfaces as the declared FileNotFoundException. The stream is returned open,
	 * and closing it is the caller's job.
	 */
	@InterceptMethod
	public static FileInputStream openFileInput(Object receiver, String arg0)
			throws FileNotFoundException {
		return ((android.content.ContextWrapper)receiver).openFileInput(arg0);
	}

	/**
	 * arg1 is the write mode, for example private or append. As with openFileInput, the open
	 * stream belongs to the caller.
	 */
	@InterceptMethod
	public static FileOutputStream openFileOutput(Object receiver,
			String arg0, int arg1) throws FileNotFoundException {
		return ((android.content.ContextWrapper)receiver).openFileOutput(arg0, arg1);
	}

	/**
	 * Without an error handler the platform applies its default one; the next overload lets the
	 * caller supply one as arg3.
	 */
	@InterceptMethod
	public static SQLiteDatabase openOrCreateDatabase(Object receiver,
			String arg0, int arg1, SQLiteDatabase.CursorFactory arg2) {
		return ((android.content.ContextWrapper)receiver).openOrCreateDatabase(arg0, arg1, arg2);
	}

	@InterceptMethod
	public static SQLiteDatabase openOrCreateDatabase(Object receiver,
			String arg0, int arg1, SQLiteDatabase.CursorFactory arg2,
			DatabaseErrorHandler arg3) {
		return ((android.content.ContextWrapper)receiver).openOrCreateDatabase(arg0, arg1, arg2, arg3);
	}

	@InterceptMethod
	public static Drawable peekWallpaper(Object receiver) {
		return ((android.content.ContextWrapper)receiver).peekWallpaper();
	}

	/**
	 * The returned Intent is the current sticky broadcast that matches arg1, or null when there is
	 * none. Either way the receiver stays registered until unregisterReceiver is called.
	 */
	@InterceptMethod
	public static Intent registerReceiver(Object receiver,
			BroadcastReceiver arg0, IntentFilter arg1) {
		return ((android.content.ContextWrapper)receiver).registerReceiver(arg0, arg1);
	}

	/**
	 * arg2 is a permission that broadcasters must hold, and it may be null. arg3 is the Handler
	 * for onReceive, and a null Handler means the main thread.
	 */
	@InterceptMethod
	public static Intent registerReceiver(Object receiver,
			BroadcastReceiver arg0, IntentFilter arg1, String arg2,
			Handler arg3) {
		return ((android.content.ContextWrapper)receiver).registerReceiver(arg0, arg1, arg2, arg3);
	}

	@InterceptMethod
	public static void removeStickyBroadcast(Object receiver, Intent arg0) {
		((android.content.ContextWrapper)receiver).removeStickyBroadcast(arg0);
	}

	@InterceptMethod
	public static void removeStickyBroadcastAsUser(Object receiver,
			Intent arg0, UserHandle arg1) {
		((android.content.ContextWrapper)receiver).removeStickyBroadcastAsUser(arg0, arg1);
	}

	@InterceptMethod
	public static void revokeUriPermission(Object receiver, Uri arg0, int arg1) {
		((android.content.ContextWrapper)receiver).revokeUriPermission(arg0, arg1);
	}

	/**
	 * The single-argument form sends to every matching receiver with no permission filter; the
	 * next overload adds arg1 as the permission that receivers must hold.
	 */
	@InterceptMethod
	public static void sendBroadcast(Object receiver, Intent arg0) {
		((android.content.ContextWrapper)receiver).sendBroadcast(arg0);
	}

	@InterceptMethod
	public static void sendBroadcast(Object receiver, Intent arg0, String arg1) {
		((android.content.ContextWrapper)receiver).sendBroadcast(arg0, arg1);
	}

	@InterceptMethod
	public static void sendBroadcastAsUser(Object receiver, Intent arg0,
			UserHandle arg1) {
		((android.content.ContextWrapper)receiver).sendBroadcastAsUser(arg0, arg1);
	}

	@InterceptMethod
	public static void sendBroadcastAsUser(Object receiver, Intent arg0,
			UserHandle arg1, String arg2) {
		((android.content.ContextWrapper)receiver).sendBroadcastAsUser(arg0, arg1, arg2);
	}

	@InterceptMethod
	public static void sendOrderedBroadcast(Object receiver, Intent arg0,
			String arg1) {
		((android.content.ContextWrapper)receiver).sendOrderedBroadcast(arg0, arg1);
	}

	/**
	 * arg2 is a receiver that runs last, on Handler arg3. arg4, arg5 and arg6 are the initial
	 * result code, data and extras that each receiver in the ordered chain can change.
	 */
	@InterceptMethod
	public static void sendOrderedBroadcast(Object receiver, Intent arg0,
			String arg1, BroadcastReceiver arg2, Handler arg3, int arg4,
			String arg5, Bundle arg6) {
		((android.content.ContextWrapper)receiver).sendOrderedBroadcast(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
	}

	@InterceptMethod
	public static void sendOrderedBroadcastAsUser(Object receiver,
			Intent arg0, UserHandle arg1, String arg2, BroadcastReceiver arg3,
			Handler arg4, int arg5, String arg6, Bundle arg7) {
		((android.content.ContextWrapper)receiver).sendOrderedBroadcastAsUser(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
	}

	/**
	 * A sticky Intent stays held by the platform after delivery, which is what registerReceiver
	 * hands back to later registrants; removeStickyBroadcast clears it.
	 */
	@InterceptMethod
	public static void sendStickyBroadcast(Object receiver, Intent arg0) {
		((android.content.ContextWrapper)receiver).sendStickyBroadcast(arg0);
	}

	@InterceptMethod
	public static void sendStickyBroadcastAsUser(Object receiver, Intent arg0,
			UserHandle arg1) {
		((android.content.ContextWrapper)receiver).sendStickyBroadcastAsUser(arg0, arg1);
	}

	@InterceptMethod
	public static void sendStickyOrderedBroadcast(Object receiver,
			Intent arg0, BroadcastReceiver arg1, Handler arg2, int arg3,
			String arg4, Bundle arg5) {
		((android.content.ContextWrapper)receiver).sendStickyOrderedBroadcast(arg0, arg1, arg2, arg3, arg4, arg5);
	}

	@InterceptMethod
	public static void sendStickyOrderedBroadcastAsUser(Object receiver,
			Intent arg0, UserHandle arg1, BroadcastReceiver arg2,
			Handler arg3, int arg4, String arg5, Bundle arg6) {
		((android.content.ContextWrapper)receiver).sendStickyOrderedBroadcastAsUser(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
	}

	@InterceptMethod
	public static void setTheme(Object receiver, int arg0) {
		((android.content.ContextWrapper)receiver).setTheme(arg0);
	}

	@InterceptMethod
	public static void setWallpaper(Object receiver, Bitmap arg0)
			throws IOException {
		((android.content.ContextWrapper)receiver).setWallpaper(arg0);
	}

	@InterceptMethod
	public static void setWallpaper(Object receiver, InputStream arg0)
			throws IOException {
		((android.content.ContextWrapper)receiver).setWallpaper(arg0);
	}

	/**
	 * The array is started as one stack with the last Intent on top, so the order of elements in
	 * arg0 matters.
	 */
	@InterceptMethod
	public static void startActivities(Object receiver, Intent[] arg0) {
		((android.content.ContextWrapper)receiver).startActivities(arg0);
	}

	@InterceptMethod
	public static void startActivities(Object receiver, Intent[] arg0,
			Bundle arg1) {
		((android.content.ContextWrapper)receiver).startActivities(arg0, arg1);
	}

	@InterceptMethod
	public static void startActivity(Object receiver, Intent arg0) {
		((android.content.ContextWrapper)receiver).startActivity(arg0);
	}

	@InterceptMethod
	public static void startActivity(Object receiver, Intent arg0, Bundle arg1) {
		((android.content.ContextWrapper)receiver).startActivity(arg0, arg1);
	}

	@InterceptMethod
	public static boolean startInstrumentation(Object receiver,
			ComponentName arg0, String arg1, Bundle arg2) {
		return ((android.content.ContextWrapper)receiver).startInstrumentation(arg0, arg1, arg2);
	}

	/**
	 * arg2 and arg3 are the flag mask and flag values applied to fill-in Intent arg1, and arg4
	 * holds extra flags. A cancelled sender surfaces as SendIntentException.
	 */
	@InterceptMethod
	public static void startIntentSender(Object receiver,
			IntentSender arg0, Intent arg1, int arg2, int arg3, int arg4)
					throws IntentSender.SendIntentException {
		((android.content.ContextWrapper)receiver).startIntentSender(arg0,arg1,arg2, arg3, arg4);
	}

	@InterceptMethod
	public static void startIntentSender(Object receiver,
			IntentSender arg0, Intent arg1, int arg2, int arg3, int arg4,
			Bundle arg5) throws IntentSender.SendIntentException {
		((android.content.ContextWrapper)receiver).startIntentSender(arg0, arg1, arg2, arg3,arg4, arg5);
	}

	/**
	 * The ComponentName of the started service is returned, or null when no matching service
	 * exists.
	 */
	@InterceptMethod
	public static ComponentName startService(Object receiver, Intent arg0) {
		return ((android.content.ContextWrapper)receiver).startService(arg0);
	}

	/**
	 * The result is true only if a running service was actually stopped; false is returned as is.
	 */
	@InterceptMethod
	public static boolean stopService(Object receiver, Intent arg0) {
		return ((android.content.ContextWrapper)receiver).stopService(arg0);
	}

	@InterceptMethod
	public static void unbindService(Object receiver, ServiceConnection arg0) {
		((android.content.ContextWrapper)receiver).unbindService(arg0);
	}

	/**
	 * The platform throws IllegalArgumentException for a receiver that was never registered, and
	 * that exception passes through here unchanged.
	 */
	@InterceptMethod
	public static void unregisterReceiver(Object receiver, BroadcastReceiver arg0) {
		((android.content.ContextWrapper)receiver).unregisterReceiver(arg0);
	}
}
