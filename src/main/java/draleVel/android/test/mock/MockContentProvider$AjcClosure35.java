package draleVel.android.test.mock;

import android.net.Uri;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure35 extends AroundClosure {
    public MockContentProvider$AjcClosure35(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return MockContentProvider.openTypedAssetFile_aroundBody34((MockContentProvider) state[0], (Uri) state[1], (String) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
