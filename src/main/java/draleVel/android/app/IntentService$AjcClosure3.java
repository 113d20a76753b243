package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IntentService$AjcClosure3 extends AroundClosure {
    public IntentService$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        IntentService.onCreate_aroundBody2((IntentService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
