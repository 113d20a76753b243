package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure33 extends AroundClosure {
    public Activity$AjcClosure33(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.onRestart_aroundBody32((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
