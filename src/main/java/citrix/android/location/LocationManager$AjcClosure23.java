/*
 * Replays a GPS status listener registration: run ignores its parameter, passes state slots 0 and
 * 1 to addGpsStatusListener_aroundBody22, and boxes the boolean result because run must return an
 * Object.
 */
package citrix.android.location;

import android.location.GpsStatus;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LocationManager$AjcClosure23 extends AroundClosure {
    public LocationManager$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(LocationManager.addGpsStatusListener_aroundBody22(state[0], (GpsStatus.Listener) state[1]));
    }
}
