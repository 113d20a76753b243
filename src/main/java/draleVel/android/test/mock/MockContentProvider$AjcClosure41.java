package draleVel.android.test.mock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure41 extends AroundClosure {
    public MockContentProvider$AjcClosure41(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MockContentProvider.shutdown_aroundBody40((MockContentProvider) state[0], (JoinPoint) state[1]);
        return null;
    }
}
