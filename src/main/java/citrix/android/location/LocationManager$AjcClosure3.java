package citrix.android.location;

import android.location.LocationListener;
import android.os.Looper;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LocationManager$AjcClosure3 extends AroundClosure {
    public LocationManager$AjcClosure3(Object[] state) {
        super(state);
    }

    // listener, looper: from the arguments the advice proceeds with, in that order; the rest from
    // state.
    public Object run(Object[] args) {
        LocationManager.requestLocationUpdates_aroundBody2(state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.floatValue(state[3]), (LocationListener) args[0], (Looper) args[1]);
        return null;
    }
}
