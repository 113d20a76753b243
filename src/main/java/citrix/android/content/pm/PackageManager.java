package citrix.android.content.pm;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import citrix.InterceptMethod;

import com.pelvaro.APIContainment.aspects.PackageManagerAspect;

import java.util.List;

import org.aspectj.runtime.internal.Conversions;

/**
 * Call-site wrappers of android.content.pm.PackageManager (receiver first). queryIntentActivities
 * runs through PackageManagerAspect, which filters the result by the open-in policy.
 */
public class PackageManager {

	@InterceptMethod
	public static PackageInfo getPackageInfo(Object self, String packageName, int flags) throws android.content.pm.PackageManager.NameNotFoundException {
		return ((android.content.pm.PackageManager) self).getPackageInfo(packageName, flags);
	}

	@InterceptMethod
	public static boolean hasSystemFeature(Object self, String name) {
		return ((android.content.pm.PackageManager) self).hasSystemFeature(name);
	}

	@InterceptMethod
	public static List<ResolveInfo> queryIntentActivities(Object self, Intent intent, int flags) {
		// The advice proceeds with {intent, flags}; PackageManager$AjcClosure1 takes the receiver
		// from this state.
		Object[] args = {self, intent, Conversions.intObject(flags)};
		return (List<ResolveInfo>) PackageManagerAspect.aspectOf().ajc$around$com_pelvaro_APIContainment_aspects_PackageManagerAspect$1$51b7f09d(intent, flags,
				new PackageManager$AjcClosure1(args));
	}

	static final List<ResolveInfo> queryIntentActivities_aroundBody0(Object self, Intent intent, int flags) {
		return ((android.content.pm.PackageManager) self).queryIntentActivities(intent, flags);
	}
}
