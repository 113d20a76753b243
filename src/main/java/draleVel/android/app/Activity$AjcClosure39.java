/*
 * Runs the proceed step of startActivityIfNeeded(Intent, int): the Intent comes from the proceed
 * arguments and the request code from state slot 2, and the framework's boolean answer is boxed as
 * the advice's result.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Activity$AjcClosure39 extends AroundClosure {
    public Activity$AjcClosure39(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return Conversions.booleanObject(Activity.startActivityIfNeeded_aroundBody38((Activity) state[0],
                (Intent) os[0], Conversions.intValue(state[2]), (JoinPoint) state[3]));
    }
}
