package draleVel.android.test.mock;

import android.content.res.Configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure31 extends AroundClosure {
    public MockContentProvider$AjcClosure31(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MockContentProvider.onConfigurationChanged_aroundBody30((MockContentProvider) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}
