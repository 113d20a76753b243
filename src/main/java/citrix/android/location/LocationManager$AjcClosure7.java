/*
 * Replays a provider-based update request with a PendingIntent: run unboxes slot 2 as long and
 * slot 3 as float, matching the array built in requestLocationUpdates, and returns null since
 * requestLocationUpdates_aroundBody6 is void.
 */
package citrix.android.location;

import android.app.PendingIntent;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LocationManager$AjcClosure7 extends AroundClosure {
    public LocationManager$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LocationManager.requestLocationUpdates_aroundBody6(state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.floatValue(state[3]), (PendingIntent) state[4]);
        return null;
    }
}
