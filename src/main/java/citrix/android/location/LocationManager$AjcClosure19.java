/*
 * Replays a proximity-alert request held by the aspect: the constructor stores the boxed arguments
 * as the closure state, and run unboxes them into addProximityAlert_aroundBody18.
 */
package citrix.android.location;

import android.app.PendingIntent;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LocationManager$AjcClosure19 extends AroundClosure {
    public LocationManager$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots follow the packing order in addProximityAlert, and the run parameter is ignored.
        LocationManager.addProximityAlert_aroundBody18(state[0], Conversions.doubleValue(state[1]), Conversions.doubleValue(state[2]), Conversions.floatValue(state[3]), Conversions.longValue(state[4]), (PendingIntent) state[5]);
        return null;
    }
}
