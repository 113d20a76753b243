package draleVel.android.test.mock;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure37 extends AroundClosure {
    public MockContentProvider$AjcClosure37(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return MockContentProvider.query_aroundBody36((MockContentProvider) state[0], (Uri) state[1], (String[]) state[2], (String) state[3], (String[]) state[4], (String) state[5], (JoinPoint) state[6]);
    }
}
