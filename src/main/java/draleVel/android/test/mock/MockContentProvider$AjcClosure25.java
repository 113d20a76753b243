package draleVel.android.test.mock;

import android.content.Context;
import android.content.pm.ProviderInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure25 extends AroundClosure {
    public MockContentProvider$AjcClosure25(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MockContentProvider.attachInfo_aroundBody24((MockContentProvider) state[0], (Context) state[1], (ProviderInfo) state[2], (JoinPoint) state[3]);
        return null;
    }
}
