/*
 * Runs the proceed step of onCreateOptionsMenu: the Menu comes from state slot 1, not from the
 * proceed arguments, and the framework's boolean is boxed so the Object-returning advice can pass
 * it back.
 */
package draleVel.android.app;

import android.view.Menu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Activity$AjcClosure55 extends AroundClosure {
    public Activity$AjcClosure55(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return Conversions.booleanObject(Activity.onCreateOptionsMenu_aroundBody54((Activity) state[0], (Menu) state[1],
                (JoinPoint) state[2]));
    }
}
