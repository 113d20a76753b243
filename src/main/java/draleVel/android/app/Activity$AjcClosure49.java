package draleVel.android.app;

import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure49 extends AroundClosure {
    public Activity$AjcClosure49(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return Activity.getSystemService_aroundBody48((Activity) state[0], (String) state[1]);
    }
}
