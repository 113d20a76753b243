package draleVel.android.test.mock;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure1 extends AroundClosure {
    public MockContentProvider$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return MockContentProvider.openFile_aroundBody0((MockContentProvider) state[0], (Uri) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
