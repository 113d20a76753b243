package draleVel.android.test.mock;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure39 extends AroundClosure {
    public MockContentProvider$AjcClosure39(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return MockContentProvider.applyBatch_aroundBody38((MockContentProvider) state[0], (ArrayList) state[1], (JoinPoint) state[2]);
    }
}
