/*
 * Runs the proceed step of startActivityFromFragment(Fragment, Intent, int): Fragment and Intent
 * come from the proceed arguments in that order, while the activity, request code and join point
 * come from state slots 0, 3 and 4.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Activity$AjcClosure15 extends AroundClosure {
    public Activity$AjcClosure15(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.startActivityFromFragment_aroundBody14((Activity) state[0], (Fragment) os[0], (Intent) os[1],
                Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
