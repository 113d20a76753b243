/*
 * Holds one pending delete call for the around advice: run casts state slots 0 to 4 back to the
 * provider, Uri, selection, selection arguments and join point, calls delete_aroundBody22 and
 * returns the count boxed.
 */
package draleVel.android.test.mock;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MockContentProvider$AjcClosure23 extends AroundClosure {
    public MockContentProvider$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] threadState) {
        Object[] objArr = this.state;
        return Conversions.intObject(MockContentProvider.delete_aroundBody22((MockContentProvider) objArr[0], (Uri) objArr[1], (String) objArr[2], (String[]) objArr[3], (JoinPoint) objArr[4]));
    }
}
