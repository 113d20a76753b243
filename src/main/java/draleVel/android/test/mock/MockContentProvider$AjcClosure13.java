/*
 * Holds one pending onTrimMemory call for the around advice: run reads the provider, the boxed
 * level and the join point from state slots 0 to 2, calls onTrimMemory_aroundBody12 and returns
 * null.
 */
package draleVel.android.test.mock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MockContentProvider$AjcClosure13 extends AroundClosure {
    public MockContentProvider$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] threadState) {
        Object[] objArr = this.state;
        MockContentProvider.onTrimMemory_aroundBody12((MockContentProvider) objArr[0], Conversions.intValue(objArr[1]), (JoinPoint) objArr[2]);
        return null;
    }
}
