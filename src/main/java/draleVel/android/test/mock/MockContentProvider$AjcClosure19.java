/*
 * Carries one pending update call for the around advice: run casts state slots 0 to 5 back to the
 * provider, Uri, values, selection, selection arguments and join point, calls update_aroundBody18
 * and boxes the row count as an Integer.
 */
package draleVel.android.test.mock;

import android.content.ContentValues;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MockContentProvider$AjcClosure19 extends AroundClosure {
    public MockContentProvider$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] threadState) {
        Object[] objArr = this.state;
        return Conversions.intObject(MockContentProvider.update_aroundBody18((MockContentProvider) objArr[0], (Uri) objArr[1], (ContentValues) objArr[2], (String) objArr[3], (String[]) objArr[4], (JoinPoint) objArr[5]));
    }
}
