/*
 * Runs the proceed step of startActivityForResult(Intent, int, Bundle): only the Intent is read
 * from the proceed arguments; the activity, request code, options Bundle and join point come from
 * state slots 0, 2, 3 and 4.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Activity$AjcClosure17 extends AroundClosure {
    public Activity$AjcClosure17(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.startActivityForResult_aroundBody16((Activity) state[0], (Intent) os[0],
                Conversions.intValue(state[2]), (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
