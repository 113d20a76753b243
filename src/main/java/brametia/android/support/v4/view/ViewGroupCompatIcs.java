/*
 * Forwards a child's accessibility-event request to the ViewGroup's own
 * onRequestSendAccessibilityEvent and returns that method's result.
 */
package brametia.android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

class ViewGroupCompatIcs {
    public static boolean onRequestSendAccessibilityEvent(ViewGroup group, View child, AccessibilityEvent event) {
        return group.onRequestSendAccessibilityEvent(child, event);
    }
}
