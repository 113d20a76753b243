package citrix.android.location;

import android.location.LocationListener;
import android.os.Looper;

import org.aspectj.runtime.internal.AroundClosure;

public class LocationManager$AjcClosure11 extends AroundClosure {
    public LocationManager$AjcClosure11(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        LocationManager.requestSingleUpdate_aroundBody10(state[0], (String) state[1], (LocationListener) state[2], (Looper) state[3]);
        return null;
    }
}
