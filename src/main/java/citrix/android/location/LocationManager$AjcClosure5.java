package citrix.android.location;

import android.location.Criteria;
import android.location.LocationListener;
import android.os.Looper;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LocationManager$AjcClosure5 extends AroundClosure {
    public LocationManager$AjcClosure5(Object[] state) {
        super(state);
    }

    // listener, looper: from the arguments the advice proceeds with, in that order; the rest from
    // state.
    public Object run(Object[] args) {
        LocationManager.requestLocationUpdates_aroundBody4(state[0], Conversions.longValue(state[1]), Conversions.floatValue(state[2]), (Criteria) state[3], (LocationListener) args[0], (Looper) args[1]);
        return null;
    }
}
