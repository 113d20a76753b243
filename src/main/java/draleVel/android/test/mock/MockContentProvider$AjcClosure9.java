/*
 * Holds one pending bulkInsert call for the around advice: run casts state slots 0 to 3 to the
 * provider, Uri, ContentValues array and join point, calls bulkInsert_aroundBody8 and boxes the
 * inserted count.
 */
package draleVel.android.test.mock;

import android.content.ContentValues;
import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MockContentProvider$AjcClosure9 extends AroundClosure {
    public MockContentProvider$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] threadState) {
        Object[] objArr = this.state;
        return Conversions.intObject(MockContentProvider.bulkInsert_aroundBody8((MockContentProvider) objArr[0], (Uri) objArr[1], (ContentValues[]) objArr[2], (JoinPoint) objArr[3]));
    }
}
