package draleVel.android.app;

import android.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure3 extends AroundClosure {
    public Activity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.onAttachFragment_aroundBody2((Activity) state[0], (Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
