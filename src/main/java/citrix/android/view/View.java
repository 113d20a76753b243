package citrix.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.ViewParent;

import citrix.InterceptMethod;

/**
 * Call-site wrappers of android.view.View (receiver first). ViewGroup, AbsoluteLayout and WebView
 * inherit these, so their receivers reach the same platform methods.
 */
public class View {

	@InterceptMethod
	public static void dispatchWindowFocusChanged(Object self, boolean hasFocus) {
		((android.view.View) self).dispatchWindowFocusChanged(hasFocus);
	}
	@InterceptMethod
	public static void draw(Object self, Canvas canvas) {
		((android.view.View) self).draw(canvas);
	}
	@InterceptMethod
	public static IBinder getApplicationWindowToken(Object self) {
		return ((android.view.View) self).getApplicationWindowToken();
	}
	@InterceptMethod
	public static int getHeight(Object self) {
		return ((android.view.View) self).getHeight();
	}
	@InterceptMethod
	public static void getHitRect(Object self, Rect outRect) {
		((android.view.View) self).getHitRect(outRect);
	}
	@InterceptMethod
	public static ViewParent getParent(Object self) {
		return ((android.view.View) self).getParent();
	}
	@InterceptMethod
	public static int getScrollX(Object self) {
		return ((android.view.View) self).getScrollX();
	}
	@InterceptMethod
	public static int getScrollY(Object self) {
		return ((android.view.View) self).getScrollY();
	}
	@InterceptMethod
	public static int getWidth(Object self) {
		return ((android.view.View) self).getWidth();
	}
	@InterceptMethod
	public static android.view.View inflate(Context context, int resource, android.view.ViewGroup root) {
		return android.view.View.inflate(context, resource, root);
	}
	@InterceptMethod
	public static void invalidate(Object self, int l, int t, int r, int b) {
		((android.view.View) self).invalidate(l, t, r, b);
	}
	@InterceptMethod
	public static void layout(Object self, int l, int t, int r, int b) {
		((android.view.View) self).layout(l, t, r, b);
	}
	@InterceptMethod
	public static boolean requestFocus(Object self) {
		return ((android.view.View) self).requestFocus();
	}
	@InterceptMethod
	public static void setFocusable(Object self, boolean focusable) {
		((android.view.View) self).setFocusable(focusable);
	}
	@InterceptMethod
	public static void setFocusableInTouchMode(Object self, boolean focusableInTouchMode) {
		((android.view.View) self).setFocusableInTouchMode(focusableInTouchMode);
	}
}
