/*
 * Runs the proceed step of onActivityResult for Plugin's around advice; every value, both ints
 * included, is read from the captured state, so arguments passed to proceed are ignored, and the
 * closure returns null.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Activity$AjcClosure25 extends AroundClosure {
    public Activity$AjcClosure25(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.onActivityResult_aroundBody24((Activity) state[0], Conversions.intValue(state[1]),
                Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
