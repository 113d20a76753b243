package draleVel.android.speech;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecognitionService$AjcClosure1 extends AroundClosure {
    public RecognitionService$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        RecognitionService.onCreate_aroundBody0((RecognitionService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
