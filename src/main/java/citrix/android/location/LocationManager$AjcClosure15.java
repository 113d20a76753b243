package citrix.android.location;

import android.app.PendingIntent;

import org.aspectj.runtime.internal.AroundClosure;

public class LocationManager$AjcClosure15 extends AroundClosure {
    public LocationManager$AjcClosure15(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        LocationManager.requestSingleUpdate_aroundBody14(state[0], (String) state[1], (PendingIntent) state[2]);
        return null;
    }
}
