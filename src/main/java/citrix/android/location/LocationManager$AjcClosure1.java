package citrix.android.location;

import android.location.LocationListener;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LocationManager$AjcClosure1 extends AroundClosure {
    public LocationManager$AjcClosure1(Object[] state) {
        super(state);
    }

    // listener: from the arguments the advice proceeds with, in that order; the rest from state.
    public Object run(Object[] args) {
        LocationManager.requestLocationUpdates_aroundBody0(state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.floatValue(state[3]), (LocationListener) args[0]);
        return null;
    }
}
