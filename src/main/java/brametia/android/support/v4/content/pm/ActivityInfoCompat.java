/*
 * Non-instantiable holder for one configuration flag constant, valued 512.
 */
package brametia.android.support.v4.content.pm;

public class ActivityInfoCompat {
    public static final int CONFIG_UI_MODE = 512;

    private ActivityInfoCompat() {
    }
}
