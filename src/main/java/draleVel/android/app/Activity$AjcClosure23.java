package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure23 extends AroundClosure {
    public Activity$AjcClosure23(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.onBackPressed_aroundBody22((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
