package citrix.android.location;

import android.location.Criteria;
import android.location.LocationListener;
import android.os.Looper;

import org.aspectj.runtime.internal.AroundClosure;

public class LocationManager$AjcClosure13 extends AroundClosure {
    public LocationManager$AjcClosure13(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        LocationManager.requestSingleUpdate_aroundBody12(state[0], (Criteria) state[1], (LocationListener) state[2], (Looper) state[3]);
        return null;
    }
}
