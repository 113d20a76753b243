package draleVel.android.service.dreams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DreamService$AjcClosure1 extends AroundClosure {
	public DreamService$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		DreamService.onCreate_aroundBody0((DreamService) state[0], (JoinPoint) state[1]);
		return null;
	}
}
