package draleVel.android.test.mock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure7 extends AroundClosure {
    public MockContentProvider$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MockContentProvider.onLowMemory_aroundBody6((MockContentProvider) state[0], (JoinPoint) state[1]);
        return null;
    }
}
