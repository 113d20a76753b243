package draleVel.android.service.textservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpellCheckerService$AjcClosure1 extends AroundClosure {
    public SpellCheckerService$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        SpellCheckerService.onCreate_aroundBody0((SpellCheckerService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
