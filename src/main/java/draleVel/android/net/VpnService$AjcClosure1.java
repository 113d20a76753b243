package draleVel.android.net;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VpnService$AjcClosure1 extends AroundClosure {
	public VpnService$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		VpnService.onCreate_aroundBody0((VpnService) state[0], (JoinPoint) state[1]);
		return null;
	}
}
