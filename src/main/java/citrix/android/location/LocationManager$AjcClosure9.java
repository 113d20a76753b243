/*
 * Replays a criteria-based update request with a PendingIntent: run reads minTime from slot 1,
 * minDistance from slot 2, criteria and intent from slots 3 and 4, and returns null.
 */
package citrix.android.location;

import android.app.PendingIntent;
import android.location.Criteria;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LocationManager$AjcClosure9 extends AroundClosure {
    public LocationManager$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LocationManager.requestLocationUpdates_aroundBody8(state[0], Conversions.longValue(state[1]), Conversions.floatValue(state[2]), (Criteria) state[3], (PendingIntent) state[4]);
        return null;
    }
}
