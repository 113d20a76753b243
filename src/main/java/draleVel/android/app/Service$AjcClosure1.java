package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Service$AjcClosure1 extends AroundClosure {
    public Service$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Service.onCreate_aroundBody0((Service) state[0], (JoinPoint) state[1]);
        return null;
    }
}
