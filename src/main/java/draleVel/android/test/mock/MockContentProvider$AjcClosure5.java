package draleVel.android.test.mock;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure5 extends AroundClosure {
    public MockContentProvider$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return MockContentProvider.openAssetFile_aroundBody4((MockContentProvider) state[0], (Uri) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
