/*
 * Runs the proceed step of startActivityIfNeeded(Intent, int, Bundle): only the Intent comes from
 * the proceed arguments; the request code, Bundle and join point are state slots 2 to 4, and the
 * boolean result is boxed.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Activity$AjcClosure41 extends AroundClosure {
    public Activity$AjcClosure41(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return Conversions.booleanObject(Activity.startActivityIfNeeded_aroundBody40((Activity) state[0],
                (Intent) os[0], Conversions.intValue(state[2]), (Bundle) state[3], (JoinPoint) state[4]));
    }
}
