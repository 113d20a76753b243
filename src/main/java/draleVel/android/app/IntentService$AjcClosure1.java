package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IntentService$AjcClosure1 extends AroundClosure {
    public IntentService$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        IntentService.onCreate_aroundBody0((IntentService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
