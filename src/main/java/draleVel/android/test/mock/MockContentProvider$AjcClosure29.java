/*
 * Lets the around advice go on with isTemporary: run takes the provider and join point from state
 * slots 0 and 1, calls isTemporary_aroundBody28 and boxes the boolean result.
 */
package draleVel.android.test.mock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MockContentProvider$AjcClosure29 extends AroundClosure {
    public MockContentProvider$AjcClosure29(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] threadState) {
        Object[] objArr = this.state;
        return Conversions.booleanObject(MockContentProvider.isTemporary_aroundBody28((MockContentProvider) objArr[0], (JoinPoint) objArr[1]));
    }
}
