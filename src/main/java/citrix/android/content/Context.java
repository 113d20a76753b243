package citrix.android.content;

import android.content.pm.PackageManager;

import citrix.InterceptMethod;

/**
 * Call-site wrappers of android.content.Context (receiver first).
 */
public class Context {

	@InterceptMethod
	public static PackageManager getPackageManager(Object receiver) {
		return ((android.content.Context) receiver).getPackageManager();
	}

	@InterceptMethod
	public static Object getSystemService(Object receiver, String name) {
		return ((android.content.Context) receiver).getSystemService(name);
	}
}
