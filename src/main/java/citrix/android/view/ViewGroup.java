package citrix.android.view;

import citrix.InterceptMethod;

/**
 * Call-site wrappers of android.view.ViewGroup (receiver first).
 */
public class ViewGroup extends View {

	@InterceptMethod
	public static android.view.View getChildAt(Object self, int index) {
		return ((android.view.ViewGroup) self).getChildAt(index);
	}
	@InterceptMethod
	public static int getChildCount(Object self) {
		return ((android.view.ViewGroup) self).getChildCount();
	}
	@InterceptMethod
	public static void removeView(Object self, android.view.View view) {
		((android.view.ViewGroup) self).removeView(view);
	}
}
