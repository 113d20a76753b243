/*
 * Passes through the platform ViewConfiguration's scaled paging touch slop value.
 */
package brametia.android.support.v4.view;

import android.view.ViewConfiguration;

class ViewConfigurationCompatFroyo {
    public static int getScaledPagingTouchSlop(ViewConfiguration config) {
        return config.getScaledPagingTouchSlop();
    }
}
