/*
 * Replays an NMEA listener registration: run reads the manager and listener from state slots 0 and
 * 1, and boxes the boolean from addNmeaListener_aroundBody24 so it fits the Object return.
 */
package citrix.android.location;

import android.location.GpsStatus;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LocationManager$AjcClosure25 extends AroundClosure {
    public LocationManager$AjcClosure25(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(LocationManager.addNmeaListener_aroundBody24(state[0], (GpsStatus.NmeaListener) state[1]));
    }
}
