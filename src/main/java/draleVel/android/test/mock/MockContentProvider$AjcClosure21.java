package draleVel.android.test.mock;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure21 extends AroundClosure {
    public MockContentProvider$AjcClosure21(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return MockContentProvider.call_aroundBody20((MockContentProvider) state[0], (String) state[1], (String) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
