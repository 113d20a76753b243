package draleVel.android.test.mock;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure27 extends AroundClosure {
    public MockContentProvider$AjcClosure27(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return MockContentProvider.getType_aroundBody26((MockContentProvider) state[0], (Uri) state[1], (JoinPoint) state[2]);
    }
}
