package draleVel.android.inputmethodservice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbstractInputMethodService$AjcClosure1 extends AroundClosure {
	public AbstractInputMethodService$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		AbstractInputMethodService.onCreate_aroundBody0((AbstractInputMethodService) state[0], (JoinPoint) state[1]);
		return null;
	}
}
