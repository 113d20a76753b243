package citrix.android.location;

import org.aspectj.runtime.internal.AroundClosure;

public class LocationManager$AjcClosure21 extends AroundClosure {
    public LocationManager$AjcClosure21(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return LocationManager.getLastKnownLocation_aroundBody20(state[0], (String) state[1]);
    }
}
