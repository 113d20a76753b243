/*
 * Runs the proceed step of startActivityFromFragment(Fragment, Intent, int, Bundle): Fragment and
 * Intent come from the proceed arguments, the activity from state slot 0, and the request code,
 * options Bundle and join point from state slots 3, 4 and 5.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Activity$AjcClosure27 extends AroundClosure {
    public Activity$AjcClosure27(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.startActivityFromFragment_aroundBody26((Activity) state[0], (Fragment) os[0], (Intent) os[1],
                Conversions.intValue(state[3]), (Bundle) state[4], (JoinPoint) state[5]);
        return null;
    }
}
