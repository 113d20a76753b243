package draleVel.android.test.mock;

import android.content.ContentValues;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MockContentProvider$AjcClosure11 extends AroundClosure {
    public MockContentProvider$AjcClosure11(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return MockContentProvider.insert_aroundBody10((MockContentProvider) state[0], (Uri) state[1], (ContentValues) state[2], (JoinPoint) state[3]);
    }
}
