/*
 * Carries the proceed step of startActivityForResult(Intent, int) for ActivityAspect's around
 * advice: the Intent is taken from the proceed arguments, while the activity, request code and
 * join point come from captured state.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Activity$AjcClosure1 extends AroundClosure {
    public Activity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.startActivityForResult_aroundBody0((Activity) state[0], (Intent) os[0], Conversions.intValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
