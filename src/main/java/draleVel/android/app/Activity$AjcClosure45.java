package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure45 extends AroundClosure {
    public Activity$AjcClosure45(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.onStart_aroundBody44((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
