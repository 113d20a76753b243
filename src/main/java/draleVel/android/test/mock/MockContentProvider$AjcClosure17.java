package draleVel.android.test.mock;

import android.net.Uri;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure17 extends AroundClosure {
    public MockContentProvider$AjcClosure17(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return MockContentProvider.openPipeHelper_aroundBody16((MockContentProvider) state[0], (Uri) state[1], (String) state[2], (Bundle) state[3], state[4], (android.content.ContentProvider.PipeDataWriter) state[5], (JoinPoint) state[6]);
    }
}
