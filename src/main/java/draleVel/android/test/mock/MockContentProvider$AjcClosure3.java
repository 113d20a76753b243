package draleVel.android.test.mock;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure3 extends AroundClosure {
    public MockContentProvider$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return MockContentProvider.getStreamTypes_aroundBody2((MockContentProvider) state[0], (Uri) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
