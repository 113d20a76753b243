package citrix.android.location;

import android.app.PendingIntent;
import android.location.Criteria;

import org.aspectj.runtime.internal.AroundClosure;

public class LocationManager$AjcClosure17 extends AroundClosure {
    public LocationManager$AjcClosure17(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        LocationManager.requestSingleUpdate_aroundBody16(state[0], (Criteria) state[1], (PendingIntent) state[2]);
        return null;
    }
}
