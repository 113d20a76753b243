package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Service$AjcClosure3 extends AroundClosure {
    public Service$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Service.onCreate_aroundBody2((Service) state[0], (JoinPoint) state[1]);
        return null;
    }
}
